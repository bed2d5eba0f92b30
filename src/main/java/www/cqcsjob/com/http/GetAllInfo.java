/*
 * Fetches the site configuration with a GET request, stores the returned settings in shared
 * preferences, and then hands them to an AllInfo callback. getcredentials saves the context and
 * callback in fields, builds the config URL with token and platform headers, and passes the
 * handler to HttpUtil.TqGetX. The reply comes back as a Message on that handler. Both fields are
 * overwritten on each call, so a later call replaces the callback that an earlier pending reply
 * will use.
 */
package www.cqcsjob.com.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import org.xutils.x;

import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SharePreUtil;
import www.cqcsjob.com.view.AllInfo;

public class GetAllInfo {
    private Context context;
    private AllInfo info;

    /**
     * The Handler is created along with the object, so it binds to the looper of the thread that
     * constructs it. Replies are handled on that thread, where the toasts and the callback run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
                case 1://成功
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:",tisp.getData()+"");
                    // Only code 200 parses the data; any other code shows the server's message
                    // instead.
                    if (200 == tisp.getCode()) {
                        AllInfoGet all = JSON.parseObject(tisp.getData(), AllInfoGet.class);
                        SharePreUtil sp = new SharePreUtil(context);
                        sp.setValue("http",all.getIm_server());
                        sp.setValue("websocket",all.getIm_websocket());
                        sp.setValue("sitename",all.getSitename());
                        sp.setValue("captcha_open",all.getCaptcha_open());
                        sp.setValue("captcha_type",all.getCaptcha_type());
                        sp.setValue("captcha_code",all.getCaptcha_show_by_code_error());
                        sp.setValue("captcha_pwd",all.getCaptcha_show_by_pwd_error());
                        sp.setValue("wechat_name",all.getWechat_name());
                        // The callback runs after the preference writes, so it can already read
                        // the new values.
                        info.getInfo(all);
                    } else {
                        Toast.makeText(context, tisp.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 获取基本信息，结果通过AllInfo回调返回
     */
    public void getcredentials(Context context, AllInfo info, String hostUrl, SharePreUtil sharepreutil) {
        this.context = context;
        this.info = info;
        NetParams params = new NetParams(hostUrl+"v1_0/home/config/index");
        params.addHeader("user-token",sharepreutil.getValue("token",""));
        params.addHeader("platform","app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }
}
