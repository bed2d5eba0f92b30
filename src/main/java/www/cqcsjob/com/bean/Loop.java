/*
 * Pairs an int id with a string value, set and read through plain accessors.
 */
package www.cqcsjob.com.bean;

public class Loop {
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
