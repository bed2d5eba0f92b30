package www.cqcsjob.com.bean.enterprise;

public class OptionGet extends IncrementServiceGet.joblist {
    // the superclass is an inner class of IncrementServiceGet: a new IncrementServiceGet is its enclosing instance
    public OptionGet() {
        new IncrementServiceGet().super();
    }
}
