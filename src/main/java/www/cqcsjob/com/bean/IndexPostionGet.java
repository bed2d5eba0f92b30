/*
 * Holds a list of job postings, each a flat Item with text, id, flag and coordinate fields and one
 * getter and one setter per field. Nothing is computed here: values come in through setters and
 * come back unchanged through getters. Item is an inner, non-static class, so creating one needs
 * an existing IndexPostionGet instance, and each Item keeps a reference to it.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class IndexPostionGet {
    /**
     * Null until setItems runs; the getter returns the stored list itself, so changes made through
     * it act on this bean.
     */
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Item has the same fields as MapSeekJobGet.items except distance, but the two are separate
     * types and cannot be assigned to each other.
     */
    public class Item implements Serializable{
        /**
         * refreshtime is a String, so any time arithmetic has to parse it first.
         */
        private String refreshtime;
        private String wage_text;
        private String company_logo;
        private String district_text;
        /**
         * stick, company_audit and emergency are ints that default to 0; nothing here assigns a
         * meaning to other values.
         */
        private int stick;
        private String companyname;
        private int id;
        private int company_audit;
        /**
         * map_lat and map_lng are Strings, not numbers; a caller must parse both, for example with
         * Double.parseDouble, before using them as coordinates, and a null or non-numeric value
         * makes that parse throw.
         */
        private String map_lat;
        private String company_scale_text;
        private String company_nature_text;
        private String setmeal_icon;//会员图标
        private String company_trade_text;//公司行业
        /**
         * tag may be null, and the getter returns the same array rather than a copy, so writes
         * into it change this Item.
         */
        private String[] tag;
        private int emergency;//是否急招职位
        private String jobname;
        private String experience_text;
        private String education_text;
        private String map_lng;

        public String getRefreshtime() {
            return refreshtime;
        }

        public void setRefreshtime(String refreshtime) {
            this.refreshtime = refreshtime;
        }

        public String[] getTag() {
            return tag;
        }

        public void setTag(String[] tag) {
            this.tag = tag;
        }

        public int getEmergency() {
            return emergency;
        }

        public void setEmergency(int emergency) {
            this.emergency = emergency;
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

        public String getEducation_text() {
            return education_text;
        }

        public void setEducation_text(String education_text) {
            this.education_text = education_text;
        }

        public String getMap_lng() {
            return map_lng;
        }

        public void setMap_lng(String map_lng) {
            this.map_lng = map_lng;
        }

        public String getWage_text() {
            return wage_text;
        }

        public void setWage_text(String wage_text) {
            this.wage_text = wage_text;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        public String getDistrict_text() {
            return district_text;
        }

        public void setDistrict_text(String district_text) {
            this.district_text = district_text;
        }

        public int getStick() {
            return stick;
        }

        public void setStick(int stick) {
            this.stick = stick;
        }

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

        public String getMap_lat() {
            return map_lat;
        }

        public void setMap_lat(String map_lat) {
            this.map_lat = map_lat;
        }

        public String getCompany_scale_text() {
            return company_scale_text;
        }

        public void setCompany_scale_text(String company_scale_text) {
            this.company_scale_text = company_scale_text;
        }

        public String getCompany_nature_text() {
            return company_nature_text;
        }

        public void setCompany_nature_text(String company_nature_text) {
            this.company_nature_text = company_nature_text;
        }

        public String getCompany_trade_text() {
            return company_trade_text;
        }

        public void setCompany_trade_text(String company_trade_text) {
            this.company_trade_text = company_trade_text;
        }

        public String getSetmeal_icon() {
            return setmeal_icon;
        }

        public void setSetmeal_icon(String setmeal_icon) {
            this.setmeal_icon = setmeal_icon;
        }
    }
}
