/*
 * Combines contact, info and basic sections into one object. InfoGet and FieldBaseTwo each wrap
 * FieldtwoGet values in turn, so a caller reaches a single value through two getters, for example
 * getBasic().getLogo(), and either step returns null if that part was never set.
 */
package www.cqcsjob.com.bean;

import www.cqcsjob.com.bean.enterprise.ContactTwoGet;

public class FieldThreeGet {
    private ContactTwoGet contact;
    private InfoGet info;
    private FieldBaseTwo basic;

    public ContactTwoGet getContact() {
        return contact;
    }

    public void setContact(ContactTwoGet contact) {
        this.contact = contact;
    }

    public InfoGet getInfo() {
        return info;
    }

    public void setInfo(InfoGet info) {
        this.info = info;
    }

    public FieldBaseTwo getBasic() {
        return basic;
    }

    public void setBasic(FieldBaseTwo basic) {
        this.basic = basic;
    }
}
