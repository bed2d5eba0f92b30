/*
 * Holds one FieldtwoGet for each of four contact fields (weixin, telephone, qq, email). Each is
 * stored and returned by reference with no checks, and stays null until set.
 */
package www.cqcsjob.com.bean.enterprise;

import www.cqcsjob.com.bean.resumededetails.FieldtwoGet;

public class ContactTwoGet {
    private FieldtwoGet weixin;//微信号
    private FieldtwoGet telephone;//手机号码
    private FieldtwoGet qq;//qq
    private FieldtwoGet email;//邮箱

    public FieldtwoGet getWeixin() {
        return weixin;
    }

    public void setWeixin(FieldtwoGet weixin) {
        this.weixin = weixin;
    }

    public FieldtwoGet getTelephone() {
        return telephone;
    }

    public void setTelephone(FieldtwoGet telephone) {
        this.telephone = telephone;
    }

    public FieldtwoGet getQq() {
        return qq;
    }

    public void setQq(FieldtwoGet qq) {
        this.qq = qq;
    }

    public FieldtwoGet getEmail() {
        return email;
    }

    public void setEmail(FieldtwoGet email) {
        this.email = email;
    }
}
