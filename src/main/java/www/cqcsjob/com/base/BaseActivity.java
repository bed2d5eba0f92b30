/*
 * Abstract base for the app's screens. onCreate sets up orientation and the status bar, assigns
 * the shared BaseUrl, finishes a duplicate launcher start, binds the application and preferences,
 * lets the subclass run initVariable, and then scales the content view. Subclasses build requests
 * with params and unpack the answers with reply. Each onResume checks the network, and one second
 * later a background thread posts to the main-thread handler, which shows a popup if the device
 * was offline. onDestroy clears that handler and sets the destroyed flag, so the popup never
 * appears on a dead screen.
 */
package www.cqcsjob.com.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;

import org.xutils.x;

import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.LoadingDialog;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.NetCheckUtil;
import www.cqcsjob.com.utils.SharePreUtil;
import www.cqcsjob.com.utils.StatusBarUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public abstract class BaseActivity extends AppCompatActivity
        implements View.OnClickListener {
    protected  volatile ProgressDialog mDialog;
    private LoadingDialog loadingDialog;
    protected static String BaseUrl;
    protected Activity mContext = this;
    private static final String TAG = "BaseActivity";
    protected SharePreUtil sp;
    private boolean netStatus;
    private PopupWindow netPopup;
    private boolean destroyed;
    protected JTApplication mApplication;
    /**
     * Created during construction on the main thread, so the handler runs on the main looper; a
     * message sent from the background thread in operation therefore runs changeToast on the UI
     * thread.
     */
    private Handler handler = new Handler(new Handler.Callback(){

        @Override
        public boolean handleMessage(Message message) {
            changeToast();
            return false;
        }
    });

    /**
     * activity onCreate function
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 设置支持屏幕旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Only API 23 and above (greater than LOLLIPOP_MR1) get the transparent, light-mode status
        // bar.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.transparencyBar(mContext);
            StatusBarUtil.setStatusBarLightMode(mContext);}
        // BaseUrl is static, so this assignment is shared by every screen; params called before
        // any onCreate would build a URL starting with "null".
        BaseUrl = "https://www.jobportal.example/";

        /**
         * 杀死应用之后再点击圖標，不重载应用进行跳转
         */
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // A launcher MAIN intent arriving at an activity that is not the task root is a
                // duplicate start from the icon, so the screen finishes at once and skips
                // setupViews and initVariable.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // sp and mApplication are assigned here, so they are non-null by the time the subclass's
        // initVariable runs.
        setupViews();

        // 界面初始化完成以后 处理初始化数据
        initVariable();

        // Scaling happens after initVariable, so only views already in the content frame at this
        // point are scaled by this call.
        View mView = this.findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(this.getApplication());
        SupportMultipleScreensUtil.scale(mView);
    }
    /*
 * 判断软键盘是否显示
 */
    public static boolean isShowing(Context context) {
        InputMethodManager mInputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);

        return mInputMethodManager.isActive();
    }
    /**
     * bind application and preferences, set up the action bar
     */
    private void setupViews() {
        mApplication=(JTApplication) getApplication();
        sp=new SharePreUtil(this);

        // Action bar
        if (getSupportActionBar() != null) {
            // The up arrow is shown, but the home case in onOptionsItemSelected only returns true,
            // which consumes the press and leaves the screen open.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * handler tool bar the menu item
     *
     * @param item
     *            menu
     * @return handle finish
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Built lazily on first use and then reused for the life of the activity; touching outside it
     * does not dismiss it.
     */
    protected  LoadingDialog getLoadingDialog(){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }

    /**
     * A request to the site with the member's token, as the screens send them.
     */
    protected NetParams params(String path) {
        // Each call creates a new request: for example, params("a/b") targets BaseUrl + "a/b" and
        // sends the stored token, or an empty string when none is saved, together with the fixed
        // platform header.
        NetParams params = new NetParams(BaseUrl + path);
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        return params;
    }

    /**
     * Reads the reply's envelope: null after showing why when it failed; a signed-out reply (50007) opens the
     * login screen.
     */
    protected Tisp reply(Message msg) {
        // what == 1 marks a delivered reply; any other value shows a short toast through the
        // application context and returns null.
        if (msg.what != 1) {
            Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            return null;
        }
        // msg.obj is parsed as a Tisp envelope. Code 200 returns it; any other code shows the
        // server message as a long toast and returns null, so callers treat null as already
        // reported. Code 50007 additionally opens the phone login screen.
        Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
        LogUtils.LOGD("debug:", tisp.getData() + "");
        if (tisp.getCode() == 200) {
            return tisp;
        }
        shoTost(tisp.getMessage());
        if (tisp.getCode() == 50007) {
            startActivity(new Intent(this, QZphoneLoginActivity.class));
        }
        return null;
    }


    /**
     * destroy activity
     *
     */
    @Override
    protected void onDestroy() {
        // The flag covers the case where the one-second thread posts again after
        // removeCallbacksAndMessages has already cleared the queue; changeToast checks it and
        // returns.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (netPopup != null) {
            netPopup.dismiss();
        }
        super.onDestroy();

    }
    /**
     * Shows a long toast using this activity as its context.
     */
    public void shoTost(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    // 初始化其它参数
    public abstract void initVariable();
    /**
     * A utype of 2 opens IndexoneActivity. Any other value, including the default 0, opens
     * IndextwoActivity. switchfrag(3) follows when that screen is already open.
     */
    public void centre(){
        if (sp.getValue("utype",0)==2){
            startActivity(new Intent(mContext, IndexoneActivity.class));
            if (IndexoneActivity.mWind != null) {
                IndexoneActivity.mWind.switchfrag(3);
            }
        }else {
            startActivity(new Intent(mContext, IndextwoActivity.class));
            if (IndextwoActivity.mWind != null) {
                IndextwoActivity.mWind.switchfrag(3);
            }
        }
        // Every tracked activity except the last entry in the application's list is finished. With
        // three entries, for example, indices 0 and 1 finish and index 2 stays.
        for (int i =0;i< JTApplication.getInstance().mActivityList.size();i++){
            if (i != JTApplication.getInstance().mActivityList.size() -1) {
                JTApplication.getInstance().mActivityList.get(i).finish();
            }
        }
    }
    //网络检查
    @Override
    protected void onResume() {
        super.onResume();
        // The status is read on the main thread before the thread starts, so operation sees the
        // value from this resume.
        netStatus = NetCheckUtil.checkNet(mContext);
        new Thread() {
            @Override
            public void run() {
                try {
                    // After the one-second delay, operation sends message 0 only when netStatus is
                    // false, and the handler turns that into the popup.
                    sleep(1000);
                    operation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    private void operation(){
        if(!netStatus){
            handler.sendEmptyMessage(0);
        }
    }
    private void changeToast() {
        // Returns early when the screen is destroyed or a popup is already showing, so repeated
        // resumes while offline do not stack popups.
        if (destroyed || (netPopup != null && netPopup.isShowing())) {
            return;
        }
        final PopupWindow popup_windowxiajia;
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View mLayoutView= mLayoutInflater.inflate(R.layout.my_dialog,null,false);
        SupportMultipleScreensUtil.scale(mLayoutView);

        // The popup is full-screen and focusable, and it is anchored to the decor view at offset
        // 0,0; netPopup keeps it so onDestroy can dismiss it.
        popup_windowxiajia=new PopupWindow(mLayoutView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        netPopup = popup_windowxiajia;

        popup_windowxiajia.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup_windowxiajia.setOutsideTouchable(true);
        popup_windowxiajia.setTouchable(true);

        popup_windowxiajia.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View view = mLayoutView.findViewById(R.id.view);
        // The dimmed backdrop gets alpha 80 out of 255, and a tap on it dismisses the popup.
        view.getBackground().setAlpha(80);//0~255透明度值 ，0为完全透明，255为不透明

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popup_windowxiajia.dismiss();
            }
        });
        TextView tv_title = (TextView)mLayoutView.findViewById(R.id.tv_title);
        tv_title.setText("提示");
        TextView tv_message = (TextView)mLayoutView.findViewById(R.id.tv_message);
        tv_message.setText("未连接网络，是否打开网络");
        // The left button opens the system wireless settings and leaves the popup showing; the
        // right button only dismisses it.
        final Button btn_cancel =(Button)mLayoutView.findViewById(R.id.btn_cancel); //左边按钮
        btn_cancel.setText("确定");
        final Button btn_confirm =(Button)mLayoutView.findViewById(R.id.btn_confirm);//右边按钮
        btn_confirm.setText("取消");
        //左边按钮 监听
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转网络设置界面
                startActivity(new Intent(
                        android.provider.Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        //右边按钮 监听
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_windowxiajia.dismiss();
            }
        });


    }

}
