/*
 * Mutable bean holding contact details for a post: a use_company_contact int, contact, mobile,
 * telephone, weixin, email and qq strings, and an is_display int, each exposed by a getter and
 * setter that pass the value through unchanged.
 */
package www.cqcsjob.com.bean.enterprise;

public class PublishContactPost {
    /**
     * The two int fields default to 0 when never set, while each string stays null until assigned;
     * the class neither validates the strings nor relates them to these ints.
     */
    private int use_company_contact;
    private String contact;
    private String mobile;
    private String telephone;
    private String weixin;
    private String email;
    private String qq;
    private int is_display;

    public int getUse_company_contact() {
        return use_company_contact;
    }

    public void setUse_company_contact(int use_company_contact) {
        this.use_company_contact = use_company_contact;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }
}
