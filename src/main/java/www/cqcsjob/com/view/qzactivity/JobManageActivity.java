/*
 * Shows a job seeker's five record lists on one screen, switched by a horizontal tab strip:
 * applications sent, employers who followed the user, interview invitations, video interviews and
 * recently viewed jobs. The tab index in type drives listshow, which sends the first request,
 * swaps in an adapter for that tab wrapped in a new LoadMoreWrapper and wires item clicks; getData
 * and moreData reuse the same per-tab request methods for pull-to-refresh and scroll-to-end
 * paging. Each request sends its reply to its own Handler, which parses it with fastjson, fills
 * that tab's list field and calls loadMorenEnd to set the footer state and the fla paging switch.
 * The fields page, feedback, time and lookstate are shared request state, read when a request is
 * built and, for page, read again when the reply arrives. Drop-down PopupWindows change the
 * filters and reload page 1, and the video tab can also mark entries viewed, send a reminder, copy
 * a link or fetch room data and open RTCActivity.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.tencent.rtc.RTCActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.AppliedAdapter;
import www.cqcsjob.com.adapter.BeNoticedAdapter;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.FootprintAdapter;
import www.cqcsjob.com.adapter.InvitationTwoAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.TitleNameTwoAdapter;
import www.cqcsjob.com.adapter.VideoTwoAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.RoomGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TitleName;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.personal.BeNoticedGet;
import www.cqcsjob.com.bean.personal.FootprintGet;
import www.cqcsjob.com.bean.personal.InterviewGet;
import www.cqcsjob.com.bean.personal.PositionAppliGet;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * description:求职管理
 */
public class JobManageActivity extends BaseActivity {

    /**
     * Back area in the title bar; onClick finishes the activity when it is tapped.
     */
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right; //右边按钮
    /**
     * Its image reflects whether sp.getValue("token","") is empty, and onClick uses the same empty
     * check to choose between the login screen and centre().
     */
    private ImageView iv_righttwo;  //登陆状态显示
    /**
     * Sets the layout first, because init and initView both look up views with findViewById, which
     * returns null until setContentView has run; the activity is also handed to
     * JTApplication.addActivity before any view work.
     */
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_jobmanage);
        JTApplication.getInstance();
        JTApplication.addActivity(this); //添加
        init();
        initView();
    }

    /**
     * Sets up the title bar: fixed title text, the login-state icon and the right menu button, all
     * routed to this activity's onClick.
     */
    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("求职管理"); //标题
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo = findViewById(R.id.iv_righttwo);   //登陆状态是否显示
        // An empty token value gives the loginstate image and any other value gives loginstatetwo;
        // the choice is made once, when init runs.
        if (sp.getValue("token","").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);

        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);   //右边选项按钮

        //点击事件
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * Horizontal strip of the five tab labels held in name.
     */
    private RecyclerView rlv_title;
    private TitleNameTwoAdapter adapter;
    private RecyclerView rlv_data;
    /**
     * Footer wrapper around the current tab's adapter; listshow replaces it on every tab change,
     * and loadMorenEnd and the refresh listener always act on the latest one.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Paging switch read by the scroll listener: true lets reaching the end call moreData, false
     * shows the end footer instead. loadMorenEnd sets it false when a page returns fewer than 10
     * rows or fails; only a tab click and getData set it back to true.
     */
    private boolean fla = true; //加载开关

    /**
     * Tab labels built by gettitle; setFla marks the selected tab, and find clears every flag
     * before one is set again so a single tab stays marked.
     */
    private List<TitleName> name = new ArrayList<>();
    /**
     * Index of the current tab, 0 to 4, in the order gettitle adds the labels; listshow, getData,
     * moreData, interview, onClick and the filter popups all branch on it.
     */
    private int type; //当前选项卡
    //标题名提取
    private void gettitle(){
        // The order here fixes the tab indexes: 0 applied, 1 followed by employers, 2 interview
        // invitations, 3 video interviews, 4 browsing footprints.
        String[] title = {"已申请","被关注","面试邀请","视频面试","浏览足迹"};
        for (int i = 0; i < title.length; i++) {
            TitleName titleName = new TitleName();
            titleName.setName(title[i]);
            titleName.setFla(false);
            name.add(titleName);
        }
    }

    /**
     * Text of the tip banner; listshow sets it for tabs 1, 3 and 4.
     */
    private TextView tv_context;    //提示内容
    private RelativeLayout rl_tips; //提示
    /**
     * Filter bar holding tv_feedback and tv_time; listshow shows it for tabs 0, 2 and 3 and hides
     * it for tabs 1 and 4.
     */
    private LinearLayout ll_shaixuan;   //筛选项按钮
    /**
     * Its text shows the active status filter or, with no filter, the default label for the tab.
     */
    private TextView tv_feedback;   //投递反馈是和查看状态
    private TextView tv_time;   //时间
    private ImageView iv_feedback;  //下箭头
    private ImageView iv_time;
    /**
     * Empty-state view; the handlers show it and hide mSwipeRefreshLayout when a first page has no
     * rows, and swap them back when rows arrive.
     */
    private LinearLayout ll_datanull; //空数据
    /**
     * 1-based page number sent with list requests; moreData increments it before sending, and
     * every list handler compares it with 1 when the reply arrives to choose between replacing and
     * appending rows.
     */
    private int page = 1; //分页标记
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Finds the filter views, builds the tab strip for the starting tab, prepares the data list
     * and its refresh layout, then loads the starting tab through listshow.
     */
    private void initView(){
        rl_tips = findViewById(R.id.rl_tips);
        tv_context = findViewById(R.id.tv_context);
        ll_shaixuan = findViewById(R.id.ll_shaixuan);
        tv_feedback = findViewById(R.id.tv_feedback);
        tv_time = findViewById(R.id.tv_time);
        iv_feedback = findViewById(R.id.iv_feedback);
        iv_time = findViewById(R.id.iv_time);

        tv_feedback.setOnClickListener(this);
        tv_time.setOnClickListener(this);

        // The starting tab comes from the "type" extra, defaulting to 0; it must lie in 0 to 4,
        // because name.get(type) below throws for any other index.
        type = getIntent().getIntExtra("type",0);
        rlv_title = findViewById(R.id.rlv_title);
        gettitle(); //标题名提取
        // A one-span GridLayoutManager turned horizontal lays the tab labels side by side in a
        // single scrolling row.
        GridLayoutManager manager = new GridLayoutManager(mContext,1);
        manager.setOrientation(RecyclerView.HORIZONTAL); //横向
        rlv_title.setLayoutManager(manager);
        name.get(type).setFla(true);
        adapter = new TitleNameTwoAdapter(mContext,name);
        rlv_title.smoothScrollToPosition(type); //滚动位置
        rlv_title.setAdapter(adapter);
        adapter.setOnItemClickListener(new TitleNameTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every filter and paging value is reset before listshow, because listshow sends
                // its first request at once and that request reads page, feedback, time and
                // lookstate; fla is reset so the new tab can page again.
                page = 1; //重新初始化
                feedback = 0;
                time = 0;
                lookstate = "";
                fla = true;

                // type must be updated before listshow, which picks the request, adapter, banner
                // and filter texts from it.
                type = position;
                // find clears the flags on all tabs so that, after setFla(true) on the tapped one,
                // exactly one tab is marked when the adapter redraws.
                find();
                name.get(position).setFla(true);    //标题选项标记
                adapter.notifyDataSetChanged(); //选项标题刷新显示标记
                //选项卡滚动到选中的位置
                rlv_title.smoothScrollToPosition(position);
                // Builds a new adapter for the tapped tab; the row list it receives is refilled by
                // that tab's handler when the reply arrives.
                listshow(); //选项卡数据
            }
        });

        rlv_data = findViewById(R.id.rlv_data);

        mSwipeRefreshLayout =  findViewById(R.id.swipe_refresh_layout);
        //设置下拉刷新的按钮的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));

        // A vertical LinearLayoutManager for the rows; the adapter itself is installed by listshow
        // and replaced on every tab change.
        rlv_data.setLayoutManager(new LinearLayoutManager(this));

        // Sends the first request for the starting tab and installs its adapter; onResume later
        // calls getData, which requests page 1 of the same tab again.
        listshow(); //页面显示

        ll_datanull = findViewById(R.id.ll_datanull);   //空数据
    }

    //标记位归0
    private void find(){
        for (int i = 0; i < name.size(); i++) {
            name.get(i).setFla(false);
        }
    }

    //隐藏显示事件
    private void listshow(){
        switch (type){
            case 0: //已投递
                // The request goes out before the adapter is built; its reply reaches handler,
                // which fills postionapplilist, the list handed to AppliedAdapter below.
                positionappli();
                rl_tips.setVisibility(View.GONE);

                ll_shaixuan.setVisibility(View.VISIBLE);
                // Tab 0 labels its filters as delivery feedback and delivery time and resets them
                // to the dark text colour used while no popup is open.
                tv_feedback.setText("投递反馈");
                tv_time.setText("投递时间");
                tv_feedback.setTextColor(Color.parseColor("#333333"));
                tv_time.setTextColor(Color.parseColor("#333333"));

                AppliedAdapter appliedAdapter = new AppliedAdapter(JobManageActivity.this,postionapplilist);
                mLoadMoreWrapper = new LoadMoreWrapper(appliedAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                appliedAdapter.setOnItemClickListener(new AppliedAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                        // position indexes postionapplilist directly, so the row order in the
                        // adapter must match that list.
                        intent.putExtra("id",""+postionapplilist.get(position).getJobid());
                        startActivity(intent);
                    }
                });
                break;
            case 1: //被关注
                // beNoticed sends only paging values; tab 1 has no filters, so the filter bar is
                // hidden and a three-month retention tip is shown instead.
                beNoticed();
                rl_tips.setVisibility(View.VISIBLE);
                tv_context.setText("您的被关注记录最多只保存三个月，过期后自动删除哦");

                ll_shaixuan.setVisibility(View.GONE);

                BeNoticedAdapter beNoticedAdapter = new BeNoticedAdapter(JobManageActivity.this,benoticedlist);
                mLoadMoreWrapper = new LoadMoreWrapper(beNoticedAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                beNoticedAdapter.setOnItemClickListener(new BeNoticedAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                        // This tab opens the company details screen with the company id, not a job
                        // details screen.
                        intent.putExtra("id",""+benoticedlist.get(position).getCompany_id());
                        startActivity(intent);
                    }
                });
                break;
            case 2: //面试邀请
                // Tabs 2 and 3 share the filter labels 查看状态 (view state) and 面试时间 (interview
                // time); their values live in lookstate and time.
                Interviewlist();
                rl_tips.setVisibility(View.GONE);
                ll_shaixuan.setVisibility(View.VISIBLE);

                tv_feedback.setText("查看状态");
                tv_time.setText("面试时间");
                tv_feedback.setTextColor(Color.parseColor("#333333"));
                tv_time.setTextColor(Color.parseColor("#333333"));

                InvitationTwoAdapter invitationAdapter = new InvitationTwoAdapter(JobManageActivity.this,interviewlist);
                mLoadMoreWrapper = new LoadMoreWrapper(invitationAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                invitationAdapter.setOnItemClickListener(new InvitationTwoAdapter.MyItemClickListener() {
                    @Override
                    public void onposition(View view, int position) {
                        Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                        intent.putExtra("id",""+interviewlist.get(position).getJobid());
                        startActivity(intent);
                    }

                    @Override
                    public void oninterview(View view, int position) {
                        // Three steps when the interview area of an invitation is tapped: look
                        // sends setLook for the row's id, interview builds a new centred details
                        // popup for that row, and showAtLocation displays it. interview must come
                        // before showAtLocation because it replaces popupWindow; when setLook
                        // succeeds, handler3 reloads page 1 through getData.
                        look(interviewlist.get(position).getId());  //设置查看状态
                        interview(position);    //弹出详情
                        popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
                    }
                });
                break;
            case 3: //视频面试
                // Unlike tab 2, this tab also shows a tip about when the video room opens and
                // closes.
                videoInterview();
                ll_shaixuan.setVisibility(View.VISIBLE);
                tv_feedback.setText("查看状态");
                tv_time.setText("面试时间");

                tv_feedback.setTextColor(Color.parseColor("#333333"));
                tv_time.setTextColor(Color.parseColor("#333333"));

                rl_tips.setVisibility(View.VISIBLE);
                tv_context.setText("视频面试房间号仅在面试当天开启，在面试时间15天之后自动关闭");
                VideoTwoAdapter videoTwoAdapter = new VideoTwoAdapter(JobManageActivity.this,videolist);
                mLoadMoreWrapper = new LoadMoreWrapper(videoTwoAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                videoTwoAdapter.setOnItemClickListener(new VideoTwoAdapter.MyItemClickListener() {
                    @Override
                    public void onposition(View view, int position) {
                        Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                        intent.putExtra("id",""+videolist.get(position).getJobid());
                        startActivity(intent);
                    }

                    @Override
                    public void oninterview(View view, int position) {
                        // Same order as for invitations, but the viewed mark goes to the video
                        // endpoint and its reply is handled by handler4_1.
                        videolook(videolist.get(position).getId());  //设置查看状态
                        interview(position);    //弹出详情
                        popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
                    }

                    @Override
                    public void oncommroom(View view, int position) {
                        // room_status decides access: "overtime" and "nostart" only show a toast,
                        // and any other value requests room data for the interview id, after which
                        // handler7 opens RTCActivity. getRoom_status must not return null, since
                        // equals is called on its result.
                        if (videolist.get(position).getRoom_status().equals("overtime")){
                            shoTost("房间已关闭");
                        }else if (videolist.get(position).getRoom_status().equals("nostart")){
                            shoTost("房间未开启");
                        }else {
                            roominfo(videolist.get(position).getId());
                        }
                    }

                    @Override
                    public void oncopy(View view, int position) {
                        // Copies the row's link_url to the clipboard and confirms with a toast.
                        copyText(videolist.get(position).getLink_url());
                    }

                    @Override
                    public void onstip(View view, int position) {
                        // Sends a reminder for this video interview; handler6 shows the server's
                        // reply message.
                        tisp(videolist.get(position).getId());  //提醒按钮
                    }
                });
                break;
            case 4: //浏览足迹
                // footprint sends no page or filter values, so tab 4 hides the filter bar and
                // shows a three-month retention tip.
                footprint();
                rl_tips.setVisibility(View.VISIBLE);
                tv_context.setText("您的浏览记录最多只保存三个月，过期后自动删除哦");

                ll_shaixuan.setVisibility(View.GONE);

                FootprintAdapter footprintAdapter = new FootprintAdapter(JobManageActivity.this,footprintlist);
                mLoadMoreWrapper = new LoadMoreWrapper(footprintAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                footprintAdapter.setOnItemClickListener(new FootprintAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                        intent.putExtra("id",""+footprintlist.get(position).getJobid());
                        startActivity(intent);
                    }
                });
                break;
        }
        // The refresh listener is re-registered on every listshow call and calls getData, which
        // reads type when the pull happens, so it reloads the tab shown at that moment. The notify
        // below runs before the reply arrives and redraws the current rows; the spinner is stopped
        // after a fixed 1000 ms, whether or not the reply has come back.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                getData();  //执行加载更新
                mLoadMoreWrapper.notifyDataSetChanged();
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });

        //上拉加载
        rlv_data.clearOnScrollListeners();
        // Existing listeners are cleared just before this so tab changes do not stack several
        // load-more listeners, each of which would call moreData and advance page again.
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // setLoadState(1) shows the loading footer before moreData sends the next page;
                // the handler's call to loadMorenEnd later moves it to 2 or 3.
                if (fla) {
                    mLoadMoreWrapper.setLoadState(1);   //加载中
                    moreData();
                } else {
                    mLoadMoreWrapper.setLoadState(3);   //加载到底
                }
            }
        });
    }

    //复制事件
    private ClipboardManager mClipboard = null;
    /**
     * Puts link_url on the clipboard as plain text labelled "copy"; the ClipboardManager is looked
     * up on first use and then kept in mMClipboard's field mClipboard for later copies.
     */
    private void copyText(String link_url) {
        if (mClipboard == null){
            mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }

        ClipData clipData = ClipData.newPlainText("copy",link_url);
        mClipboard.setPrimaryClip(clipData);
        shoTost("复制成功！");
    }

    //加载页面
    private void loadMorenEnd(int num,int page){
        // num is the row count just received, or the list size right after a first page, and page
        // here is the page size, 10 in every call, hiding the page field. Example: 10 rows gives
        // state 2 with fla unchanged; 7 rows gives state 2 and fla false, so the next scroll to
        // the end shows state 3; 0 rows or a failed request gives state 3 and fla false.
        if (num >= page){
            mLoadMoreWrapper.setLoadState(2);   //加载完成
        }else if (num > 0){
            mLoadMoreWrapper.setLoadState(2);   //加载完成
            fla = false;
        }else {
            mLoadMoreWrapper.setLoadState(3);   //加载到底
            fla = false;
        }
        // The wrapper is notified after every outcome, which is what makes rows just added to the
        // tab's list appear.
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * Holds the most recently built popup; interview, feedbacksstate, lookstate and selecttime
     * each replace it, and their callers show it right after building, so it must be built before
     * any show call.
     */
    private PopupWindow popupWindow;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:  //登陆状态
                // An empty token sends the user to the phone login screen; otherwise centre() is
                // called.
                if (sp.getValue("token","").isEmpty()){ //登陆跳转
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else {
                    //个人中心页面
                    centre();
                }
                break;
            case R.id.iv_right: //右边按钮事件
                //底部菜单
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            case R.id.tv_feedback:  //反馈状态
                tv_feedback.setTextColor(Color.parseColor("#1787fb"));
                iv_feedback.setBackgroundResource(R.mipmap.xiajiantoutwo);
                // Only tabs 0, 2 and 3 show the filter bar: tab 0 filters by delivery feedback
                // through feedbacksstate, tabs 2 and 3 by view state through lookstate.
                if (type == 0){
                    //投递反馈
                    feedbacksstate();
                }else if (type == 2 || type == 3){
                    lookstate();
                }
                // The popup opens under the tapped label; the label was turned blue above and the
                // popup's dismiss listener turns it back to grey with the plain arrow.
                popupWindow.showAsDropDown(v);
                break;
            case R.id.tv_time:  //投递时间
                tv_time.setTextColor(Color.parseColor("#1787fb"));
                iv_time.setBackgroundResource(R.mipmap.xiajiantoutwo);
                // selecttime serves tabs 0, 2 and 3; each of its rows reloads the list that
                // matches type.
                selecttime();   //时间选择
                popupWindow.showAsDropDown(v);  //下拉显示
                break;
        }
    }

    //刷新
    private void getData(){
        // Reloads page 1 of the current tab and turns paging back on; used by pull-to-refresh,
        // onResume and the two setLook handlers. The filters in feedback, time and lookstate are
        // kept, unlike a tab click, which clears them.
        page = 1;
        fla = true;
        //以页面刷新
        Log.d("jobmanage","刷新加载");
        switch (type){
            case 0: //已投递
                positionappli();
                break;
            case 1: //被关注
                beNoticed();
                break;
            case 2: //面试邀请
                Interviewlist();
                break;
            case 3: //视频面试
                videoInterview();
                break;
            case 4: //浏览足迹
                footprint();
                break;
        }
    }

    //加载更多
    private void moreData(){
        // page is advanced before the request, so the handler, which reads page when the reply
        // arrives, takes the append branch. footprint sends no page value, yet the increment still
        // makes handler5 append its reply.
        page ++;
        //以页面刷新
        Log.d("jobmanage","下拉加载");
        switch (type){
            case 0: //已投递
                positionappli();
                break;
            case 1: //被关注
                beNoticed();
                break;
            case 2: //面试邀请
                Interviewlist();
                break;
            case 3: //视频面试
                videoInterview();
                break;
            case 4: //浏览足迹
                footprint();
                break;
        }
    }

    //面试邀请和视频面试详情
    public void interview(int position){
        // Builds the full-screen details popup for row position of the current tab without showing
        // it; callers show it afterwards. Texts are filled only for tabs 2 and 3: type 2 reads
        // interviewlist and shows the address row, type 3 reads videolist and hides it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_interviewdetails, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        // The backdrop's background alpha is set to 80 of 255 for a translucent dim; unlike the
        // drop-downs it gets no click listener, so closing is through tv_cancel and tv_define,
        // both of which only dismiss.
        View view1 = contentView.findViewById(R.id.view);
        view1.getBackground().setAlpha(80);

        TextView tv_position = contentView.findViewById(R.id.tv_position);
        TextView tv_company = contentView.findViewById(R.id.tv_company);
        TextView tv_time = contentView.findViewById(R.id.tv_time);
        TextView tv_phone = contentView.findViewById(R.id.tv_phone);
        TextView tv_fullname = contentView.findViewById(R.id.tv_fullname);
        TextView tv_address = contentView.findViewById(R.id.tv_address);
        TextView tv_remarks = contentView.findViewById(R.id.tv_remarks);

        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_define = contentView.findViewById(R.id.tv_define);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        LinearLayout ll_address = contentView.findViewById(R.id.ll_address);

        // The local String name declared in each branch hides the tab-label field name inside that
        // branch.
        if (type == 2){
            ll_address.setVisibility(View.VISIBLE);
            tv_position.setText(interviewlist.get(position).getJobname());
            tv_company.setText(interviewlist.get(position).getCompanyname());
            // The interview time is turned into text by TimeUtil.getTimeString with the pattern
            // yyyy-MM-dd HH:mm:ss.
            tv_time.setText(TimeUtil.getTimeString(interviewlist.get(position).getInterview_time(),"yyyy-MM-dd HH:mm:ss"));
            tv_phone.setText(interviewlist.get(position).getTel());
            // The contact is shown in parentheses, or as nothing when empty, and an empty note
            // shows 无 (none); getContact and getNote must not return null, since isEmpty is called
            // on them.
            String name = interviewlist.get(position).getContact().isEmpty() ? "" : "("+interviewlist.get(position).getContact()+")";
            tv_fullname.setText(name);
            tv_address.setText(interviewlist.get(position).getAddress());
            String note = interviewlist.get(position).getNote().isEmpty() ? "无" : interviewlist.get(position).getNote();
            tv_remarks.setText(note);
        }else if (type == 3){
            ll_address.setVisibility(View.GONE);
            tv_position.setText(videolist.get(position).getJobname());
            tv_company.setText(videolist.get(position).getCompanyname());
            tv_time.setText(TimeUtil.getTimeString(videolist.get(position).getInterview_time(),"yyyy-MM-dd HH:mm:ss"));
            tv_phone.setText(videolist.get(position).getTel());
            String name = videolist.get(position).getContact().isEmpty() ? "" : "("+videolist.get(position).getContact()+")";
            tv_fullname.setText(name);
            String note = videolist.get(position).getNote().isEmpty() ? "无" : videolist.get(position).getNote();
            tv_remarks.setText(note);
        }
    }

    /**
     * Rows for tab 1; handler1 clears it on a page-1 reply and appends to it on later pages.
     */
    private List<BeNoticedGet.Items> benoticedlist = new ArrayList<>();

    //投递反馈状态筛选
    public void feedbacksstate(){
        // Builds the drop-down for tab 0's feedback filter. The chosen row index is sent unchanged
        // as the status parameter, so the order of the six labels below defines the values: row 0
        // 不限 (any) sends 0, row 3 同意面试 (interview accepted) sends 3.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_dropdownthree, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        // Runs however the popup closes, by a row, the backdrop or an outside touch, undoing the
        // blue label and arrow set in onClick.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_feedback.setTextColor(Color.parseColor("#666666"));
                iv_feedback.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View view = contentView.findViewById(R.id.view);
        // Alpha 80 dims the area under the list; tapping that area dismisses the popup, which also
        // runs the dismiss listener.
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // final because the row click callback reads labels from it; only the first TypeName
        // argument is used here.
        final List<TypeName> info = new ArrayList<>();
        info.add(new TypeName("不限",""));
        info.add(new TypeName("hr未查看",""));
        info.add(new TypeName("hr已查看",""));
        info.add(new TypeName("同意面试",""));
        info.add(new TypeName("已被婉拒",""));
        info.add(new TypeName("停止招聘",""));
        RecyclerView rlv_item = (RecyclerView) contentView.findViewById(R.id.rlv_item);
        GridLayoutManager manager = new GridLayoutManager(mContext,1);
        manager.setOrientation(RecyclerView.VERTICAL);  //垂直
        rlv_item.setLayoutManager(manager);
        final DialogUtileAdapter adapter = new DialogUtileAdapter(mContext,info);
        rlv_item.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // page is reset so handler replaces postionapplilist instead of appending; fla
                // keeps its current value.
                popupWindow.dismiss();
                feedback = position;    //反馈查询条件
                page = 1;
                positionappli();    //重新加载

                // Row 0 means no filter, so the label goes back to 投递反馈 (delivery feedback)
                // instead of showing 不限.
                if (position == 0){
                    tv_feedback.setText("投递反馈");
                }else {
                    tv_feedback.setText(info.get(position).getName());  //反馈状态显示
                }
            }
        });
    }

    /**
     * Status filter for tab 0, the row index picked in feedbacksstate, 0 meaning any.
     */
    private int feedback = 0; //反馈状态
    /**
     * Day range sent as settr by tabs 0, 2 and 3: 0 for all, or 3, 7, 15 or 30 as set in
     * selecttime.
     */
    private int time = 0;   //时间
    //查看状态
    public void lookstate(){
        // Drop-down for the view-state filter shared by tabs 2 and 3. Its three rows set lookstate
        // to "", "1" or "0" and reset page, then reload invitations when type is 2 and video
        // interviews otherwise; fla keeps its current value.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_dropdown, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_feedback.setTextColor(Color.parseColor("#666666"));
                iv_feedback.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_all = contentView.findViewById(R.id.tv_all);
        TextView tv_look = contentView.findViewById(R.id.tv_look);
        TextView tv_nolook = contentView.findViewById(R.id.tv_nolook);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_feedback.setText("查看状态");
                // An empty lookstate is sent as is_look to request both viewed and unviewed
                // entries.
                lookstate = "";
                page = 1;
                if (type == 2){
                    Interviewlist();
                }else {
                    videoInterview();
                }
            }
        });
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_feedback.setText("已查看");
                lookstate = "1";
                page = 1;
                if (type == 2){
                    Interviewlist();
                }else {
                    videoInterview();
                }
            }
        });
        tv_nolook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_feedback.setText("未查看");
                lookstate = "0";
                page = 1;
                if (type == 2){
                    Interviewlist();
                }else {
                    videoInterview();
                }
            }
        });
    }

    /**
     * Holds "", "1" or "0" once set; it has no initializer, so it is null until a tab click or a
     * row in lookstate() assigns it.
     */
    private String lookstate;   //查看状态
    //时间筛选
    public void selecttime(){
        // Drop-down for the day-range filter used by tabs 0, 2 and 3. Every row sets time, resets
        // page to 1 and reloads applications when type is 0, invitations when it is 2 and video
        // interviews in any other case.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_dropdowntwo, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_time.setTextColor(Color.parseColor("#666666"));
                iv_time.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_all = contentView.findViewById(R.id.tv_all); //全部
        TextView tv_three = contentView.findViewById(R.id.tv_three);    //3天
        TextView tv_seven = contentView.findViewById(R.id.tv_seven);    //7天
        TextView tv_fifteen = contentView.findViewById(R.id.tv_fifteen);    //15天
        TextView tv_thirty = contentView.findViewById(R.id.tv_thirty);  //30天

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                time = 0;   //全部时间
                page = 1;
                // Only the all row restores a default label, 投递时间 (delivery time) for tab 0 and
                // 面试时间 (interview time) for the rest; the other rows show their range, such as 3天内
                // (within 3 days).
                if (type == 0){ //投递时间
                    tv_time.setText("投递时间");
                    positionappli();    //投递时间列表刷新
                } else if (type == 2){ //面试邀请
                    tv_time.setText("面试时间");
                    Interviewlist();    //面试邀请刷新
                }else {
                    tv_time.setText("面试时间");
                    videoInterview();
                }
            }
        });
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_time.setText("3天内");
                // time = 3 is sent as settr=3 by whichever list request runs next, including later
                // pages from moreData.
                time = 3;
                page = 1;
                if (type == 0){ //投递时间
                    positionappli();    //投递时间列表刷新
                } else if (type == 2){ //面试邀请
                    Interviewlist();    //面试邀请刷新
                }else {
                    videoInterview();
                }
            }
        });
        tv_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_time.setText("7天内");
                time = 7;
                page = 1;
                if (type == 0){ //投递时间
                    positionappli();    //投递时间列表刷新
                } else if (type == 2){ //面试邀请
                    Interviewlist();    //面试邀请刷新
                }else {
                    videoInterview();
                }
            }
        });
        tv_fifteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_time.setText("15天内");
                time = 15;
                page = 1;
                if (type == 0){ //投递时间
                    positionappli();    //投递时间列表刷新
                } else if (type == 2){ //面试邀请
                    Interviewlist();    //面试邀请刷新
                }else {
                    videoInterview();
                }
            }
        });
        tv_thirty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_time.setText("30天内");
                time = 30;
                page = 1;
                if (type == 0){ //投递时间
                    positionappli();    //投递时间列表刷新
                } else if (type == 2){ //面试邀请
                    Interviewlist();    //面试邀请刷新
                }else {
                    videoInterview();
                }
            }
        });
    }

    /**
     * Rows for tab 0; handler clears it on a page-1 reply and appends to it on later pages.
     */
    private List<PositionAppliGet.Items> postionapplilist = new ArrayList<>();  //已投递
    //已投递列表
    private void positionappli() {
        // The loading dialog shown here is cancelled by handler on any reply. The page size of 10
        // must match the 10 passed to loadMorenEnd, or a full page would be read as the last one
        // and paging would stop.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/job_apply/index");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("status",feedback); //查询条件
        params.addParameter("settr",time);  //天数
        params.addParameter("page",page);
        params.addParameter("pagesize",10);
        // The reply comes back as a Message to handler, which treats what == 1 as a response body
        // and any other value as a network failure.
        HttpUtil.TqGetX(handler,params,"UTF-8",1,-1);
    }

    //已投递获取
    private Handler handler = new Handler(new Handler.Callback() {
        // Runs on the Looper of the thread that created the activity, so it may update views.
        // Flow: parse the outer Tisp, require code 200, parse its data as PositionAppliGet, then
        // replace the rows on page 1 or append them on later pages.
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();    //数据获取对话框
            if (msg.what == 1){
                Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("jobmanage:",""+tisp.getData());
                if (tisp.getCode() == 200){
                    PositionAppliGet positionAppliGet = JSON.parseObject(tisp.getData(),PositionAppliGet.class);
                    // page is read when the reply arrives, not when the request was sent; a page-1
                    // reply clears the list so refreshes and filter changes replace rows instead
                    // of adding to them.
                    if (page == 1){
                        postionapplilist.clear();   //界面重新刷新

                        // An empty first page hides the list and shows ll_datanull without calling
                        // loadMorenEnd, so the footer state and fla keep their previous values.
                        if (positionAppliGet.getItems() == null || positionAppliGet.getItems().size() == 0){    //暂无数据
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            postionapplilist.addAll(positionAppliGet.getItems());
                            // Right after the clear, the list size equals this page's count: 10
                            // rows keeps paging on, 4 rows turns it off.
                            loadMorenEnd(postionapplilist.size(),10); //加载判断
                        }
                    }else if (positionAppliGet.getItems() == null){
                        loadMorenEnd(0,10);
                    }else {
                        postionapplilist.addAll(positionAppliGet.getItems());
                        loadMorenEnd(positionAppliGet.getItems().size(),10); //加载判断
                    }
                }else {
                    // A non-200 code ends paging and shows the server's message.
                    loadMorenEnd(0,10); //加载判断
                    shoTost(tisp.getMessage());
                }
            }else {
                loadMorenEnd(0,10); //加载判断
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for a
            // plain Handler.
            return false;
        }
    });

    //被关注获取
    private Handler handler1 = new Handler(new Handler.Callback() {
        // Same flow as handler for tab 1: parses BeNoticedGet and fills benoticedlist, replacing
        // on page 1 and appending on later pages.
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what == 1){
                Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("jobmanage:",""+tisp.getData());
                if (tisp.getCode() == 200){
                    BeNoticedGet beNoticedGet = JSON.parseObject(tisp.getData(),BeNoticedGet.class);
                    if (page == 1){
                        benoticedlist.clear();

                        if (beNoticedGet.getItems() == null || beNoticedGet.getItems().size() == 0){    //暂无数据
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            benoticedlist.addAll(beNoticedGet.getItems());
                            loadMorenEnd(benoticedlist.size(),10);
                        }
                    }else if (beNoticedGet.getItems() == null){
                        loadMorenEnd(0,10);
                    }else {
                        benoticedlist.addAll(beNoticedGet.getItems());
                        loadMorenEnd(beNoticedGet.getItems().size(),10);
                    }
                }else {
                    loadMorenEnd(0,10); //加载判断
                    shoTost(tisp.getMessage());
                }
            }else {
                loadMorenEnd(0,10); //加载判断
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    /**
     * Rows for tab 2; interview and the invitation click callbacks index it by adapter position.
     */
    private List<InterviewGet.Items> interviewlist = new ArrayList<>();
    //被关注列表
    private void beNoticed(){
        // Only page and page size go out; tab 1 has no filters.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/attention_me/index");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("page",page);
        params.addParameter("pagesize",10);
        HttpUtil.TqGetX(handler1,params,"UTF-8",1,-1);
    }

    //面试邀请列表
    private void Interviewlist(){
        // Sends is_look from lookstate, settr from time and the paging values; handler2 applies
        // the reply to interviewlist.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/interview/index");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("is_look",lookstate);  //查看状态，如果为空则全部
        params.addParameter("settr",time);  //时间
        params.addParameter("page",page);
        params.addParameter("pagesize",10);
        HttpUtil.TqGetX(handler2,params,"UTF-8",1,-1);
    }

    //面试邀请获取
    private Handler handler2 = new Handler(new Handler.Callback() {
        // Same flow as handler for tab 2, parsing InterviewGet; here the views are swapped after
        // loadMorenEnd, which does not change the outcome.
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what == 1){
                Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("jobmanage:",""+tisp.getData());
                if (tisp.getCode() == 200){
                    InterviewGet interviewGet = JSON.parseObject(tisp.getData(),InterviewGet.class);
                    if (page == 1){
                        interviewlist.clear();

                        if (interviewGet.getItems() == null || interviewGet.getItems().size() == 0){    //暂无数据
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }else {
                            interviewlist.addAll(interviewGet.getItems());
                            loadMorenEnd(interviewlist.size(),10);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                        }
                    }else if (interviewGet.getItems() == null){
                        loadMorenEnd(0,10);
                    }else {
                        interviewlist.addAll(interviewGet.getItems());
                        loadMorenEnd(interviewGet.getItems().size(),10);
                    }
                }else {
                    loadMorenEnd(0,10); //加载判断
                    shoTost(tisp.getMessage());
                }
            }else {
                loadMorenEnd(0,10); //加载判断
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    //面试邀请设置已查看
    private void look(int id) {
        // Posts the invitation id to mark it viewed; no loading dialog is shown, and handler3
        // cancels none.
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/interview/setLook");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("id",id);
        HttpUtil.HttpsPostX(handler3,params,"UTF-8",1,-1);
    }

    //面试邀请设置已查看回调处理
    private Handler handler3 = new Handler(new Handler.Callback() {
        // On code 200 reloads page 1 through getData, so the list shows the view state returned by
        // the server; any other code shows the server's message.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("jobmanage:",""+tisp.getData());
                if (tisp.getCode() == 200){
                    getData();  //已查看页面刷新
                }else {
                    shoTost(tisp.getMessage());
                }
            }else {
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    /**
     * Rows for tab 3, using the same InterviewGet.Items type as the invitations; the video click
     * callbacks index it by adapter position.
     */
    private List<InterviewGet.Items> videolist = new ArrayList<>();
    //视频面试列表
    private void videoInterview() {
        // Same filters and paging as Interviewlist, sent to the video interview list; handler4
        // applies the reply.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/interview_video/index");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("is_look",lookstate);  //查看状态，如果为空则全部
        params.addParameter("settr",time);  //时间
        params.addParameter("page",page);
        params.addParameter("pagesize",10);
        HttpUtil.TqGetX(handler4,params,"UTF-8",1,-1);
    }

    //视频面试获取
    private Handler handler4 = new Handler(new Handler.Callback() {
        // Same flow as handler2, filling videolist instead of interviewlist.
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what == 1){
                Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("jobmanage:",""+tisp.getData());
                if (tisp.getCode() == 200){
                    InterviewGet interviewGet = JSON.parseObject(tisp.getData(),InterviewGet.class);
                    if (page == 1){
                        videolist.clear();
                        if (interviewGet.getItems() == null || interviewGet.getItems().size() == 0){    //暂无数据
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }else {
                            videolist.addAll(interviewGet.getItems());
                            loadMorenEnd(videolist.size(),10);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                        }
                    }else if (interviewGet.getItems() == null){
                        loadMorenEnd(0,10);
                    }else {
                        videolist.addAll(interviewGet.getItems());
                        loadMorenEnd(interviewGet.getItems().size(),10);
                    }
                }else {
                    loadMorenEnd(0,10); //加载判断
                    shoTost(tisp.getMessage());
                }
            }else {
                loadMorenEnd(0,10); //加载判断
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    //视频面试详情查看状态
    private void videolook(int id) {
        // Posts the video interview id to mark it viewed; handler4_1 reloads page 1 on success.
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/interview_video/setLook");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("id",id);
        HttpUtil.HttpsPostX(handler4_1,params,"UTF-8",1,-1);
    }

    //视频面试设置已查看回调处理
    private Handler handler4_1 = new Handler(new Handler.Callback() {
        // Same as handler3 for the video tab: code 200 triggers getData, other codes show the
        // server's message.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("jobmanage:",""+tisp.getData());
                if (tisp.getCode() == 200){
                    getData();  //已查看页面刷新
                }else {
                    shoTost(tisp.getMessage());
                }
            }else {
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    /**
     * Rows for tab 4; handler5 clears it on a page-1 reply and appends to it on later pages.
     */
    private List<FootprintGet.Items> footprintlist = new ArrayList<>();
    //用户最近浏览的职位
    private void footprint() {
        // Only the two headers go out, with no page, page size or filters.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/view_job/index");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        HttpUtil.TqGetX(handler5,params,"UTF-8",1,-1);
    }

    //浏览足迹获取
    private Handler handler5 = new Handler(new Handler.Callback() {
        // Same flow as handler for tab 4, parsing FootprintGet into footprintlist.
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what == 1){
                Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("jobmanage:",""+tisp.getData());
                if (tisp.getCode() == 200){
                    FootprintGet footprintGet = JSON.parseObject(tisp.getData(),FootprintGet.class);
                    if (page == 1){
                        footprintlist.clear();
                        // This runs first on every page-1 success and sets fla false with state 3;
                        // the count check below can only move the state back to 2, never set fla
                        // true, so reaching the end of this tab shows the end footer until getData
                        // or a tab click resets fla.
                        loadMorenEnd(0,10);

                        if (footprintGet.getItems() == null || footprintGet.getItems().size() == 0){    //暂无数据
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            footprintlist.addAll(footprintGet.getItems());
                            loadMorenEnd(footprintlist.size(),10);
                        }
                    }else if (footprintGet.getItems() == null){
                        loadMorenEnd(0,10);
                    }else {
                        footprintlist.addAll(footprintGet.getItems());
                        loadMorenEnd(footprintGet.getItems().size(),10);
                    }
                }else {
                    loadMorenEnd(0,10); //加载判断
                    shoTost(tisp.getMessage());
                }
            }else {
                loadMorenEnd(0,10); //加载判断
                Toast.makeText(x.app(),"网络忙",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    //提醒回复
    private void tisp(int id){
        // Sends the video interview id to the notice endpoint; the reply only produces a toast.
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/interview_video/notice");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("id",id);
        HttpUtil.HttpsPostX(handler6,params,"UTF-8",1,-1);
    }

    //提醒回复获取回调
    private Handler handler6 = new Handler(new Handler.Callback() {
        // Both codes show the server's message, and a failure shows 网络忙 (network busy); the list
        // is not reloaded.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("jobmanage:",""+tisp.getData());
                if (tisp.getCode() == 200){
                    shoTost(tisp.getMessage());
                }else {
                    shoTost(tisp.getMessage());
                }
            }else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    //房间号
    private void roominfo(int id){
        // Posts interview_id to the webrtc config endpoint; handler7 uses the reply to enter the
        // video room.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/config/webrtc");
        params.addHeader("user-token",sp.getValue("token",""));
        params.addHeader("platform","app");
        params.addParameter("interview_id",id);
        HttpUtil.HttpsPostX(handler7,params,"UTF-8",1,-1);
    }

    //房间号获取回调
    private Handler handler7 = new Handler(new Handler.Callback() {
        // Parses RoomGet from data and passes the room id, turned into a String by concatenation,
        // with the user id and sig to enterMeeting; any other code only shows the server's
        // message.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                Tisp tisp = JSON.parseObject(msg.obj.toString(),Tisp.class);
                LogUtils.LOGD("jobmanage:",""+tisp.getData());
                if (tisp.getCode() == 200){
                    RoomGet roomGet = JSON.parseObject(tisp.getData(),RoomGet.class);
                    enterMeeting(""+roomGet.getRoomid(),roomGet.getUserid(),roomGet.getSig());  //进入房间
                }else {
                    shoTost(tisp.getMessage());
                }
            }else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Starts RTCActivity with the room_id, user_id and sig extras, all passed as Strings.
     */
    private void enterMeeting(String room_id,String user_id,String sig){
        Intent intent = new Intent(this, RTCActivity.class);
        intent.putExtra("room_id", room_id);
        intent.putExtra("user_id", user_id);
        intent.putExtra("sig", sig);
        startActivity(intent);
    }

}
