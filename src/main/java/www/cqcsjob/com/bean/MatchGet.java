/*
 * Holds six Context values, each pairing a String with an int, and stores and returns them through
 * plain getters and setters with no checks or copying. Context is a non-static inner class, so
 * each instance has to be created through an existing MatchGet, and only Context declares
 * Serializable.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;

public class MatchGet{

	/**
	 * Every field starts null until its setter runs, and the getters pass that null straight
	 * through to the caller.
	 */
	private Context category;
	private Context complete_percent;
	private Context district;
	private Context education;
	private Context experience;
	private Context wage;

	public Context getEducation() {
		return education;
	}

	public void setEducation(Context education) {
		this.education = education;
	}

	public Context getExperience() {
		return experience;
	}

	public void setExperience(Context experience) {
		this.experience = experience;
	}

	public Context getCategory() {
		return category;
	}

	public void setCategory(Context category) {
		this.category = category;
	}

	public Context getDistrict() {
		return district;
	}

	public void setDistrict(Context district) {
		this.district = district;
	}

	public Context getWage() {
		return wage;
	}

	public void setWage(Context wage) {
		this.wage = wage;
	}

	public Context getComplete_percent() {
		return complete_percent;
	}

	public void setComplete_percent(Context complete_percent) {
		this.complete_percent = complete_percent;
	}

	public class Context implements Serializable{
		private String cn;
		private int is_match;

		public String getCn() {
			return cn;
		}

		public void setCn(String cn) {
			this.cn = cn;
		}

		public int getIs_match() {
			return is_match;
		}

		public void setIs_match(int is_match) {
			this.is_match = is_match;
		}
	}
}
