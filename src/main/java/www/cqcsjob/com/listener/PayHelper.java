package www.cqcsjob.com.listener;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

/**
 * Hands the payment the server prepared (its "parameter") to the chosen payment app.
 */
public class PayHelper {

    /** what of the Alipay result message; its obj is the result map for PayResult */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 微信支付: parameter is the JSON of WeChat's app payment (appid, partnerid, prepayid, package,
     * noncestr, timestamp, sign). WeChat answers in WXPayEntryActivity.
     */
    public static void wecahtPay(Activity activity, String parameter, IWXAPI api) {
        JSONObject json = JSONObject.parseObject(parameter);
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        api.sendReq(req);
    }

    /**
     * 支付宝支付: parameter is Alipay's signed order string. The payment runs off the main thread
     * and its result map is posted to the handler as what SDK_PAY_FLAG.
     */
    public static void alipay(final Activity activity, final String parameter, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(parameter, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
