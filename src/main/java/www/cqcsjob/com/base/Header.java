/*
 * Value holder that pairs a user token with a platform name, both set in the constructor and
 * exposed through getters and setters.
 */
package www.cqcsjob.com.base;

public class Header {
    private String user_token;
    private String platform;
    public Header(String user_token,String platform) {
        super();
        this.user_token=user_token;
        this.platform=platform;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

}
