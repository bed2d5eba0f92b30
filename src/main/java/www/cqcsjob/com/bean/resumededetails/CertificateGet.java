/*
 * Holds one certificate entry of a resume: an int id, a certificate name and a Long obtaintime
 * that is null until set. EditResumeGet keeps these in certificate_list.
 */
package www.cqcsjob.com.bean.resumededetails;

public class CertificateGet {
    private int id;
    private Long obtaintime;//获取时间
    private String name;//证书名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getObtaintime() {
        return obtaintime;
    }

    public void setObtaintime(Long obtaintime) {
        this.obtaintime = obtaintime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
