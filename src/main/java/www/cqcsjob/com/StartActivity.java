/*
 * Startup screen that checks the network, asks the server for the latest app version and then
 * routes to the right entry screen. onCreate drops a repeated launcher start, starts and binds
 * DownloadService, reads the installed version and scales the layout. onResume waits one second on
 * a background thread and calls operation. With a network it posts a version query whose reply
 * reaches handler1; without one it sends a message to handler, which shows the network-settings
 * popup. handler1 either shows the update popup built by isEdition or calls login, which opens the
 * next screen and finishes this one. onDestroy stops pending messages, dismisses both popups and
 * unbinds the service.
 */
package www.cqcsjob.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.StartGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.server.DownloadService;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetCheckUtil;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SharePreUtil;
import www.cqcsjob.com.utils.StatusBarUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.VersionManagementUtil;
import www.cqcsjob.com.view.PowerActivity;

/**
 * 启动页
 */
public class StartActivity extends Activity {
    /**
     * Created in onCreate after the task-root check; login and isFirstStart read stored flags,
     * token and user type through it.
     */
    private SharePreUtil sp;
    /**
     * Snapshot taken on every onResume, so coming back from the settings screen repeats the check.
     */
    private boolean netStatus;
    /**
     * Installed version string; handler1 compares it with the server version by plain string
     * equality.
     */
    private String Version;
    /**
     * Update dialog built by isEdition, shown by handler1 and set to null once the user starts the
     * download.
     */
    public PopupWindow popupwindow;
    private PopupWindow netPopup;
    /**
     * Set in onDestroy so that a late message reaching changeToast does not open a popup on a
     * finishing activity.
     */
    private boolean destroyed;
    /**
     * Stays null until onServiceConnected runs; the update button calls startDownload on it.
     */
    private DownloadService.DownBinder binder;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes the service returns its DownBinder from onBind.
            binder = (DownloadService.DownBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setStatusBarLightMode(StartActivity.this);//设置字体为深色
        }
        // A launcher start while the app's task already exists gives an activity that is not the
        // task root; finishing it here brings the existing screens back instead of restarting the
        // flow.
        if (!isTaskRoot()) {    //判断该Activity是不是任务栈的根Activity
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish(); //从桌面图标重复进入时直接关闭，避免再次启动
                    return;
                }
            }
        }
        //存储判断第一次进入的数据
        sp = new SharePreUtil(this);
        // The service is both started and bound, so it keeps running after unbindService in
        // onDestroy.
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent); //启动后台服务
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        //版本号
        Version = VersionManagementUtil.getVersion(StartActivity.this);
        Log.d("devlog", "当前版本：" + Version);
        View rootView = findViewById(android.R.id.content);
        //屏幕适配
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断网络状态
        netStatus = NetCheckUtil.checkNet(this);
        // operation runs on this thread, but both handlers were created on the main thread, so the
        // popups and navigation they trigger run there.
        new Thread() {    //开启一个子线程
            public void run() {
                try {
                    sleep(1000);              //延时1秒
                    operation();//有网检查版本，没有网络的要弹出开启网络的窗口
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();            //启动线程
    }

    //版本更新
    public void isEdition(final String url, boolean force, String content, String uViersionCode) {
        // Builds the dialog but does not show it; handler1 calls showAtLocation right after this
        // returns.
        View view = getLayoutInflater().inflate(R.layout.dialog_update, null, false);
        //通过SDK适配
        SupportMultipleScreensUtil.scale(view);
        //设置背景透明度
        view.findViewById(R.id.dialog).getBackground().setAlpha(90);
        // Dismiss any earlier dialog so that two update dialogs never stack.
        if (popupwindow != null) {
            popupwindow.dismiss();
        }
        popupwindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        TextView tv_edition = view.findViewById(R.id.tv_edition);
        tv_edition.setText("升级提醒" + uViersionCode);
        Button btn_noEscalation = view.findViewById(R.id.btn_noEscalation);
        Button btn_toUpdate = view.findViewById(R.id.btn_toUpdate);
        TextView renew = view.findViewById(R.id.renew);
        renew.setText(content);
        // A forced update hides the skip button, leaving only the download button.
        if (force == true) {//强制更新
            //不可取消
            btn_noEscalation.setVisibility(View.GONE);
        }
        btn_noEscalation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping does not dismiss the dialog here; login finishes the activity, and
                // onDestroy then dismisses it.
                login();
            }
        });
        btn_toUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on onServiceConnected having already run; the download is handed to the
                // service with the server's URL.
                binder.startDownload(url);
                popupwindow.dismiss();
                popupwindow = null;
            }
        });
    }

    /**
     * 版本更新
     */
    private void postdata() {
        NetParams params = new NetParams("https://www.jobsite.example/v1_0/home/config/version");
        params.addParameter("type", "android");
        // The response is delivered to handler1.
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String result = "";
            // Only what == 1 is parsed; any other value goes straight to login, so a failed
            // request still lets startup continue.
            if (msg.what == 1) {
                result = msg.obj.toString();
                Tisp tisp = JSON.parseObject(result, Tisp.class);
                LogUtils.LOGD("devlog:", tisp.getData() + "");
                if (tisp.getCode() == 200) {//获取成功
                    StartGet start = JSON.parseObject(tisp.getData(), StartGet.class);
                    // Any difference counts as a new version, even a smaller number; for example,
                    // "1.2" and "1.2.0" differ.
                    if (!start.getVersion().equals(Version)) {
                        isEdition(start.getDownurl(), start.getForce(), start.getContent(), start.getVersion());
                        popupwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } else {
                        login();
                    }
                } else {
                    // A non-200 code only shows the server message; no screen is opened, so the
                    // user stays on this screen.
                    shoTost(tisp.getMessage());
                }
            } else {
                login();
            }
            return false;
        }
    });

    /**
     * 吐丝提示
     */
    public void shoTost(String message) {
        Toast.makeText(StartActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 判断账号登陆
     */
    private void login() {
        // A first start goes to PowerActivity; nothing in this class writes the firstStart flag.
        if (isFirstStart()) {
            startActivity(new Intent(this, PowerActivity.class));
            finish();
        } else {
            // Before either entry screen opens, the application object's setting runs.
            JTApplication.getInstance().setting();
            // With a token, utype 1 opens IndextwoActivity and utype 2 opens IndexoneActivity,
            // both with goin = 1. Any other utype, for example 0, opens nothing and leaves this
            // screen showing. Without a token, IndexActivity opens.
            if (!sp.getValue("token","").isEmpty()) {
                if (sp.getValue("utype",0) == 1) {
                    Intent intent = new Intent(this, IndextwoActivity.class);
                    intent.putExtra("goin", 1);
                    startActivity(intent);
                    finish();
                } else if (sp.getValue("utype",0) == 2) {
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
    }

    /**
     * 操作
     */
    private void operation() {
        // Runs on the background thread started in onResume.
        if (netStatus == true) {
            postdata();
        } else {
            handler.sendEmptyMessage(0);//发送消息更新
        }
    }

    /**
     * 是否第一次启动
     */
    public boolean isFirstStart() {
        // The default of true makes a missing key count as a first start.
        if (sp.getValue("firstStart", true)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Every message, whatever its what value, opens the network popup; operation only ever sends
     * 0.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            changeToast();
            return false;
        }
    });

    /**
     * 提示弹框（网络设置）
     */
    private void changeToast() {
        // Skips the popup when the activity is going away or when one is already showing, so
        // repeated resumes do not stack popups.
        if (destroyed || (netPopup != null && netPopup.isShowing())) {
            return;
        }
        View popupView = LayoutInflater.from(StartActivity.this).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(popupView);
        // The final true makes the popup focusable, so it takes touch and key input ahead of the
        // activity.
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        netPopup = popupWindow;
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The full-size popup is anchored to the decor view, so it covers the whole window.
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        //背景点击事件
        View view = popupView.findViewById(R.id.view);
        // Alpha 80 of 255 dims the screen behind the dialog; tapping this dimmed area closes it.
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //标题
        TextView tv_title = popupView.findViewById(R.id.tv_title);
        tv_title.setText("提示");
        //内容
        TextView tv_message = popupView.findViewById(R.id.tv_message);
        tv_message.setText("未连接网络，是否打开网络");
        //确定
        Button btn_cancel = popupView.findViewById(R.id.btn_cancel);
        btn_cancel.setText("确定");
        //取消
        Button btn_confirm = popupView.findViewById(R.id.btn_confirm);
        btn_confirm.setText("取消");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open; on return, onResume checks the network again.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Passing null clears every pending message, so a queued network popup cannot fire after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (netPopup != null) {
            netPopup.dismiss();
        }
        if (popupwindow != null) {
            popupwindow.dismiss();
        }
        super.onDestroy();
        finish();
        try {
            // unbindService throws when the connection was never bound, as on the early finish in
            // onCreate, so the error is only logged.
            if (connection != null)
                unbindService(connection);
        } catch (Exception err) {
            Log.d("devlogerror", err.toString());
        }
    }

}
