package www.cqcsjob.com.bean.resumededetails;

import www.cqcsjob.com.bean.ResumeDetailsGet;

public class LanguageGet extends ResumeDetailsGet.language {
    private int id;
    private int language;
    private int level;

    // the superclass is an inner class of ResumeDetailsGet: a new ResumeDetailsGet is its enclosing instance
    public LanguageGet() {
        new ResumeDetailsGet().super();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
