/*
 * Holds an id, a name and an obtaintime string with pass-through accessors; obtaintime is not
 * parsed, and id reads 0 until set.
 */
package www.cqcsjob.com.bean.personal;

public class CertificatePost {
    private int id;
    private String name;
    private String obtaintime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObtaintime() {
        return obtaintime;
    }

    public void setObtaintime(String obtaintime) {
        this.obtaintime = obtaintime;
    }
}
