/*
 * Wraps a list of entries, each holding an id, a name and an int flag fla. The list is null until
 * set.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class NewsInfoTitleGet {
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing NewsInfoTitleGet
     * instance.
     */
    public class items implements Serializable {
        private int id;
        private String name;
        /**
         * fla is an int here, while TitleName keeps fla as a boolean, so moving a value between
         * them needs a conversion.
         */
        private int fla;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFla() {
            return fla;
        }

        public void setFla(int fla) {
            this.fla = fla;
        }
    }
}
