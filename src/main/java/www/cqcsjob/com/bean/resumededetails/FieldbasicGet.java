/*
 * Holds one FieldtwoGet rule per optional basic-profile field, each member named after the
 * matching BasicGet field, the custom fields and photo_img included. Each rule carries field_name,
 * is_require, is_display and field_cn. This class only stores the rules and applies none of them,
 * and any rule never set reads as null.
 */
package www.cqcsjob.com.bean.resumededetails;

public class FieldbasicGet {
    private FieldtwoGet marriage;
    private FieldtwoGet residence;
    /**
     * Same name as the major member of FieldeducationGet but a separate instance, so setting one
     * does not affect the other.
     */
    private FieldtwoGet major;
    private FieldtwoGet height;
    private FieldtwoGet householdaddress;
    private FieldtwoGet idcard;
    /**
     * The three custom-field rules pair with BasicGet's custom_field_1 to custom_field_3 values.
     * Setting a rule here neither fills nor checks those values.
     */
    private FieldtwoGet custom_field_1;
    private FieldtwoGet custom_field_2;
    private FieldtwoGet custom_field_3;
    private FieldtwoGet photo_img;

    public FieldtwoGet getMarriage() {
        return marriage;
    }

    public void setMarriage(FieldtwoGet marriage) {
        this.marriage = marriage;
    }

    public FieldtwoGet getResidence() {
        return residence;
    }

    public void setResidence(FieldtwoGet residence) {
        this.residence = residence;
    }

    public FieldtwoGet getMajor() {
        return major;
    }

    public void setMajor(FieldtwoGet major) {
        this.major = major;
    }

    public FieldtwoGet getHeight() {
        return height;
    }

    public void setHeight(FieldtwoGet height) {
        this.height = height;
    }

    public FieldtwoGet getHouseholdaddress() {
        return householdaddress;
    }

    public void setHouseholdaddress(FieldtwoGet householdaddress) {
        this.householdaddress = householdaddress;
    }

    public FieldtwoGet getIdcard() {
        return idcard;
    }

    public void setIdcard(FieldtwoGet idcard) {
        this.idcard = idcard;
    }

    public FieldtwoGet getCustom_field_1() {
        return custom_field_1;
    }

    public void setCustom_field_1(FieldtwoGet custom_field_1) {
        this.custom_field_1 = custom_field_1;
    }

    public FieldtwoGet getCustom_field_2() {
        return custom_field_2;
    }

    public void setCustom_field_2(FieldtwoGet custom_field_2) {
        this.custom_field_2 = custom_field_2;
    }

    public FieldtwoGet getCustom_field_3() {
        return custom_field_3;
    }

    public void setCustom_field_3(FieldtwoGet custom_field_3) {
        this.custom_field_3 = custom_field_3;
    }

    public FieldtwoGet getPhoto_img() {
        return photo_img;
    }

    public void setPhoto_img(FieldtwoGet photo_img) {
        this.photo_img = photo_img;
    }
}
