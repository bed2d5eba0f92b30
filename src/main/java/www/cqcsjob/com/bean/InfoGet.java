/*
 * Wraps three FieldtwoGet values for a short description, website and content, with plain getters
 * and setters; FieldThreeGet uses this type for its info part.
 */
package www.cqcsjob.com.bean;

import www.cqcsjob.com.bean.resumededetails.FieldtwoGet;

/**
 * 企业信息
 */
public class InfoGet {
    /**
     * Each field stays null until its setter runs.
     */
    private FieldtwoGet short_desc;
    private FieldtwoGet website;
    private FieldtwoGet content;

    public FieldtwoGet getShort_desc() {
        return short_desc;
    }

    public void setShort_desc(FieldtwoGet short_desc) {
        this.short_desc = short_desc;
    }

    public FieldtwoGet getWebsite() {
        return website;
    }

    public void setWebsite(FieldtwoGet website) {
        this.website = website;
    }

    public FieldtwoGet getContent() {
        return content;
    }

    public void setContent(FieldtwoGet content) {
        this.content = content;
    }
}
