/*
 * Wraps a list of company records. Each record has an id, a company name, an in_blacklist int, and
 * text for trade, scale and nature. The outer class only stores and returns the list, and the
 * inner class items has a plain getter and setter for each field.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import java.util.List;

public class ShieldCompany {
    /**
     * The field and the inner class share the name items; List<items> refers to the class.
     */
    private List<items> items;

    public List<items> getItems() {
        return this.items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so each record needs an enclosing ShieldCompany to be created.
     */
    public class items implements Serializable {
        private String companyname;
        private int id;
        /**
         * An int, not a boolean, that reads 0 until set; the setter stores any value unchanged.
         */
        private int in_blacklist;
        private String nature_text;
        private String scale_text;
        private String trade_text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getTrade_text() {
            return trade_text;
        }

        public void setTrade_text(String trade_text) {
            this.trade_text = trade_text;
        }

        public String getScale_text() {
            return scale_text;
        }

        public void setScale_text(String scale_text) {
            this.scale_text = scale_text;
        }

        public String getNature_text() {
            return nature_text;
        }

        public void setNature_text(String nature_text) {
            this.nature_text = nature_text;
        }
    }
}
