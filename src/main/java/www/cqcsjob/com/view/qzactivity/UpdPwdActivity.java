/*
 * Changes the account password. isNull checks the three inputs locally, then sub posts them with
 * the stored token while a loading dialog is shown, and the handler cancels that dialog when the
 * response arrives. The intent extra "isshow" decides whether the old-password row is shown and
 * required. On server code 200 the server message is shown and the screen closes; any other result
 * leaves the form open for another try.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class UpdPwdActivity extends BaseActivity {
    private LinearLayout ll_back;
    private ImageView iv_right;
    private ImageView iv_righttwo;
    private TextView tv_menuname;
    private TextView et_oldpwd,et_newpwd,et_compwd;
    private TextView btn_sub;
    private RelativeLayout rl_show;
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_updpwd);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back=(LinearLayout) findViewById(R.id.ll_back);
        tv_menuname =(TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("账号管理");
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
        rl_show=(RelativeLayout)findViewById(R.id.rl_show);
        et_oldpwd=(TextView)findViewById(R.id.et_oldpwd);
        et_newpwd=(TextView)findViewById(R.id.et_newpwd);
        et_compwd=(TextView)findViewById(R.id.et_compwd);
        btn_sub=(TextView)findViewById(R.id.btn_sub);
        btn_sub.setOnClickListener(this);
       // isshow 0, which is also the default, hides the old-password row. isNull reads the same
       // extra, so a hidden field is never demanded.
       if(getIntent().getIntExtra("isshow",0)==0){
           rl_show.setVisibility(View.GONE);
       }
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
                if(isNull()){
                    sub();
                }
                break;
        }
    }

    /**
     * Despite the name, returns true when the inputs are acceptable and the request may proceed.
     * It checks in order and toasts the first problem: old password when required, then new
     * password, then the repeat, then that the new password and repeat match exactly.
     */
    public boolean isNull(){
        if(getIntent().getIntExtra("isshow",0)==1&&et_oldpwd.getText().toString().isEmpty()){
            shoTost("请输入原密码");
            return false;
        }
        if(et_newpwd.getText().toString().isEmpty()){
            shoTost("请输入新密码");
            return false;
        }
        if(et_compwd.getText().toString().isEmpty()){
            shoTost("请重复输入新密码");
            return false;
        }
        if(!et_newpwd.getText().toString().equals(et_compwd.getText().toString())){
            shoTost("重置密码和新密码不一致");
            return false;
        }
        return true;
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Cancelled first so the dialog closes on both success and failure.
            getLoadingDialog().cancel();
            // Any what other than 1 is a failed request. A what of 1 carries the JSON body in
            // msg.obj, whose code decides between finishing and staying.
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp data = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("appdev:", data.getData() + "");
                // Both branches show the server message. Only code 200 also closes the screen, so
                // on any other code the entered values stay for correction.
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
    private void sub() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl+"v1_0/member/account/resetPassword");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform","app");
        // old_password is always sent, as whatever the hidden field holds when isshow is 0.
        params.addParameter("old_password",et_oldpwd.getText().toString());
        params.addParameter("password",et_newpwd.getText().toString());
        params.addParameter("password_confirm",et_compwd.getText().toString());
        HttpUtil.HttpsPostX(handler, params, "UTF-8",1,-1);
    }
}
