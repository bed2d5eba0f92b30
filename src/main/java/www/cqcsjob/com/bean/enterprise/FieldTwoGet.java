/*
 * Pairs a BasicTwoGet under basic with a ContactTwoGet under contact. It is a different type from
 * the FieldtwoGet that the EnterpriseField classes import.
 */
package www.cqcsjob.com.bean.enterprise;

public class FieldTwoGet {
    private BasicTwoGet basic;
    private ContactTwoGet contact;

    public BasicTwoGet getBasic() {
        return basic;
    }

    public void setBasic(BasicTwoGet basic) {
        this.basic = basic;
    }

    public ContactTwoGet getContact() {
        return contact;
    }

    public void setContact(ContactTwoGet contact) {
        this.contact = contact;
    }
}
