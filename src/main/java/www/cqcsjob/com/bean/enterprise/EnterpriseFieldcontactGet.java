/*
 * Holds four FieldtwoGet values (weixin, qq, email and telephone) with plain accessors. The
 * accessors are declared in a different order from the fields, with telephone's second, which has
 * no effect on behavior. An entry that was never set reads null.
 */
package www.cqcsjob.com.bean.enterprise;

import www.cqcsjob.com.bean.resumededetails.FieldtwoGet;

public class EnterpriseFieldcontactGet {

    private FieldtwoGet weixin;
    private FieldtwoGet qq;
    private FieldtwoGet email;
    private FieldtwoGet telephone;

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
