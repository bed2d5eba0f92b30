/*
 * Mutable bean of six fields, fullname, sex, birthday, enter_job_time, education and current, each
 * with a getter and setter that pass values through.
 */
package www.cqcsjob.com.bean.personal;

public class Basic {
    private String fullname;
    private int sex;
    /**
     * Both dates are raw strings, so no format is parsed or checked here; sex, education and
     * current are ints that read 0 until set.
     */
    private String birthday;
    private String enter_job_time;
    private int education;
    private int current;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEnter_job_time() {
        return enter_job_time;
    }

    public void setEnter_job_time(String enter_job_time) {
        this.enter_job_time = enter_job_time;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
