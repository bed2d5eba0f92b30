/*
 * Requests the company's authentication record and passes the parsed CredentialsGet to a
 * Credentials callback. getcredentials keeps the context and callback in fields and sends a GET to
 * the auth endpoint with token and platform headers through HttpUtil.TqGetX. The handler then
 * parses the JSON reply on its looper thread.
 */
package www.cqcsjob.com.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import org.xutils.x;

import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.CredentialsGet;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SharePreUtil;
import www.cqcsjob.com.view.Credentials;

public class GetCredentials {
    private Context context;
    private Credentials credentials;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Any what value other than 1 shows a fixed busy toast using the application
                // context, so it does not depend on the stored context.
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
                case 1://成功
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    // Concatenating with an empty string logs the text null instead of throwing
                    // when data is absent.
                    LogUtils.LOGD("devlog:",tisp.getData()+"");
                    if (200 == tisp.getCode()) {
                        CredentialsGet credent = JSON.parseObject(tisp.getData(), CredentialsGet.class);
                        credentials.getCredentials(credent);
                    } else {
                        Toast.makeText(context, tisp.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            return false;
        }
    });

    public void getcredentials(Context context, Credentials credentials, String sFilePathUrl,SharePreUtil sharepreutil){
        this.context = context;
        this.credentials = credentials;
        NetParams params = new NetParams(sFilePathUrl+"v1_0/company/auth/index");
        params.addHeader("user-token",sharepreutil.getValue("token",""));
        params.addHeader("platform","app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }
}
