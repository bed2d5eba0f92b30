/*
 * Holds the full detail of a single order. It has the same order fields as a list row, plus text
 * forms of the status and payment and a nested OrdertwoextraGet for extra data. The class is plain
 * get/set state with no logic. Its money fields are typed differently from the list row:
 * deduct_amount and service_amount are Strings here but Float there. Copying values between the
 * two beans therefore needs conversion.
 */
package www.cqcsjob.com.bean.enterprise;

/**
 * 订单详情
 */
public class OrdertwodetailsGet {


    private String add_platform; // 下单平台
    private Long addtime; // 下单时间
    private String amount; // 支付金额
    /**
     * A String here, whereas OrderTwoGet.Item holds the same value as a Float.
     */
    private String deduct_amount; // 积分抵扣金额
    private int deduct_points; // 积分抵扣
    /**
     * Display text kept beside the int status. Each is set on its own, so they can disagree if
     * only one is updated.
     */
    private String status_text; // 订单状态文字

    /**
     * Display text kept beside the payment code. Like the status pair, nothing ties the two
     * together.
     */
    private String payment_text; // 支付方式文字
    /**
     * Nested extra details. The field is null until set, and the getter returns this same object
     * rather than a copy.
     */
    private OrdertwoextraGet extra; // 其他信息

    private int id;          // 订单ID
    private String pay_platform; // 支付平台
    private Long paytime; // 支付时间
    private int service_id;
    private String service_type; // 服务类型
    /**
     * A String here, unlike the Float in the list row.
     */
    private String service_amount; // 套餐原价
    private String payment; // 支付方式
    /**
     * A primitive int, so it defaults to 0 when never assigned.
     */
    private int status; // 订单状态
    private String service_amount_after_discount; // 优惠后原价

    private String oid; // 订单号
    private String service_name; // 服务名称／套餐名称
    private String service_type_text; // 服务类型

    private String note; // 备注

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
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

    public String getDeduct_amount() {
        return deduct_amount;
    }

    public void setDeduct_amount(String deduct_amount) {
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

    public String getService_amount() {
        return service_amount;
    }

    public void setService_amount(String service_amount) {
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

    public String getService_type_text() {
        return service_type_text;
    }

    public void setService_type_text(String service_type_text) {
        this.service_type_text = service_type_text;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getPayment_text() {
        return payment_text;
    }

    public void setPayment_text(String payment_text) {
        this.payment_text = payment_text;
    }

    /**
     * Returns the stored reference, so callers must check for null before reading its fields.
     */
    public OrdertwoextraGet getExtra() {
        return extra;
    }

    public void setExtra(OrdertwoextraGet extra) {
        this.extra = extra;
    }
}
