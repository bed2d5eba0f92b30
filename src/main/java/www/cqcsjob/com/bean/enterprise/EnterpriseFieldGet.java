/*
 * Nests three beans from this package under the keys basic, contact and info:
 * EnterpriseFieldBasicGet, EnterpriseFieldcontactGet and EnterpriseFieldinfoGet. A section that
 * was never set reads as null, so a chain such as getBasic().getLogo() needs a null check at each
 * level.
 */
package www.cqcsjob.com.bean.enterprise;

public class EnterpriseFieldGet {
    private EnterpriseFieldBasicGet basic;
    private EnterpriseFieldcontactGet contact;
    private EnterpriseFieldinfoGet info;

    public EnterpriseFieldBasicGet getBasic() {
        return basic;
    }

    public void setBasic(EnterpriseFieldBasicGet basic) {
        this.basic = basic;
    }

    public EnterpriseFieldcontactGet getContact() {
        return contact;
    }

    public void setContact(EnterpriseFieldcontactGet contact) {
        this.contact = contact;
    }

    public EnterpriseFieldinfoGet getInfo() {
        return info;
    }

    public void setInfo(EnterpriseFieldinfoGet info) {
        this.info = info;
    }
}
