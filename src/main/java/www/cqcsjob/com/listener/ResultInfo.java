/*
 * A mutable holder of five strings, each with a getter and a setter, so a JSON reader can fill it
 * by property name. Its names mirror ResultInfoTwo, which has no setters.
 */
package www.cqcsjob.com.listener;

/**
 * A third-party sign-in profile as BindActivity reads it from the "info" extra (written from a
 * ResultInfoTwo).
 */
public class ResultInfo {

    /**
     * "qq" or "weixin", as ResultInfoTwo's constructor documents.
     */
    private String type;
    private String openid;
    private String unionid;
    private String name;
    private String iconurl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
