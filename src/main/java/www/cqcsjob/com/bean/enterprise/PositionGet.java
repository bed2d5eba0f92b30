/*
 * Wraps a list of position entries, each holding an id, a jobname and an int select value. The
 * list is null until set.
 */
package www.cqcsjob.com.bean.enterprise;

import java.io.Serializable;
import java.util.List;

public class PositionGet {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so constructing an Item with new needs an enclosing PositionGet
     * instance.
     */
    public class Item implements Serializable {
        private int id;
        private String jobname;
        /**
         * An int rather than a boolean, and nothing here restricts its values.
         */
        private int select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
