/*
 * Wraps a list of registration entries, each describing one event by id, title, start and end
 * times, audit text, place and contact details. The outer object only holds the list. Each entry
 * is a plain holder with getters and setters and no checks between its fields.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;
import java.util.List;

public class RegisteredGet {
    private List<items> items;

    public List<items> getItems() {
        return items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so constructing an entry with new needs an enclosing RegisteredGet
     * instance.
     */
    public class items implements Serializable {
        /**
         * Reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int jobfair_id;
        private String title;
        /**
         * Both bounds are boxed Longs and may be null. Nothing here enforces that holddate_start
         * is not after holddate_end.
         */
        private Long holddate_start;
        private Long holddate_end;
        /**
         * Kept as the text that was set, since no code here derives it from another field.
         */
        private String audit_text;
        private String address;
        private String position;
        private String contact;
        /**
         * Stored as a String, so leading zeros or separators stay exactly as given.
         */
        private String mobile;

        public int getJobfair_id() {
            return jobfair_id;
        }

        public void setJobfair_id(int jobfair_id) {
            this.jobfair_id = jobfair_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Long getHolddate_start() {
            return holddate_start;
        }

        public void setHolddate_start(Long holddate_start) {
            this.holddate_start = holddate_start;
        }

        public Long getHolddate_end() {
            return holddate_end;
        }

        public void setHolddate_end(Long holddate_end) {
            this.holddate_end = holddate_end;
        }

        public String getAudit_text() {
            return audit_text;
        }

        public void setAudit_text(String audit_text) {
            this.audit_text = audit_text;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
