/*
 * Holds a list of job results, each a flat record with the same fields as IndexPostionGet.Item
 * plus a distance string. Values go in through setters and come back unchanged through getters.
 * Nothing is sorted, filtered or computed here, so any ordering by distance comes from whoever
 * fills the list.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

/*地图搜索职位*/
public class MapSeekJobGet {
    /**
     * Null until setItems runs, and the getter returns the stored list itself rather than a copy.
     */
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * The element class shares the name items with the outer field, which Java allows because
     * types and fields live in separate namespaces. As an inner, non-static class, it needs a
     * MapSeekJobGet instance to be created.
     */
    public class items implements Serializable{
    /**
     * Several fields are declared on each of these three lines; int fields default to 0, and
     * object fields, including the tag array, default to null.
     */
    private int company_audit; private String company_nature_text; private int id;private String refreshtime; private String setmeal_icon; private int emergency; private String district_text; private String[] tag;
    private String experience_text; private String company_trade_text; private String education_text; private String map_lng; private String wage_text; private String map_lat;
    /**
     * distance is a String, so comparing two distances as text orders "10" before "9"; parse them
     * to numbers to get a numeric order.
     */
    private String company_logo; private String jobname; private String distance; private String company_scale_text; private int stick; private String companyname;
        public int getCompany_audit() {
            return company_audit;
        }

        public void setCompany_audit(int company_audit) {
            this.company_audit = company_audit;
        }

        public String getCompany_nature_text() {
            return company_nature_text;
        }

        public void setCompany_nature_text(String company_nature_text) {
            this.company_nature_text = company_nature_text;
        }

        /**
         * The getter and setter for id sit on either side of the refreshtime accessors; their
         * order has no effect.
         */
        public int getId() {
            return id;
        }

        public String getRefreshtime() {
            return refreshtime;
        }

        public void setRefreshtime(String refreshtime) {
            this.refreshtime = refreshtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSetmeal_icon() {
            return setmeal_icon;
        }

        public void setSetmeal_icon(String setmeal_icon) {
            this.setmeal_icon = setmeal_icon;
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

        /**
         * Returns the stored array itself, so a caller that writes tag[0] changes this record.
         */
        public String[] getTag() {
            return tag;
        }

        public void setTag(String[] tag) {
            this.tag = tag;
        }

        public String getExperience_text() {
            return experience_text;
        }

        public void setExperience_text(String experience_text) {
            this.experience_text = experience_text;
        }

        public String getCompany_trade_text() {
            return company_trade_text;
        }

        public void setCompany_trade_text(String company_trade_text) {
            this.company_trade_text = company_trade_text;
        }

        public String getEducation_text() {
            return education_text;
        }

        public void setEducation_text(String education_text) {
            this.education_text = education_text;
        }

        /**
         * map_lng and map_lat are Strings; a caller turns them into coordinates with, for example,
         * Double.parseDouble, which throws on null or non-numeric text.
         */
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

        public String getMap_lat() {
            return map_lat;
        }

        public void setMap_lat(String map_lat) {
            this.map_lat = map_lat;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getCompany_scale_text() {
            return company_scale_text;
        }

        public void setCompany_scale_text(String company_scale_text) {
            this.company_scale_text = company_scale_text;
        }

        /**
         * stick, emergency and company_audit are ints that read 0 when unset.
         */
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
    }
}
