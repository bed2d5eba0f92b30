/*
 * Holds a FieldtwoGet rule for each contact field it names, email among them. A rule never set
 * reads as null, and this class applies none of them.
 */
package www.cqcsjob.com.bean.resumededetails;

public class FieldcontactGet {
    private FieldtwoGet email;
    private FieldtwoGet qq;
    private FieldtwoGet weixin;

    public FieldtwoGet getEmail() {
        return email;
    }

    public void setEmail(FieldtwoGet email) {
        this.email = email;
    }

    public FieldtwoGet getWeixin() {
        return weixin;
    }

    public void setWeixin(FieldtwoGet weixin) {
        this.weixin = weixin;
    }

    public FieldtwoGet getQq() {
        return qq;
    }

    public void setQq(FieldtwoGet qq) {
        this.qq = qq;
    }
}
