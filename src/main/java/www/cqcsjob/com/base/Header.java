package www.cqcsjob.com.base;

public class Header {
    private String user_token;
    private String platform;
    /**
     * Arguments are the user token and then the platform, in that order.
     */
    public Header(String id,String tpe) {
        super();
        user_token=id;
        platform=tpe;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String id) {
        this.user_token = id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

}
