/*
 * Holds a points summary: a company logo and name, a person's photo and full name, the current
 * point total, and a list of tasks. Each task has an alias, a points amount and two int flags,
 * is_done and daily.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class MyIntegralGet {
    private String logo;
    private String companyname;
    private String photo;
    private String fullname;
    private int points;
    private List<task> task;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public List<task> getTask() {
        return task;
    }

    public void setTask(List<task> task) {
        this.task = task;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing MyIntegralGet instance.
     */
    public class task implements Serializable {
        private String alias;
        /**
         * Points for this one task, separate from the outer total.
         */
        private int points;
        /**
         * is_done and daily are plain ints with no constants defined here; the code that reads
         * them gives their values meaning.
         */
        private int is_done;
        private int daily;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getIs_done() {
            return is_done;
        }

        public void setIs_done(int is_done) {
            this.is_done = is_done;
        }

        public int getDaily() {
            return daily;
        }

        public void setDaily(int daily) {
            this.daily = daily;
        }
    }
}
