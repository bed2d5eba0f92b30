/*
 * Holds a version string, a downurl string, content text and a force flag, each set and read
 * through plain accessors.
 */
package www.cqcsjob.com.bean;

/**
 * The current app version the server announces.
 */
public class StartGet {
    private String version;
    private String downurl;
    private String content;
    /**
     * Defaults to false when never set, so a missing value reads the same as an explicit false.
     */
    private boolean force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
