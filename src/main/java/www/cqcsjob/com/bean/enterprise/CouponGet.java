package www.cqcsjob.com.bean.enterprise;

public class CouponGet extends OrdertwoextraGet.Coupon {
    // the superclass is an inner class of OrdertwoextraGet: a new OrdertwoextraGet is its enclosing instance
    public CouponGet() {
        new OrdertwoextraGet().super();
    }
}
