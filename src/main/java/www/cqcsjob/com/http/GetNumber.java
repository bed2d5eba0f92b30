/*
 * Asks the server how many more job posts the company may add and reports that count to a Number
 * callback. getnumber stores the context and callback and sends a GET with token and platform
 * headers via HttpUtil.TqGetX. The handler then reads enable_addjob_num from the reply.
 */
package www.cqcsjob.com.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.xutils.x;

import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SharePreUtil;

public class GetNumber {
    private Context context;
    /**
     * The type is written fully qualified so it names the view callback rather than
     * java.lang.Number, which Java imports implicitly.
     */
    private www.cqcsjob.com.view.Number number;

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
                    if (200 == tisp.getCode()) {
                        JSONObject j = JSONObject.parseObject(tisp.getData());
                        // fastjson's getIntValue yields 0 when the key is missing or null, so in
                        // that case the callback receives 0.
                        number.getNumber(j.getIntValue("enable_addjob_num"));
                    } else {
                        Toast.makeText(context, tisp.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    public void getnumber(Context context, www.cqcsjob.com.view.Number number, String hostUrl, SharePreUtil spu){
        this.context = context;
        this.number = number;
        NetParams params = new NetParams(hostUrl+"v1_0/company/job/checkJobaddNumber");
        params.addHeader("user-token",spu.getValue("token",""));
        params.addHeader("platform","app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }
}
