/*
 * Groups four FieldtwoGet values (logo, short_name, registered and tag), each read and written
 * through its own getter and setter. FieldtwoGet is imported from the resumededetails package and
 * is a different type from FieldTwoGet in this package; the two names differ only in case.
 */
package www.cqcsjob.com.bean.enterprise;

import www.cqcsjob.com.bean.resumededetails.FieldtwoGet;

public class EnterpriseFieldBasicGet {

    private FieldtwoGet logo;
    private FieldtwoGet short_name;
    private FieldtwoGet registered;
    private FieldtwoGet tag;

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

    public FieldtwoGet getRegistered() {
        return registered;
    }

    public void setRegistered(FieldtwoGet registered) {
        this.registered = registered;
    }

    public FieldtwoGet getTag() {
        return tag;
    }

    public void setTag(FieldtwoGet tag) {
        this.tag = tag;
    }
}
