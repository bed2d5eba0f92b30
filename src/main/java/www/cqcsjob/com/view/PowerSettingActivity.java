/*
 * Lists five runtime permissions, each with a status label. For each row the user can request the
 * permission, or open the app's system settings page if it is already granted. onResume rechecks
 * every permission and writes either "已开启" or "权限设置" into the matching label. onClick then reads
 * that label text, not a fresh permission check, to choose between toSelfSetting and an
 * RxPermissions request. The request callback changes the label only when permission is granted.
 * The header also holds a login-state icon, which opens QZphoneLoginActivity when no token is
 * stored and centre() otherwise, and a menu icon that shows a PupUtil popup.
 */
package www.cqcsjob.com.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.PupUtil;

/**
 * 权限设置页面
 */
public class PowerSettingActivity extends BaseActivity {
    /**
     * Holds the most recently created instance. It is set at the end of initVariable and cleared
     * in onDestroy.
     */
    public static PowerSettingActivity mWind = null;
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private ImageView iv_right;

    /**
     * Each row rl_x pairs with label tv_x. The clicked row's id chooses the permission, and its
     * label holds the status that onClick reads.
     */
    private RelativeLayout rl_device, rl_address, rl_camera, rl_storage, rl_microphone;
    private TextView tv_device, tv_address, tv_camera, tv_storage, tv_microphone;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_powersetting);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
        // mWind is set only after both setup methods have finished, so an instance reached through
        // it already has its views bound.
        mWind = PowerSettingActivity.this;
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points to this instance. A newer instance may
        // already have replaced it, and clearing it without the check would lose that one.
        if (mWind == this) {
            mWind = null;
        }
        super.onDestroy();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("权限设置");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // The icon is picked once here from whether a token string is stored. onResume does not
        // recheck it.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        rl_device = findViewById(R.id.rl_device);
        rl_address = findViewById(R.id.rl_address);
        rl_camera = findViewById(R.id.rl_camera);
        rl_storage = findViewById(R.id.rl_storage);
        rl_microphone = findViewById(R.id.rl_microphone);

        tv_device = findViewById(R.id.tv_device);
        tv_address = findViewById(R.id.tv_address);
        tv_camera = findViewById(R.id.tv_camera);
        tv_storage = findViewById(R.id.tv_storage);
        tv_microphone = findViewById(R.id.tv_microphone);

        rl_device.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_camera.setOnClickListener(this);
        rl_storage.setOnClickListener(this);
        rl_microphone.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and again after returning from the settings screen or a
        // permission dialog. This way the labels reflect changes the user made outside this
        // screen.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            show(tv_device, "已开启");
        } else {
            show(tv_device, "权限设置");
        }
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            show(tv_address, "已开启");
        } else {
            show(tv_address, "权限设置");
        }
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            show(tv_camera, "已开启");
        } else {
            show(tv_camera, "权限设置");
        }
        // The storage row reflects only READ_EXTERNAL_STORAGE. No write-storage permission is
        // checked or requested here.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            show(tv_storage, "已开启");
        } else {
            show(tv_storage, "权限设置");
        }
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            show(tv_microphone, "已开启");
        } else {
            show(tv_microphone, "权限设置");
        }

    }

    /**
     * Besides being display text, the label string is the state onClick compares against.
     */
    private void show(TextView s, String message) {
        s.setText(message);
    }

    @Override
    public void onClick(View view) {
        // A new RxPermissions instance is made on every click, but only the five row cases use it.
        RxPermissions rxPermission = new RxPermissions(this);
        switch (view.getId()) {
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_device:
                // The comparison must match the exact text written in onResume and by show. If
                // either changes alone, granted rows would fall into the request branch.
                if (tv_device.getText().toString().equals("已开启")) {
                    // A granted row opens the app's details screen, where the user can change the
                    // permission. The label updates through onResume on return.
                    toSelfSetting(mContext);
                } else {
                    rxPermission
                            .request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // The callback acts only on a grant. After a denial the label
                                    // stays "权限设置", so the next tap requests again.
                                    if (aBoolean) {
                                        show(tv_device, "已开启");
                                    }
                                }
                            });
                }
                break;
            case R.id.rl_address:
                if (tv_address.getText().toString().equals("已开启")) {
                    toSelfSetting(mContext);
                } else {
                    rxPermission
                            .request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        show(tv_address, "已开启");
                                    }
                                }
                            });
                }
                break;
            case R.id.rl_camera:
                if (tv_camera.getText().toString().equals("已开启")) {
                    toSelfSetting(mContext);
                } else {
                    rxPermission
                            .request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        show(tv_camera, "已开启");
                                    }
                                }
                            });
                }
                break;
            case R.id.rl_storage:
                if (tv_storage.getText().toString().equals("已开启")) {
                    toSelfSetting(mContext);
                } else {
                    rxPermission
                            .request(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        show(tv_storage, "已开启");
                                    }
                                }
                            });
                }
                break;
            case R.id.rl_microphone:
                if (tv_microphone.getText().toString().equals("已开启")) {
                    toSelfSetting(mContext);
                } else {
                    rxPermission
                            .request(
                                    Manifest.permission.RECORD_AUDIO
                            )
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        show(tv_microphone, "已开启");
                                    }
                                }
                            });
                }
                break;

        }
    }

    /**
     * Static, so it works with any Context. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * start it. From SDK 9 it opens the details screen for a package URI built from the package
     * name. On SDK 8 or lower it sets an explicit settings component and passes the package name
     * as an extra.
     */
    public static void toSelfSetting(Context mContext) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName",
                    mContext.getPackageName());
        }
        mContext.startActivity(intent);
    }
}
