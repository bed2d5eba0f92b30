/*
 * Holds extra details attached to an order: the job, the package id, bonus points, validity days
 * and an added discount. It also holds an optional coupon and an optional promotion. The class is
 * plain get/set state with no logic. Coupon and Preferential are inner (non-static) classes, so
 * constructing one with new needs an enclosing OrdertwoextraGet.
 */
package www.cqcsjob.com.bean.enterprise;

import java.io.Serializable;

/**
 * 订单附加信息
 */
public class OrdertwoextraGet {

    /**
     * A primitive int, so it is 0 when never set.
     */
    private int jobid;        // 职位id
    private String jobname; // 职位名称
    private int setmeal_id; // 套餐id
    private int add_points;     // 赠送积分
    private int days; // 有效期
    /**
     * A Float wrapper, so it stays null when absent instead of falling back to 0.
     */
    private Float service_added_discount; // 服务加码
    /**
     * Null when the order carries no coupon. Callers must check it before reading face_value or
     * name.
     */
    private Coupon coupon_info;             // 优惠券
    /**
     * Null when no promotion applies.
     */
    private Preferential preferential_info; // 套餐促销

    public int getJobid() {
        return jobid;
    }

    public void setJobid(int jobid) {
        this.jobid = jobid;
    }

    public int getSetmeal_id() {
        return setmeal_id;
    }

    public void setSetmeal_id(int setmeal_id) {
        this.setmeal_id = setmeal_id;
    }

    public Preferential getPreferential_info() {
        return preferential_info;
    }

    public void setPreferential_info(Preferential preferential_info) {
        this.preferential_info = preferential_info;
    }

    public Coupon getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(Coupon coupon_info) {
        this.coupon_info = coupon_info;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getAdd_points() {
        return add_points;
    }

    public void setAdd_points(int add_points) {
        this.add_points = add_points;
    }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public Float getService_added_discount() {
        return service_added_discount;
    }

    public void setService_added_discount(Float service_added_discount) {
        this.service_added_discount = service_added_discount;
    }


    /**
     * 优惠券
     */
    public class Coupon implements Serializable {

        /**
         * A Float wrapper, so it is null if never set.
         */
        private Float face_value;
        private int id;
        private String name;

        public Float getFace_value() {
            return face_value;
        }

        public void setFace_value(Float face_value) {
            this.face_value = face_value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * 套餐促销
     */
    public class Preferential implements Serializable {

        private Float amount;
        /**
         * The promotion window is held as two Long values, starttime and endtime. Either can be
         * null when not provided.
         */
        private Long starttime;
        private Long endtime;

        public Float getAmount() {
            return amount;
        }

        public void setAmount(Float amount) {
            this.amount = amount;
        }

        public Long getStarttime() {
            return starttime;
        }

        public void setStarttime(Long starttime) {
            this.starttime = starttime;
        }

        public Long getEndtime() {
            return endtime;
        }

        public void setEndtime(Long endtime) {
            this.endtime = endtime;
        }
    }
}
