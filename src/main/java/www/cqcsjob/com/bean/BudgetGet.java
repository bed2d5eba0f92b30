/*
 * Holds the points log as a list of entries, each with a content text, an op code, a points amount
 * and a boxed addtime timestamp.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class BudgetGet {
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    public class items implements Serializable {
        private String content;
        private int op;
        private int points;
        /**
         * Boxed, so it can be null where a primitive field would default to 0.
         */
        private Long addtime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getOp() {
            return op;
        }

        public void setOp(int op) {
            this.op = op;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }
    }
}
