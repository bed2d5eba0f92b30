/*
 * Holds one detail record plus the records on either side of it. Info carries the record's own
 * fields, while prev and next carry only an id and a title each. Every member is a plain getter or
 * setter with no checks, so each of the three references stays null until it is set.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;

public class NewRemindDetailsGet {
    /**
     * Null until setPrev is called, so callers must check it before calling getId or getTitle on
     * it.
     */
    private Link prev;
    private Link next;
    private Info info;

    public Link getPrev() {
        return prev;
    }

    public void setPrev(Link prev) {
        this.prev = prev;
    }

    public Link getNext() {
        return next;
    }

    public void setNext(Link next) {
        this.next = next;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * This is a non-static inner class, so creating a Link with new needs an enclosing
     * NewRemindDetailsGet instance. Its id reads 0 when never set.
     */
    public class Link implements Serializable {
        private int id;
        private String title;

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
    }

    public class Info implements Serializable {
        private String title;
        /**
         * This is a boxed Long, so it is null when never set, and unboxing it into a long at that
         * point throws NullPointerException.
         */
        private Long addtime;
        private int click;
        private String content;
        /**
         * source_text and source are stored independently, and nothing here keeps the text in step
         * with the int.
         */
        private String source_text;
        private int source;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
    }
}
