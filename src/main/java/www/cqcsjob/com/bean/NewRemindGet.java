/*
 * Wraps a list of summary records, each with an id, a title, a time value and a click count. The
 * list is null until setItems is called.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class NewRemindGet {
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * This class is static nested, unlike the inner classes in the neighbouring beans, so it can
     * be created without an enclosing NewRemindGet.
     */
    public static class items implements Serializable {
        private int id;
        private String title;
        /**
         * This is a boxed Long, so it may be null and must be checked before it is unboxed.
         */
        private Long addtime;
        private int click;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
