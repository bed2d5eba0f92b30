package www.cqcsjob.com.bean.personal;

import java.util.List;

public class FootprintGet {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public class Items extends CollectGet.items {
        // the superclass is an inner class of CollectGet: a new CollectGet is its enclosing instance
        public Items() {
            new CollectGet().super();
        }
    }
}
