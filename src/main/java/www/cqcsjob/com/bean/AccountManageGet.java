/*
 * Holds a user's account-management details: username, mobile, email, flags for linked QQ, Sina
 * and Weixin accounts, whether a password is set, and a company authentication label. Each getter
 * returns the field exactly as last set, with no checking or conversion, so ints read 0 and
 * strings read null until a setter runs.
 */
package www.cqcsjob.com.bean;

public class AccountManageGet {
    private String username;
    private String mobile;
    private String email;
    /**
     * Stored as an int rather than a boolean, so the meaning of each value is left to the code
     * that reads it; an unset instance reports 0.
     */
    private int bind_qq;
    private int bind_sina;

    /**
     * is_set_password is declared below these accessors; field order does not matter in Java, so
     * this getter reads the same field the setter writes.
     */
    public int getIs_set_password() {
        return is_set_password;
    }

    public void setIs_set_password(int is_set_password) {
        this.is_set_password = is_set_password;
    }

    private int is_set_password;
    private int bind_weixin;
    private String company_auth_text;//企业认证状态所属文字标识

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getBind_qq() {
        return bind_qq;
    }

    public void setBind_qq(int bind_qq) {
        this.bind_qq = bind_qq;
    }

    public int getBind_sina() {
        return bind_sina;
    }

    public void setBind_sina(int bind_sina) {
        this.bind_sina = bind_sina;
    }

    public int getBind_weixin() {
        return bind_weixin;
    }

    public void setBind_weixin(int bind_weixin) {
        this.bind_weixin = bind_weixin;
    }

    public String getCompany_auth_text() {
        return company_auth_text;
    }

    public void setCompany_auth_text(String company_auth_text) {
        this.company_auth_text = company_auth_text;
    }
}
