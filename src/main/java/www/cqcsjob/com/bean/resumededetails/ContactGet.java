package www.cqcsjob.com.bean.resumededetails;

import www.cqcsjob.com.bean.ResumeDetailsGet;

public class ContactGet extends ResumeDetailsGet.contact {
    // the superclass is an inner class of ResumeDetailsGet: a new ResumeDetailsGet is its enclosing instance
    public ContactGet() {
        new ResumeDetailsGet().super();
    }
}
