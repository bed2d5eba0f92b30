/*
 * Receives WeChat payment results: the SDK API created in onCreate parses each incoming intent and
 * calls onResp. For replies of type 5, onResp shows a toast and closes the activity, and on
 * success it also posts WxPayEvent(true) on the default EventBus for other screens. Replies of any
 * other type are ignored.
 */
package www.cqcsjob.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import www.cqcsjob.com.listener.WxPayEvent;
import www.cqcsjob.com.utils.ConfigUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        registerWeChatCallback();



    }

    private void registerWeChatCallback() {

        iwxapi.handleIntent(getIntent(), this);

    }



    @Override

    public void onReq(BaseReq arg0) {}

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // registerWeChatCallback reads getIntent, so the new intent must replace the launching one
        // first.
        this.setIntent(intent);

        registerWeChatCallback();

    }



    @Override
    public void onResp(BaseResp resp) {

        if (resp.getType() == 5) {

            switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_OK://支付成功

                    // Only success posts an event; cancel and failure only show a toast.
                    EventBus.getDefault().post(new WxPayEvent(true));
                    ConfigUtil.showToast(this,"支付成功");
                    finish();

                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消

                    ConfigUtil.showToast(this,"支付已取消");
                    finish();

                    break;

                default://其他错误

                    ConfigUtil.showToast(this,"支付失败");
                    finish();

                    break;

            }

        }

    }}
