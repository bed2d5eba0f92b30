/*
 * Handles the result of a QQ authorization and turns it into an app login or an account binding.
 * onComplete stores the returned openid and token on the shared Tencent instance, fetches the
 * user's nickname and avatar, and then getUnionid asks the QQ graph service for the unionid. If no
 * app token is saved, login is called, and its response handler saves the session and opens the
 * home screen. Otherwise bind links QQ to the signed-in account. The static resultInfo carries the
 * QQ identity to the bind screen when the server reports no linked account.
 */
package www.cqcsjob.com.qqlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;

import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.listener.ResultInfoTwo;
import www.cqcsjob.com.login.BindActivity;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SharePreUtil;
import www.cqcsjob.com.utils.ToastUtil;
import www.cqcsjob.com.view.qyactivity.AccountManageActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseAttestationTwoActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;
import www.cqcsjob.com.view.qyactivity.MyIntegralActivity;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;
import www.cqcsjob.com.view.qzactivity.MemberServicesActivity;

public class BaseUiListener implements IUiListener {
    /**
     * Used for preferences, toasts and every startActivity call below.
     */
    private Context context;

    public BaseUiListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        Log.e("onComplete---", "response received");
        // The SDK delivers the authorization result as an org.json object; optString yields empty
        // strings for absent keys rather than failing.
        org.json.JSONObject obj = (org.json.JSONObject) response;
        String openID = obj.optString("openid");
        String accessToken = obj.optString("access_token");
        String expires = obj.optString("expires_in");
        JTApplication.getInstance().mTencent.setOpenId(openID);
        JTApplication.getInstance().mTencent.setAccessToken(accessToken, expires);
        // The token is read back after the openid and access token are set, so UserInfo is built
        // on the just-stored credentials.
        QQToken mQQToken = JTApplication.getInstance().mTencent.getQQToken();
        UserInfo mUserInfo = new UserInfo(context, mQQToken);
        mUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.e("mUserInfo----", "登录成功" + o.toString());
                try {
                    org.json.JSONObject obj = new org.json.JSONObject(o.toString());
                    String name = obj.optString("nickname");
                    String avatar = obj.optString("figureurl");
                    // The outer accessToken is passed on; nickname and figureurl become the name
                    // and avatar sent to the server.
                    getUnionid(accessToken, name, avatar);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                Log.e("mUserInfo---", "登录失败" + uiError.toString());
            }

            @Override
            public void onCancel() {
                Log.e("mUserInfo---", "登录取消");
            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast(context, "授权失败", false);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(context, "授权取消", false);
    }


    private void getUnionid(final String access_token, final String name, final String avatar) {
        // Asking with unionid=1 makes the reply include the unionid alongside the openid.
        String url = "https://graph.qq.com/oauth2.0/me?access_token=" + access_token + "&unionid=1";
        NetParams params = new NetParams(url);
        HttpUtil.TqGetXtwo(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A missing body ends the flow silently, and neither login nor bind is attempted.
                if (msg.obj == null) {
                    return false;
                }
                String response = msg.obj.toString();
                // 去掉回调包装，只保留其中的JSON
                int start = response.indexOf("(");
                int end = response.lastIndexOf(" )");
                // The reply is wrapped in a callback call, so only the text from two characters
                // after the first "(" up to the last " )" is kept. For example, in cb(
                // {"openid":"A"} ); the "(" is at index 2, so parsing starts at index 4 with the
                // brace and stops before the space ahead of ")". Replies too short to hold that
                // wrapper are dropped.
                if (start < 0 || end < start + 2) {
                    return false;
                }
                response = response.substring(start + 2, end);
                Log.e("getAccessToken---", response);
                org.json.JSONObject obj;
                try {
                    obj = new org.json.JSONObject(response);
                    String openid = obj.optString("openid");
                    String unionid = obj.optString("unionid");
                    // Saved before either request so that the 50006 branch of the login handler
                    // can pass it to BindActivity.
                    resultInfo = new ResultInfoTwo("qq", openid, unionid, name, avatar);
                    // An empty saved token means nobody is signed in, so QQ is used to log in;
                    // otherwise QQ is linked to the current account.
                    if ((new SharePreUtil(context)).getValue("token", "").equals("")) {
                        login(openid, unionid);
                    } else {
                        bind(openid, unionid, name, avatar);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        }), params, "UTF-8", 1, -1);
    }

    public void login(String openid, String unionid) {
        String url = "https://www.jobsite.example/v1_0/member/login/qq";
        NetParams params = new NetParams(url);
        // An empty user token is sent because this call creates the session rather than using one.
        params.addHeader("user-token", "");
        params.addHeader("platform", "app");
        params.addBodyParameter("openid", openid);
        params.addParameter("unionid", unionid);
        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A what of 1 carries the server's JSON reply; any other value is shown as a
            // busy-network toast.
            switch (msg.what) {
                case 1:
                    Tisp res = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("debug:", res.getCode() + "");
                    if (res.getCode() == 200) {
                        // Session fields and the IM user id and token are stored before any screen
                        // opens, so the home screens can read them.
                        JSONObject json = JSONObject.parseObject(res.getData());
                        SharePreUtil sp = new SharePreUtil(context);
                        sp.setValue("islogin", true);
                        sp.setValue("phone", json.getString("mobile"));
                        sp.setValue("token", json.getString("token"));
                        sp.setValue("utype", json.getInteger("utype"));
                        sp.setValue("imuserid", JSONObject.parseObject(json.getString("user_iminfo")).getString("userid"));
                        sp.setValue("imuser_token", JSONObject.parseObject(json.getString("user_iminfo")).getString("user_token"));
                        // A utype of 1 opens IndextwoActivity and any other value opens
                        // IndexoneActivity; a next_code may then stack a follow-up screen on top.
                        if (json.getInteger("utype") == 1) {
                            context.startActivity(new Intent(context, IndextwoActivity.class));
                        } else {
                            context.startActivity(new Intent(context, IndexoneActivity.class));
                        }
                        int next_code = JSONObject.parseObject(res.getData()).getInteger("next_code");
                        //企业认证
                        if (next_code == 50003) {
                            Intent intent = new Intent(context, EnterpriseInfoActivity.class);
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        } else if (next_code == 50004) {
                            context.startActivity(new Intent(context, EnterpriseAttestationTwoActivity.class));
                        }
                        //个人简历
                        if (next_code == 50007) {
                            context.startActivity(new Intent(context, FormResumeActivity.class));
                        }
                    }else if(res.getCode()==50006){
                        Intent intent=new Intent(context, BindActivity.class);
                        intent.putExtra("info", JSON.toJSONString(resultInfo));
                        context.startActivity(intent);
                    }else {
                        ConfigUtil.showToast(context, res.getMessage());
                    }
                    break;
                default:
                    ConfigUtil.showToast(context, "网络忙");
            }
            return false;
        }
    });

    public void bind(String openid, String unionid, String nickname, String headimgurl) {
        String url = "https://www.jobsite.example/v1_0/member/account/bindQq";
        NetParams params = new NetParams(url);
        // Sends the saved token so the server binds QQ to the account the token belongs to.
        params.addHeader("user-token", (new SharePreUtil(context).getValue("token", "")));
        params.addHeader("platform", "app");
        params.addParameter("openid", openid);
        params.addParameter("unionid", unionid);
        params.addParameter("nickname", nickname);
        params.addParameter("avatar", headimgurl);
        HttpUtil.HttpsPostX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Tisp res = JSON.parseObject(msg.obj.toString(), Tisp.class);
                        LogUtils.LOGD("debug:", res.getData() + "");
                        ConfigUtil.showToast(context, res.getMessage());
                        // After the reply, each of the three screens that keeps a static mWind
                        // instance reloads its data if that instance is set. Replies with other
                        // what values are ignored.
                        if (AccountManageActivity.mWind != null) {
                            AccountManageActivity.mWind.getdata();
                        }
                        if (MyIntegralActivity.mWind != null) {
                            MyIntegralActivity.mWind.getdata();
                        }
                        if (MemberServicesActivity.mWind != null) {
                            MemberServicesActivity.mWind.getdata();
                        }
                        break;
                }
                return false;
            }
        }), params, "UTF-8", 1, -1);
    }

    @Override
    public void onWarning(int i) {

    }

    /**
     * Static, so every listener instance shares it, and it keeps the last QQ identity until the
     * next lookup overwrites it.
     */
    private static ResultInfoTwo resultInfo;
}
