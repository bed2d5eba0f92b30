/*
 * Changes the account username. The submit click rejects blank input, and getdata posts the
 * trimmed name with the stored token while a loading dialog is shown. The handler closes that
 * dialog, shows the server message and finishes the screen when the response code is 200. A failed
 * request or any other code keeps the screen open so the name can be edited and sent again.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

public class UpdUserNameActivity extends BaseActivity {
    private LinearLayout ll_back;
    private ImageView iv_right;
    private ImageView iv_righttwo;
    private TextView tv_menuname;
    private EditText et_username;
    private TextView btn_sub;
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_updusername);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back=(LinearLayout) findViewById(R.id.ll_back);
        tv_menuname =(TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("修改用户名");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo=(ImageView)findViewById(R.id.iv_righttwo);
        if(sp.getValue("token", "").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right =(ImageView)findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        et_username=(EditText)findViewById(R.id.et_username);
        btn_sub=(TextView)findViewById(R.id.btn_sub);
        btn_sub.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            case R.id.iv_righttwo:
                if(sp.getValue("token", "").isEmpty()){
                    startActivity(new Intent(mContext,QZphoneLoginActivity.class));
                }
                else{
                    centre();
                }
                break;
            case R.id.btn_sub:
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty. The return skips the request entirely.
                if(et_username.getText().toString().trim().isEmpty()){
                    shoTost("请输入新用户名");
                    return;
                }
                getdata();

                break;
        }
    }
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // The dialog opened in getdata is closed first, on every outcome.
            getLoadingDialog().cancel();
            // A what of 1 means a response body arrived in msg.obj; anything else is reported as
            // network busy without reading msg.obj.
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp data = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("appdev:", data.getData() + "");
                if (data.getCode()==200) {
                    shoTost(data.getMessage());
                    finish();
                } else {
                    shoTost(data.getMessage());
                }
            }
            return false;
        }
    });
    private void getdata() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl+"v1_0/member/account/resetUsername");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform","app");
        // Trimmed again here, so the value sent is the same one that passed the emptiness check in
        // onClick.
        params.addParameter("username",et_username.getText().toString().trim());
        HttpUtil.HttpsPostX(handler, params, "UTF-8",1,-1);
    }
}
