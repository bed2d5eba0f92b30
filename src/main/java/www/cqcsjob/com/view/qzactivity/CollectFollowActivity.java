/*
 * Shows the signed-in user's saved jobs or followed companies in one RecyclerView, with two tabs
 * to switch between them. The "type" intent extra picks the starting tab (0 saved jobs, 1 followed
 * companies). click restyles the tabs and title, and listshow builds a fresh adapter and fires the
 * matching GET request. Replies arrive on handler (saved jobs) or handler1 (followed companies),
 * which refill the shared lists and notify the adapter. Cancelling an item goes through a
 * confirmation popup, then a POST whose reply reaches handler2, which on success calls listshow
 * again to reload the current tab.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.CollectAdapter;
import www.cqcsjob.com.adapter.FollowAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.CollectGet;
import www.cqcsjob.com.bean.personal.FollowGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class CollectFollowActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private ImageView iv_right;

    private LinearLayout ll_collect;
    private LinearLayout ll_follow;
    private TextView tv_collect;
    private TextView tv_follow;
    private View v_line;
    private View v_linetwo;

    private RecyclerView rlv_data;
    private LinearLayout ll_datanull;

    /**
     * Each adapter is built over one of these lists, and the response handlers clear and refill
     * the same list objects before calling notifyDataSetChanged. The fields are never reassigned.
     */
    private List<CollectGet.items> collectlist = new ArrayList<>();
    private List<FollowGet.items> followlist = new ArrayList<>();


    private CollectAdapter collectAdapter;
    private FollowAdapter followAdapter;

    /**
     * Selects the active tab. listshow and the empty-state checks in the handlers read it. click
     * treats any nonzero value as the follow tab, while listshow acts only on 0 and 1.
     */
    private int type=0;


    @Override
    public void initVariable() {
        setContentView(R.layout.activity_collectfollow);
        mApplication.getInstance().addActivity(this);
        // Defaults to 0, the saved-jobs tab, when the extra is absent.
        type=getIntent().getIntExtra("type",0);
        init();
    }

    private void init() {

        ll_back = (LinearLayout) findViewById(R.id.ll_back);

        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // The header icon depends on whether a token is stored, which is the same check onClick
        // uses to choose between login and centre().
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);


        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);


        ll_collect = (LinearLayout) findViewById(R.id.ll_collect);
        ll_follow = (LinearLayout) findViewById(R.id.ll_follow);

        tv_collect = (TextView) findViewById(R.id.tv_collect);
        tv_follow = (TextView) findViewById(R.id.tv_follow);

        v_line = findViewById(R.id.v_line);
        v_linetwo = findViewById(R.id.v_linetwo);

        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);

        ll_datanull = (LinearLayout) findViewById(R.id.ll_datanull);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);

        ll_collect.setOnClickListener(this);
        ll_follow.setOnClickListener(this);

        // Styles the tab matching the incoming type before listshow loads its data.
        click(type);

        listshow();
    }


    /**
     * The parameter shadows the field, and this method only changes styling. Callers in onClick
     * set the type field separately.
     */
    private void click(int type) {
        if (type == 0) {
            tv_menuname.setText("职位收藏夹");
            tv_collect.setTextColor(Color.parseColor("#1787fb"));
            v_line.setVisibility(View.VISIBLE);
            tv_follow.setTextColor(Color.parseColor("#333333"));
            v_linetwo.setVisibility(View.INVISIBLE);

        } else {
            tv_menuname.setText("关注的企业");
            tv_collect.setTextColor(Color.parseColor("#333333"));
            v_line.setVisibility(View.INVISIBLE);
            tv_follow.setTextColor(Color.parseColor("#1787fb"));
            v_linetwo.setVisibility(View.VISIBLE);
        }
    }

    private void listshow() {
        // A grid with a span count of 1 in vertical orientation lays items out as a single-column
        // list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(layoutManager);
        // Each call starts the request first, then creates a new adapter over the shared list and
        // attaches it. So calling it again, as handler2 does, replaces the adapter and re-fetches.
        switch (type) {
            case 0:
                collect();
                collectAdapter = new CollectAdapter(this, collectlist);
                rlv_data.setAdapter(collectAdapter);
                collectAdapter.setOnItemClickListener(new CollectAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                        // The job id is passed as a String extra built by concatenation with an
                        // empty string.
                        intent.putExtra("id", "" + collectlist.get(postion).getJobid());
                        startActivity(intent);

                    }

                    @Override
                    public void onCancel(View view, int postion) {
                        dialog(postion);
                    }
                });
                break;
            case 1:
                follow();
                followAdapter = new FollowAdapter(this, followlist);
                rlv_data.setAdapter(followAdapter);
                followAdapter.setOnItemClickListener(new FollowAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                        intent.putExtra("id", "" + followlist.get(postion).getCompany_id());
                        startActivity(intent);
                    }

                    @Override
                    public void oncancel(View view, int postion) {
                        dialogtwo(postion);
                    }
                });
                break;
        }
    }


    /**
     * Builds a full-screen confirmation popup for removing the saved job at the given position.
     * The position is captured now and used to index collectlist only when confirm is tapped.
     */
    private void dialog(final int postion) {
        View myview = LayoutInflater.from(mContext).inflate
                (R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(myview);
        final PopupWindow popupWindow = new PopupWindow(myview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // Anchoring to the decor view with zero offsets, at MATCH_PARENT size, lets the popup
        // cover the whole window.
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);

        View view = myview.findViewById(R.id.view);
        // An alpha of 80 out of 255 makes the backdrop translucent. Tapping it dismisses the popup
        // without any request.
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        TextView tv_title = (TextView) myview.findViewById(R.id.tv_title);
        tv_title.setText("取消收藏");
        TextView tv_message = (TextView) myview.findViewById(R.id.tv_message);
        tv_message.setText("是否确认取消收藏");
        Button btn_cancel = (Button) myview.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        Button btn_confirm = (Button) myview.findViewById(R.id.btn_confirm);
        btn_confirm.setText("确定");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the record's own id from getId, not the job id used for navigation. The
                // popup closes immediately, and the result is reported later by handler2.
                cancel("v1_0/personal/fav_job/cancel", collectlist.get(postion).getId());
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Mirrors dialog for the followed-companies list, posting to the attention_company cancel
     * endpoint with the followed record's getId.
     */
    private void dialogtwo(final int postion) {
        View myview = LayoutInflater.from(mContext).inflate
                (R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(myview);
        final PopupWindow popupWindow = new PopupWindow(myview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);

        View view = myview.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });


        TextView tv_title = (TextView) myview.findViewById(R.id.tv_title);
        tv_title.setText("取消关注");
        TextView tv_message = (TextView) myview.findViewById(R.id.tv_message);
        tv_message.setText("是否确认取消关注");
        Button btn_cancel = (Button) myview.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        Button btn_confirm = (Button) myview.findViewById(R.id.btn_confirm);
        btn_confirm.setText("确定");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel("v1_0/personal/attention_company/cancel", followlist.get(postion).getId());
                popupWindow.dismiss();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                // With no stored token, the icon opens the phone login screen. Otherwise it calls
                // the base class's centre().
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.ll_collect:
                // Order matters: restyle, update type, then call listshow, so the request, the
                // adapter and the handlers' empty-state checks all see the new tab.
                click(0);
                type = 0;
                listshow();
                break;
            case R.id.ll_follow:
                click(1);
                type = 1;
                listshow();
                break;
        }
    }


    /**
     * Shows the loading dialog, which handler cancels on every reply. It sends the stored token as
     * the user-token header along with platform=app.
     */
    private void collect() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/fav_job/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private void follow() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/attention_company/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * The endpoint path is appended to BaseUrl, and the record id is sent as the "id" parameter.
     * No loading dialog is shown, which matches handler2 not cancelling one.
     */
    private void cancel(String yuming,int id) {
        NetParams params = new NetParams(BaseUrl + yuming);
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }


    /**
     * Handles the saved-jobs reply. what==1 is treated as a received response, and anything else
     * shows a busy toast. The body is a Tisp wrapper whose data string is parsed a second time
     * into CollectGet, and a code other than 200 shows the server message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 取消Dialog
            getLoadingDialog().cancel();
            // 判断网络访问返回的状态
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + tisp.getData());
                if (tisp.getCode()==200){
                    CollectGet collectGet = JSON.parseObject(tisp.getData(), CollectGet.class);
                    // A non-empty list replaces collectlist's contents. An empty or missing list
                    // only swaps in the empty view while the saved-jobs tab is active, so the
                    // follow tab's view is untouched. The old contents of collectlist are also
                    // left in place.
                    if (collectGet.getItems()!=null&&collectGet.getItems().size()!=0){
                        rlv_data.setVisibility(View.VISIBLE);
                        ll_datanull.setVisibility(View.GONE);
                        collectlist.clear();
                        collectlist.addAll(collectGet.getItems());
                        collectAdapter.notifyDataSetChanged();
                    }else if (type == 0) {
                        rlv_data.setVisibility(View.GONE);
                        ll_datanull.setVisibility(View.VISIBLE);
                    }
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });
    /**
     * Same flow as handler for the followed-companies reply. It parses data into FollowGet,
     * refills followlist and shows the empty view only while type is 1.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 取消Dialog
            getLoadingDialog().cancel();
            // 判断网络访问返回的状态
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + tisp.getData());
                if (tisp.getCode()==200){
                    FollowGet follow = JSON.parseObject(tisp.getData(), FollowGet.class);
                    if (follow.getItems()!=null&&follow.getItems().size()!=0){
                        rlv_data.setVisibility(View.VISIBLE);
                        ll_datanull.setVisibility(View.GONE);
                        followlist.clear();
                        followlist.addAll(follow.getItems());
                        followAdapter.notifyDataSetChanged();
                    }else if (type == 1) {
                        rlv_data.setVisibility(View.GONE);
                        ll_datanull.setVisibility(View.VISIBLE);
                    }
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });
    /**
     * Handles the cancel reply. On code 200 it shows the message and calls listshow, which
     * re-fetches whichever tab type currently names. Other codes only show the message.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 判断网络访问返回的状态
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + tisp.getData());
                if (tisp.getCode()==200){
                    shoTost(tisp.getMessage());
                   listshow();
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });


}
