package www.cqcsjob.com.bean.personal;

import java.util.List;

public class PositionAppliGet {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public class Items extends CollectGet.items {
        private String status_text;

        // the superclass is an inner class of CollectGet: a new CollectGet is its enclosing instance
        public Items() {
            new CollectGet().super();
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }
    }
}
