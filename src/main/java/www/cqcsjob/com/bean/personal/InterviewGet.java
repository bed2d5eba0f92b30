/*
 * Wraps a list of Items, each holding one row: its own id and a jobid, job and company names,
 * wage, education, experience and nature text, add and interview times, an is_look int, room
 * status, link, contact, tel, address and note. The outer class only stores the list reference,
 * and each item only passes values through its accessors, so any text arrives already formatted in
 * the strings.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import java.util.List;

public class InterviewGet {
    /**
     * The list is stored and returned by reference and is null until setItems is called, so code
     * iterating it has to handle null.
     */
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    /**
     * Non-static inner class: each Items instance is tied to an enclosing InterviewGet, so code
     * creating one directly needs outer.new Items().
     */
    public class Items implements Serializable {
        private int id;
        private int jobid;
        private String jobname;
        private String companyname;
        /**
         * The _text fields are plain strings with no numeric counterpart in this class, so nothing
         * here maps them to or from codes.
         */
        private String wage_text;
        private String education_text;
        private String experience_text;
        private String nature_text;
        /**
         * Both times are Long rather than long, so either can be null when absent, and unboxing a
         * null one throws NullPointerException; this class fixes no unit for them.
         */
        private Long addtime;
        private Long interview_time;
        /**
         * is_look is an int that reads 0 until set, unlike the nullable times above.
         */
        private int is_look;
        private String room_status;
        private String link_url;
        private String contact;
        private String tel;
        private String address;
        private String note;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getJobid() {
            return jobid;
        }

        public void setJobid(int jobid) {
            this.jobid = jobid;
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

        public String getWage_text() {
            return wage_text;
        }

        public void setWage_text(String wage_text) {
            this.wage_text = wage_text;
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

        public String getNature_text() {
            return nature_text;
        }

        public void setNature_text(String nature_text) {
            this.nature_text = nature_text;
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
