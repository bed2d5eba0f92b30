/*
 * Wraps a list of collected résumé summaries. Each item carries numeric ids for the record and the
 * résumé, age and a quality flag, the candidate's name, intended trade, jobs, district, wage and
 * nature as strings, ready-made text for sex, experience, education and current status, recent
 * work and a photo address. No method computes anything; every accessor stores or returns a field
 * as is.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, while its inner item class is.
 */
public class CollectionGet {

    /**
     * Returned by reference from getItems, so edits to the list are visible through this object;
     * null until setItems runs.
     */
    private List<item> items;

    public List<item> getItems() {
        return items;
    }

    public void setItems(List<item> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so each item holds a reference to its enclosing CollectionGet and
     * must be created through one.
     */
    public class item implements Serializable {
        /**
         * Boxed Long, null when unset, so formatting it as a time must check for null first.
         */
        private Long addtime;
        private int age;
        /**
         * id and resume_id are separate ints, and nothing in this class links one to the other.
         */
        private int id;
        private int resume_id;
        /**
         * An int flag whose values this class does not define; an unset item reports 0.
         */
        private int high_quality;
        private String fullname;
        private String intention_trade;
        private String intention_jobs;
        private String intention_district;
        private String intention_wage;
        private String intention_nature;
        /**
         * Kept as ready-made text rather than as codes, unlike CompanyContextGet, which stores
         * each code beside its text.
         */
        private String sex_text;
        private String experience_text;
        private String education_text;
        private String current_text;
        private String recent_work;
        private String photo_img_src;

        public String getIntention_nature() {
            return intention_nature;
        }

        public void setIntention_nature(String intention_nature) {
            this.intention_nature = intention_nature;
        }

        public String getSex_text() {
            return sex_text;
        }

        public void setSex_text(String sex_text) {
            this.sex_text = sex_text;
        }

        public String getExperience_text() {
            return experience_text;
        }

        public void setExperience_text(String experience_text) {
            this.experience_text = experience_text;
        }

        public String getEducation_text() {
            return education_text;
        }

        public void setEducation_text(String education_text) {
            this.education_text = education_text;
        }

        public String getPhoto_img_src() {
            return photo_img_src;
        }

        public void setPhoto_img_src(String photo_img_src) {
            this.photo_img_src = photo_img_src;
        }

        public String getIntention_jobs() {
            return intention_jobs;
        }

        public void setIntention_jobs(String intention_jobs) {
            this.intention_jobs = intention_jobs;
        }

        public String getCurrent_text() {
            return current_text;
        }

        public void setCurrent_text(String current_text) {
            this.current_text = current_text;
        }

        public String getRecent_work() {
            return recent_work;
        }

        public void setRecent_work(String recent_work) {
            this.recent_work = recent_work;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getIntention_trade() {
            return intention_trade;
        }

        public void setIntention_trade(String intention_trade) {
            this.intention_trade = intention_trade;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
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

        public String getIntention_wage() {
            return intention_wage;
        }

        public void setIntention_wage(String intention_wage) {
            this.intention_wage = intention_wage;
        }

        public int getResume_id() {
            return resume_id;
        }

        public void setResume_id(int resume_id) {
            this.resume_id = resume_id;
        }

        public int getHigh_quality() {
            return high_quality;
        }

        public void setHigh_quality(int high_quality) {
            this.high_quality = high_quality;
        }
    }
}
