/*
 * Carries two lists from one reply: items, the invitation records, and option_jobs, OptionGet
 * entries that each build their own IncrementServiceGet as enclosing instance. The two lists are
 * independent, and nothing here links an Item to an OptionGet entry. Each Item is a flat record of
 * the person, the job, two time values and the meeting details, with plain accessors and no
 * checks.
 */
package www.cqcsjob.com.bean.enterprise;

import java.io.Serializable;
import java.util.List;

public class InvitationGet {
    /**
     * Null until set, and the getter hands back this same list rather than a copy.
     */
    private List<Item> items;
    /**
     * Also null until set, and it is unrelated in length or order to items.
     */
    private List<OptionGet> option_jobs;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<OptionGet> getOption_jobs() {
        return option_jobs;
    }

    public void setOption_jobs(List<OptionGet> option_jobs) {
        this.option_jobs = option_jobs;
    }

    /**
     * A non-static inner class, so new Item needs an enclosing InvitationGet instance. OptionGet
     * differs, because its own constructor supplies its enclosing object.
     */
    public class Item implements Serializable {
        /**
         * id and resume_id are separate ints, and both read 0 when never set.
         */
        private int id;
        private int resume_id;
        private String fullname;
        private int age;
        private String sex_text;
        private String education_text;
        private String experience_text;
        private String jobname;
        private String companyname;
        /**
         * addtime and interview_time are boxed Longs, so either may be null and must be checked
         * before unboxing into a long.
         */
        private Long addtime;
        private Long interview_time;
        /**
         * An int rather than a boolean, and this class does not limit it to 0 and 1.
         */
        private int is_look;
        /**
         * Kept as a String, so any status value passes through unchanged.
         */
        private String room_status;
        private String link_url;
        private String contact;
        /**
         * A String, so spaces, dashes or a leading plus stay as given.
         */
        private String tel;
        private String address;
        private String note;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getResume_id() {
            return resume_id;
        }

        public void setResume_id(int resume_id) {
            this.resume_id = resume_id;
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

        public String getSex_text() {
            return sex_text;
        }

        public void setSex_text(String sex_text) {
            this.sex_text = sex_text;
        }

        public String getEducation_text() {
            return education_text;
        }

        public void setEducation_text(String education_text) {
            this.education_text = education_text;
        }

        public String getExperience_text() {
            return experience_text;
        }

        public void setExperience_text(String experience_text) {
            this.experience_text = experience_text;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }

        public Long getInterview_time() {
            return interview_time;
        }

        public void setInterview_time(Long interview_time) {
            this.interview_time = interview_time;
        }

        public int getIs_look() {
            return is_look;
        }

        public void setIs_look(int is_look) {
            this.is_look = is_look;
        }

        public String getRoom_status() {
            return room_status;
        }

        public void setRoom_status(String room_status) {
            this.room_status = room_status;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
