/*
 * Groups the three parts returned for the job-posting form: the field rules, the basic information
 * and the contact information. Each part is held by reference and is null until set.
 */
package www.cqcsjob.com.bean.enterprise;

/**
 * 职位发布 注册选项初级
 */
public class PublishGet {

    /**
     * Typed as FieldTwoGet. Nothing here checks basic or contact against these rules.
     */
    private FieldTwoGet field_rule; // 规则
    private BasicThreeGet basic; // 基本信息
    private ContactThreeGet contact; // 联系信息

    public FieldTwoGet getField_rule() {
        return field_rule;
    }

    public void setField_rule(FieldTwoGet field_rule) {
        this.field_rule = field_rule;
    }

    public BasicThreeGet getBasic() {
        return basic;
    }

    public void setBasic(BasicThreeGet basic) {
        this.basic = basic;
    }

    public ContactThreeGet getContact() {
        return contact;
    }

    public void setContact(ContactThreeGet contact) {
        this.contact = contact;
    }
}
