/*
 * Extends Work with an int id that reads 0 until set.
 */
package www.cqcsjob.com.bean.personal;

public class WorkPost extends Work {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
