/*
 * Adds an int id to PublishBasicPost, inheriting all its fields and accessors unchanged.
 */
package www.cqcsjob.com.bean.enterprise;

public class UpdPublishBasicPost extends PublishBasicPost {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
