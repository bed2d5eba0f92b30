/*
 * Shows either the user agreement or the privacy policy as formatted HTML text. After registering
 * with JTApplication, the screen fetches both texts in one GET request, and handler1 picks one
 * using the intent's int extra "type": 1 gives the agreement, and any other value or a missing
 * extra gives the privacy policy. The title is set together with the content, only once the
 * response arrives.
 */
package www.cqcsjob.com.login;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;

public class AgreementActivity extends BaseActivity {

    private LinearLayout ll_back;
    /**
     *菜单名
     */
    private TextView tv_menuname;
    /**
     *内容
     */
    private TextView tv_content;
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_agreement);
        JTApplication.getInstance();
        JTApplication.addActivity(this);
        init();
        initView();
    }

    private void init(){
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        tv_menuname=(TextView)findViewById(R.id.tv_menuname);
        // The title view is made visible here, but its text is set only in handler1, after a
        // successful response.
        tv_menuname.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);

    }
    private void initView(){
        tv_content=(TextView)findViewById(R.id.tv_content);
        getdata();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            default:break;
        }
    }
    /**
     * When what is 1 and the code is 200, data is parsed as a JSON object and the chosen field is
     * rendered with Html.fromHtml, so its markup shows as styled text. A non-200 code toasts the
     * server message, and any other what shows a generic busy toast.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                       JSONObject jsonObject=JSONObject.parseObject(tisp.getData());
                        if(getIntent().getIntExtra("type",0)==1){
                            tv_menuname.setText("用户协议");
                            tv_content.setText(Html.fromHtml(jsonObject.getString("agreement")));
                        }else {
                            tv_menuname.setText("隐私政策");
                            tv_content.setText(Html.fromHtml(jsonObject.getString("privacy")));
                        }
                    }else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default://失败
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
    /**
     * 获取用户协议和隐私政策
     */
    private void getdata() {

        final NetParams params = new NetParams(BaseUrl + "v1_0/home/config/agreementAndPrivacy");
        // Sends the stored token, or an empty string if none is saved.
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }
}
