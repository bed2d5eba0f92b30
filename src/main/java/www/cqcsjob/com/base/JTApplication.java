/*
 * Application object for the process. onCreate records the context and instance, initializes
 * xUtils, creates preferences, and requests the site configuration, passing itself as the AllInfo
 * callback; getInfo then writes the returned fields into preferences. A static activity list is
 * shared with screens, for example BaseActivity.centre. setting initializes the QQ, WeChat, map
 * and push SDKs, and the alias helpers forward calls to JPush.
 */
package www.cqcsjob.com.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.xutils.x;

import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.http.GetAllInfo;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.SharePreUtil;
import www.cqcsjob.com.view.AllInfo;

public class JTApplication extends Application implements AllInfo {
    // APP APPLICATION
    public static JTApplication mInstance;
    public static Context context;
    /**
     * Static and shared across the process; addActivity skips duplicates, and entries leave only
     * through removeActivity.
     */
    public static ArrayList<Activity> mActivityList = new ArrayList<>();
    protected SharePreUtil sp;
    public IWXAPI mWxApi;
    public Tencent mTencent;
    @Override
    public void onCreate() {

        super.onCreate();
        context = getApplicationContext();
        mInstance = this;
        x.Ext.init(this);
        x.Ext.setDebug(false);
        sp=new SharePreUtil(context);
        // sp is created before this call because getInfo writes to it when the configuration
        // arrives.
        new GetAllInfo().getcredentials(this,this,"https://www.jobportal.example/",sp);
    }
    public static JTApplication getInstance() {
        // After onCreate this returns the running application; the null branch is reached only if
        // getInstance runs before onCreate.
        if (mInstance == null) {
            mInstance = new JTApplication();
        }
        return mInstance;
    }
    /**
     * Nothing in onCreate calls this, so these SDKs start only when some caller invokes setting.
     */
    public void setting(){
        //QQ sdk
        mTencent = Tencent.createInstance(ConfigUtil.QQ_APP_ID,getApplicationContext());
        //微信sdk
        mWxApi= WXAPIFactory.createWXAPI(getApplicationContext(),"YOUR_WECHAT_APP_ID",false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        //百度地图sdk
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        String rid = JPushInterface.getRegistrationID(this);
        Log.d("registrationID",rid );
    }


    // 添加activity
    public static void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    // 移除Activity
    public static void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    // 关闭所有Activity
    public static void finishAllActivity() {
        // Activities that are already finishing are skipped; the list itself is not cleared here.
        for (Activity activity : mActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void getInfo(AllInfoGet get) {
        // Each server field is saved under a fixed preference key, and other code reads the values
        // back through SharePreUtil.
        sp.setValue("http", get.getIm_server());
        sp.setValue("websocket", get.getIm_websocket());
        sp.setValue("sitename", get.getSitename());
        sp.setValue("captcha_open", get.getCaptcha_open());
        sp.setValue("captcha_type", get.getCaptcha_type());
        sp.setValue("captcha_code", get.getCaptcha_show_by_code_error());
        sp.setValue("captcha_pwd", get.getCaptcha_show_by_pwd_error());
        sp.setValue("wechat_name", get.getWechat_name());
    }

    /**
     * Uses the static context, which is set only in onCreate; i is passed to JPush unchanged as
     * the request's sequence number.
     */
    public static void setalias(int i,String json){
        JPushInterface.setAlias(context,i,json);
    }
    public static void delalias(int i){
        JPushInterface.deleteAlias(context,i);
    }
}
