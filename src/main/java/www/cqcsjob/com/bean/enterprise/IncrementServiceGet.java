/*
 * Wraps an int member_points, a list of Item entries and a list of joblist entries, all exposed
 * through plain accessors with no logic. Item and joblist are non-static inner classes, so
 * creating one with new needs an enclosing instance, as in outer.new Item(). Item mixes boxed
 * Float amounts, which read null when absent, with int fields, which read 0. Callers therefore
 * tell "missing" from "zero" in different ways for the two kinds.
 */
package www.cqcsjob.com.bean.enterprise;

import java.io.Serializable;
import java.util.List;

public class IncrementServiceGet {

    /**
     * A plain int, so an absent value and a real zero both read 0.
     */
    private int member_points;
    /**
     * Null until setItems is called. The getter returns the stored list itself, so edits made
     * through it change this object's list.
     */
    private List<Item> items;
    /**
     * The field name joblist matches the inner class name joblist. Inside List<joblist> the name
     * resolves to the type, and elsewhere it resolves to this field.
     */
    private List<joblist> joblist;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<joblist> getJoblist() {
        return joblist;
    }

    public void setJoblist(List<joblist> joblist) {
        this.joblist = joblist;
    }

    public int getMember_points() {
        return member_points;
    }

    public void setMember_points(int member_points) {
        this.member_points = member_points;
    }

    /**
     * None of the getters computes anything. after_deduct_expense, enable_points_deduct_expense
     * and the other amounts are only what was stored; they are not derived here from expense,
     * discount or deduct_max.
     */
    public class Item implements Serializable {

        private int days;
        private int recommend;
        /**
         * Float rather than float, so getDiscount may return null. Unboxing that null, as in float
         * d = item.getDiscount(), throws NullPointerException, and the same holds for every Float
         * field in Item.
         */
        private Float discount;
        private int id;
        private int sort_id;
        private String name;
        private Float deduct_max;
        /**
         * enable_points_deduct and enable_points_deduct_points are separate ints, and setting one
         * leaves the other unchanged.
         */
        private int enable_points_deduct;
        private Float expense;

        public Float getAfter_deduct_expense() {
            return after_deduct_expense;
        }

        public void setAfter_deduct_expense(Float after_deduct_expense) {
            this.after_deduct_expense = after_deduct_expense;
        }

        private Float after_deduct_expense;

        public int getDeduct_type() {
            return deduct_type;
        }

        public void setDeduct_type(int deduct_type) {
            this.deduct_type = deduct_type;
        }

        /**
         * deduct_type is a raw int with no range check, and this class attaches no meaning to its
         * values.
         */
        private int deduct_type;

        public int getEnable_points_deduct_points() {
            return enable_points_deduct_points;
        }

        public void setEnable_points_deduct_points(int enable_points_deduct_points) {
            this.enable_points_deduct_points = enable_points_deduct_points;
        }

        private int enable_points_deduct_points;

        public Float getEnable_points_deduct_expense() {
            return enable_points_deduct_expense;
        }

        public void setEnable_points_deduct_expense(Float enable_points_deduct_expense) {
            this.enable_points_deduct_expense = enable_points_deduct_expense;
        }

        private Float enable_points_deduct_expense;

        public Float getExpense() {
            return expense;
        }

        public void setExpense(Float expense) {
            this.expense = expense;
        }


        public int getDownload_resume_point() {
            return download_resume_point;
        }

        public void setDownload_resume_point(int download_resume_point) {
            this.download_resume_point = download_resume_point;
        }

        private int download_resume_point;

        /**
         * times, days and download_resume_point are ints that default to 0 and have no range
         * check, so negative values are stored as given.
         */
        private int times;

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public Float getDiscount() {
            return discount;
        }

        public void setDiscount(Float discount) {
            this.discount = discount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSort_id() {
            return sort_id;
        }

        public void setSort_id(int sort_id) {
            this.sort_id = sort_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Float getDeduct_max() {
            return deduct_max;
        }

        public void setDeduct_max(Float deduct_max) {
            this.deduct_max = deduct_max;
        }

        public int getEnable_points_deduct() {
            return enable_points_deduct;
        }

        public void setEnable_points_deduct(int enable_points_deduct) {
            this.enable_points_deduct = enable_points_deduct;
        }
    }

    /**
     * Holds only an int id and a String jobname. An unset jobname reads null and an unset id reads
     * 0.
     */
    public class joblist implements Serializable {

        private int id;
        private String jobname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }
    }
}
