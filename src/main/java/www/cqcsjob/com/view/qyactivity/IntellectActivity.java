/*
 * Shows resumes recommended for each of the account's jobs. position() fetches the job list into
 * titlename, and its handler selects the first job, stores it in titleinfo and calls
 * Interviewlist(). Interviewlist() requests one page of ten resumes for that job, and handler1
 * puts the reply into list. Tapping a job in the horizontal strip, or confirming one in the popup
 * built by postion(), clears the list, resets page to 1 and requests again. Swipe refresh restarts
 * at page 1, scrolling to the end asks for the next page while fla allows it, and loadMorenEnd()
 * sets the load state and clears fla once a short or empty page arrives.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogSelectPostionAdapter;
import www.cqcsjob.com.adapter.IntellectAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.TitleNameThreeAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.IntellectGet;
import www.cqcsjob.com.bean.enterprise.PositionGet;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;
import www.cqcsjob.com.view.qzactivity.ResumeListActivity;

//智能匹配
public class IntellectActivity extends BaseActivity {
    private LinearLayout ll_back, ll_datanull;
    private ImageView iv_right, iv_righttwo, iv_core, iv_search;
    private TextView tv_menuname;
    private PopupWindow popupWindow;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rlv_title, rlv_data;
    private TitleNameThreeAdapter adapter;
    /**
     * Gate for loading more: Interviewlist() sets it back to true whenever page is 1, and
     * loadMorenEnd() clears it once a reply brings fewer than ten rows or none.
     */
    private boolean fla = true;
    /**
     * page is the 1-based page sent to the server; loction holds the row picked in the job popup
     * and is reset to 0 each time the popup is built.
     */
    private int page = 1, loction;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Job list shared by the title strip adapter and the popup adapter; the item whose select is 1
     * is the current job.
     */
    private List<PositionGet.Item> titlename = new ArrayList<>();
    /**
     * Job whose resumes are shown; it stays null until the job list arrives, and while it is null
     * Interviewlist() does nothing.
     */
    private PositionGet.Item titleinfo;
    /**
     * Resume rows shown through mLoadMoreWrapper; page 1 replies replace them and later pages
     * append to them.
     */
    private List<IntellectGet.listinfo> list = new ArrayList<>();

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_intellect);
        JTApplication.getInstance();
        JTApplication.addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("智能匹配");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty saved token is the logged-out test, the same one onClick uses to choose between
        // the login screen and centre().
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
        ll_datanull = findViewById(R.id.ll_datanull);
        rlv_title = findViewById(R.id.rlv_title);
        // A one-span grid turned horizontal lays the job titles out as a single scrolling row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_title.setLayoutManager(manager);
        adapter = new TitleNameThreeAdapter(mContext, titlename);
        rlv_title.setAdapter(adapter);
        adapter.setOnItemClickListener(new TitleNameThreeAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Drops the previous job's resumes before the new job's first page is requested.
                list.clear();
                rlv_title.smoothScrollToPosition(position);
                // find() unmarks every job, so only the tapped one ends up with select 1.
                find();
                titlename.get(position).setSelect(1);
                adapter.notifyDataSetChanged();
                titleinfo = titlename.get(position);
                page = 1;
                Interviewlist();
            }
        });
        iv_core = findViewById(R.id.iv_core);
        iv_core.setOnClickListener(this);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        rlv_data = findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Starts the job list request; its handler then selects the first job and loads that job's
        // resumes.
        position();
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(this));
        IntellectAdapter qyleaAdapter = new IntellectAdapter(this, list);
        // Load states and change notifications go through the wrapper, not through qyleaAdapter
        // directly.
        mLoadMoreWrapper = new LoadMoreWrapper(qyleaAdapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        qyleaAdapter.setOnItemClickListener(new IntellectAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(IntellectActivity.this, ResumeDetailsActivity.class);
                // The resume id is passed as a string, built by appending an empty string.
                intent.putExtra("id", list.get(position).getId() + "");
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; Interviewlist() then resets fla, so loading more
                // works again after the list had ended.
                page = 1;
                Interviewlist();
                mLoadMoreWrapper.notifyDataSetChanged();
                // The spinner is stopped after 1000 ms whatever the state of the request; the
                // loading dialog shown by Interviewlist() follows the request itself.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // When fla is false the last reply was short or empty, so no request is made and
                // state 3 is set instead.
                if (fla) {
                    mLoadMoreWrapper.setLoadState(1);
                    // page is advanced before the request, and handler1 steps it back on failure
                    // so the next scroll asks for the same page again.
                    page = page + 1;
                    Interviewlist();
                } else {
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
    }

    /**
     * Sets select to 0 on every job; callers then mark the chosen job and notify the strip
     * adapter.
     */
    public void find() {
        for (int i = 0; i < titlename.size(); i++) {
            titlename.get(i).setSelect(0);
        }
    }

    /**
     * 根据已加载条数更新加载状态
     */
    private void loadMorenEnd(int i, int s) {
        // The check uses the number of rows in the last reply. Example: a first page of 7 gives
        // 7 < 10, which clears fla and stops further loads. Pages of 10 then 3 give 3 < 10, so
        // loading stops.
        if (i >= s) {
            // A full page means more rows may follow, so fla is left as it is.
            mLoadMoreWrapper.setLoadState(2);
        } else if (i > 0) {//到最底
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            // An empty reply, or a failure passed in as 0, ends loading with state 3 instead of 2.
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_core://职位切换
                // The popup is rebuilt on each tap, so postion() has to run before
                // showAtLocation(); popupWindow is null until its first call.
                postion();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_search://简历搜索
                startActivity(new Intent(mContext, ResumeListActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
        }
    }

    public void postion() {
        // Builds a full-screen, focusable popup that lists the same titlename jobs vertically; a
        // pick is kept in loction and applied only when the confirm button is tapped.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_selectpostion, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Alpha 80 out of 255 leaves the backdrop view mostly see-through.
        view.findViewById(R.id.view).getBackground().setAlpha(80);
        RecyclerView rlv_data = view.findViewById(R.id.rlv_data);
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(manager);
        DialogSelectPostionAdapter adapter = new DialogSelectPostionAdapter(mContext, titlename);
        rlv_data.setAdapter(adapter);
        // Reset to 0, so confirming without tapping a row picks the first job, whichever job the
        // strip currently shows.
        loction = 0;
        adapter.setOnItemClickListener(new DialogSelectPostionAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Every row currently laid out gets the unselected icon before the tapped row gets
                // the selected one, so one tick shows at a time.
                for (int i = 0; i < rlv_data.getChildCount(); i++) {
                    ImageView iv_select = rlv_data.getChildAt(i).findViewById(R.id.iv_select);
                    iv_select.setBackgroundResource(R.mipmap.weixuanzhong);
                }
                ImageView iv_select = itemView.findViewById(R.id.iv_select);
                iv_select.setBackgroundResource(R.mipmap.xuanzhong);
                loction = position;
            }
        });
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_define = view.findViewById(R.id.tv_define);
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no jobs, titlename.get(loction) would throw, so the popup just closes.
                if (titlename.isEmpty()) {
                    popupWindow.dismiss();
                    return;
                }
                // Same steps as tapping a job in the strip: clear the resumes, mark the job, reset
                // page and request its first page.
                list.clear();
                rlv_title.smoothScrollToPosition(loction);
                find();
                titlename.get(loction).setSelect(1);
                // Qualified because inside this method adapter names the popup's local adapter,
                // not the strip adapter field.
                IntellectActivity.this.adapter.notifyDataSetChanged();
                titleinfo = titlename.get(loction);
                page = 1;
                Interviewlist();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Handles the job list reply on the thread that created this activity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A what of 1 carries the reply body in msg.obj; any other value only shows
                    // the busy-network toast.
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        PositionGet loginget = JSON.parseObject(tisp.getData(), PositionGet.class);
                        // The list is refilled in place because both title adapters hold this same
                        // list object.
                        titlename.clear();
                        titlename.addAll(loginget.getItems());
                        // The first job is selected by default and its resumes are requested; with
                        // no jobs the empty view replaces the refresh layout and no resume request
                        // is made.
                        if (titlename.size() > 0) {
                            titlename.get(0).setSelect(1);
                            titleinfo = titlename.get(0);
                            adapter.notifyDataSetChanged();
                            Interviewlist();
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private void position() {
        // Requests the jobs, sending the saved token (empty when logged out) in the user-token
        // header.
        NetParams params = new NetParams(BaseUrl + "v1_0/member/recommend/getJobs");
        // Logs only whether a token exists, never its value.
        Log.d("token", "present: " + !sp.getValue("token", "").isEmpty());
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closes the loading dialog from Interviewlist() first, whatever the outcome.
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        IntellectGet intellectGet = JSON.parseObject(tisp.getData(), IntellectGet.class);
                        // Page 1 replaces the list and chooses between the list and the empty
                        // view; later pages append and leave the views as they are.
                        if (page == 1) {
                            list.clear();
                            if (intellectGet.getItems() == null || intellectGet.getItems().size() == 0) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                ll_datanull.setVisibility(View.VISIBLE);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_datanull.setVisibility(View.GONE);
                                list.addAll(intellectGet.getItems());
                                // list.size() equals this reply's row count here because the list
                                // was just cleared.
                                loadMorenEnd(list.size(), 10);
                            }
                        } else {
                            if (intellectGet.getItems() != null) {
                                list.addAll(intellectGet.getItems());
                            }
                            // A missing items array counts as 0 rows, which ends loading.
                            loadMorenEnd(intellectGet.getItems() == null ? 0 : intellectGet.getItems().size(), 10);
                        }
                    } else {
                        // A non-200 code counts as an empty reply: state 3 is set and fla is
                        // cleared, so scrolling stops requesting until a refresh or a job change.
                        loadMorenEnd(0, 10);
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    // On a failed later page, page steps back to the last loaded page and fla
                    // stays set, so the next scroll retries. A failed first page ends loading like
                    // an empty one.
                    if (page > 1) {
                        page = page - 1;
                        mLoadMoreWrapper.setLoadState(2);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    } else {
                        loadMorenEnd(0, 10);
                    }
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    private void Interviewlist() {
        // While no job is chosen (job list not loaded or empty), refresh and load-more send
        // nothing.
        if (titleinfo == null) {
            return;
        }
        // Only a first-page request re-enables loading more, undoing a stop set by an earlier
        // short page.
        if (page == 1) {
            fla = true;
        }
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/member/recommend/resume");
        Log.d("token", "present: " + !sp.getValue("token", "").isEmpty());
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", titleinfo.getId());
        params.addParameter("page", page);
        // Page size 10 matches the size handler1 passes to loadMorenEnd(); changing one means
        // changing the other.
        params.addParameter("pagesize", 10);
        // The reply goes to handler1, which parses msg.obj when what is 1.
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }
}
