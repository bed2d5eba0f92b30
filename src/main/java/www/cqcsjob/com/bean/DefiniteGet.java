/*
 * Holds the package log entries that DefiniteAdapter shows, each with a content text and a boxed
 * addtime.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class DefiniteGet {
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

        /**
         * Non-static member class, so constructing one directly needs an enclosing DefiniteGet.
         * Its addtime is boxed and may be null.
         */
        public class items implements Serializable {
            private String content;
            private Long addtime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Long getAddtime() {
                return addtime;
            }

            public void setAddtime(Long addtime) {
                this.addtime = addtime;
            }
        }
}
