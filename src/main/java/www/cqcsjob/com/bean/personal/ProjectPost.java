/*
 * Holds one project entry: id, projectname, role, description, start and end time strings and a
 * todate int, each with a getter and setter that return or assign the field unchanged.
 */
package www.cqcsjob.com.bean.personal;

public class ProjectPost {
    private int id;
    private String projectname;
    private String role;
    private String description;
    /**
     * Start and end times stay as unparsed strings; no order between them is checked, and todate,
     * an int defaulting to 0, is not tied to whether endtime is set.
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

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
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
