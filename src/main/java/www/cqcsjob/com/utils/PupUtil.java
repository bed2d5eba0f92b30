/*
 * Builds the app's two drop-down popups and carries out what their buttons ask for. logopopup
 * fills a four-column grid menu whose entries depend on the stored token and utype. On a tap it
 * dispatches by the tapped entry's label, either starting a screen or sending a network request
 * whose reply one of three handlers turns into a screen or a toast. locpup explains and then
 * requests fine location, and loc chooses between that popup and opening the nearby screen at
 * once. The static context and sp are set by each popup call and read later by the requests,
 * handlers and shoTost, so a popup must be shown first, and replies act on the activity that
 * showed a popup last.
 */
package www.cqcsjob.com.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.IndexActivity;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.PupMenuAdapter;
import www.cqcsjob.com.bean.Menu;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.view.qyactivity.IntellectActivity;
import www.cqcsjob.com.view.qyactivity.JobManageTwoActivity;
import www.cqcsjob.com.view.qyactivity.MyPackageActivity;
import www.cqcsjob.com.view.qyactivity.PositionManagActivity;
import www.cqcsjob.com.view.qyactivity.PublishActivity;
import www.cqcsjob.com.view.qzactivity.EditResumeActivity;
import www.cqcsjob.com.view.qzactivity.IntelligentmatchActivity;
import www.cqcsjob.com.view.qzactivity.JobFairActivity;
import www.cqcsjob.com.view.qzactivity.MemberServicesActivity;
import www.cqcsjob.com.view.qzactivity.MyJobChatActivity;
import www.cqcsjob.com.view.qzactivity.NearbyPositionsActivity;
import www.cqcsjob.com.view.qzactivity.NewsInformationActivity;
import www.cqcsjob.com.view.qzactivity.ResumeListActivity;
import www.cqcsjob.com.view.qzactivity.SearchEnterpriseActivity;
import www.cqcsjob.com.view.qzactivity.SeekJobActivity;

public class PupUtil {
    /**
     * Shared by the request methods, shoTost and the handlers; each call to logopopup or locpup
     * overwrites it with the activity passed in.
     */
    static Context context;
    /**
     * Read by getnumber, refresh and refreshtwo for the user-token header; assigned together with
     * context.
     */
    static SharePreUtil sp;
    /**
     * Shows the menu popup under v and wires each grid entry to an action; login state is read
     * once to build the menu and again on every tap to dispatch it.
     */
    public static void logopopup(View v, Activity mContext) {
        sp = new SharePreUtil(mContext);
        context = mContext;
        // Inflated with a null parent, so the PopupWindow, not a container, decides the root's
        // size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_login, null, false);
        SupportMultipleScreensUtil.scale(view);
        // Width fills the screen and height wraps the grid; the last argument makes the window
        // focusable, so it takes key events such as back.
        final PopupWindow popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // Fully transparent background (alpha byte 0), so only the layout's own colours show.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Anchored at the lower-left corner of v with no x or y offset.
        popupWindow.showAsDropDown(v, 0, 0);
        // Taps that reach the root layout close the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        View view1 = view.findViewById(R.id.view);
        // Drawable alpha runs from 0 to 255, so 80 leaves this backdrop about 31% opaque (80/255).
        view1.getBackground().setAlpha(80);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Menu entries depend on login state and user type (1 = company, 2 = job seeker)
        List<Menu> menus = new ArrayList<>();
        // This local sp shadows the static field; the item listener captures this instance, while
        // getnumber and refresh use the static one. Both read the default preferences file.
        SharePreUtil sp = new SharePreUtil(mContext);
        // An empty token counts as logged out, and a missing key yields the empty default, so it
        // also takes the guest branch.
        if (!sp.getValue("token", "").isEmpty()){
            // A token with a utype other than 1 or 2 leaves the list empty, so the grid shows no
            // entries.
            if (sp.getValue("utype", 0) == 1){
                // The order of adds is the grid order: entries fill left to right, four per row.
                menus.add(Menu.add(R.mipmap.popone, "首页"));
                menus.add(Menu.add(R.mipmap.popfour, "找人才"));
                menus.add(Menu.add(R.mipmap.popfive, "发布职位"));
                menus.add(Menu.add(R.mipmap.popfifteen, "一键刷新"));
                menus.add(Menu.add(R.mipmap.poptwenty, "职位管理"));
                menus.add(Menu.add(R.mipmap.poptwentyone, "简历管理"));
                menus.add(Menu.add(R.mipmap.popsixteen, "智能匹配"));
                menus.add(Menu.add(R.mipmap.popseventeen, "会员服务"));
                menus.add(Menu.add(R.mipmap.popeighteen, "我的职聊"));
                menus.add(Menu.add(R.mipmap.popten, "招聘会"));
                menus.add(Menu.add(R.mipmap.poptwelve, "我的"));
            } else if (sp.getValue("utype", 0) == 2){
                menus.add(Menu.add(R.mipmap.popone, "首页"));
                menus.add(Menu.add(R.mipmap.poptwo, "找工作"));
                menus.add(Menu.add(R.mipmap.popthree, "搜企业"));
                menus.add(Menu.add(R.mipmap.popthirteen, "附近工作"));
                menus.add(Menu.add(R.mipmap.popfourteen, "编辑简历"));
                menus.add(Menu.add(R.mipmap.popfifteen, "刷新简历"));
                menus.add(Menu.add(R.mipmap.popsixteen, "智能匹配"));
                menus.add(Menu.add(R.mipmap.popseventeen, "会员服务"));
                menus.add(Menu.add(R.mipmap.popeighteen, "我的职聊"));
                menus.add(Menu.add(R.mipmap.popten, "招聘会"));
                menus.add(Menu.add(R.mipmap.poptwelve, "我的"));
            }
        } else{
            menus.add(Menu.add(R.mipmap.popone, "首页"));
            menus.add(Menu.add(R.mipmap.poptwo, "找工作"));
            menus.add(Menu.add(R.mipmap.popthree, "搜企业"));
            menus.add(Menu.add(R.mipmap.popfour, "找人才"));
            menus.add(Menu.add(R.mipmap.popfive, "发布职位"));
            menus.add(Menu.add(R.mipmap.popsix, "创建简历"));

            menus.add(Menu.add(R.mipmap.popten, "招聘会"));
            menus.add(Menu.add(R.mipmap.popeleven, "职场资讯"));
            menus.add(Menu.add(R.mipmap.poptwelve, "我的"));
        }
        RecyclerView id_recyclerview = view.findViewById(R.id.rlv_menu);
        // Four columns: the 11 entries of either logged-in list fill rows of 4, 4 and 3, and the 9
        // guest entries fill rows of 4, 4 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        id_recyclerview.setLayoutManager(gridLayoutManager);
        PupMenuAdapter mAdapter = new PupMenuAdapter(mContext,menus);
        id_recyclerview.setAdapter(mAdapter);
        // Dispatch goes by the entry's label text, not its position, so each case string must
        // match a label added above exactly; a label with no matching case falls to default and
        // does nothing.
        mAdapter.setOnItemClickListener(new PupMenuAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Login state is read again at tap time, so the branch can differ from the one
                // that built the menu if preferences changed while the popup was open.
                if (!sp.getValue("token", "").isEmpty()){
                    // Here any utype other than 2 takes the company branch, unlike the menu build,
                    // which tests 1 and 2 separately.
                    if (sp.getValue("utype", 0) == 2){
                        switch (menus.get(i).getName()){
                            case "搜企业":
                                mContext.startActivity(new Intent(mContext, SearchEnterpriseActivity.class));
                                break;
                            case "找工作":
                                mContext.startActivity(new Intent(mContext, SeekJobActivity.class));
                                break;
                            case "首页":
                                Intent intent = new Intent(mContext, IndexoneActivity.class);
                                // The goin extra of 1 is sent only by the logged-in 首页 entries;
                                // the guest 首页 opens IndexActivity without it.
                                intent.putExtra("goin", 1);
                                mContext.startActivity(intent);
                                break;
                            case "招聘会":
                                mContext.startActivity(new Intent(mContext, JobFairActivity.class));
                                break;
                            case "我的":
                                mContext.startActivity(new Intent(mContext, IndexoneActivity.class));
                                // startActivity only queues the launch, so switchfrag acts on
                                // whatever instance mWind already holds before the new activity is
                                // created. With none open yet, it opens on its first tab.
                                if (IndexoneActivity.mWind != null){
                                    IndexoneActivity.mWind.switchfrag(3);
                                }
                                break;
                            case "编辑简历":
                                mContext.startActivity(new Intent(mContext, EditResumeActivity.class));
                                break;
                            case "刷新简历":
                                // Sends the resume refresh request; handler2 later shows the
                                // result as a toast.
                                refreshtwo();
                                break;
                            case "兼职":
                                Toast.makeText(mContext, "还在开发中。。。", Toast.LENGTH_LONG).show();
                                break;
                            case "智能匹配":
                                mContext.startActivity(new Intent(mContext, IntelligentmatchActivity.class));
                                break;
                            case "会员服务":
                                mContext.startActivity(new Intent(mContext, MemberServicesActivity.class));
                                break;
                            case "我的职聊":
                                mContext.startActivity(new Intent(mContext, MyJobChatActivity.class));
                                break;
                            case "附近工作":
                                // Opens the nearby screen directly when fine location is already
                                // granted, otherwise shows the permission popup anchored at the
                                // same view v.
                                loc(v,mContext);
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (menus.get(i).getName()){
                            case "发布职位":
                                // Does not open the publish screen itself: it asks the server for
                                // the remaining job slot count and handler decides.
                                getnumber();
                                break;
                            case "首页":
                                Intent intent = new Intent(mContext, IndextwoActivity.class);
                                intent.putExtra("goin", 1);
                                mContext.startActivity(intent);
                                break;
                            case "找人才":
                                mContext.startActivity(new Intent(mContext, ResumeListActivity.class));
                                break;
                            case "招聘会":
                                mContext.startActivity(new Intent(mContext, JobFairActivity.class));
                                break;
                            case "我的":
                                mContext.startActivity(new Intent(mContext, IndextwoActivity.class));
                                if (IndextwoActivity.mWind != null){
                                    IndextwoActivity.mWind.switchfrag(3);
                                }
                                break;
                            case "一键刷新":
                                // Posts the batch job refresh; handler1 reports the outcome.
                                refresh();
                                break;
                            case "职位管理":
                                mContext.startActivity(new Intent(mContext, PositionManagActivity.class));
                                break;
                            case "简历管理":
                                Intent intent1 = new Intent(mContext, JobManageTwoActivity.class);
                                intent1.putExtra("type",0);
                                mContext.startActivity(intent1);
                                break;
                            case "兼职":
                                Toast.makeText(mContext, "还在开发中。。。", Toast.LENGTH_LONG).show();
                                break;
                            case "智能匹配":
                                mContext.startActivity(new Intent(mContext, IntellectActivity.class));
                                break;
                            case "会员服务":
                                mContext.startActivity(new Intent(mContext, MyPackageActivity.class));
                                break;
                            case "我的职聊":
                                mContext.startActivity(new Intent(mContext, MyJobChatActivity.class));
                                break;
                            default:
                                break;
                        }
                    }
                } else{
                    switch (menus.get(i).getName()){
                        case "发布职位":
                            // Guests who tap 发布职位 or 创建简历 are sent to the login screen instead.
                            mContext.startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                            break;
                        case "搜企业":
                            mContext.startActivity(new Intent(mContext, SearchEnterpriseActivity.class));
                            break;
                        case "找工作":
                            mContext.startActivity(new Intent(mContext, SeekJobActivity.class));
                            break;
                        case "首页":
                            mContext.startActivity(new Intent(mContext, IndexActivity.class));
                            break;
                        case "找人才":
                            mContext.startActivity(new Intent(mContext, ResumeListActivity.class));
                            break;
                        case "招聘会":
                            mContext.startActivity(new Intent(mContext, JobFairActivity.class));
                            break;
                        case "职场资讯":
                            mContext.startActivity(new Intent(mContext, NewsInformationActivity.class));
                            break;
                        case "我的":
                            if (!sp.getValue("token", "").isEmpty()){
                                if (sp.getValue("utype", 0) == 2){
                                    mContext.startActivity(new Intent(mContext, IndexoneActivity.class));
                                    if (IndexoneActivity.mWind != null){
                                        IndexoneActivity.mWind.switchfrag(3);
                                    }
                                } else{
                                    mContext.startActivity(new Intent(mContext, IndextwoActivity.class));
                                    if (IndextwoActivity.mWind != null){
                                        IndextwoActivity.mWind.switchfrag(3);
                                    }
                                }
                            } else{
                                mContext.startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                            }
                            break;
                        case "创建简历":
                            mContext.startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                            break;
                        case "公招信息":
                            Toast.makeText(mContext, "还在开发中。。。", Toast.LENGTH_LONG).show();
                            break;
                        case "网络招聘会":
                            Toast.makeText(mContext, "还在开发中。。。", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * The toast is built on the static context, so logopopup or locpup must have run first.
     */
    public static void shoTost(String str){
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }
    /**
     * GETs the remaining job slot count, sending the stored token in the user-token header; the
     * reply goes to handler.
     */
    public static void getnumber() {
        NetParams params = new NetParams("https://www.jobportal.example/v1_0/company/job/checkJobaddNumber");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }
    // Opens the publish screen only while the company still has job slots left
    private static Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // The what value 1 case reads msg.obj as the JSON body; any other what counts as a
            // failed request and shows a short busy toast on the application context, which needs
            // no popup.
            switch (msg.what) {
                case 1: {
                    // The body maps to Tisp, whose data is itself a JSON string and is parsed a
                    // second time below for the slot count.
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:" , tisp.getData()+"");
                    // Any code other than 200 shows the server's message and opens nothing.
                    if (tisp.getCode() == 200){
                        JSONObject obj = JSONObject.parseObject(tisp.getData());
                        // getIntValue yields 0 when the key is absent, so such a reply counts as
                        // no slots left. Example: 3 opens PublishActivity with num=3, while 0
                        // shows the limit toast.
                        Integer integer = obj.getIntValue("enable_addjob_num");
                        if (integer > 0){
                            Intent intent1 = new Intent(context, PublishActivity.class);
                            intent1.putExtra("num",integer);
                            context.startActivity(intent1);
                        } else {
                            shoTost("当前显示的职位已达到最大限制，建议您立即升级服务套餐或将暂时不招聘的职位设为关闭！");
                        }
                    }else{
                        Toast.makeText(context, tisp.getMessage(), Toast.LENGTH_LONG).show();

                    }
                    break;
                }
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }

            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });
    /**
     * POSTs a batch refresh of the company's jobs with the stored token; handler1 turns the reply
     * into a toast.
     */
    private static void refresh(){
        NetParams params = new NetParams("https://www.jobportal.example/v1_0/company/job/refreshBatch");
        params.addHeader("user-token",sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }
    /**
     * A Handler built without an explicit Looper binds to the Looper of the thread that
     * initialises PupUtil, and like the other two handlers its callbacks run there.
     */
    private static Handler handler1 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog:" , tisp.getData()+"");
                    if (tisp.getCode() == 200){
                        // A 200 reply with an empty message gets a default success toast;
                        // otherwise the server's message is shown as it is.
                        if (tisp.getMessage().isEmpty()){
                            shoTost("刷新成功！");
                        } else {
                            shoTost(tisp.getMessage());
                        }
                    }else{
                        shoTost(tisp.getMessage());
                    }
                    break;
                }
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }

            return false;
        }
    });
    /**
     * POSTs a refresh of the job seeker's resume with the stored token; the reply goes to
     * handler2.
     */
    private static void refreshtwo(){
        NetParams params = new NetParams("https://www.jobportal.example/v1_0/personal/resume/refresh");
        params.addHeader("user-token",sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }
    private static Handler handler2 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("devlog3:" , tisp.getData()+"");
                    // Success and failure both toast the server message, so the text comes
                    // entirely from the reply.
                    if (tisp.getCode() == 200){

                        Toast.makeText(context, tisp.getMessage(), Toast.LENGTH_LONG).show();

                    }else{
                        Toast.makeText(context, tisp.getMessage(), Toast.LENGTH_LONG).show();

                    }
                    break;
                }
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }

            return false;
        }
    });

    // Asks for the location permission before opening the nearby jobs screen
    public static void locpup(View v, Activity mContext) {
        // Sets the shared context and sp just as logopopup does, so later replies also act on this
        // activity.
        sp = new SharePreUtil(mContext);
        context = mContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_location, null, false);
        SupportMultipleScreensUtil.scale(view);
        // Unlike the menu popup, this one fills the screen in both directions.
        final PopupWindow popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(v, 0, 0);
        // Taps that reach the root layout close the popup without requesting anything.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        View view1 = view.findViewById(R.id.view);
        view1.getBackground().setAlpha(80);
        TextView tv_ok =view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the system permission request is made.
                popupWindow.dismiss();
                new RxPermissions(mContext)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Only a grant opens the nearby screen; after a refusal the user
                                // stays where they were, with the popup closed.
                                if (aBoolean) {
                                    mContext.startActivity(new Intent(mContext, NearbyPositionsActivity.class));
                                }
                            }

                        });
            }
        });
    }
    /**
     * Skips the explanatory popup when fine location is already granted; otherwise locpup explains
     * and requests it, and the same screen opens only after a grant.
     */
    public static void loc(View view, Activity mContext){
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mContext.startActivity(new Intent(mContext, NearbyPositionsActivity.class));
        } else {
            locpup(view,mContext);
        }
    }
}
