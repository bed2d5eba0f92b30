/*
 * Holds one work entry: companyname, jobname, duty, start and end time strings and a todate int,
 * each with pass-through accessors; WorkPost extends it with an id.
 */
package www.cqcsjob.com.bean.personal;

public class Work {
    private String companyname;
    private String jobname;
    private String duty;
    /**
     * Start and end times are kept as raw strings, so any format or order rule has to be applied
     * by callers.
     */
    private String starttime;
    private String endtime;
    private int todate;

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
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
}
