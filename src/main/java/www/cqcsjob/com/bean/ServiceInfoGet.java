/*
 * Describes one service package: its length in days, price, sort position, recommendation flag and
 * whether points can reduce the price. Prices and deduction amounts are strings, while flags and
 * counts are ints. No method computes or checks anything, so the relation between expense,
 * deduct_max, deduct_type and after_deduct_expense is whatever the values were set to.
 */
package www.cqcsjob.com.bean;

public class ServiceInfoGet {

    /**
     * This field has no note of its own; like the other monetary fields, it is stored as a string
     * rather than a number.
     */
    private String enable_points_deduct_expense;
    private int days;//服务时长，天数
    private String after_deduct_expense;//抵扣后金额
    /**
     * Reads 0 when never set, which is neither of the two documented types; recommend behaves the
     * same way for its 1 and 2.
     */
    private int deduct_type;//积分抵扣金额类型[1:积分抵扣金额，2：积分抵扣百分比]
    private int recommend;//是否有推荐[1:是，2：否]
    private int id;//套餐ID
    private int sort_id;//排序
    private String name;//套餐名称
    private String deduct_max;//可抵扣金额(该字段关联enable_points_deduct字段)
    /**
     * No value set is documented for this flag; it holds whatever integer was assigned, 0 by
     * default.
     */
    private int enable_points_deduct;//是否支持积分抵扣
    /**
     * This field and after_deduct_expense are strings, so comparing or subtracting them requires
     * parsing first; a null or malformed value fails in that parsing, not in this bean.
     */
    private String expense;//套餐价格
    private int enable_points_deduct_points;//抵扣指定积分

    public String getEnable_points_deduct_expense() {
        return enable_points_deduct_expense;
    }

    public void setEnable_points_deduct_expense(String enable_points_deduct_expense) {
        this.enable_points_deduct_expense = enable_points_deduct_expense;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getAfter_deduct_expense() {
        return after_deduct_expense;
    }

    public void setAfter_deduct_expense(String after_deduct_expense) {
        this.after_deduct_expense = after_deduct_expense;
    }

    public int getDeduct_type() {
        return deduct_type;
    }

    public void setDeduct_type(int deduct_type) {
        this.deduct_type = deduct_type;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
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

    public String getDeduct_max() {
        return deduct_max;
    }

    public void setDeduct_max(String deduct_max) {
        this.deduct_max = deduct_max;
    }

    public int getEnable_points_deduct() {
        return enable_points_deduct;
    }

    public void setEnable_points_deduct(int enable_points_deduct) {
        this.enable_points_deduct = enable_points_deduct;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public int getEnable_points_deduct_points() {
        return enable_points_deduct_points;
    }

    public void setEnable_points_deduct_points(int enable_points_deduct_points) {
        this.enable_points_deduct_points = enable_points_deduct_points;
    }
}
