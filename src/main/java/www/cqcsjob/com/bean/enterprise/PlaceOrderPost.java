/*
 * Carries the fields sent when placing an order: the service chosen, the payment, any coupon,
 * points to deduct or add, and the related job and time settings. The class is plain get/set state
 * with no logic. Every numeric field is a primitive int, so any value left unset is sent as 0
 * rather than being omitted.
 */
package www.cqcsjob.com.bean.enterprise;

/**
 * 确认下单
 */
public class PlaceOrderPost {

    private int add_points;            // 赠送积分
    /**
     * Stays 0 when no coupon is chosen, because ints cannot be null.
     */
    private int coupon_id;
    private int deduct_points;  // 积分抵扣
    /**
     * Also 0 when the order is not for a job.
     */
    private int jobid;            // 职位ID
    private String payment;  // 支付方式
    private String service_type;    // 服务类型
    private int service_id;                   // 套餐id
    /**
     * A String here, whereas the promotion times in the other order beans are Long values.
     */
    private String starttime; // 时间
    /**
     * An int that is paired with starttime. It is 0 when unset.
     */
    private int timerange; // 时间段

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public int getDeduct_points() {
        return deduct_points;
    }

    public void setDeduct_points(int deduct_points) {
        this.deduct_points = deduct_points;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getJobid() {
        return jobid;
    }

    public void setJobid(int jobid) {
        this.jobid = jobid;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getTimerange() {
        return timerange;
    }

    public void setTimerange(int timerange) {
        this.timerange = timerange;
    }

    public int getAdd_points() {
        return add_points;
    }

    public void setAdd_points(int add_points) {
        this.add_points = add_points;
    }
}
