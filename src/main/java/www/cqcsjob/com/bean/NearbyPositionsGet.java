/*
 * Wraps a list of items, each a flat record of one listing: ids and int flags, company and job
 * text, a distance, a latitude and longitude pair, and a tag array. All values, including the
 * coordinates and distance, are kept as Strings or ints exactly as set; nothing here parses,
 * computes or checks them. items is a non-static inner class, so each one needs an enclosing
 * NearbyPositionsGet to be created.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class NearbyPositionsGet {

	/**
	 * Null until setItems runs; getItems returns the stored list itself.
	 */
	private List<items> items;

	public List<items> getItems() {
		return items;
	}

	public void setItems(List<items> items) {
		this.items = items;
	}

	public class items implements Serializable{
		/**
		 * Kept as a String, not a Long as in the other beans, so any time arithmetic needs parsing
		 * first.
		 */
		private String refreshtime;
		/**
		 * getTag and setTag pass the array reference straight through, so a caller that edits the
		 * returned array also edits this item's tags; null until set.
		 */
		private String[] tag;
		private int id;
		private int company_audit;
		/**
		 * stick and emergency, like the other int fields, read 0 when never set.
		 */
		private int stick;
		private int emergency;
		private String setmeal_icon;
		private String company_logo;
		private String companyname;
		private String jobname;
		/**
		 * distance, map_lat and map_lng are Strings; turning them into numbers, for example to
		 * sort by distance, falls to the caller, and a non-numeric value would only fail there.
		 */
		private String distance;
		private String map_lat;
		private String map_lng;

		/**
		 * The seven _text fields from here down are plain text holders, null when unset.
		 */
		private String company_scale_text;
		private String company_trade_text;
		private String company_nature_text;
		private  String  wage_text;
		private  String  district_text;
		private  String  experience_text;
		private  String  education_text;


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

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}
	}
}
