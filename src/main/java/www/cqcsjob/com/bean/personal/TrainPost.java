/*
 * Holds one training entry: id, agency, course, description, start and end time strings and a
 * todate int, all with getters and setters that pass values through unchanged.
 */
package www.cqcsjob.com.bean.personal;

public class TrainPost {
    private int id;
    private String agency;
    private String course;
    private String description;
    /**
     * Times are unparsed strings with no order check between starttime and endtime; the ints id
     * and todate read 0 until set.
     */
    private String starttime;
    private String endtime;
    private int todate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
