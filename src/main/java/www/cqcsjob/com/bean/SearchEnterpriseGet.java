/*
 * Holds a list of flat items records, each made of String and int fields with getters and setters
 * that store and return values unchanged. The list is null until setItems is called, and getItems
 * returns the stored reference, so edits to the returned list change this object. Unset ints read
 * 0 and unset Strings read null.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class SearchEnterpriseGet {
    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    private List<items> items;


    /**
     * Non-static inner class, so each element needs an enclosing SearchEnterpriseGet instance; its
     * name matches the items field.
     */
    public class items implements Serializable{

        public String getFirst_jobname() {
            return first_jobname;
        }

        public void setFirst_jobname(String first_jobname) {
            this.first_jobname = first_jobname;
        }

        /**
         * Single String kept apart from jobnum; neither field is derived from the other.
         */
        private String first_jobname;

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCompany_audit() {
            return company_audit;
        }

        public void setCompany_audit(int company_audit) {
            this.company_audit = company_audit;
        }

        public String getScale_text() {
            return scale_text;
        }

        public void setScale_text(String scale_text) {
            this.scale_text = scale_text;
        }

        public int getJobnum() {
            return jobnum;
        }

        public void setJobnum(int jobnum) {
            this.jobnum = jobnum;
        }

        public String getSetmeal_icon() {
            return setmeal_icon;
        }

        public void setSetmeal_icon(String setmeal_icon) {
            this.setmeal_icon = setmeal_icon;
        }

        public String getLogo_src() {
            return logo_src;
        }

        public void setLogo_src(String logo_src) {
            this.logo_src = logo_src;
        }

        public String getTrade_text() {
            return trade_text;
        }

        public void setTrade_text(String trade_text) {
            this.trade_text = trade_text;
        }

        public String getDistrict_text() {
            return district_text;
        }

        public void setDistrict_text(String district_text) {
            this.district_text = district_text;
        }

        private String companyname;

        private int id;

        /**
         * Primitive int, like id and jobnum, so an unset value and 0 look the same.
         */
        private int company_audit;

        private String scale_text;

        private int jobnum;

        private String setmeal_icon;

        private String logo_src;

        private String trade_text;

        private String district_text;

        /**
         * Declared last but behaves like the other String fields: null until set.
         */
        public String getNature_text() {
            return nature_text;
        }

        public void setNature_text(String nature_text) {
            this.nature_text = nature_text;
        }

        private String nature_text;
    }
}
