/*
 * Groups two nested parts, a basic record and a contact record, under one object; each is stored
 * and returned by reference through its accessor and is null until set. basic is a static nested
 * class of personal fields with pass-through accessors, and contact is a static nested subclass of
 * ContactGet that adds nothing, so it inherits ContactGet's fields and its constructor, which
 * builds a new ResumeDetailsGet as the enclosing instance of ContactGet's superclass.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import www.cqcsjob.com.bean.resumededetails.ContactGet;

public class SaveBaseData {
    /**
     * The field types are the lowercase nested classes below, not Basic in this package nor the
     * personal Contact class.
     */
    private basic basic;
    private contact contact;

    public basic getBasic() {
        return basic;
    }

    public void setBasic(basic basic) {
        this.basic = basic;
    }

    public contact getContact() {
        return contact;
    }

    public void setContact(contact contact) {
        this.contact = contact;
    }

    /**
     * Static, so it can be created on its own without a SaveBaseData instance, unlike the inner
     * classes elsewhere in this package.
     */
    public static class basic implements Serializable {
        private String fullname;
        private int sex;
        /**
         * Dates and addresses are unparsed strings; the int fields such as sex, education,
         * marriage, major1, major2 and height read 0 when never set, so a stored 0 cannot be told
         * apart from unset.
         */
        private String birthday;
        private String enter_job_time;
        private int education;
        /**
         * photo_img is an int here, so it holds a number, not image data or a path string.
         */
        private int photo_img;
        private String residence;
        private int marriage;
        private int major1;
        private int major2;
        private int height;
        private String householdaddress;
        private String idcard;
        private String custom_field_1;
        private String custom_field_2;
        private String custom_field_3;

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEnter_job_time() {
            return enter_job_time;
        }

        public void setEnter_job_time(String enter_job_time) {
            this.enter_job_time = enter_job_time;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public int getPhoto_img() {
            return photo_img;
        }

        public void setPhoto_img(int photo_img) {
            this.photo_img = photo_img;
        }

        public String getResidence() {
            return residence;
        }

        public void setResidence(String residence) {
            this.residence = residence;
        }

        public int getMarriage() {
            return marriage;
        }

        public void setMarriage(int marriage) {
            this.marriage = marriage;
        }

        public int getMajor1() {
            return major1;
        }

        public void setMajor1(int major1) {
            this.major1 = major1;
        }

        public int getMajor2() {
            return major2;
        }

        public void setMajor2(int major2) {
            this.major2 = major2;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getHouseholdaddress() {
            return householdaddress;
        }

        public void setHouseholdaddress(String householdaddress) {
            this.householdaddress = householdaddress;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getCustom_field_1() {
            return custom_field_1;
        }

        public void setCustom_field_1(String custom_field_1) {
            this.custom_field_1 = custom_field_1;
        }

        public String getCustom_field_2() {
            return custom_field_2;
        }

        public void setCustom_field_2(String custom_field_2) {
            this.custom_field_2 = custom_field_2;
        }

        public String getCustom_field_3() {
            return custom_field_3;
        }

        public void setCustom_field_3(String custom_field_3) {
            this.custom_field_3 = custom_field_3;
        }
    }

    /**
     * Static and empty, so it carries exactly ContactGet's fields, and each new instance runs
     * ContactGet's constructor, which also creates a ResumeDetailsGet.
     */
    public static class contact extends ContactGet {
    }
}
