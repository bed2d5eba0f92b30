/*
 * Groups the per-field rules of a resume by section: basic, contact, intention and education each
 * hold a type whose members are FieldtwoGet entries. Sections left unset read as null, so callers
 * walking from FieldGet down to a FieldtwoGet need a null check at each step.
 */
package www.cqcsjob.com.bean.resumededetails;

public class FieldGet {
    private FieldbasicGet basic;
    private FieldcontactGet contact;
    private FieldintentionGet intention;
    private FieldeducationGet education;

    public FieldbasicGet getBasic() {
        return basic;
    }

    public void setBasic(FieldbasicGet basic) {
        this.basic = basic;
    }

    public FieldcontactGet getContact() {
        return contact;
    }

    public void setContact(FieldcontactGet contact) {
        this.contact = contact;
    }

    public FieldintentionGet getIntention() {
        return intention;
    }

    public void setIntention(FieldintentionGet intention) {
        this.intention = intention;
    }

    public FieldeducationGet getEducation() {
        return education;
    }

    public void setEducation(FieldeducationGet education) {
        this.education = education;
    }
}
