/*
 * Holds a list of job records. Each record has a job name and a company name, text for district,
 * education, experience and wage, a click count and a boxed addtime. The outer class exposes only
 * the list. The inner class items declares eleven fields with one getter and one setter each and
 * no logic.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import java.util.List;

public class CollectGet {
    /**
     * The type items and this field share one name. Java looks up types and variables separately,
     * so List<items> names the inner class.
     */
    private List<items> items;

    public List<items> getItems() {
        return this.items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * A lower-case, non-static inner class, so each instance needs an enclosing CollectGet; it
     * declares Serializable.
     */
    public class items implements Serializable {
        /**
         * A boxed Long that reads null until set; unboxing it while null throws
         * NullPointerException.
         */
        private Long addtime;
        private int click;
        private int company_audit;
        private String companyname;
        private String district_text;
        private String education_text;
        private String experience_text;
        /**
         * id and jobid are separate ints; neither is derived from the other.
         */
        private int id;
        private int jobid;
        private String jobname;
        /**
         * Wage, education and experience are kept only as ready-made text; this record holds no
         * numeric form of them.
         */
        private String wage_text;

        public int getJobid() {
            return jobid;
        }

        public void setJobid(int jobid) {
            this.jobid = jobid;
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

        public int getCompany_audit() {
            return company_audit;
        }

        public void setCompany_audit(int company_audit) {
            this.company_audit = company_audit;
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

        public String getWage_text() {
            return wage_text;
        }

        public void setWage_text(String wage_text) {
            this.wage_text = wage_text;
        }

        public String getDistrict_text() {
            return district_text;
        }

        public void setDistrict_text(String district_text) {
            this.district_text = district_text;
        }

        /**
         * Returns the stored int as is; it reads 0 if never set.
         */
        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }
    }
}
