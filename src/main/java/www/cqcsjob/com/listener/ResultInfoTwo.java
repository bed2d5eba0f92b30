package www.cqcsjob.com.listener;

/**
 * The profile a QQ or WeChat sign-in brought back, handed to BindActivity as JSON (the
 * "info" extra) and read there as a ResultInfo: the property names must match.
 */
public class ResultInfoTwo {

    private String type;
    private String openid;
    private String unionid;
    private String name;
    private String iconurl;

    /**
     * @param type     "qq" or "weixin"
     * @param name     the nickname
     * @param iconurl  the avatar url
     */
    public ResultInfoTwo(String type, String openid, String unionid, String name, String iconurl) {
        this.type = type;
        this.openid = openid;
        this.unionid = unionid;
        this.name = name;
        this.iconurl = iconurl;
    }

    public String getType() {
        return type;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getName() {
        return name;
    }

    public String getIconurl() {
        return iconurl;
    }
}
