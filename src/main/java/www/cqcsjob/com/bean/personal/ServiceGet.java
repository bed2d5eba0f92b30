/*
 * Pairs a list of items records with one member_points int. Each record holds an id, a name, a
 * days count, an expense, a recommend value, a sort_id, and two values named enable_points_deduct
 * and deduct_max. No arithmetic happens here; member_points and those two values are only stored.
 */
package www.cqcsjob.com.bean.personal;

import java.io.Serializable;
import java.util.List;

public class ServiceGet {
    private List<items> items;
    /**
     * A primitive int that reads 0 until set; it sits beside the list, not inside any record.
     */
    private int member_points;

    public List<items> getItems() {
        return this.items;
    }

    public void setItems(List<items> items) {
        this.items = items;
    }

    public int getMember_points() {
        return this.member_points;
    }

    public void setMember_points(int member_points) {
        this.member_points = member_points;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ServiceGet.
     */
    public class items implements Serializable {
        private int days;
        private int deduct_max;
        /**
         * Kept as an int rather than a boolean, so any int is accepted.
         */
        private int enable_points_deduct;
        private int expense;
        private int id;
        private String name;
        private int recommend;
        /**
         * Only stored; this class never sorts the list by it.
         */
        private int sort_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getExpense() {
            return expense;
        }

        public void setExpense(int expense) {
            this.expense = expense;
        }

        public int getEnable_points_deduct() {
            return enable_points_deduct;
        }

        public void setEnable_points_deduct(int enable_points_deduct) {
            this.enable_points_deduct = enable_points_deduct;
        }

        public int getDeduct_max() {
            return deduct_max;
        }

        public void setDeduct_max(int deduct_max) {
            this.deduct_max = deduct_max;
        }

        public int getSort_id() {
            return sort_id;
        }

        public void setSort_id(int sort_id) {
            this.sort_id = sort_id;
        }
    }
}
