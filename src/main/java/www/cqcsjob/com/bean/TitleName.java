/*
 * Pairs a name with a boolean flag fla, which defaults to false and is read through isFla.
 */
package www.cqcsjob.com.bean;

public class TitleName {
    private String name;
    private boolean fla;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFla() {
        return fla;
    }

    public void setFla(boolean fla) {
        this.fla = fla;
    }
}
