/*
 * Holds the documents a company submits for verification, together with the verification outcome.
 * For the legal representative's ID card front and back, the license and the authorization letter,
 * it keeps a value field and a separate _img field, followed by the company name and the audit
 * status, text and reason. The two fields in each pair are unrelated strings, and setting one does
 * not touch the other. The audit int, its text and the reason are also stored independently, so a
 * status change must update all three to stay consistent.
 */
package www.cqcsjob.com.bean.enterprise;

public class CredentialsGet {
    /**
     * All four document pairs share this layout: the plain field and its _img counterpart have
     * separate setters, and either may be null while the other is filled.
     */
    private String legal_person_idcard_front;//法定代表人身份证正面
    private String legal_person_idcard_front_img;//法定代表人身份证正面图片
    private String legal_person_idcard_back;//法定代表人身份证反面
    private String legal_person_idcard_back_img;//法定代表人身份证反面图片
    private String license;//营业执照编号
    private String license_img;//营业执照图片
    private String proxy;//委托书
    private String proxy_img;//委托书图片
    private String companyname;//公司名称
    /**
     * Reads 0 when never set; the class gives no meaning to particular status numbers.
     */
    private int audit;//审核状态
    private String audit_text;//审核状态描述
    /**
     * Null until set, so code that displays it must handle a missing reason.
     */
    private String audit_reason;//审核原因

    public String getLegal_person_idcard_front() {
        return legal_person_idcard_front;
    }

    public void setLegal_person_idcard_front(String legal_person_idcard_front) {
        this.legal_person_idcard_front = legal_person_idcard_front;
    }

    public String getLegal_person_idcard_front_img() {
        return legal_person_idcard_front_img;
    }

    public void setLegal_person_idcard_front_img(String legal_person_idcard_front_img) {
        this.legal_person_idcard_front_img = legal_person_idcard_front_img;
    }

    public String getLegal_person_idcard_back() {
        return legal_person_idcard_back;
    }

    public void setLegal_person_idcard_back(String legal_person_idcard_back) {
        this.legal_person_idcard_back = legal_person_idcard_back;
    }

    public String getLegal_person_idcard_back_img() {
        return legal_person_idcard_back_img;
    }

    public void setLegal_person_idcard_back_img(String legal_person_idcard_back_img) {
        this.legal_person_idcard_back_img = legal_person_idcard_back_img;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicense_img() {
        return license_img;
    }

    public void setLicense_img(String license_img) {
        this.license_img = license_img;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getProxy_img() {
        return proxy_img;
    }

    public void setProxy_img(String proxy_img) {
        this.proxy_img = proxy_img;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public String getAudit_text() {
        return audit_text;
    }

    public void setAudit_text(String audit_text) {
        this.audit_text = audit_text;
    }

    public String getAudit_reason() {
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }
}
