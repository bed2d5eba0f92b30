/*
 * Holds four text fields for a company profile: short_desc, content, website and address. Each is
 * null until set and stored without checks.
 */
package www.cqcsjob.com.bean.enterprise;

public class EnterpriseInfoGet {
    /**
     * InfoPost extends this class unchanged, so adding a field here also adds it to InfoPost.
     */
    private String short_desc;
    private String content;
    private String website;
    private String address;

    public String getShort_desc() {
        return short_desc;
    }

    public void setShort_desc(String short_desc) {
        this.short_desc = short_desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
