/*
 * Wraps a list of row records that add a thumb string and source fields to the id, title, time and
 * click count. getItems returns the stored list itself, not a copy, so changes made through it
 * show up in this object.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class NewsInfoGet {
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * Static nested, so rows can be built with new NewsInfoGet.items() without an outer instance.
     * Its int fields read 0 until set.
     */
    public static class items implements Serializable {
        private int id;
        private String thumb;
        private String title;
        private String source_text;
        private int source;
        /**
         * Null when never set, because it is a boxed Long.
         */
        private Long addtime;
        private int click;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource_text() {
            return source_text;
        }

        public void setSource_text(String source_text) {
            this.source_text = source_text;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }
    }
}
