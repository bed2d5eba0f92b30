/*
 * An Android activity that shows six tabs of records about job seekers' resumes, one tab at a
 * time. Each tab has its own list, its own row adapter and its own paged server endpoint. The
 * `type` index picks the tab. title() sets up the filter bar, starts the first request and
 * installs a LoadMoreWrapper around the tab's adapter. Pull-to-refresh, scrolling to the end, the
 * filter menus and onResume all go back through getData(), moreData() or the request methods,
 * which share the page, filter and `fla` fields. Each response goes to its own Handler, which
 * parses a Tisp envelope with fastjson, then replaces or appends list rows and calls
 * loadMorenEnd() to set the footer state.
 */
package www.cqcsjob.com.view.qyactivity;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.rtc.RTCActivity;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.BrowsingRecordsAdapter;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.DownloadsAdapter;
import www.cqcsjob.com.adapter.InvitationAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.MyCollectionAdapter;
import www.cqcsjob.com.adapter.ResumeReceivedAdapter;
import www.cqcsjob.com.adapter.TitleNameTwoAdapter;
import www.cqcsjob.com.adapter.VideoAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.CollectionGet;
import www.cqcsjob.com.bean.DownloadsGet;
import www.cqcsjob.com.bean.RoomGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TitleName;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.enterprise.InvitationGet;
import www.cqcsjob.com.bean.enterprise.OptionGet;
import www.cqcsjob.com.bean.enterprise.ResumeReceivedGet;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;

public class JobManageTwoActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right, iv_righttwo;

    /**
     * Index 0..5 of the selected tab. It indexes the `name` title list and picks the switch case
     * in title(), getData() and moreData(). It comes from the "type" intent extra (default 0) and
     * changes when a tab title is tapped.
     */
    private int type = 0;

    /**
     * Recreated by every title() call around that tab's adapter. The scroll listener,
     * loadMorenEnd() and the refresh listener all act on whichever wrapper is current. Load state
     * 1 is set while a further page is requested, 2 after a page that returned rows, and 3 when
     * nothing more came back.
     */
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * One TitleName per tab, in the same 0..5 order as `type`. The entry whose flag is true marks
     * the selected tab. find() clears every flag before the tab click handler sets one again.
     */
    private List<TitleName> name = new ArrayList<>();

    /**
     * rlv_title holds the horizontal strip of tab titles. rlv_data holds the rows of the current
     * tab, and its adapter is replaced on each title() call.
     */
    private RecyclerView rlv_title, rlv_data;
    private TitleNameTwoAdapter adapter;
    /**
     * Whether another page may still be requested on scroll. loadMorenEnd() clears it after a
     * short or empty page, and a tab switch or getData() sets it back to true.
     */
    private boolean fla = true;

    /**
     * Fetched lazily on the first copyText() call and kept afterwards.
     */
    private ClipboardManager mClipboard = null;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Shared slot for the filter menus, the interview details popup and the remark popup. Each
     * builder overwrites it before its caller shows it, so a builder must run before the show call
     * that follows it. handler8 dismisses whatever this field holds when a remark save succeeds.
     */
    private PopupWindow popupWindow;

    //筛选
    private LinearLayout ll_shaixuan, ll_source;
    /**
     * Labels in the filter bar. Each label shows the current choice, or its default text when no
     * filter is set.
     */
    private TextView tv_feedback, tv_time, tv_source;
    /**
     * Tip row that only the video interview tab (type 3) makes visible.
     */
    private RelativeLayout rl_tips;
    /**
     * Empty-state view that the handlers show, in place of the swipe layout, when page 1 comes
     * back with no rows.
     */
    private LinearLayout ll_datanull;
    /**
     * Filter values sent as "jobid", "source" and "status". An empty string still sends the
     * parameter with no value. A null value leaves the parameter out of the request; title()
     * passes null on the first load of tabs 0, 2 and 3.
     */
    private String postion, source, status;
    /**
     * Job choices for the position filter. Page-1 responses of tabs 0, 2 and 3 refill it from
     * option_jobs.
     */
    private List<OptionGet> postionlist = new ArrayList<>();
    /**
     * `page` is the 1-based page that the next response is read against; handlers compare it with
     * 1 when the response arrives to decide whether to replace or append. `times` is the day range
     * sent as "settr" for tabs 2 and 3, where 0 means no range.
     */
    private int page = 1, times = 0;

    /**
     * Row data for tabs 0 to 3 in order. The handlers clear and refill these same list objects
     * rather than reassigning them. The row callbacks index into them by the clicked position.
     */
    private List<ResumeReceivedGet.Item> sdjllist = new ArrayList<>();
    private List<DownloadsGet.item> downlist = new ArrayList<>();
    private List<InvitationGet.Item> msyqlist = new ArrayList<>();
    private List<InvitationGet.Item> videolist = new ArrayList<>();

    /**
     * Tabs 4 and 5 both hold CollectionGet.item rows, because both handlers parse their responses
     * as CollectionGet.
     */
    private List<CollectionGet.item> colleelist = new ArrayList<>();
    private List<CollectionGet.item> browsinglist = new ArrayList<>();

    @Override
    public void initVariable() {
        // The layout must be set before init() and initView() look up views. init() binds the
        // header, and initView() then reads the intent and triggers the first load through
        // title().
        setContentView(R.layout.activity_jobmanagetwo);

        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        // Header views. The right-hand icons stay visible on every tab, and all three clicks go to
        // onClick().
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token chooses the loginstate image and any other value chooses
        // loginstatetwo. onClick() repeats the same test to decide between opening the login
        // screen and calling centre().
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right= (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /**
     * Runs once from initView() and again on each tab tap, which sets page to 1 first. It sets the
     * filter bar labels, requests the tab's first page, and builds a fresh adapter and
     * LoadMoreWrapper. Then it installs the refresh listener and a single scroll listener. The
     * request is issued before the adapter is set, and the response handlers use mLoadMoreWrapper,
     * so the wrapper must be assigned before they run.
     */
    private void title() {
        switch (type) {
            // Received applications. The position label shows the "name" intent extra when
            // initView() has put a job id into `postion`. After a tab tap `postion` is "", so the
            // default label returns. Both the status and source filters are shown.
            case 0:
                //收到的简历
                if (postion.isEmpty()) {
                    tv_feedback.setText("应聘职位");
                } else {
                    tv_feedback.setText(getIntent().getStringExtra("name"));
                }
                tv_time.setText("操作状态");
                tv_source.setText("简历来源");
                tv_menuname.setText("收到的简历");
                ll_shaixuan.setVisibility(View.VISIBLE);
                ll_source.setVisibility(View.VISIBLE);
                rl_tips.setVisibility(View.GONE);
                // The first request passes null for status and source, so those parameters are
                // left out. Later refreshes pass the fields, which are "" from initView() onward.
                resumeReceived(postion, null, null, page);
                ResumeReceivedAdapter adapterone = new ResumeReceivedAdapter(this, sdjllist);
                mLoadMoreWrapper = new LoadMoreWrapper(adapterone);
                rlv_data.setAdapter(mLoadMoreWrapper);
                // Inside these callbacks `postion` is the int row index parameter, which shadows
                // the String filter field of the same name.
                adapterone.setOnItemClickListener(new ResumeReceivedAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int postion) {
                        // look() sends the setLook POST for the application id and does not wait
                        // for the answer before the details screen opens. The details screen
                        // receives the resume_id, not the application id, as a String extra "id".
                        look(sdjllist.get(postion).getId());
                        Intent intent = new Intent(JobManageTwoActivity.this, ResumeDetailsActivity.class);
                        intent.putExtra("id", sdjllist.get(postion).getResume_id() + "");
                        startActivity(intent);
                    }

                    @Override
                    public void agreeClick(View view, final int postion) {
                        // Accepting and declining both require getAudit() == 1. Any other value
                        // only shows a toast and sends nothing.
                        if (sdjllist.get(postion).getAudit() == 1) {
                            agree(sdjllist.get(postion).getId(), sdjllist.get(postion).getJobname(), sdjllist.get(postion).getFullname());
                        } else {
                            shoTost("该简历尚未通过审核，不能继续此操作。");
                        }
                    }

                    @Override
                    public void refuse(View view, final int postion) {
                        if (sdjllist.get(postion).getAudit() == 1) {
                            dialogthree(sdjllist.get(postion).getId());
                        } else {
                            shoTost("该简历尚未通过审核，不能继续此操作。");
                        }
                    }

                    @Override
                    public void delete(View view, final int postion) {
                        // The endpoint path is handed to the shared confirm dialog. deletes()
                        // appends it to BaseUrl once the user confirms.
                        dialog(sdjllist.get(postion).getId(), "v1_0/company/job_apply/delete");
                    }

                    @Override
                    public void remarks(View view, int postion) {
                        // remarkss() must run first because it assigns the popupWindow field that
                        // is shown on the next line.
                        remarkss(postion);
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
                break;
            case 1:
                // Downloaded resumes. This tab has no filter bar, so tv_time and tv_source clicks
                // are not reachable here.
                tv_menuname.setText("我的下载");
                ll_shaixuan.setVisibility(View.GONE);
                rl_tips.setVisibility(View.GONE);
                downloads(page);
                DownloadsAdapter adaptertwo = new DownloadsAdapter(this, downlist);
                mLoadMoreWrapper = new LoadMoreWrapper(adaptertwo);
                rlv_data.setAdapter(mLoadMoreWrapper);
                adaptertwo.setOnItemClickListener(new DownloadsAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        Intent intent = new Intent(JobManageTwoActivity.this, ResumeDetailsActivity.class);
                        intent.putExtra("id", downlist.get(postion).getResume_id() + "");
                        startActivity(intent);
                    }

                    @Override
                    public void remarks(View view, int postion) {
                        remarkss(postion);
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }

                    @Override
                    public void invite(View view, int postion) {
                        // Inviting from a downloaded resume requires getAudit() == 1. The invite
                        // screen gets the full name and resume_id as extras.
                        if (downlist.get(postion).getAudit() == 1) {
                            Intent intent = new Intent(mContext, InviteActivity.class);
                            intent.putExtra("invitename", downlist.get(postion).getFullname());
                            intent.putExtra("resume_id", downlist.get(postion).getResume_id());
                            mContext.startActivity(intent);
                        } else {
                            shoTost("该简历尚未通过审核，不能继续此操作。");
                        }
                    }
                });
                break;
            case 2:
                // Interview invitations. Only the position and time filters apply here; the source
                // filter is hidden.
                tv_menuname.setText("面试邀请");
                ll_shaixuan.setVisibility(View.VISIBLE);
                tv_feedback.setText("面试职位");
                tv_time.setText("发送时间");
                ll_source.setVisibility(View.GONE);
                rl_tips.setVisibility(View.GONE);
                // The first load sends no jobid and a settr of 0, even if the fields hold other
                // values from an earlier tab.
                invitation(null, 0, page);
                InvitationAdapter adapterthree = new InvitationAdapter(this, msyqlist);
                mLoadMoreWrapper = new LoadMoreWrapper(adapterthree);
                rlv_data.setAdapter(mLoadMoreWrapper);
                adapterthree.setOnItemClickListener(new InvitationAdapter.MyItemClickListener() {
                    @Override
                    public void onposition(View view, int postion) {
                        Intent intent = new Intent(JobManageTwoActivity.this, ResumeDetailsActivity.class);
                        intent.putExtra("id", msyqlist.get(postion).getResume_id() + "");
                        startActivity(intent);
                    }

                    @Override
                    public void oninterview(View view, int postion) {
                        // interview() fills the shared popupWindow from msyqlist or videolist,
                        // depending on `type`, before it is shown.
                        interview(postion);
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                });
                break;
            case 3:
                // Video interviews use the same filters as tab 2 and also show the tip row.
                tv_menuname.setText("视频面试");
                ll_shaixuan.setVisibility(View.VISIBLE);
                tv_feedback.setText("面试职位");
                tv_time.setText("发送时间");
                ll_source.setVisibility(View.GONE);
                rl_tips.setVisibility(View.VISIBLE);
                videointerview(null, 0, page);
                VideoAdapter videoAdapter = new VideoAdapter(this, videolist);
                mLoadMoreWrapper = new LoadMoreWrapper(videoAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                videoAdapter.setOnItemClickListener(new VideoAdapter.MyItemClickListener() {
                    @Override
                    public void onposition(View view, int postion) {
                        Intent intent = new Intent(JobManageTwoActivity.this, ResumeDetailsActivity.class);
                        intent.putExtra("id", videolist.get(postion).getResume_id() + "");
                        startActivity(intent);
                    }

                    @Override
                    public void oninterview(View view, int postion) {
                        interview(postion);
                        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }

                    @Override
                    public void oncommroom(View view, int postion) {
                        // Only the room_status values "overtime" and "nostart" are blocked, each
                        // with its own toast. Any other value requests room details, and a success
                        // then opens the video screen through enterMeeting().
                        if (videolist.get(postion).getRoom_status().equals("overtime")) {
                            shoTost("房间已关闭");
                        } else if (videolist.get(postion).getRoom_status().equals("nostart")) {
                            shoTost("房间未开启");
                        } else {
                            roominfo(videolist.get(postion).getId());
                        }
                    }

                    @Override
                    public void oncopy(View view, int postion) {
                        // Copies the row's link URL to the clipboard and shows a confirmation
                        // toast.
                        copyText(videolist.get(postion).getLink_url());
                    }

                    @Override
                    public void onstip(View view, int postion) {
                        // Sends the notice request for this interview id. The server's message is
                        // shown whatever the result.
                        tisp(videolist.get(postion).getId());
                    }

                });
                break;
            case 4:
                // Saved resumes. The cancel action confirms through dialogtwo() and then calls
                // cancels() with the row id.
                tv_menuname.setText("我的收藏");
                ll_shaixuan.setVisibility(View.GONE);
                rl_tips.setVisibility(View.GONE);
                myCollection(page);
                MyCollectionAdapter myCollectionAdapter = new MyCollectionAdapter(this, colleelist);
                mLoadMoreWrapper = new LoadMoreWrapper(myCollectionAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                myCollectionAdapter.setOnItemClickListener(new MyCollectionAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        Intent intent = new Intent(JobManageTwoActivity.this, ResumeDetailsActivity.class);
                        intent.putExtra("id", colleelist.get(postion).getResume_id() + "");
                        startActivity(intent);
                    }

                    @Override
                    public void cancel(View view, int postion) {
                        dialogtwo(colleelist.get(postion).getId());
                    }
                });
                break;
            case 5:
                // Viewed resumes. Delete uses the view_resume endpoint path. Invite here has no
                // audit check, unlike the downloads tab.
                tv_menuname.setText("浏览记录");
                ll_shaixuan.setVisibility(View.GONE);
                rl_tips.setVisibility(View.GONE);
                browsingRecords(page);
                BrowsingRecordsAdapter browsingRecordsAdapter = new BrowsingRecordsAdapter(this, browsinglist);
                mLoadMoreWrapper = new LoadMoreWrapper(browsingRecordsAdapter);
                rlv_data.setAdapter(mLoadMoreWrapper);
                browsingRecordsAdapter.setOnItemClickListener(new BrowsingRecordsAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        Intent intent = new Intent(JobManageTwoActivity.this, ResumeDetailsActivity.class);
                        intent.putExtra("id", browsinglist.get(postion).getResume_id() + "");
                        startActivity(intent);
                    }

                    @Override
                    public void delete(View view, int postion) {
                        dialog(browsinglist.get(postion).getId(), "v1_0/company/view_resume/delete");
                    }

                    @Override
                    public void invite(View view, int postion) {
                        Intent intent = new Intent(mContext, InviteActivity.class);
                        intent.putExtra("invitename", browsinglist.get(postion).getFullname());
                        intent.putExtra("resume_id", browsinglist.get(postion).getResume_id());
                        mContext.startActivity(intent);
                    }
                });
                break;


        }
        // 刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getData() resets page and fla and requests page 1 again, while
                // notifyDataSetChanged redraws the rows already held. The spinner is stopped by a
                // timer 1000 ms later, whether or not a response has come, because none of the
                // handlers stop it.
                getData();
                mLoadMoreWrapper.notifyDataSetChanged();
                //　停止刷新
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against a layout that was already cleared or a refresh that has
                        // already ended.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);

            }
        });

        // title() runs again on every tab tap. Without this clear, listeners would pile up and a
        // single scroll to the end would call moreData() once per listener, skipping pages.
        rlv_data.clearOnScrollListeners();
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // While `fla` is true, the footer shows state 1 and the next page is requested.
                // Once loadMorenEnd() has cleared `fla`, the footer is set to state 3 and nothing
                // is sent.
                if (fla) {
                    // 加载中
                    mLoadMoreWrapper.setLoadState(1);
                    moreData();
                } else {
                    // 已到底
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
    }

    /**
     * 复制文本到剪贴板
     */
    private void copyText(String content) {
        // Gets the system clipboard service only when it has not been fetched yet. Later calls
        // reuse the stored manager.
        if (mClipboard == null) {
            mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }

        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("copy", content);
        // Set the clipboard's primary clip.
        mClipboard.setPrimaryClip(clip);

        shoTost("复制成功！");
    }

    private void gettitle() {
        // The label order must match `type`: index 0 is received applications through index 5
        // viewed resumes. Every switch in this class relies on that order.
        String[] was = {"收到投递", "我的下载", "面试邀请", "视频面试", "我的收藏", "浏览足迹"};
        // Appends six new unselected entries. initView() calls this once before marking
        // `name.get(type)` as selected.
        for (int i = 0; i < 6; i++) {
            TitleName titleName = new TitleName();
            titleName.setName(was[i]);
            titleName.setFla(false);
            name.add(titleName);
        }
    }

    private void initView() {
        // Missing extra gives 0. Values outside 0..5 would make name.get(type) throw, because
        // exactly six titles exist.
        type = getIntent().getIntExtra("type", 0);
        ll_shaixuan = (LinearLayout) findViewById(R.id.ll_shaixuan);
        ll_source = (LinearLayout) findViewById(R.id.ll_source);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_source = (TextView) findViewById(R.id.tv_source);
        rl_tips = (RelativeLayout) findViewById(R.id.rl_tips);

        rlv_title = (RecyclerView) findViewById(R.id.rlv_title);
        gettitle();
        // A one-span grid laid out horizontally places all tab titles in a single scrolling row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rlv_title.setLayoutManager(layoutManager);
        // Marks the starting tab before the adapter is built, so the first bind already sees the
        // selection.
        name.get(type).setFla(true);
        adapter = new TitleNameTwoAdapter(mContext, name);
        rlv_title.smoothScrollToPosition(type);
        rlv_title.setAdapter(adapter);

        // A tab tap resets paging, the filters and the selection, then rebuilds the tab through
        // title(). The rows of the new tab are shown only after its first page arrives.
        adapter.setOnItemClickListener(new TitleNameTwoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                fla = true;
                type = postion;
                // find() clears every flag first, so only the tapped entry stays selected after
                // the next line.
                find();
                name.get(postion).setFla(true);
                adapter.notifyDataSetChanged();
                rlv_title.smoothScrollToPosition(postion);
                // The qualified name is needed because the int parameter `postion` shadows the
                // String field.
                JobManageTwoActivity.this.postion = "";
                status = "";
                source = "";
                // Together with `fla = true` above, this makes the next response replace the list
                // instead of appending to it.
                page = 1;
                times = 0;
                title();
            }
        });

        // Data list setup: a vertical linear list inside the swipe layout, with the refresh
        // spinner drawn in one fixed color.
        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(this));

        // A non-empty "name" extra switches the position filter on, using the int "id" extra as
        // text. For example, name "Sales" with id 42 gives postion "42", and title() shows "Sales"
        // on the position label. A missing id would give "0".
        if (getIntent().getStringExtra("name") != null && !getIntent().getStringExtra("name").isEmpty()) {
            postion = getIntent().getIntExtra("id", 0) + "";
        } else {
            postion = "";
        }
        // Empty strings, not null, so later calls through getData() and the menus always send
        // these parameters.
        status = "";
        source = "";

        // Must run after rlv_data, the swipe layout and the filter fields are ready, because
        // title() uses all of them.
        title();


        tv_feedback.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_source.setOnClickListener(this);
    }


    private void find() {
        // Clears the selection flag on every tab title before a new one is set.
        for (int i = 0; i < name.size(); i++) {
            name.get(i).setFla(false);
        }
    }

    /**
     * 根据本次返回条数设置加载状态
     */
    private void loadMorenEnd(int num, int count) {
        // `num` is the row count just received and `count` is the page size, 10 in every caller.
        // With 10 rows the footer shows state 2 and paging continues. With 4 rows it shows state 2
        // and `fla` turns off. With 0 rows it shows state 3 and `fla` turns off. Each call ends by
        // redrawing the wrapper.
        if (num >= count) {
            mLoadMoreWrapper.setLoadState(2);
            fla = true;
        } else if (num > 0) {
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * 刷新加载
     */
    private void getData() {
        // Both fields are reset before the request because the handler checks `page` to decide
        // whether to clear the list. The current filters are kept, so a refresh repeats the last
        // query. It is called by pull-to-refresh, onResume, and the success paths of decline,
        // remark, delete, cancel and a finished agree.
        page = 1;
        fla = true;
        Log.d("applog", "刷新加载");
        switch (type) {
            case 0:
                resumeReceived(postion, status, source, page);
                break;
            case 1:
                downloads(page);
                break;
            case 2:
                invitation(postion, times, page);
                break;
            case 3:
                videointerview(postion, times, page);
                break;
            case 4:
                myCollection(page);
                break;
            case 5:
                browsingRecords(page);
                break;
        }
    }

    /**
     * 下拉加载
     */
    private void moreData() {
        // The page is incremented before the request, so the handler sees a value above 1 and
        // appends. After the first page, for example, the request asks for page 2 with the same
        // filters.
        page = page + 1;
        Log.d("applog", "下拉加载");
        switch (type) {
            case 0:
                resumeReceived(postion, status, source, page);
                break;
            case 1:
                downloads(page);
                break;
            case 2:
                invitation(postion, times, page);
                break;
            case 3:
                videointerview(postion, times, page);
                break;
            case 4:
                myCollection(page);
                break;
            case 5:
                browsingRecords(page);
                break;
        }
    }


    /**
     * Dispatches the header buttons and the three filter labels. Each filter menu builder assigns
     * popupWindow, which is then dropped down below the filter bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                // No token opens the phone login screen. Otherwise centre() is called.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            // The position menu serves tabs 0, 2 and 3, the only tabs where the filter bar is
            // visible.
            case R.id.tv_feedback:
                position();
                popupWindow.showAsDropDown(ll_shaixuan, 0, 0, Gravity.CENTER);
                break;
            case R.id.tv_time:
                // Status menu for tab 0 and day-range menu for tabs 2 and 3. Other tabs hide the
                // bar, so they have no case here.
                switch (type) {
                    case 0:
                        state();
                        popupWindow.showAsDropDown(ll_shaixuan, 0, 0, Gravity.CENTER);
                        break;
                    case 2:
                        times();
                        popupWindow.showAsDropDown(ll_shaixuan, 0, 0, Gravity.CENTER);
                        break;
                    case 3:
                        times();
                        popupWindow.showAsDropDown(ll_shaixuan, 0, 0, Gravity.CENTER);
                        break;
                }
                break;
            // The source row is visible only in tab 0.
            case R.id.tv_source:
                source();
                popupWindow.showAsDropDown(ll_shaixuan, 0, 0, Gravity.CENTER);
                break;
        }
    }

    /**
     * 删除弹窗
     */
    private void dialog(final int id, final String method) {
        // Confirm dialog for deleting one row. It uses a local full-window PopupWindow, so the
        // shared popupWindow field is left alone. Tapping the dimmed backdrop or cancel closes it.
        // Confirm sends deletes(id, method) and closes at once, without waiting for the reply.
        final View diaview = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(diaview);
        final PopupWindow popupWindow = new PopupWindow(diaview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Anchoring at the decor view with MATCH_PARENT for both sizes makes the popup cover the
        // whole window.
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View view = diaview.findViewById(R.id.view);
        // Makes the backdrop's drawable partly transparent, with alpha 80 on the 0 to 255 scale.
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ((TextView) diaview.findViewById(R.id.tv_title)).setText("提示");
        ((TextView) diaview.findViewById(R.id.tv_message)).setText("是否确认删除");
        Button tv_cancel = (Button) diaview.findViewById(R.id.btn_cancel);
        tv_cancel.setText("取消");
        Button tv_sure = (Button) diaview.findViewById(R.id.btn_confirm);
        tv_sure.setText("确定");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletes(id, method);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same confirm dialog layout and behavior as dialog(), but the message asks to cancel the
     * save. Confirm calls cancels() with the saved row id.
     */
    private void dialogtwo(final int id) {
        final View diaview = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(diaview);
        final PopupWindow popupWindow = new PopupWindow(diaview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View view = diaview.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ((TextView) diaview.findViewById(R.id.tv_title)).setText("提示");
        ((TextView) diaview.findViewById(R.id.tv_message)).setText("是否确认取消");
        Button tv_cancel = (Button) diaview.findViewById(R.id.btn_cancel);
        tv_cancel.setText("取消");
        Button tv_sure = (Button) diaview.findViewById(R.id.btn_confirm);
        tv_sure.setText("确定");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancels(id);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same confirm dialog again, for declining an application. Confirm calls refuses(), whose
     * handler reloads page 1 on success.
     */
    private void dialogthree(final int id) {
        final View diaview = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(diaview);
        final PopupWindow popupWindow = new PopupWindow(diaview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View view = diaview.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ((TextView) diaview.findViewById(R.id.tv_title)).setText("提示");
        ((TextView) diaview.findViewById(R.id.tv_message)).setText("是否确认婉拒");
        Button tv_cancel = (Button) diaview.findViewById(R.id.btn_cancel);
        tv_cancel.setText("取消");
        Button tv_sure = (Button) diaview.findViewById(R.id.btn_confirm);
        tv_sure.setText("确定");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               refuses(id);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 职位选择
     */
    public void position() {
        // Builds the position menu into the shared popupWindow. The list has one "no limit" entry
        // with an empty id, followed by one entry per item of postionlist. For example, two jobs
        // with ids 5 and 9 give three entries, and tapping index 2 sets postion to "9".
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_jobmanage, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View tv_background = view.findViewById(R.id.view);
        tv_background.getBackground().setAlpha(80);
        tv_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // info is captured by the click listener below, so its indexes match the rows the dialog
        // adapter shows.
        final List<TypeName> info = new ArrayList<>();
        info.add(new TypeName("不限", ""));
        for (int i = 0; i < postionlist.size(); i++) {
            TypeName typeName = new TypeName();
            typeName.setId(postionlist.get(i).getId() + "");
            typeName.setName(postionlist.get(i).getJobname());
            info.add(typeName);
        }
        RecyclerView dialog_type = (RecyclerView) view.findViewById(R.id.rlv_data);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        dialog_type.setLayoutManager(layoutManager);
        DialogUtileAdapter dialogadapter = new DialogUtileAdapter(mContext, info);
        dialog_type.setAdapter(dialogadapter);
        dialogadapter.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Index 0 restores the default label, which depends on whether the tab is 0 or one
                // of the interview tabs. Its id "" clears the job filter.
                if (i == 0) {
                    if (type == 0) {
                        tv_feedback.setText("应聘职位");
                    } else {
                        tv_feedback.setText("面试职位");
                    }

                } else {
                    tv_feedback.setText(info.get(i).getName() + "");
                }
                postion = info.get(i).getId() + "";
                page = 1;
                // Reloads page 1 of the tab that opened the menu. Any type other than 0 or 3 goes
                // to the invitation request, which in practice means tab 2.
                if (type == 0) {
                    resumeReceived(postion, status, source, page);
                } else if (type == 3) {
                    videointerview(postion, times, page);
                } else {
                    invitation(postion, times, page);
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 操作状态筛选
     */
    public void state() {
        // Status menu for tab 0. The four options set status to "", "0", "1" or "2". Each option
        // takes its label text from the tapped view, or the default text for the first option, and
        // reloads page 1 with the other filters unchanged.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_state, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View tv_background = view.findViewById(R.id.view);
        tv_background.getBackground().setAlpha(80);
        tv_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The TextViews are used inside the listeners without being declared final. This compiles
        // because each is assigned once and never changed, which makes it effectively final.
        TextView tv_zero = (TextView) view.findViewById(R.id.tv_zero);
        tv_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_time.setText("操作状态");
                status = "";
                page = 1;
                resumeReceived(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_time.setText(tv_one.getText() + "");
                status = "0";
                page = 1;
                resumeReceived(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_two = (TextView) view.findViewById(R.id.tv_two);
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_time.setText(tv_two.getText() + "");
                status = "1";
                page = 1;
                resumeReceived(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_three = (TextView) view.findViewById(R.id.tv_three);
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_time.setText(tv_three.getText() + "");
                status = "2";
                page = 1;
                resumeReceived(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 简历来源
     */
    public void source() {
        // Reuses the status layout for the source filter. The second and third rows are relabeled,
        // and the fourth is hidden, leaving three choices: source "", "0" and "1".
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_state, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View tv_background = view.findViewById(R.id.view);
        tv_background.getBackground().setAlpha(80);
        tv_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_zero = (TextView) view.findViewById(R.id.tv_zero);
        tv_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_source.setText("简历来源");
                source = "";
                page = 1;
                resumeReceived(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
        tv_one.setText("自主投递");
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_source.setText(tv_one.getText() + "");
                source = "0";
                page = 1;
                resumeReceived(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_two = (TextView) view.findViewById(R.id.tv_two);
        tv_two.setText("委托投递");
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_source.setText(tv_two.getText() + "");
                source = "1";
                page = 1;
                resumeReceived(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_three = (TextView) view.findViewById(R.id.tv_three);
        // The fourth row of the shared layout has no source value, so it is hidden rather than
        // wired.
        tv_three.setVisibility(View.GONE);
    }

    /**
     * 邀请时效
     */
    public void times() {
        // Day-range menu for tabs 2 and 3. Each of the five options closes the popup, relabels
        // tv_time, stores 0, 3, 7, 15 or 30 in `times`, resets page to 1 and reloads. Type 3
        // reloads video interviews; any other type reloads invitations.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_times, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View tv_background = view.findViewById(R.id.view);
        tv_background.getBackground().setAlpha(80);
        tv_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_zero, tv_three, tv_seven, tv_fifteen, tv_thirty;
        tv_zero = (TextView) view.findViewById(R.id.tv_zero);
        tv_three = (TextView) view.findViewById(R.id.tv_three);
        tv_seven = (TextView) view.findViewById(R.id.tv_seven);
        tv_fifteen = (TextView) view.findViewById(R.id.tv_fifteen);
        tv_thirty = (TextView) view.findViewById(R.id.tv_thirty);

        // Choosing the first option sends settr 0, the same value the first tab load uses, which
        // applies no day range.
        tv_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_time.setText("发送时间");
                times = 0;
                page = 1;
                if (type == 3) {
                    videointerview(postion, times, page);
                } else {
                    invitation(postion, times, page);
                }
            }
        });
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_time.setText("3天内");
                times = 3;
                page = 1;
                if (type == 3) {
                    videointerview(postion, times, page);
                } else {
                    invitation(postion, times, page);
                }
            }
        });
        tv_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_time.setText("7天内");
                times = 7;
                page = 1;
                if (type == 3) {
                    videointerview(postion, times, page);
                } else {
                    invitation(postion, times, page);
                }
            }
        });
        tv_fifteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_time.setText("15天内");
                times = 15;
                page = 1;
                if (type == 3) {
                    videointerview(postion, times, page);
                } else {
                    invitation(postion, times, page);
                }
            }
        });
        tv_thirty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_time.setText("30天内");
                times = 30;
                page = 1;
                if (type == 3) {
                    videointerview(postion, times, page);
                } else {
                    invitation(postion, times, page);
                }
            }
        });
    }

    /**
     * 面试详情
     */
    public void interview(int postion) {
        // Fills the interview detail popup for row `postion` of msyqlist when type is 2, or
        // videolist when type is 3. Any other type leaves the fields blank. The local tv_time
        // shadows the filter label field of the same name. Both buttons only close the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_interviewdetails, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View tv_background = view.findViewById(R.id.view);
        tv_background.getBackground().setAlpha(80);

        // All of these views come from the popup layout, not the activity's own views.
        TextView tv_position, tv_company, tv_time, tv_phone, tv_fullname, tv_address, tv_remarks, tv_cancel, tv_define;
        tv_position = (TextView) view.findViewById(R.id.tv_position);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_fullname = (TextView) view.findViewById(R.id.tv_fullname);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_remarks = (TextView) view.findViewById(R.id.tv_remarks);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_define = (TextView) view.findViewById(R.id.tv_define);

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

        LinearLayout ll_address = (LinearLayout) view.findViewById(R.id.ll_address);

        // Only in-person invitations show the address row. Video interviews hide it and leave
        // tv_address unset.
        if (type == 2) {
            ll_address.setVisibility(View.VISIBLE);
            tv_position.setText(msyqlist.get(postion).getJobname());
            tv_company.setText(msyqlist.get(postion).getCompanyname());
            // The interview time goes through TimeUtil with a full date-and-time pattern before it
            // is shown.
            tv_time.setText(TimeUtil.getTimeString(msyqlist.get(postion).getInterview_time(), "yyyy-MM-dd HH:mm:ss"));
            tv_phone.setText(msyqlist.get(postion).getTel());
            // A non-empty contact is shown in parentheses next to the phone number, for example
            // "HR" becomes "(HR)". An empty contact shows nothing. An empty note shows a fixed
            // placeholder instead.
            tv_fullname.setText(msyqlist.get(postion).getContact().isEmpty() ? "" : "(" + msyqlist.get(postion).getContact() + ")");
            tv_address.setText(msyqlist.get(postion).getAddress());
            tv_remarks.setText(msyqlist.get(postion).getNote().isEmpty() ? "无" : msyqlist.get(postion).getNote());
        } else if (type == 3) {
            ll_address.setVisibility(View.GONE);
            tv_position.setText(videolist.get(postion).getJobname());
            tv_company.setText(videolist.get(postion).getCompanyname());
            tv_time.setText(TimeUtil.getTimeString(videolist.get(postion).getInterview_time(), "yyyy-MM-dd HH:mm:ss"));
            tv_phone.setText(videolist.get(postion).getTel());
            tv_fullname.setText(videolist.get(postion).getContact().isEmpty() ? "" : "(" + videolist.get(postion).getContact() + ")");
            tv_remarks.setText(videolist.get(postion).getNote().isEmpty() ? "无" : videolist.get(postion).getNote());
        }
    }

    /**
     * 投递简历接口
     */
    private void resumeReceived(String postionone, String statusone, String sourceone, int pageone) {
        // Shows the loading dialog, then GETs the job_apply index with the token and platform
        // headers. The handler closes the dialog again when the reply arrives.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job_apply/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // Each filter parameter is added only when it is non-null, so title()'s first load leaves
        // out status and source. An empty string is still sent.
        if (postionone != null) {
            params.addParameter("jobid", postionone);
        }
        if (statusone != null) {
            params.addParameter("status", statusone);
        }
        if (sourceone != null) {
            params.addParameter("source", sourceone);
        }
        params.addParameter("page", pageone);
        // The page size of 10 must match the `count` passed to loadMorenEnd() in the handler. A
        // full page of 10 is what keeps paging enabled.
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * Handles every reply to resumeReceived(), whether it came from a tab switch, a filter change,
     * a refresh or paging. It reads the `page` field as it stands when the reply arrives, not the
     * page that was requested.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closed before any branch runs, so the dialog goes away on success and on failure
            // alike.
            getLoadingDialog().cancel();
            // A what of 1 is treated as a delivered response body in msg.obj. Any other value only
            // shows a busy toast and ends paging.
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                // Only code 200 is treated as success. For any other code the server's message is
                // shown and paging stops through loadMorenEnd(0, 10).
                if (tisp.getCode() == 200) {
                    ResumeReceivedGet resumeReceivedGet = JSON.parseObject(tisp.getData(), ResumeReceivedGet.class);
                    // Page 1 replaces both the rows and the job choices. Later pages append rows
                    // and leave the job choices alone.
                    if (page == 1) {
                        sdjllist.clear();
                        postionlist.clear();
                        // An empty first page hides the swipe layout and shows ll_datanull. This
                        // branch does not call loadMorenEnd(), so the footer and `fla` keep their
                        // earlier values.
                        if (resumeReceivedGet.getItems() != null && resumeReceivedGet.getItems().size() != 0) {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            sdjllist.addAll(resumeReceivedGet.getItems());
                            loadMorenEnd(resumeReceivedGet.getItems().size(), 10);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }
                        // The job choices used by position() are refreshed here on page 1, even
                        // when there are no rows.
                        if (resumeReceivedGet.getOption_jobs() != null) {
                            postionlist.addAll(resumeReceivedGet.getOption_jobs());
                        }
                    } else if (resumeReceivedGet.getItems() == null) {
                        // Null items on a later page count as zero rows, which sets state 3 and
                        // stops paging. For example, page 3 returning 7 rows would instead append
                        // them and stop paging after them.
                        loadMorenEnd(0, 10);
                    } else {
                        sdjllist.addAll(resumeReceivedGet.getItems());
                        loadMorenEnd(resumeReceivedGet.getItems().size(), 10);
                    }
                } else {
                    shoTost(tisp.getMessage());
                    loadMorenEnd(0, 10);
                }
            } else {
                shoTost("网络忙");
                loadMorenEnd(0, 10);
            }
            return false;
        }
    });

    /**
     * 我的下载接口
     */
    private void downloads(int pageone) {
        // GETs the downloaded resumes for the given page with no filters. The reply goes to
        // handler1.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/company/down_resume/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("page", pageone);
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * Same replace-or-append logic as the tab 0 handler, applied to downlist. There are no job
     * choices here. On a failed call or a non-200 code it only shows a toast, so the footer keeps
     * its last state.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    DownloadsGet downloadsGet = JSON.parseObject(tisp.getData(), DownloadsGet.class);
                    if (page == 1) {
                        downlist.clear();
                        if (downloadsGet.getItems() != null && downloadsGet.getItems().size() != 0) {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            downlist.addAll(downloadsGet.getItems());
                            loadMorenEnd(downloadsGet.getItems().size(), 10);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }
                    } else if (downloadsGet.getItems() == null) {
                        loadMorenEnd(0, 10);
                    } else {
                        downlist.addAll(downloadsGet.getItems());
                        loadMorenEnd(downloadsGet.getItems().size(), 10);
                    }
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * 面试邀请
     */
    private void invitation(String postionone, int timesone, int pageone) {
        // GETs interview invitations. The "jobid" parameter is left out when null, while "settr"
        // is always sent from the day range. Replies go to handler2.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/company/interview/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        if (postionone != null) {
            params.addParameter("jobid", postionone);
        }
        params.addParameter("settr", timesone);
        params.addParameter("page", pageone);
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler2, params, "UTF-8", 1, -1);
    }

    /**
     * Fills msyqlist and refreshes the job choices on page 1, and appends on later pages. Like the
     * tab 0 handler, it ends paging on a failed call or a non-200 code.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    InvitationGet invitationGet = JSON.parseObject(tisp.getData(), InvitationGet.class);
                    if (page == 1) {
                        msyqlist.clear();
                        postionlist.clear();
                        // An empty first page switches to the empty view without touching the
                        // footer or `fla`.
                        if (invitationGet.getItems() != null && invitationGet.getItems().size() != 0) {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            msyqlist.addAll(invitationGet.getItems());
                            loadMorenEnd(invitationGet.getItems().size(), 10);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }
                        if (invitationGet.getOption_jobs() != null) {
                            postionlist.addAll(invitationGet.getOption_jobs());
                        }
                    } else if (invitationGet.getItems() == null) {
                        loadMorenEnd(0, 10);
                    } else {
                        msyqlist.addAll(invitationGet.getItems());
                        loadMorenEnd(invitationGet.getItems().size(), 10);
                    }
                } else {
                    shoTost(tisp.getMessage());
                    loadMorenEnd(0, 10);
                }
            } else {
                shoTost("网络忙");
                loadMorenEnd(0, 10);
            }
            return false;
        }
    });

    /**
     * 视频面试接口
     */
    private void videointerview(String postionone, int timesone, int pageone) {
        // Same parameters as invitation() but against the interview_video endpoint. Replies go to
        // handler2_1, which also parses them as InvitationGet.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/company/interview_video/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        if (postionone != null) {
            params.addParameter("jobid", postionone);
        }
        params.addParameter("settr", timesone);
        params.addParameter("page", pageone);
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler2_1, params, "UTF-8", 1, -1);
    }

    /**
     * Mirrors handler2, but writes to videolist. Both interview tabs therefore share the position
     * menu's source list, postionlist.
     */
    private Handler handler2_1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    InvitationGet invitationGet = JSON.parseObject(tisp.getData(), InvitationGet.class);
                    if (page == 1) {
                        videolist.clear();
                        postionlist.clear();
                        if (invitationGet.getItems() != null && invitationGet.getItems().size() != 0) {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            videolist.addAll(invitationGet.getItems());
                            loadMorenEnd(invitationGet.getItems().size(), 10);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }
                        if (invitationGet.getOption_jobs() != null) {
                            postionlist.addAll(invitationGet.getOption_jobs());
                        }
                    } else if (invitationGet.getItems() == null) {
                        loadMorenEnd(0, 10);
                    } else {
                        videolist.addAll(invitationGet.getItems());
                        loadMorenEnd(invitationGet.getItems().size(), 10);
                    }
                } else {
                    shoTost(tisp.getMessage());
                    loadMorenEnd(0, 10);
                }
            } else {
                shoTost("网络忙");
                loadMorenEnd(0, 10);
            }
            return false;
        }
    });

    /**
     * 我的收藏接口
     */
    private void myCollection(int pageone) {
        // GETs saved resumes by page with no filters. The reply goes to handler3.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/company/fav_resume/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("page", pageone);
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler3, params, "UTF-8", 1, -1);
    }


    /**
     * Replace-or-append into colleelist with the same empty-page handling. Failures only show a
     * toast and do not call loadMorenEnd().
     */
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    CollectionGet collectionGet = JSON.parseObject(tisp.getData(), CollectionGet.class);
                    if (page == 1) {
                        colleelist.clear();
                        if (collectionGet.getItems() != null && collectionGet.getItems().size() != 0) {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            colleelist.addAll(collectionGet.getItems());
                            loadMorenEnd(collectionGet.getItems().size(), 10);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }
                    } else if (collectionGet.getItems() == null) {
                        loadMorenEnd(0, 10);
                    } else {
                        colleelist.addAll(collectionGet.getItems());
                        loadMorenEnd(collectionGet.getItems().size(), 10);
                    }
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * 浏览足迹接口
     */
    private void browsingRecords(int pageone) {
        // GETs viewed resumes by page with no filters. The reply goes to handler4.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/company/view_resume/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("page", pageone);
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler4, params, "UTF-8", 1, -1);
    }

    /**
     * Parses the viewed-resume payload as CollectionGet, the same type as saved resumes, and fills
     * browsinglist with the same rules as handler3.
     */
    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    CollectionGet collectionGet = JSON.parseObject(tisp.getData(), CollectionGet.class);
                    if (page == 1) {
                        browsinglist.clear();
                        if (collectionGet.getItems() != null && collectionGet.getItems().size() != 0) {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            browsinglist.addAll(collectionGet.getItems());
                            loadMorenEnd(collectionGet.getItems().size(), 10);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }
                    } else if (collectionGet.getItems() == null) {
                        loadMorenEnd(0, 10);
                    } else {
                        browsinglist.addAll(collectionGet.getItems());
                        loadMorenEnd(collectionGet.getItems().size(), 10);
                    }
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * 查看简历接口，ID
     */
    private void look(int id) {
        // POSTs setLook for one application id without a loading dialog. Its handler does not
        // reload the list.
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job_apply/setLook");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler5, params, "UTF-8", 1, -1);
    }

    /**
     * Silent on success. It only shows a toast when the call fails or returns a non-200 code.
     */
    private Handler handler5 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                if (tisp.getCode() != 200) {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }

            return false;
        }
    });

    /**
     * 拒绝简历接口
     */
    private void refuses(int id) {
        // POSTs setRefuse for one application id. The decline takes effect on screen only through
        // the reload in handler7.
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job_apply/setRefuse");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler7, params, "UTF-8", 1, -1);
    }

    private Handler handler7 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                // On success the list is reloaded from page 1 with the current filters before the
                // server's message is shown.
                if (tisp.getCode() == 200) {
                    getData();
                    shoTost(tisp.getMessage());
                }else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }

            return false;
        }
    });

    /**
     * 添加备注
     */
    private void remarkss(final int postion) {
        // Builds the remark popup into the shared popupWindow for row `postion`. It reads sdjllist
        // when type is 0 and downlist for any other type; only tabs 0 and 1 call it. The popup is
        // not outside-touchable, so only its buttons or a successful save close it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_remarks, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        View tv_background = view.findViewById(R.id.view);
        tv_background.getBackground().setAlpha(80);

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);


        TextView tv_synopsis = (TextView) view.findViewById(R.id.tv_synopsis);
        final EditText et_remarks = (EditText) view.findViewById(R.id.et_remarks);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView tv_define = (TextView) view.findViewById(R.id.tv_define);

        if (type == 0) {
            tv_name.setText(sdjllist.get(postion).getFullname());
            // The summary line joins the age with a fixed suffix, then sex, education and
            // experience, with slashes between them.
            tv_synopsis.setText(sdjllist.get(postion).getAge() + "岁/" + sdjllist.get(postion).getSex_text() + "/" + sdjllist.get(postion).getEducation_text() + "/" + sdjllist.get(postion).getExperience_text());
            // The current remark is pre-filled, so saving without edits sends the same text back.
            et_remarks.setText(sdjllist.get(postion).getRemark());
        } else {
            tv_name.setText(downlist.get(postion).getFullname());
            tv_synopsis.setText(downlist.get(postion).getAge() + "岁/" + downlist.get(postion).getSex_text() + "/" + downlist.get(postion).getEducation_text() + "/" + downlist.get(postion).getExperience_text());
            et_remarks.setText(downlist.get(postion).getRemark());
        }
        // Confirm sends the resume_id, not the row id, along with the edited text. The popup stays
        // open until handler8 reports success.
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetParams params = new NetParams(BaseUrl + "v1_0/company/index/remarkResume");
                params.addHeader("user-token", sp.getValue("token", ""));
                params.addHeader("platform", "app");
                if (type == 0) {
                    params.addParameter("resume_id", sdjllist.get(postion).getResume_id());
                } else {
                    params.addParameter("resume_id", downlist.get(postion).getResume_id());
                }
                params.addParameter("remark", et_remarks.getText().toString());
                HttpUtil.HttpsPostX(handler8, params, "UTF-8", 1, -1);
            }
        });
    }

    /**
     * On success it shows the message, reloads page 1 and closes whatever popupWindow holds at
     * that moment. On failure the remark popup stays open with the typed text.
     */
    private Handler handler8 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    shoTost(tisp.getMessage());
                    getData();
                    popupWindow.dismiss();
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * 删除接口
     */
    public void deletes(int id, String methond) {
        // `methond` is a path appended to BaseUrl. Tab 0 and tab 5 each pass their own delete
        // path, and the row id is sent as "id". Replies go to handler9.
        NetParams params = new NetParams(BaseUrl + methond);
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler9, params, "UTF-8", 1, -1);
    }

    private Handler handler9 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                // A successful delete shows the server's message and then reloads page 1 of the
                // current tab.
                if (tisp.getCode() == 200) {
                    shoTost(tisp.getMessage());
                    getData();
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }

    });

    /**
     * 取消收藏接口
     */
    private void cancels(int id) {
        // POSTs the cancel for one saved entry id. handler10 reloads page 1 on success.
        NetParams params = new NetParams(BaseUrl + "v1_0/company/fav_resume/cancel");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler10, params, "UTF-8", 1, -1);
    }

    private Handler handler10 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    getData();
                    shoTost(tisp.getMessage());
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }
    });

    /**
     * 同意简历接口
     */
    private void agree(final int id, final String name, final String invitename) {
        // POSTs setAgreePre for an application. The handler is created inline so that it can
        // capture the id, job name and candidate name. A "finish" of 0 in the reply data opens
        // InviteActivity with those three values; any other value just reloads page 1.
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job_apply/setAgreePre");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("applog:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        // getInteger reads "finish" from the parsed data object, and the result is
                        // compared with 0 after unboxing.
                        if (jsonObject.getInteger("finish") == 0) {
                            Intent intent = new Intent(mContext, InviteActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("name", name);
                            intent.putExtra("invitename", invitename);
                            mContext.startActivity(intent);
                        } else {
                            getData();
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                } else {
                    shoTost("网络忙");
                }

                return false;
            }
        }), params, "UTF-8", 1, -1);
    }

    /**
     * 提醒开启视频接口
     */
    private void tisp(int id) {
        // POSTs the notice request for a video interview id. handler11 shows the server's message
        // on both success and error codes.
        NetParams params = new NetParams(BaseUrl + "v1_0/company/interview_video/notice");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler11, params, "UTF-8", 1, -1);
    }

    private Handler handler11 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    shoTost(tisp.getMessage());
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }

            return false;
        }
    });

    /**
     * 获取视频面试房间信息接口
     */
    private void roominfo(final int id) {
        // POSTs the room request with the interview id as "interview_id". The reply is handled by
        // handler12.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/config/webrtc");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("interview_id", id);
        HttpUtil.HttpsPostX(handler12, params, "UTF-8", 1, -1);
    }

    private Handler handler12 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("applog:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    RoomGet get = JSON.parseObject(tisp.getData(), RoomGet.class);
                    // The room id is turned into a String, and the user id and sig are passed
                    // unchanged to the video screen.
                    enterMeeting(get.getRoomid() + "", get.getUserid(), get.getSig());
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }

            return false;
        }
    });


    /**
     * Reloads page 1 of the current tab with its current filters each time the activity resumes,
     * such as when returning from the details or invite screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    //进入视频面试房间
    private void enterMeeting(String roomid, String userId, String sig) {
        // Starts RTCActivity with the room id, user id and sig as String extras named room_id,
        // user_id and sig.
        Intent intent = new Intent(this, RTCActivity.class);
        intent.putExtra("room_id", roomid);
        intent.putExtra("user_id", userId);
        intent.putExtra("sig", sig);
        startActivity(intent);

    }
}
