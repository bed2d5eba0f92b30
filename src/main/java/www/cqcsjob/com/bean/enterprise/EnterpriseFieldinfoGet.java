/*
 * Holds three FieldtwoGet values (website, short_desc and content) with plain accessors and no
 * checks. It is the type that EnterpriseFieldGet returns from getInfo, and an unset entry reads
 * null.
 */
package www.cqcsjob.com.bean.enterprise;

import www.cqcsjob.com.bean.resumededetails.FieldtwoGet;

public class EnterpriseFieldinfoGet {

    private FieldtwoGet website;
    private FieldtwoGet short_desc;
    private FieldtwoGet content;

    public FieldtwoGet getWebsite() {
        return website;
    }

    public void setWebsite(FieldtwoGet website) {
        this.website = website;
    }

    public FieldtwoGet getShort_desc() {
        return short_desc;
    }

    public void setShort_desc(FieldtwoGet short_desc) {
        this.short_desc = short_desc;
    }

    public FieldtwoGet getContent() {
        return content;
    }

    public void setContent(FieldtwoGet content) {
        this.content = content;
    }
}
