package www.cqcsjob.com.bean;

import www.cqcsjob.com.bean.enterprise.IncrementServiceGet;

public class PostionGet extends IncrementServiceGet.joblist {
    // the superclass is an inner class of IncrementServiceGet: a new IncrementServiceGet is its enclosing instance
    public PostionGet() {
        new IncrementServiceGet().super();
    }
}
