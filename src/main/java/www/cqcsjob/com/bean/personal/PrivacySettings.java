/*
 * Holds a blacklist of company entries together with two int settings, display_name and
 * is_display. Each value has its own getter and setter, and none affects another.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import java.util.List;

public class PrivacySettings {
    /**
     * Null until set. The inner type blacklist shares the field's name, which Java allows because
     * types and variables are looked up separately.
     */
    private List<blacklist> blacklist;
    private int display_name;
    private int is_display;

    public List<blacklist> getBlacklist() {
        return this.blacklist;
    }

    public void setBlacklist(List<blacklist> blacklist) {
        this.blacklist = blacklist;
    }

    public int getIs_display() {
        return this.is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public int getDisplay_name() {
        return this.display_name;
    }

    public void setDisplay_name(int display_name) {
        this.display_name = display_name;
    }

    /**
     * A non-static inner class, so each entry needs an enclosing PrivacySettings instance in order
     * to be constructed.
     */
    public class blacklist implements Serializable {
        private String companyname;
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }
    }
}
