/*
 * Gathers the parts of a company profile under one object: basic data, contact data, details, a
 * list of ImgGet pictures and an EnterpriseFieldGet rule set. Each part is a separate bean stored
 * by reference and null until its setter runs, so code reading through a part, such as getBasic()
 * followed by a getter, must first check that the part is present.
 */
package www.cqcsjob.com.bean.enterprise;

import java.util.List;

import www.cqcsjob.com.bean.resumededetails.ImgGet;

public class BusinessManageGet {
    private EnterpriseBasicGet basic; //基本信息
    private EnterpriseContactGet contact;//联系方式
    private EnterpriseInfoGet info;//详细资料
    /**
     * A null list and an empty list are different states here, since nothing replaces null with an
     * empty list.
     */
    private List<ImgGet> img_list;//企业风采图片
    private EnterpriseFieldGet field_rule;//规则

    public EnterpriseBasicGet getBasic() {
        return basic;
    }

    public void setBasic(EnterpriseBasicGet basic) {
        this.basic = basic;
    }

    public EnterpriseContactGet getContact() {
        return contact;
    }

    public void setContact(EnterpriseContactGet contact) {
        this.contact = contact;
    }

    public EnterpriseInfoGet getInfo() {
        return info;
    }

    public void setInfo(EnterpriseInfoGet info) {
        this.info = info;
    }

    public List<ImgGet> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgGet> img_list) {
        this.img_list = img_list;
    }

    public EnterpriseFieldGet getField_rule() {
        return field_rule;
    }

    public void setField_rule(EnterpriseFieldGet field_rule) {
        this.field_rule = field_rule;
    }
}
