/*
 * Holds a list of job summaries, one nested items object per posting. Each carries display-ready
 * text (wage, district, experience, education, company details), a few numeric flags and map
 * coordinates. There is no logic here: every method stores or returns a field unchanged, so any
 * parsing, formatting or validation happens in the code that reads these objects. A field that was
 * never set stays null for references and 0 for ints.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class SeekJobGet {
    /**
     * Null until setItems is called, so callers iterating it must handle a missing list as well as
     * an empty one.
     */
    private List<items> items;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object's contents.
     */
    public List<SeekJobGet.items> getItems() {
        return items;
    }

    public void setItems(List<SeekJobGet.items> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing SeekJobGet; code creating
     * one directly needs an outer instance, as in outer.new items().
     */
    public class items implements Serializable {
        /**
         * Kept as text, whereas BasicThreeGet keeps its refreshtime as a Long, so values cannot
         * move between the two beans without conversion.
         */
        private String refreshtime;
        /**
         * The same array reference is handed out by getTag and accepted by setTag, with no copying
         * in either direction.
         */
        private String[] tag;
        /**
         * The int flags here (emergency, company_audit, stick) read 0 when never set, which cannot
         * be told apart from a real 0.
         */
        private int emergency;
        private String jobname;
        private String experience_text;
        private String education_text;
        private int company_audit;
        private String company_logo;
        private String wage_text;
        private String district_text;
        private String companyname;
        private String setmeal_icon;
        private String company_scale_text;
        private String company_trade_text;
        private String company_nature_text;
        /**
         * Latitude and longitude stay strings; they must be parsed before any distance or map use,
         * and a null or non-numeric value fails at that point, not here.
         */
        private String map_lat;
        private String map_lng;
        private int stick;
        /**
         * A plain int id, so it reads 0 both when unset and when explicitly set to 0.
         */
        private int id;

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

        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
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

        public String getSetmeal_icon() {
            return setmeal_icon;
        }

        public void setSetmeal_icon(String setmeal_icon) {
            this.setmeal_icon = setmeal_icon;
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

        public String getCompany_trade_text() {
            return company_trade_text;
        }

        public void setCompany_trade_text(String company_trade_text) {
            this.company_trade_text = company_trade_text;
        }

        public String getCompany_nature_text() {
            return company_nature_text;
        }

        public void setCompany_nature_text(String company_nature_text) {
            this.company_nature_text = company_nature_text;
        }
    }
}
