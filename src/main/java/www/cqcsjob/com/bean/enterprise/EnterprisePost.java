/*
 * Bundles three section beans, BasicPost, InfoPost and ContactPost, each set and read
 * independently. The class does no validation, so a section left unset stays null when the object
 * is passed on.
 */
package www.cqcsjob.com.bean.enterprise;

public class EnterprisePost {
    private BasicPost basic;
    private InfoPost info;
    private ContactPost contact;

    public BasicPost getBasic() {
        return basic;
    }

    public void setBasic(BasicPost basic) {
        this.basic = basic;
    }

    public InfoPost getInfo() {
        return info;
    }

    public void setInfo(InfoPost info) {
        this.info = info;
    }

    public ContactPost getContact() {
        return contact;
    }

    public void setContact(ContactPost contact) {
        this.contact = contact;
    }
}
