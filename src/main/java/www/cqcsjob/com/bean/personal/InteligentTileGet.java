/*
 * Holds a list of item records whose values are nearly all int codes. Each record has category and
 * district at four levels each, plus trade, nature, a wage range in minwage and maxwage, a select
 * value and an id. category_text is the only String. The outer class stores only the list. item
 * offers one getter and one setter per field and does no validation or conversion.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import java.util.List;

public class InteligentTileGet {
    /**
     * Null until setItems runs; the reference is stored as given.
     */
    private List<item> items;

    public List<item> getItems() {
        return this.items;
    }

    public void setItems(List<item> items) {
        this.items = items;
    }

    /**
     * Unlike the inner classes of the other records here, item is static, so new
     * InteligentTileGet.item() works without an enclosing instance.
     */
    public static class item implements Serializable {
        /**
         * category and category1 to category3 are four independent ints. Setting one leaves the
         * others as they were, and any left unset read 0.
         */
        private int category;
        private int category1;
        private int category2;
        private int category3;
        /**
         * The only String in item; it starts null while every int field starts 0.
         */
        private String category_text;
        /**
         * district and district1 to district3 are likewise stored independently of one another.
         */
        private int district;
        private int district1;
        private int district2;
        private int district3;
        private int id;
        /**
         * minwage and maxwage are stored independently and nothing here relates them; a pair such
         * as 8000 and 5000 is kept exactly as given.
         */
        private int maxwage;
        private int minwage;
        private int nature;
        /**
         * select is a plain int, not a boolean, and reads 0 until set.
         */
        private int select;
        private int trade;

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public int getCategory3() {
            return category3;
        }

        public void setCategory3(int category3) {
            this.category3 = category3;
        }

        public int getCategory2() {
            return category2;
        }

        public void setCategory2(int category2) {
            this.category2 = category2;
        }

        public int getMinwage() {
            return minwage;
        }

        public void setMinwage(int minwage) {
            this.minwage = minwage;
        }

        public int getDistrict2() {
            return district2;
        }

        public void setDistrict2(int district2) {
            this.district2 = district2;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getNature() {
            return nature;
        }

        public void setNature(int nature) {
            this.nature = nature;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategory_text() {
            return category_text;
        }

        public void setCategory_text(String category_text) {
            this.category_text = category_text;
        }

        public int getCategory1() {
            return category1;
        }

        public void setCategory1(int category1) {
            this.category1 = category1;
        }

        public int getDistrict() {
            return district;
        }

        public void setDistrict(int district) {
            this.district = district;
        }

        public int getMaxwage() {
            return maxwage;
        }

        public void setMaxwage(int maxwage) {
            this.maxwage = maxwage;
        }

        public int getTrade() {
            return trade;
        }

        public void setTrade(int trade) {
            this.trade = trade;
        }

        public int getDistrict3() {
            return district3;
        }

        public void setDistrict3(int district3) {
            this.district3 = district3;
        }

        public int getDistrict1() {
            return district1;
        }

        public void setDistrict1(int district1) {
            this.district1 = district1;
        }
    }
}
