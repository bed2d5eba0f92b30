/*
 * Groups the two parts submitted when publishing a job: the basic information and the contact
 * information. Each part is held by reference and is null until set.
 */
package www.cqcsjob.com.bean.enterprise;

/**
 * 职位发布 提交表单
 */
public class PublishPost {

    private PublishBasicPost basic; // 基本信息
    private PublishContactPost contact; // 联系信息

    public PublishBasicPost getBasic() {
        return basic;
    }

    public void setBasic(PublishBasicPost basic) {
        this.basic = basic;
    }

    public PublishContactPost getContact() {
        return contact;
    }

    public void setContact(PublishContactPost contact) {
        this.contact = contact;
    }
}
