/*
 * Holds one page of an order list, together with the options offered for filtering that list by
 * status and by type. The class keeps plain get/set state with no logic of its own. It owns three
 * lists: two of filter options and one of order rows. Each list is stored and returned by
 * reference, so changes made through a getter show up in this object. The nested type, status and
 * Item classes are inner (non-static) classes, so creating one with new needs an enclosing
 * OrderTwoGet instance.
 */
package www.cqcsjob.com.bean.enterprise;

import java.io.Serializable;
import java.util.List;

/**
 * 获取订单列表
 */
public class OrderTwoGet {

    /**
     * Status filter options. Each pairs a label with an int value, the same type as Item.status.
     */
    private List<status> filter_status;
    /**
     * Type filter options. Their value is a String, unlike the int value of the status options.
     */
    private List<type> filter_type;
    /**
     * The order rows themselves. The list is null until set, so callers must check it before
     * iterating.
     */
    private List<Item> items;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's contents.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<status> getFilter_status() {
        return filter_status;
    }

    public void setFilter_status(List<status> filter_status) {
        this.filter_status = filter_status;
    }

    public List<type> getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(List<type> filter_type) {
        this.filter_type = filter_type;
    }

    /**
     * 订单类型
     */
    public class type implements Serializable {

        /**
         * Text shown for the option. It is paired with value, which is what identifies the choice.
         */
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * 订单状态
     */
    public class status implements Serializable {
        private String label;
        /**
         * A primitive int, so it reads 0 when never set and a missing value cannot be told apart
         * from a real 0.
         */
        private int value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * One order row in the list. This Item is separate from the Item classes nested in other beans
     * of this package, so the types are not interchangeable.
     */
    public class Item implements Serializable {

        private String add_platform; // 下单平台
        /**
         * Stored as a Long wrapper, so it stays null when absent, unlike the int fields, which
         * fall back to 0.
         */
        private Long addtime; // 下单时间
        /**
         * Held as a String, while deduct_amount and service_amount are Float. Summing or comparing
         * these three needs a conversion first.
         */
        private String amount; // 支付金额
        private Float deduct_amount; // 积分抵扣金额
        private int deduct_points; // 积分抵扣
        private String return_url;

        /**
         * The numeric order id, kept separately from oid, which holds the order number as a
         * String.
         */
        private int id;          // 订单ID
        private String pay_platform; // 支付平台
        private Long paytime; // 支付时间
        private int service_id;
        private String service_type; // 服务类型
        private Float service_amount; // 套餐原价
        private String payment; // 支付方式
        /**
         * This int field shares its name with the inner class status. Fields and types live in
         * separate namespaces, so inside Item the name status means this int.
         */
        private int status; // 订单状态
        /**
         * A String, although the undiscounted service_amount is a Float.
         */
        private String service_amount_after_discount; // 优惠后原价

        private String oid; // 订单号
        private String service_name; // 服务名称／套餐名称
        /**
         * Text form kept alongside the service_type code. Both are set independently, and nothing
         * keeps them consistent.
         */
        private String service_type_text; // 服务类型

        private String note; // 备注

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getReturn_url() {
            return return_url;
        }

        public void setReturn_url(String return_url) {
            this.return_url = return_url;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public int getDeduct_points() {
            return deduct_points;
        }

        public void setDeduct_points(int deduct_points) {
            this.deduct_points = deduct_points;
        }

        public String getAdd_platform() {
            return add_platform;
        }

        public void setAdd_platform(String add_platform) {
            this.add_platform = add_platform;
        }

        public int getService_id() {
            return service_id;
        }

        public void setService_id(int service_id) {
            this.service_id = service_id;
        }

        public Float getDeduct_amount() {
            return deduct_amount;
        }

        public void setDeduct_amount(Float deduct_amount) {
            this.deduct_amount = deduct_amount;
        }

        public Long getPaytime() {
            return paytime;
        }

        public void setPaytime(Long paytime) {
            this.paytime = paytime;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }

        public Float getService_amount() {
            return service_amount;
        }

        public void setService_amount(Float service_amount) {
            this.service_amount = service_amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getService_amount_after_discount() {
            return service_amount_after_discount;
        }

        public void setService_amount_after_discount(String service_amount_after_discount) {
            this.service_amount_after_discount = service_amount_after_discount;
        }

        public String getService_type_text() {
            return service_type_text;
        }

        public void setService_type_text(String service_type_text) {
            this.service_type_text = service_type_text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPay_platform() {
            return pay_platform;
        }

        public void setPay_platform(String pay_platform) {
            this.pay_platform = pay_platform;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
