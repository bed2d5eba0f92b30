/*
 * Models a list of areas, each with an id, an area name and its own list of positions. Each
 * position carries an id and a position string. Both nested classes are non-static inner classes.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class AreaBoothGet {
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing AreaBoothGet instance.
     */
    public class items implements Serializable {
        private String area;
        private int id;
        private List<positions> positions;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<positions> getPositions() {
            return positions;
        }

        public void setPositions(List<positions> positions) {
            this.positions = positions;
        }

        /**
         * Nested one level deeper, so a positions instance needs an enclosing items instance.
         */
        public class positions implements Serializable {
            private String position;
            private int id;

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
