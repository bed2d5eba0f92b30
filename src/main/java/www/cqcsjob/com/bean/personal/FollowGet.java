/*
 * Holds a list of company records. Each record has a company id and name, text for district,
 * trade, scale and nature, a job count, a first job name and a logo source string. The outer class
 * exposes only the list. The inner class items stores eleven values behind plain accessors, with
 * no checks.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import java.util.List;

public class FollowGet {
    /**
     * The field shares its name with the inner class items; List<items> refers to that class,
     * since type and variable names are looked up separately.
     */
    private List<items> items;

    public List<items> getItems() {
        return this.items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing FollowGet, for example
     * outer.new items().
     */
    public class items implements Serializable {
        /**
         * The int fields here read 0 until set.
         */
        private int company_audit;
        private int company_id;
        private String companyname;
        private String district_text;
        private String first_jobname;
        /**
         * id and company_id are independent ints; setting one leaves the other unchanged.
         */
        private int id;
        private int jobnum;
        /**
         * Kept as a plain String; nothing here loads or checks it.
         */
        private String logo_src;
        private String nature_text;
        private String scale_text;
        private String trade_text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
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

        public String getDistrict_text() {
            return district_text;
        }

        public void setDistrict_text(String district_text) {
            this.district_text = district_text;
        }

        public String getTrade_text() {
            return trade_text;
        }

        public void setTrade_text(String trade_text) {
            this.trade_text = trade_text;
        }

        public String getScale_text() {
            return scale_text;
        }

        public void setScale_text(String scale_text) {
            this.scale_text = scale_text;
        }

        public String getNature_text() {
            return nature_text;
        }

        public void setNature_text(String nature_text) {
            this.nature_text = nature_text;
        }

        /**
         * The job count is stored apart from first_jobname, and nothing here keeps the two
         * consistent.
         */
        public int getJobnum() {
            return jobnum;
        }

        public void setJobnum(int jobnum) {
            this.jobnum = jobnum;
        }

        public String getFirst_jobname() {
            return first_jobname;
        }

        public void setFirst_jobname(String first_jobname) {
            this.first_jobname = first_jobname;
        }

        public String getLogo_src() {
            return logo_src;
        }

        public void setLogo_src(String logo_src) {
            this.logo_src = logo_src;
        }
    }
}
