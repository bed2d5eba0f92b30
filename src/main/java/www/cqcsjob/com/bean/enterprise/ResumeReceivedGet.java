/*
 * Holds the two lists for one page of resume entries: the entries in items and the job options in
 * option_jobs. Each list has one getter and one setter. Every setter stores the reference it is
 * given, and every getter returns that same reference, so a caller that changes a returned list
 * changes this object's state. Each entry is an instance of the inner class Item, a flat record of
 * strings, ints and one boxed Long with no logic. Both lists stay null until their setters run.
 */
package www.cqcsjob.com.bean.enterprise;

import java.io.Serializable;
import java.util.List;

public class ResumeReceivedGet {
    /**
     * Null until setItems is called; the list is kept by reference and is not copied.
     */
    private List<Item> items;
    /**
     * OptionGet has no import, so it resolves to a type in this same package. The underscore in
     * the field name carries through to the accessor names getOption_jobs and setOption_jobs.
     */
    private List<OptionGet> option_jobs;

    public List<Item> getItems() {
        // Returns the live list, not a copy, so edits made through it are seen by every other
        // holder of this object; it may be null.
        return this.items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<OptionGet> getOption_jobs() {
        return this.option_jobs;
    }

    public void setOption_jobs(List<OptionGet> option_jobs) {
        this.option_jobs = option_jobs;
    }

    /**
     * Item is a non-static inner class, so each instance holds an implicit reference to an
     * enclosing ResumeReceivedGet and has to be created through one, for example outer.new Item().
     */
    public class Item implements Serializable {
        /**
         * A boxed Long, unlike the int fields, so it reads null until set; assigning a null
         * getAddtime() to a primitive long throws NullPointerException.
         */
        private Long addtime;
        /**
         * Primitive int fields such as this one read 0 when never set, so a stored 0 cannot be
         * told apart from an unset value.
         */
        private int age;
        private int audit;
        private int comid;
        private String companyname;
        private String current_text;
        private String education_text;
        private String experience_text;
        private String fullname;
        /**
         * Stored as an int, not a boolean, so the setter accepts any int value unchanged.
         */
        private int handle_status;
        private int high_quality;
        /**
         * id, jobid, resume_id and comid are four independent ints; none is derived from another,
         * so each has to be set on its own.
         */
        private int id;
        private String intention_district;
        private String intention_jobs;
        private String intention_nature;
        private String intention_trade;
        private String intention_wage;
        private int is_look;
        private int jobid;
        private String jobname;
        /**
         * note and remark are separate String fields with separate accessors; writing one leaves
         * the other unchanged.
         */
        private String note;
        private String photo_img_src;
        private String platform;
        private String recent_work;
        private String remark;
        private int resume_id;
        private String sex_text;
        /**
         * source, an int, and platform, a String, are stored independently, and nothing here
         * relates one to the other.
         */
        private int source;

        /**
         * The accessor pairs follow a different order from the field declarations, but each getter
         * and setter reads or writes only the field of the same name.
         */
        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getEducation_text() {
            return education_text;
        }

        public void setEducation_text(String education_text) {
            this.education_text = education_text;
        }

        public int getIs_look() {
            return is_look;
        }

        public void setIs_look(int is_look) {
            this.is_look = is_look;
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

        public String getIntention_jobs() {
            return intention_jobs;
        }

        public void setIntention_jobs(String intention_jobs) {
            this.intention_jobs = intention_jobs;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public int getJobid() {
            return jobid;
        }

        public void setJobid(int jobid) {
            this.jobid = jobid;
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

        public int getHandle_status() {
            return handle_status;
        }

        public void setHandle_status(int handle_status) {
            this.handle_status = handle_status;
        }

        /**
         * May return null; see the field.
         */
        public Long getAddtime() {
            return addtime;
        }

        /**
         * Accepts null, because the parameter is a boxed Long.
         */
        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntention_district() {
            return intention_district;
        }

        public void setIntention_district(String intention_district) {
            this.intention_district = intention_district;
        }

        public String getIntention_wage() {
            return intention_wage;
        }

        public void setIntention_wage(String intention_wage) {
            this.intention_wage = intention_wage;
        }

        public int getHigh_quality() {
            return high_quality;
        }

        public void setHigh_quality(int high_quality) {
            this.high_quality = high_quality;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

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

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public String getExperience_text() {
            return experience_text;
        }

        public void setExperience_text(String experience_text) {
            this.experience_text = experience_text;
        }

        public String getPhoto_img_src() {
            return photo_img_src;
        }

        public void setPhoto_img_src(String photo_img_src) {
            this.photo_img_src = photo_img_src;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public int getResume_id() {
            return resume_id;
        }

        public void setResume_id(int resume_id) {
            this.resume_id = resume_id;
        }

        public int getComid() {
            return comid;
        }

        public void setComid(int comid) {
            this.comid = comid;
        }
    }
}
