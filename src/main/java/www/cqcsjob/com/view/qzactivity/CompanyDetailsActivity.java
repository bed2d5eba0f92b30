/*
 * Shows one company, whose id comes in the "id" String extra, and lets a job seeker follow or
 * unfollow it and share it. getdata loads the details and their reply fills the page through show,
 * which then asks for the company's jobs. Following is one request. Unfollowing first reads the
 * seeker's follow list to find the record id, then cancels that record. The follow label and the
 * fans count are kept on screen and changed only after a request succeeds.
 */
package www.cqcsjob.com.view.qzactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzt.flowviews.view.FlowView;

import java.util.ArrayList;
import java.util.List;


import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.ResumeDetailsAdapter;
import www.cqcsjob.com.adapter.SeekJobAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.CompanyDetailsGet;
import www.cqcsjob.com.bean.ResumeDetailsGet;
import www.cqcsjob.com.bean.SeekJobGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.FollowGet;
import www.cqcsjob.com.bean.resumededetails.ImgGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.share.DialogShare;
import www.cqcsjob.com.share.ShareToQQUtils;
import www.cqcsjob.com.share.ShareToWxUtils;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.BigPictureActivity;

/**
 * 企业详情: one company fetched by the "id" String extra, with its profile, photos (tap: full
 * size) and jobs (tap: the job), follow/unfollow and share.
 */
public class CompanyDetailsActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private ImageView iv_right;
    private ImageView iv_logo;
    private TextView tv_companyname;
    private ImageView iv_company_audit;
    private ImageView iv_setmeal;
    private TextView tv_synopsis;
    private FlowView fv_context;
    private TextView tv_fans;
    private LinearLayout ll_attention;
    private TextView tv_attention;
    private LinearLayout ll_share;
    private TextView tv_shortdesc;
    private TextView tv_content;
    private TextView tv_website;
    private TextView tv_address;
    private TextView tv_img;
    private RecyclerView rlv_img;
    private ResumeDetailsAdapter imgadapter;
    private List<ResumeDetailsGet.Img> imglist = new ArrayList<>();
    private TextView tv_jobs;
    private RecyclerView rlv_jobs;
    private SeekJobAdapter jobadapter;
    private List<SeekJobGet.items> joblist = new ArrayList<>();
    /**
     * Null until the details reply arrives; the follow and share taps check it so nothing acts on
     * a page that has not loaded.
     */
    private CompanyDetailsGet info;
    /**
     * Local copy of the fans count. It is set from each details reply and then moved by one on
     * each successful follow or unfollow, so the page does not have to be loaded again.
     */
    private int fans;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_companydetails);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("企业详情");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty token means the user is logged out, and the icon shows that.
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
        iv_logo = findViewById(R.id.iv_logo);
        tv_companyname = findViewById(R.id.tv_companyname);
        iv_company_audit = findViewById(R.id.iv_company_audit);
        iv_setmeal = findViewById(R.id.iv_setmeal);
        tv_synopsis = findViewById(R.id.tv_synopsis);
        fv_context = findViewById(R.id.fv_context);
        tv_fans = findViewById(R.id.tv_fans);
        ll_attention = findViewById(R.id.ll_attention);
        tv_attention = findViewById(R.id.tv_attention);
        ll_share = findViewById(R.id.ll_share);
        tv_shortdesc = findViewById(R.id.tv_shortdesc);
        tv_content = findViewById(R.id.tv_content);
        tv_website = findViewById(R.id.tv_website);
        tv_address = findViewById(R.id.tv_address);
        tv_img = findViewById(R.id.tv_img);
        rlv_img = findViewById(R.id.rlv_img);
        // Photos are shown in a vertical grid with 3 columns, as on the resume details.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_img.setLayoutManager(layoutManager);
        // The adapter is given imglist itself, so show only has to change that list and call
        // notifyDataSetChanged.
        imgadapter = new ResumeDetailsAdapter(mContext, imglist);
        rlv_img.setAdapter(imgadapter);
        imgadapter.setOnItemClickListener(new ResumeDetailsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The photo's source is passed as "path" to the full-size viewer.
                Intent intent = new Intent(CompanyDetailsActivity.this, BigPictureActivity.class);
                intent.putExtra("path", imglist.get(position).getImg_src());
                startActivity(intent);
            }
        });
        tv_jobs = findViewById(R.id.tv_jobs);
        rlv_jobs = findViewById(R.id.rlv_jobs);
        rlv_jobs.setLayoutManager(new LinearLayoutManager(this));
        // Rows open PositionDetailsActivity through the adapter's own click.
        jobadapter = new SeekJobAdapter(this, joblist);
        rlv_jobs.setAdapter(jobadapter);
        ll_attention.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        // Called last, after both adapters are attached, so the replies always find the lists
        // ready.
        getdata();
    }

    /**
     * Fills the page from info. The profile fields, the tags and the job request depend on
     * base_info. The fans count, the follow label and the photos are set even when base_info is
     * absent.
     */
    private void show() {
        if (info.getBase_info() != null) {
            CompanyDetailsGet.Base base = info.getBase_info();
            // The app logo stands in while the company logo loads or if it fails.
            Glide.with(mContext).load(base.getLogo_src()).placeholder(R.mipmap.logo).into(iv_logo);
            tv_companyname.setText(base.getCompanyname());
            // The audit icon shows only for audit == 1; any other value hides it.
            iv_company_audit.setVisibility(base.getAudit() == 1 ? View.VISIBLE : View.GONE);
            if (base.getSetmeal_icon() != null && !base.getSetmeal_icon().isEmpty()) {
                iv_setmeal.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(base.getSetmeal_icon()).into(iv_setmeal);
            } else {
                iv_setmeal.setVisibility(View.GONE);
            }
            // Joins the four texts with " · ", e.g. nature, scale, trade and district give "A · B
            // · C · D".
            tv_synopsis.setText(base.getNature_text() + " · " + base.getScale_text() + " · " + base.getTrade_text() + " · " + base.getDistrict_text());
            // Tags are added only when the list has at least one entry; otherwise the flow view is
            // left as it is.
            if (base.getTag_text_arr() != null && base.getTag_text_arr().size() > 0) {
                fv_context.setAttr(R.color.texttwo, R.drawable.boxfour)
                        .addViewCommon(base.getTag_text_arr().toArray(new String[0]), R.layout.textview, 1, false)
                        .setUseSelected(false);
                SupportMultipleScreensUtil.scale(fv_context);
            }
            tv_shortdesc.setText(base.getShort_desc());
            tv_content.setText(base.getContent());
            setrow(tv_website, "网址", base.getWebsite());
            setrow(tv_address, "地址", base.getAddress());
            tv_jobs.setText("在招职位（" + base.getJobnum() + "）");
            // The job request starts here, so the jobs load only after the details have arrived
            // and only when base_info is present.
            getjobs(base.getJobnum());
        }
        // Taken from the server on each details reply, which resets any local count changes.
        fans = info.getFans();
        tv_fans.setText("粉丝 " + fans);
        tv_attention.setText(info.getHas_attention() == 1 ? "已关注" : "关注");
        // Cleared first so that a later details reply replaces the photos and does not add them
        // twice.
        imglist.clear();
        if (info.getImg_list() != null && info.getImg_list().size() > 0) {
            // The company's photos carry the resume photo fields, so the resume photo grid shows them.
            imglist.addAll(JSON.parseArray(JSON.toJSONString(info.getImg_list()), ImgGet.class));
            tv_img.setVisibility(View.VISIBLE);
        } else {
            tv_img.setVisibility(View.GONE);
        }
        imgadapter.notifyDataSetChanged();
    }

    /**
     * Shows "name：value", or hides the row when there is no value.
     */
    private void setrow(TextView tv, String name, String value) {
        if (value == null || value.isEmpty()) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            // For example, setrow(tv_website, "网址", "x") shows "网址：x" with the full-width colon.
            tv.setText(name + "：" + value);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_righttwo:
                // An empty token means no one is logged in, so the icon leads to the phone login
                // instead of the member centre.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.ll_attention:  //关注企业
                // Taps before the details reply are ignored.
                if (info == null) {
                    break;
                }
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else if (sp.getValue("utype", 0) != 2) {
                    shoTost("请登录求职者账号");
                } else if (tv_attention.getText().toString().equals("关注")) {
                    attention();
                } else {
                    // Unfollowing takes the follow record's id, found in the seeker's list.
                    attentionlist();
                }
                break;
            case R.id.ll_share:  //分享
                if (info != null) {
                    share();
                }
                break;
        }
    }

    public void share() {
        // Falls back to fixed title and summary texts when base_info or its short description is
        // missing. The link is always the share_url from the details.
        final String title = info.getBase_info() != null ? info.getBase_info().getCompanyname() : "企业详情";
        final String summary = info.getBase_info() != null && info.getBase_info().getShort_desc() != null
                ? info.getBase_info().getShort_desc() : "名企招聘，快来看呀";
        new DialogShare(mContext, R.style.dialog, new DialogShare.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                // The dialog is closed before the share starts, whichever choice was made.
                dialog.dismiss();
                // 1: 微信好友, 2: 微信朋友圈, 3: QQ
                switch (which) {
                    case 1:
                        ShareToWxUtils.getInstance(mContext).share2Wx(true, title, summary, info.getShare_url());
                        break;
                    case 2:
                        ShareToWxUtils.getInstance(mContext).share2Wx(false, title, summary, info.getShare_url());
                        break;
                    case 3:
                        ShareToQQUtils.getInstance(mContext, mContext).share2QQ(title, summary, info.getShare_url());
                        break;
                }
            }
        }).show();
    }


    private void getdata() {
        // The loading dialog stays up until the details reply arrives; the handler closes it
        // first, whatever the outcome.
        getLoadingDialog().showDialog();
        NetParams params = params("v1_0/home/company/show");
        params.addParameter("id", getIntent().getStringExtra("id"));
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * The company's jobs, all on one page: the job list filtered by this company.
     */
    private void getjobs(int jobnum) {
        NetParams params = params("v1_0/home/job/index");
        params.addParameter("company_id", getIntent().getStringExtra("id"));
        params.addParameter("page", 1);
        // Asks for at least 10 rows, and for more when the company has more jobs. For example,
        // jobnum 3 gives pagesize 10 and jobnum 25 gives 25, so every job fits on page 1.
        params.addParameter("pagesize", Math.max(jobnum, 10));
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    public void attention() {
        NetParams params = params("v1_0/member/index/attentionCompanyAdd");
        // Following uses the company's own id, sent as "comid".
        params.addParameter("comid", getIntent().getStringExtra("id"));
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    private void attentionlist() {
        // Sends no company filter; handler3 looks for this company in the reply itself.
        HttpUtil.TqGetX(handler3, params("v1_0/personal/attention_company/index"), "UTF-8", 1, -1);
    }

    private void cancelAttention(int id) {
        NetParams params = params("v1_0/personal/attention_company/cancel");
        // This id is the follow record's id from the seeker's list, not the company id.
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler4, params, "UTF-8", 1, -1);
    }


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closed before the reply is checked, so a failed request does not leave the dialog on
            // screen.
            getLoadingDialog().cancel();
            Tisp tisp = reply(msg);
            if (tisp != null) {
                // Each successful reply replaces info completely before the page is filled again.
                info = JSON.parseObject(tisp.getData(), CompanyDetailsGet.class);
                show();
            }
            return false;
        }
    });

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Tisp tisp = reply(msg);
            if (tisp != null) {
                SeekJobGet jobs = JSON.parseObject(tisp.getData(), SeekJobGet.class);
                // Cleared even when the reply has no items, so an empty result shows an empty
                // list.
                joblist.clear();
                if (jobs != null && jobs.getItems() != null) {
                    joblist.addAll(jobs.getItems());
                }
                jobadapter.notifyDataSetChanged();
            }
            return false;
        }
    });

    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Tisp tisp = reply(msg);
            if (tisp != null) {
                tv_attention.setText("已关注");
                // Pre-increment, so the new count is both stored in fans and shown, e.g. 12
                // becomes 13.
                tv_fans.setText("粉丝 " + (++fans));
                shoTost(tisp.getMessage());
            }
            return false;
        }
    });

    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Tisp tisp = reply(msg);
            if (tisp != null) {
                FollowGet follow = JSON.parseObject(tisp.getData(), FollowGet.class);
                if (follow != null && follow.getItems() != null) {
                    for (FollowGet.items item : follow.getItems()) {
                        // The numeric company_id is turned into a String to compare it with the
                        // String "id" extra.
                        if ((item.getCompany_id() + "").equals(getIntent().getStringExtra("id"))) {
                            // Only the first matching record is cancelled. The early return leaves
                            // the label alone until handler4 confirms the cancel.
                            cancelAttention(item.getId());
                            return false;
                        }
                    }
                }
                // Not followed any more: the label catches up with the server.
                tv_attention.setText("关注");
            }
            return false;
        }
    });

    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Tisp tisp = reply(msg);
            if (tisp != null) {
                tv_attention.setText("关注");
                // Pre-decrement, the mirror of the follow reply, e.g. 13 becomes 12.
                tv_fans.setText("粉丝 " + (--fans));
                shoTost(tisp.getMessage());
            }
            return false;
        }
    });
}
