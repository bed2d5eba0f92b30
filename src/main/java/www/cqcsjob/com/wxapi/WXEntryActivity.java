/*
 * Completes a WeChat login: the WeChat SDK delivers its result to onResp, and a successful login
 * reply starts a chain of three HTTP requests. The returned code is exchanged for an access token
 * and openid, then the user's profile is fetched, then the openid and unionid are posted to the
 * app's own login endpoint. Each step starts only when the previous reply reaches its Handler
 * callback, and a failed step shows a busy toast and closes the activity. The profile is kept in
 * the static resultInfo so the login reply handler can forward it to BindActivity, while a
 * successful login stores the session in shared preferences and opens a home screen chosen by user
 * type.
 */
package www.cqcsjob.com.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;

import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.ResultInfoTwo;
import www.cqcsjob.com.login.BindActivity;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SharePreUtil;
import www.cqcsjob.com.utils.ToastUtil;
import www.cqcsjob.com.view.qyactivity.EnterpriseAttestationTwoActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Response type checked against resp.getType() to tell a login authorization reply from other
     * replies.
     */
    private final static int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * Static, so it outlives this instance; written when the profile reply arrives and read by
     * handler only after login has been sent.
     */
    private static ResultInfoTwo resultInfo;
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Hands the launching intent to the SDK, which calls back onReq or onResp on this
        // activity.
        JTApplication.getInstance().mWxApi.handleIntent(getIntent(), this);

    }



    @Override

    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // When the activity is reused, the new intent carries the SDK result, so it is handled the
        // same way as in onCreate.
        JTApplication.getInstance().mWxApi.handleIntent(intent, this);

    }



    @Override
    public void onReq(BaseReq arg0) {
    }



    @Override
    public void onResp(BaseResp resp) {
        Log.e("onResp---", "onResp:------>");
        Log.e("error_code----", "error_code:---->" + resp.errCode);
        // Only ERR_OK with a login type keeps the activity open, because the network callbacks
        // call finish later; every other code finishes at once.
        switch (resp.errCode) {

            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    // The cast holds because the type was just checked as a login reply; the code
                    // is what the token request exchanges.
                    String code = ((SendAuth.Resp) resp).code;
                    getAccessToken(code);
                }
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:

                // A cancel of a non-login reply shows a toast with empty text.
                ToastUtil.showToast(this, resp.getType() == RETURN_MSG_TYPE_LOGIN ? "取消了微信登录" : "", false);

                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showToast(this, "拒绝授权微信登录", false);
                finish();

                break;

            default:
                finish();

                break;
        }

        // Separate from the switch above: any reply of type 5 also shows a dialog with errCode
        // formatted into pay_result_callback_msg, even when finish has already been called.
        if (resp.getType() == 5) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this
                    .getApplicationContext());

            builder.setTitle(R.string.app_tip);

            builder.setMessage(getString(R.string.pay_result_callback_msg,

                    String.valueOf(resp.errCode)));

            builder.show();

        }}

    /**
     * HttpsPostX reports on the given Handler; the callback treats what == 1 as success with the
     * response body in obj.
     */
    private void getAccessToken(String code) {
        NetParams netParams= new NetParams("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=" + ConfigUtil.WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code");
        HttpUtil.HttpsPostX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any result other than 1 ends the login here.
                if (msg.what!=1){
                    ConfigUtil.showToast(getContext(),"网络忙");
                    finish();
                    return false;
                }
                String string=msg.obj.toString();
                try {
                    org.json.JSONObject object=new org.json.JSONObject(string);
                    // optString does not throw on a missing key, so an error reply that is valid
                    // JSON still goes on to the profile request; only unparseable text reaches the
                    // catch.
                    String access_token=object.optString("access_token");
                    String openid=object.optString("openid");
                    getWXUserInfo(access_token,openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ConfigUtil.showToast(getContext(),"网络忙");
                    finish();
                }
                return false;
            }
        }), netParams, "UTF-8", 1, -1);
    }



    /**
     * Second step: the token and openid from getAccessToken are sent in the query string.
     */
    private void getWXUserInfo(String access_token, String openid) {
        NetParams netParams= new NetParams("https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid);
        HttpUtil.HttpsPostX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what!=1){
                    ConfigUtil.showToast(getContext(),"网络忙");
                    finish();
                    return false;
                }
                String string=msg.obj.toString();
                Log.e("getWXUserInfo---",string);
                try {
                    org.json.JSONObject object=new org.json.JSONObject(string);
                    String nickname=object.optString("nickname");
                    String headimgurl=object.optString("headimgurl");
                    String unionid=object.optString("unionid");
                    String openid=object.optString("openid");
                    // Stored before login is called, so the login handler can pass the profile to
                    // BindActivity if the account is unbound.
                    resultInfo= new ResultInfoTwo("weixin",openid,unionid,nickname,headimgurl);
                    login(openid,unionid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ConfigUtil.showToast(getContext(),"网络忙");
                    finish();
                }
                return false;
            }
        }), netParams, "UTF-8", 1, -1);
    }

    /**
     * Third step; the reply goes to the shared handler field rather than an inline callback.
     * openid is sent as a body parameter and unionid as a plain parameter.
     */
    public void login(final String openid, String unionid) {
        NetParams netParams = new NetParams("https://jobs.example/v1_0/member/login/weixin");
        // Sent empty because no session token exists before this login succeeds.
        netParams.addHeader("user-token", "");
        netParams.addHeader("platform", "app");
        netParams.addBodyParameter("openid", openid);
        netParams.addParameter("unionid", unionid);
        HttpUtil.HttpsPostX(handler, netParams, "UTF-8", 1, -1);
    }
    //mainhandler 处理主线程的返回


    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 1 is read as a reply; its body is parsed into Tisp, whose code picks
            // success, binding or an error toast.
            switch (msg.what){
                case 1:
                    Tisp tisp= JSON.parseObject(msg.obj.toString(),Tisp.class);
                    if (tisp.getCode() ==200){
                        JSONObject object= JSONObject.parseObject(tisp.getData());
                        SharePreUtil sharePreUtil=new SharePreUtil(getContext());
                        // The session values come from the data object; user_iminfo is a nested
                        // JSON string parsed once for userid and again for user_token.
                        sharePreUtil.setValue("islogin",true);
                        sharePreUtil.setValue("phone",object.getString("mobile"));
                        sharePreUtil.setValue("token",object.getString("token"));
                        sharePreUtil.setValue("utype",object.getInteger("utype"));
                        sharePreUtil.setValue("imuserid",JSONObject.parseObject(object.getString("user_iminfo")).getString("userid"));
                        sharePreUtil.setValue("imuser_token",JSONObject.parseObject(object.getString("user_iminfo")).getString("user_token"));
                        // utype 1 opens IndextwoActivity and any other value opens
                        // IndexoneActivity.
                        if (object.getInteger("utype")==1){
                            startActivity(new Intent(getContext(), IndextwoActivity.class));
                            finish();
                        }else{
                            startActivity(new Intent(getContext(), IndexoneActivity.class));
                            finish();
                        }

                        // Read after the home screen is started, so a matching code opens its page
                        // on top of it: 50003 opens EnterpriseInfoActivity with type 1, 50004
                        // EnterpriseAttestationTwoActivity, 50007 FormResumeActivity; any other
                        // value leaves only the home screen.
                        int next_code= JSONObject.parseObject(tisp.getData()).getInteger("next_code");
                        if (next_code==50003){
                            Intent intent=new Intent(getContext(), EnterpriseInfoActivity.class);
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }else if (next_code==50004){
                            startActivity(new Intent(getContext(), EnterpriseAttestationTwoActivity.class));
                        }else if (next_code==50007){
                            startActivity(new Intent(getContext(), FormResumeActivity.class));
                        }

                    }else if (tisp.getCode()==50006){
                        // Code 50006 sends the stored profile, serialized as JSON under the key
                        // "info", to BindActivity.
                        Intent m_intent=new Intent(getContext(), BindActivity.class);
                        m_intent.putExtra("info", JSON.toJSONString(resultInfo));
                        getContext().startActivity(m_intent);
                        finish();
                    }
                    else{
                        // Any other code shows the server's message and closes.
                        ConfigUtil.showToast(getContext(),tisp.getMessage());
                        finish();
                    }

                    break;
                default:
                    ConfigUtil.showToast(getContext(),"网络忙");
                    finish();
                    break;

            }
            return false;
        }
    });
    /**
     * Gives the activity to anonymous callbacks, where "this" would refer to the callback instead.
     */
    private Context getContext(){
        return this;
    }

}
