/*
 * Holds a list of coupons, each an Item with its face value, code, name, bound package, and the
 * times it was obtained, used and expires. Item is a non-static inner class, so every Item belongs
 * to an enclosing CouponTwoGet instance. The code only stores and returns values: expiry is not
 * computed from deadline, and overtime_soon is whatever value was set.
 */
package www.cqcsjob.com.bean.enterprise;

import java.io.Serializable;
import java.util.List;

public class CouponTwoGet {
    /**
     * Null until setItems runs; getItems returns this same list, so changes made to it show
     * through the bean.
     */
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public class Item implements Serializable {
        private int id;
        /**
         * A boxed Float, so it is null when unset, and unboxing it then throws
         * NullPointerException.
         */
        private Float coupon_face_value;//优惠券金额
        /**
         * usetime, addtime and deadline are primitive longs, so an unset time reads 0, not null;
         * an unused coupon cannot be told apart from one with a stored 0.
         */
        private long usetime;//使用时间
        private int coupon_bind_setmeal_id;//绑定套餐
        private String coupon_name;//优惠券名称
        /**
         * Reads 0 when never set, which is neither 1 nor 2.
         */
        private int overtime_soon;//是否即将过期（1:是，2：否）
        private long addtime;//获取时间
        private String setmeal_name;//套餐名称
        private String number;//优惠券编码
        private long deadline;//过期时间

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSetmeal_name() {
            return setmeal_name;
        }

        public void setSetmeal_name(String setmeal_name) {
            this.setmeal_name = setmeal_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public Float getCoupon_face_value() {
            return coupon_face_value;
        }

        public void setCoupon_face_value(Float coupon_face_value) {
            this.coupon_face_value = coupon_face_value;
        }

        public long getUsetime() {
            return usetime;
        }

        public void setUsetime(long usetime) {
            this.usetime = usetime;
        }

        public int getCoupon_bind_setmeal_id() {
            return coupon_bind_setmeal_id;
        }

        public void setCoupon_bind_setmeal_id(int coupon_bind_setmeal_id) {
            this.coupon_bind_setmeal_id = coupon_bind_setmeal_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public int getOvertime_soon() {
            return overtime_soon;
        }

        public void setOvertime_soon(int overtime_soon) {
            this.overtime_soon = overtime_soon;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }
    }
}
