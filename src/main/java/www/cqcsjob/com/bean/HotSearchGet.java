/*
 * Holds a list of search words, each wrapped in an items object.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class HotSearchGet {
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * Static, so it can be created and used in IndexGet's hotword list without an enclosing
     * HotSearchGet.
     */
    public static class items implements Serializable {
        private String word;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
