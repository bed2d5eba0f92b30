package www.cqcsjob.com.bean;

import www.cqcsjob.com.bean.enterprise.IncrementServiceGet;

public class JobsListGet extends IncrementServiceGet.joblist {
    // the superclass is an inner class of IncrementServiceGet: a new IncrementServiceGet is its enclosing instance
    public JobsListGet() {
        new IncrementServiceGet().super();
    }
}
