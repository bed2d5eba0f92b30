/*
 * Holds a list of flat summary records, one inner items object per entry, each with String and int
 * fields and public getters and setters that store and return values unchanged. Unlike
 * ResumeDetailsGet, intentions and recent work are single Strings here, not lists of inner
 * records. The list is null until setItems is called; unset int fields read 0 and unset Strings
 * read null.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only one field, with no logic beyond its getter and setter.
 */
public class ResumeListGet {
    private List<items> items;

    /**
     * Returns the stored list reference itself; changes made through it affect this object, and a
     * fresh instance returns null, not an empty list.
     */
    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * The inner class shares its name with the items field, and because it is non-static, creating
     * an element requires an enclosing instance, as in list.new items().
     */
    public class items implements Serializable {

        private int high_quality;

        private int sex;

        /**
         * Held as an int even though the other *_text fields are Strings, so it defaults to 0
         * rather than null.
         */
        private int age_text;

        public String getIntention_nature() {
            return intention_nature;
        }

        public void setIntention_nature(String intention_nature) {
            this.intention_nature = intention_nature;
        }

        /**
         * intention_nature, intention_jobs, intention_trade, intention_district and intention_wage
         * are five separate Strings; no method combines or splits them.
         */
        private String intention_nature;

        public String getSex_text() {
            return sex_text;
        }

        public void setSex_text(String sex_text) {
            this.sex_text = sex_text;
        }

        public String getRefreshtime() {
            return refreshtime;
        }

        public void setRefreshtime(String refreshtime) {
            this.refreshtime = refreshtime;
        }

        private String sex_text;

        /**
         * Kept as a String, the same as Base.refreshtime in ResumeDetailsGet.
         */
        private String refreshtime;

        public String getExperience_text() {
            return experience_text;
        }

        public void setExperience_text(String experience_text) {
            this.experience_text = experience_text;
        }

        private String experience_text;

        public String getService_tag() {
            return service_tag;
        }

        public void setService_tag(String service_tag) {
            this.service_tag = service_tag;
        }

        private String service_tag;

        public int getAge_text() {
            return age_text;
        }

        public void setAge_text(int age_text) {
            this.age_text = age_text;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getEducation_text() {
            return education_text;
        }

        public void setEducation_text(String education_text) {
            this.education_text = education_text;
        }

        public String getMarriage_text() {
            return marriage_text;
        }

        public void setMarriage_text(String marriage_text) {
            this.marriage_text = marriage_text;
        }

        public String getMajor_text() {
            return major_text;
        }

        public void setMajor_text(String major_text) {
            this.major_text = major_text;
        }

        public String getIntention_jobs() {
            return intention_jobs;
        }

        public void setIntention_jobs(String intention_jobs) {
            this.intention_jobs = intention_jobs;
        }

        public String getRecent_work() {
            return recent_work;
        }

        public void setRecent_work(String recent_work) {
            this.recent_work = recent_work;
        }

        public String getCurrent_text() {
            return current_text;
        }

        public void setCurrent_text(String current_text) {
            this.current_text = current_text;
        }

        public String getPhoto_img_src() {
            return photo_img_src;
        }

        public void setPhoto_img_src(String photo_img_src) {
            this.photo_img_src = photo_img_src;
        }

        private String height;

        private String education_text;

        private String marriage_text;

        private String major_text;

        private String intention_jobs;

        private String recent_work;

        private String current_text;

        private String photo_img_src;

        public String getHouseholdaddress() {
            return householdaddress;
        }

        public void setHouseholdaddress(String householdaddress) {
            this.householdaddress = householdaddress;
        }

        private String householdaddress;

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public int getStick() {
            return stick;
        }

        public void setStick(int stick) {
            this.stick = stick;
        }

        public String getIntention_trade() {
            return intention_trade;
        }

        public void setIntention_trade(String intention_trade) {
            this.intention_trade = intention_trade;
        }

        public String getResidence() {
            return residence;
        }

        public void setResidence(String residence) {
            this.residence = residence;
        }

        public String getIntention_district() {
            return intention_district;
        }

        public void setIntention_district(String intention_district) {
            this.intention_district = intention_district;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private String intention_trade;

        private String fullname;

        /**
         * Primitive int like high_quality, sex and id, so an unset value cannot be told from 0.
         */
        private int stick;

        private int id;

        private String intention_wage;

        public String getIntention_wage() {
            return intention_wage;
        }

        public void setIntention_wage(String intention_wage) {
            this.intention_wage = intention_wage;
        }

        private String residence;

        private String intention_district;

        public int getHigh_quality() {
            return high_quality;
        }

        public void setHigh_quality(int high_quality) {
            this.high_quality = high_quality;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }

}
