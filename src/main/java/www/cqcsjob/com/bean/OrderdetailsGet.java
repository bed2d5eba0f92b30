/*
 * Holds one order record as flat fields plus an extra sub-record with an int days and a tag_text
 * String. Money values such as amount, deduct_amount, service_amount and
 * service_amount_after_discount are Strings, so the class does no arithmetic and enforces no link
 * between them. Times are boxed Longs. The accessors only store and return values, with no
 * validation.
 */
package www.cqcsjob.com.bean;

import java.io.Serializable;

public class OrderdetailsGet {

	/**
	 * status_text and status are set independently, so nothing here keeps the text in step with
	 * the int code.
	 */
	private  String status_text;
	/**
	 * Strings rather than numbers: a caller computing, say, service_amount minus deduct_amount
	 * must parse each value and handle null or non-numeric text itself.
	 */
	private  String  amount;
	/**
	 * An int, so it reads 0 when never set, unlike the String amounts, which read null.
	 */
	private int deduct_points;
	/**
	 * addtime and paytime are Long, so either can be null when unset; unboxing one without a check
	 * throws NullPointerException.
	 */
	private Long addtime;
	private String deduct_amount;
	private  String  add_platform;
	private  String  service_amount;
	private String service_type;
	private String pay_platform;
	private int status;
	private String note;
	private  Long  paytime;
	/**
	 * The field and its type share the name extra: Java resolves the first as the inner class and
	 * the second as the field. Null until setExtra runs.
	 */
	private extra  extra;
	private int id;
	private String  service_amount_after_discount;
	private String  payment;
	private String  oid;
	private int service_id;
	private String  return_url;
	private String  payment_text;
	private String  service_type_text;
	private  String service_name;

	public String getPayment_text() {
		return payment_text;
	}

	public void setPayment_text(String payment_text) {
		this.payment_text = payment_text;
	}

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

	public String getDeduct_amount() {
		return deduct_amount;
	}

	public void setDeduct_amount(String deduct_amount) {
		this.deduct_amount = deduct_amount;
	}

	public String getService_type() {
		return service_type;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	public Long getPaytime() {
		return paytime;
	}

	public void setPaytime(Long paytime) {
		this.paytime = paytime;
	}

	public extra getExtra() {
		return extra;
	}

	public void setExtra(extra extra) {
		this.extra = extra;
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

	public String getService_amount() {
		return service_amount;
	}

	public void setService_amount(String service_amount) {
		this.service_amount = service_amount;
	}

	public Long getAddtime() {
		return addtime;
	}

	public void setAddtime(Long addtime) {
		this.addtime = addtime;
	}

	public String getStatus_text() {
		return status_text;
	}

	public void setStatus_text(String status_text) {
		this.status_text = status_text;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	/**
	 * A non-static inner class implementing Serializable; instances need an enclosing
	 * OrderdetailsGet, created as in outer.new extra().
	 */
	public class extra implements Serializable{
		/**
		 * days defaults to 0 and tag_text to null when not set.
		 */
		private int days;
		private String tag_text;

		public int getDays() {
			return days;
		}

		public void setDays(int days) {
			this.days = days;
		}

		public String getTag_text() {
			return tag_text;
		}

		public void setTag_text(String tag_text) {
			this.tag_text = tag_text;
		}
	}


}
