package www.cqcsjob.com.listener;

/**
 * Posted on EventBus when WeChat reports the payment's end; true for a payment made.
 */
public class WxPayEvent {

    private boolean success;

    public WxPayEvent(boolean success) {
        this.success = success;
    }
}
