/*
 * Groups four image strings for an enterprise attestation submission, one per document photo named
 * in the field comments. Each has a plain getter and setter, and none is checked for null or
 * emptiness before it is read.
 */
package www.cqcsjob.com.bean;

public class EnterpriseAttestationPost {
    private String license;//营业执照彩色照片
    private String legal_person_idcard_front;//法定代表人身份证正面彩色照片
    private String legal_person_idcard_back;//法定代表人身份证反面彩色照片
    private String proxy;//代理人身份证和委托书彩色照片

    /**
     * Null until setLicense is called, as with the other three fields.
     */
    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLegal_person_idcard_front() {
        return legal_person_idcard_front;
    }

    public void setLegal_person_idcard_front(String legal_person_idcard_front) {
        this.legal_person_idcard_front = legal_person_idcard_front;
    }

    public String getLegal_person_idcard_back() {
        return legal_person_idcard_back;
    }

    public void setLegal_person_idcard_back(String legal_person_idcard_back) {
        this.legal_person_idcard_back = legal_person_idcard_back;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }
}
