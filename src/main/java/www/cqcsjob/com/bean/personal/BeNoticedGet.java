/*
 * Wraps a list of Items records, each an entry about a company with ids, text labels and counters.
 * The outer class only stores the list reference and hands it back. Items carries eleven fields
 * behind plain getters and setters, with no checks and no derived values.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import java.util.List;

public class BeNoticedGet {
    /**
     * Null until setItems runs; the list is stored and returned by reference.
     */
    private List<Items> items;

    public List<Items> getItems() {
        return this.items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so creating an Items needs an enclosing BeNoticedGet instance, for
     * example outer.new Items().
     */
    public class Items implements Serializable {
        /**
         * A boxed Long, so it can be null; unboxing a null addtime throws NullPointerException.
         */
        private Long addtime;
        /**
         * The primitive int fields here read 0 when unset.
         */
        private int company_audit;
        private int company_id;
        private String companyname;
        private String district_text;
        private String first_jobname;
        /**
         * Kept as an int, not a boolean, so any int value is stored, not only 0 or 1.
         */
        private int has_download;
        /**
         * id and company_id are independent; setting one never updates the other.
         */
        private int id;
        private int jobnum;
        private String nature_text;
        private String scale_text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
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

        public int getHas_download() {
            return has_download;
        }

        public void setHas_download(int has_download) {
            this.has_download = has_download;
        }

        /**
         * jobnum and first_jobname are stored separately, and nothing here ties the count to the
         * name.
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
    }
}
