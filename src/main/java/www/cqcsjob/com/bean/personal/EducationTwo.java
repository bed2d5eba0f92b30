/*
 * Holds one education entry: school, major, start and end time strings, a todate int and an
 * education int, all with pass-through accessors; FormResumeTwoPost nests it and EducationPost
 * extends it with an id.
 */
package www.cqcsjob.com.bean.personal;

public class EducationTwo {
    private String school;
    private String major;
    /**
     * Times are unparsed strings, and nothing here checks starttime against endtime or relates
     * either to todate.
     */
    private String starttime;
    private String endtime;
    private int todate;
    private int education;

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getTodate() {
        return todate;
    }

    public void setTodate(int todate) {
        this.todate = todate;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }
}
