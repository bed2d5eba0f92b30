/*
 * Holds one flat record of Strings and ints: identifiers (appid, userid, roomid, sig), an int
 * error, a room_status String, and job and person fields. Each field has a getter and a setter
 * that store and return values unchanged; ints default to 0 and Strings to null.
 */
package www.cqcsjob.com.bean;

public class RoomGet {
    private String appid;

    private String userid;

    private int roomid;

    /**
     * Stored as an opaque String; nothing here reads or checks it.
     */
    private String sig;
    private String jobname;

    public String getWage_text() {
        return wage_text;
    }

    public void setWage_text(String wage_text) {
        this.wage_text = wage_text;
    }

    public String getInterview_time() {
        return interview_time;
    }

    public void setInterview_time(String interview_time) {
        this.interview_time = interview_time;
    }

    private String wage_text;
    private String companyname;

    private String interview_time;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getSex_text() {
        return sex_text;
    }

    public void setSex_text(String sex_text) {
        this.sex_text = sex_text;
    }

    private String sex_text;

    /**
     * An int, unlike the String *_text fields beside it, so it reads 0 when unset.
     */
    private int age_text;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getRoom_status() {
        return room_status;
    }

    public void setRoom_status(String room_status) {
        this.room_status = room_status;
    }

    private String fullname;
    /**
     * Primitive int, so a record whose error was never set reads 0, the same as an explicit 0.
     */
    private int error;

    /**
     * Set independently of error; nothing here keeps the two consistent.
     */
    private String room_status;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public int getAge_text() {
        return age_text;
    }

    public void setAge_text(int age_text) {
        this.age_text = age_text;
    }

    public String getEducation_text() {
        return education_text;
    }

    public void setEducation_text(String education_text) {
        this.education_text = education_text;
    }

    public String getExperience_text() {
        return experience_text;
    }

    public void setExperience_text(String experience_text) {
        this.experience_text = experience_text;
    }

    private String education_text;
    private String experience_text;
}
