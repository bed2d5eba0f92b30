/*
 * Holds a list of job records. Each record has an id, a job name, a company name, text for wage,
 * education, experience and district, a refresh time kept as a String, a tag array, an icon string
 * and a few int flags. The outer class exposes only the list. The inner class list stores thirteen
 * values behind plain getters and setters.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import java.util.List;

public class IntelligentmatchGet {
    /**
     * Here list is the inner class below, not java.util.List; the two names differ only by case,
     * so List<list> is a java.util.List of these records.
     */
    private List<list> items;

    public List<list> getItems() {
        return this.items;
    }

    public void setItems(List<list> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing IntelligentmatchGet.
     */
    public class list implements Serializable {
        private int company_audit;
        private String companyname;
        private String district_text;
        private String education_text;
        private int emergency;
        private String experience_text;
        private int id;
        private String jobname;
        /**
         * refreshtime is a String, whereas the other records keep addtime as a Long; this class
         * does no parsing.
         */
        private String refreshtime;
        private String setmeal_icon;
        /**
         * stick and emergency are ints that read 0 until set.
         */
        private int stick;
        /**
         * The array may be null or empty, so check it before indexing; tag_text_arr[0] on an empty
         * array throws ArrayIndexOutOfBoundsException.
         */
        private String[] tag_text_arr;
        private String wage_text;

        public int getStick() {
            return stick;
        }

        public void setStick(int stick) {
            this.stick = stick;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public int getEmergency() {
            return emergency;
        }

        public void setEmergency(int emergency) {
            this.emergency = emergency;
        }

        public String getDistrict_text() {
            return district_text;
        }

        public void setDistrict_text(String district_text) {
            this.district_text = district_text;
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

        public String[] getTag_text_arr() {
            // Returns the stored array itself, not a copy, so writing into it changes this record.
            return tag_text_arr;
        }

        public void setTag_text_arr(String[] tag_text_arr) {
            // Keeps the caller's array reference, so later changes the caller makes to that array
            // show through here.
            this.tag_text_arr = tag_text_arr;
        }

        public String getRefreshtime() {
            return refreshtime;
        }

        public void setRefreshtime(String refreshtime) {
            this.refreshtime = refreshtime;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public int getCompany_audit() {
            return company_audit;
        }

        public void setCompany_audit(int company_audit) {
            this.company_audit = company_audit;
        }

        public String getSetmeal_icon() {
            return setmeal_icon;
        }

        public void setSetmeal_icon(String setmeal_icon) {
            this.setmeal_icon = setmeal_icon;
        }
    }
}
