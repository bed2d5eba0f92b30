package www.cqcsjob.com.bean.resumededetails;

import www.cqcsjob.com.bean.ResumeDetailsGet;

public class TrainingGet extends ResumeDetailsGet.training {
    private int id;

    // the superclass is an inner class of ResumeDetailsGet: a new ResumeDetailsGet is its enclosing instance
    public TrainingGet() {
        new ResumeDetailsGet().super();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
