/*
 * Shows the first-launch consent screen and sends the user on to the next screen. The two link
 * texts open AgreementActivity. Agreeing clears the firstStart flag and asks for six runtime
 * permissions through RxPermissions. Disagreeing builds and shows a full-screen popup whose
 * buttons either close the app's activities or continue anyway. Every route that leaves the screen
 * ends in login, which reads the stored token and utype to choose the next activity and then
 * finishes this one.
 */
package www.cqcsjob.com.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import www.cqcsjob.com.IndexActivity;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.login.AgreementActivity;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.ProtocolString;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 首次进入权限提示
 */
public class PowerActivity extends BaseActivity {
    private TextView tv_tisp, tv_tisptwo, tv_agreement, tv_policy, btn_agree, btn_disagree;
    /**
     * Null until complaint() runs. Each tap on disagree builds a new window and assigns it here.
     */
    PopupWindow popupWindow;


    @Override
    public void initVariable() {
        setContentView(R.layout.activity_powertwo);
        tv_tisp = findViewById(R.id.tv_tisp);
        ProtocolString.initProtocolView(tv_tisp, this);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_policy = findViewById(R.id.tv_policy);
        btn_agree = findViewById(R.id.btn_agree);
        btn_disagree = findViewById(R.id.btn_disagree);
        tv_agreement.setOnClickListener(this);
        tv_policy.setOnClickListener(this);
        btn_agree.setOnClickListener(this);
        btn_disagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                Intent intent = new Intent(this, AgreementActivity.class);
                // The extra type is the only difference between the two link cases: 1 here and 2
                // for the policy link.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_policy:
                Intent intent1 = new Intent(this, AgreementActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.btn_agree:
                // The flag is written before the permission request, so it is cleared even if the
                // user then denies every permission.
                sp.setValue("firstStart", false);
                getPower();
                break;
            case R.id.btn_disagree:
                complaint();
                // complaint() has to run first because it creates popupWindow. Without it the
                // first tap would find the field null.
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
        }
    }

    //不同意时弹出的提示窗口
    public void complaint() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_power, null, false);
        SupportMultipleScreensUtil.scale(view);
        // The final true makes the window focusable. Together with the match-parent size, this
        // makes it cover and capture the whole screen.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        // setAlpha takes 0 to 255, so 80 leaves the dimming background at about 31% opacity.
        view.findViewById(R.id.view).getBackground().setAlpha(80);
        TextView tv_eixt = view.findViewById(R.id.tv_eixt);
        TextView tv_use = view.findViewById(R.id.tv_use);
        tv_eixt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Asks the application to finish its activities, then finishes this one, so the
                // user leaves without moving on.
                JTApplication.getInstance().finishAllActivity();
                finish();
            }
        });
        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing from the popup clears firstStart just as agree does, but skips the
                // permission request and goes straight to login.
                sp.setValue("firstStart", false);
                popupWindow.dismiss();
                login();
            }
        });
    }

    public void login() {
        JTApplication.getInstance().setting();
        // A non-empty token with utype 1 opens IndextwoActivity, and utype 2 opens
        // IndexoneActivity, both with goin=1. Any other utype, such as the default 0, starts
        // nothing and leaves this screen open. An empty token opens IndexActivity.
        if (!sp.getValue("token", "").isEmpty()) {
            if (sp.getValue("utype", 0) == 1) {
                Intent intent = new Intent(this, IndextwoActivity.class);
                intent.putExtra("goin", 1);
                startActivity(intent);
                finish();
            } else if (sp.getValue("utype", 0) == 2) {
                Intent intent = new Intent(this, IndexoneActivity.class);
                intent.putExtra("goin", 1);
                startActivity(intent);
                finish();
            }

        } else {
            startActivity(new Intent(this, IndexActivity.class));
            finish();
        }
    }

    //获取权限
    public void getPower() {
        // With several permissions, request emits a single Boolean, which is true only when all
        // six are granted.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // login runs before the result is checked, so navigation happens whether
                        // or not permission is granted. The Boolean only decides whether a log
                        // line is written.
                        login();
                        if (aBoolean) {
                            // All requested permissions are granted
                            LogUtils.LOGI("WRITE_EXTERNAL_STORAGE", "权限被允许了");
                        }
                    }
                });

    }

}
