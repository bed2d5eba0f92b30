/*
 * Pairs one UpdPublishBasicPost with one PublishContactPost; the two halves are set and read
 * independently, and both start null.
 */
package www.cqcsjob.com.bean.enterprise;

public class UpdPublishPost {
    private UpdPublishBasicPost basic;
    private PublishContactPost contact;

    public UpdPublishBasicPost getBasic() {
        return this.basic;
    }

    public void setBasic(UpdPublishBasicPost basic) {
        this.basic = basic;
    }

    public PublishContactPost getContact() {
        return this.contact;
    }

    public void setContact(PublishContactPost contact) {
        this.contact = contact;
    }
}
