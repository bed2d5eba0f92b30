/*
 * Holds an id and two int codes, language and level, each with a pass-through accessor; all three
 * read 0 until set and none is range-checked.
 */
package www.cqcsjob.com.bean.personal;

public class LanguagePost {
    private int id;
    private int language;
    private int level;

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
