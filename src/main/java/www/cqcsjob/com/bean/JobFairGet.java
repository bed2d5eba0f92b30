package www.cqcsjob.com.bean;

import java.util.List;

public class JobFairGet {
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    public class items extends JobFairDetailsGet.Info {
        private String friendly_tips_text;

        // the superclass is an inner class of JobFairDetailsGet: a new JobFairDetailsGet is its enclosing instance
        public items() {
            new JobFairDetailsGet().super();
        }

        public String getFriendly_tips_text() {
            return friendly_tips_text;
        }

        public void setFriendly_tips_text(String friendly_tips_text) {
            this.friendly_tips_text = friendly_tips_text;
        }
    }
}
