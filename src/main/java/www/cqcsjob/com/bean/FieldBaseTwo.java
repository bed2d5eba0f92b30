/*
 * Groups four FieldtwoGet values under the names tag, registered, logo and short_name, each with a
 * plain getter and setter. FieldThreeGet uses this type for its basic part.
 */
package www.cqcsjob.com.bean;

import www.cqcsjob.com.bean.resumededetails.FieldtwoGet;

public class FieldBaseTwo {
    /**
     * All four fields start null, and no accessor creates a FieldtwoGet on demand.
     */
    private FieldtwoGet tag;
    private FieldtwoGet registered;
    private FieldtwoGet logo;
    private FieldtwoGet short_name;

    public FieldtwoGet getTag() {
        return tag;
    }

    public void setTag(FieldtwoGet tag) {
        this.tag = tag;
    }

    public FieldtwoGet getRegistered() {
        return registered;
    }

    public void setRegistered(FieldtwoGet registered) {
        this.registered = registered;
    }

    public FieldtwoGet getLogo() {
        return logo;
    }

    public void setLogo(FieldtwoGet logo) {
        this.logo = logo;
    }

    public FieldtwoGet getShort_name() {
        return short_name;
    }

    public void setShort_name(FieldtwoGet short_name) {
        this.short_name = short_name;
    }
}
