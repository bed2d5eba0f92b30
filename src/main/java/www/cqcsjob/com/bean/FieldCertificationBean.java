/*
 * Holds three strings with plain getters and setters and no checks between them.
 */
package www.cqcsjob.com.bean;

public class FieldCertificationBean {
    private String certifier;//认证人
    private String evaluation;//评估
    /**
     * addtime is a String here, unlike the Long addtime in other beans, so no numeric conversion
     * happens when it is read.
     */
    private String addtime;//认证時間
    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCertifier() {
        return certifier;
    }

    public void setCertifier(String certifier) {
        this.certifier = certifier;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }
}
