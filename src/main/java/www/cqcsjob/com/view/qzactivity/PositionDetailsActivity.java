/*
 * Shows one job, read from the job show endpoint by the "id" String extra, and lets a job seeker
 * act on it. initView ends by calling getdata; handler stores the reply in info, and show paints
 * it, including the similar jobs and the favourite and apply labels. Each action posts through its
 * own handler: handler1 for applying and handler2 for adding a favourite. Cancelling a favourite
 * goes through handler3 and then handler4, since the favourite record's id has to be looked up
 * first. Until the first reply, info is null and the job's action clicks do nothing.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzt.flowviews.view.FlowView;

import java.util.ArrayList;
import java.util.List;


import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.SeekJobAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.PositionDetailsGet;
import www.cqcsjob.com.bean.SeekJobGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.resumededetails.FieldtwoGet;
import www.cqcsjob.com.bean.personal.CollectGet;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.share.DialogShare;
import www.cqcsjob.com.share.ShareToQQUtils;
import www.cqcsjob.com.share.ShareToWxUtils;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 职位详情: one job fetched by the "id" String extra, with its company card, the contact (when the
 * server allows it), similar jobs, and the seeker's actions: apply, favourite, share, report, chat.
 */
public class PositionDetailsActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private ImageView iv_right;
    private TextView tv_jobname;
    private TextView iv_emergency;
    private TextView tv_money;
    private TextView tv_synopsis;
    private TextView tv_time;
    private FlowView fv_context;
    private TextView tv_nature;
    private TextView tv_category;
    private TextView tv_department;
    private TextView tv_sex;
    private TextView tv_age;
    private TextView tv_custom1;
    private TextView tv_custom2;
    private TextView tv_custom3;
    private TextView tv_content;
    private TextView tv_address;
    private TextView tv_watch;
    private LinearLayout ll_company;
    private ImageView iv_logo;
    private TextView tv_companyname;
    private ImageView iv_company_audit;
    private ImageView iv_setmeal;
    private TextView tv_companyinfo;
    private TextView tv_jobnum;
    private LinearLayout ll_contact;
    private TextView tv_contact;
    private TextView tv_phone;
    private TextView tv_telephone;
    private TextView tv_mailbox;
    private TextView tv_weixin;
    private TextView tv_qq;
    private TextView tv_contactnote;
    private TextView tv_similar;
    private RecyclerView rlv_similar;
    /**
     * Built on similarlist, which show clears and refills in place before notifying it.
     */
    private SeekJobAdapter adapter;
    private List<SeekJobGet.items> similarlist = new ArrayList<>();
    private LinearLayout ll_collect;
    private TextView tv_collect;
    private LinearLayout ll_share;
    private LinearLayout ll_report;
    private LinearLayout ll_chat;
    private TextView tv_apply;
    /**
     * Latest job reply. It is null until handler parses one, and it is replaced on each re-read,
     * including the one after applying.
     */
    private PositionDetailsGet info;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_positiondetails);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("职位详情");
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
        tv_jobname = findViewById(R.id.tv_jobname);
        iv_emergency = findViewById(R.id.iv_emergency);
        tv_money = findViewById(R.id.tv_money);
        tv_synopsis = findViewById(R.id.tv_synopsis);
        tv_time = findViewById(R.id.tv_time);
        fv_context = findViewById(R.id.fv_context);
        tv_nature = findViewById(R.id.tv_nature);
        tv_category = findViewById(R.id.tv_category);
        tv_department = findViewById(R.id.tv_department);
        tv_sex = findViewById(R.id.tv_sex);
        tv_age = findViewById(R.id.tv_age);
        tv_custom1 = findViewById(R.id.tv_custom1);
        tv_custom2 = findViewById(R.id.tv_custom2);
        tv_custom3 = findViewById(R.id.tv_custom3);
        tv_content = findViewById(R.id.tv_content);
        tv_address = findViewById(R.id.tv_address);
        tv_watch = findViewById(R.id.tv_watch);
        ll_company = findViewById(R.id.ll_company);
        iv_logo = findViewById(R.id.iv_logo);
        tv_companyname = findViewById(R.id.tv_companyname);
        iv_company_audit = findViewById(R.id.iv_company_audit);
        iv_setmeal = findViewById(R.id.iv_setmeal);
        tv_companyinfo = findViewById(R.id.tv_companyinfo);
        tv_jobnum = findViewById(R.id.tv_jobnum);
        ll_contact = findViewById(R.id.ll_contact);
        tv_contact = findViewById(R.id.tv_contact);
        tv_phone = findViewById(R.id.tv_phone);
        tv_telephone = findViewById(R.id.tv_telephone);
        tv_mailbox = findViewById(R.id.tv_mailbox);
        tv_weixin = findViewById(R.id.tv_weixin);
        tv_qq = findViewById(R.id.tv_qq);
        tv_contactnote = findViewById(R.id.tv_contactnote);
        tv_similar = findViewById(R.id.tv_similar);
        rlv_similar = findViewById(R.id.rlv_similar);
        rlv_similar.setLayoutManager(new LinearLayoutManager(this));
        // Rows open another PositionDetailsActivity through the adapter's own click.
        adapter = new SeekJobAdapter(this, similarlist);
        rlv_similar.setAdapter(adapter);
        ll_collect = findViewById(R.id.ll_collect);
        tv_collect = findViewById(R.id.tv_collect);
        ll_share = findViewById(R.id.ll_share);
        ll_report = findViewById(R.id.ll_report);
        ll_chat = findViewById(R.id.ll_chat);
        tv_apply = findViewById(R.id.tv_apply);
        ll_company.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_report.setOnClickListener(this);
        ll_chat.setOnClickListener(this);
        tv_apply.setOnClickListener(this);
        // The job is requested as soon as the views exist; the screen keeps its layout defaults
        // until handler calls show.
        getdata();
    }

    /**
     * Shows a basic row unless its field rule says it is not displayed; an empty value hides it too.
     */
    private void setrow(TextView tv, FieldtwoGet rule, String name, String value) {
        // When a rule exists, it hides the row for any is_display other than 1; with no rule, only
        // the value decides. With field_cn 专业名称 and value 会计 the row reads 专业名称：会计, and with no
        // rule or no field_cn it reads 专业：会计.
        if ((rule != null && rule.getIs_display() != 1) || value == null || value.isEmpty()) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText((rule != null && rule.getField_cn() != null ? rule.getField_cn() : name) + "：" + value);
        }
    }

    /**
     * Shows "name：value", or hides the row when there is no value.
     */
    private void setline(TextView tv, String name, String value) {
        if (value == null || value.isEmpty()) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(name + "：" + value);
        }
    }

    private void show() {
        // Without base_info, the whole top section keeps its layout defaults.
        if (info.getBase_info() != null) {
            PositionDetailsGet.Base base = info.getBase_info();
            tv_jobname.setText(base.getJobname());
            // Emergency 1 shows the urgent badge; any other value hides it.
            iv_emergency.setVisibility(base.getEmergency() == 1 ? View.VISIBLE : View.GONE);
            tv_money.setText(base.getWage_text());
            tv_synopsis.setText(base.getDistrict_text() + " · " + base.getExperience_text() + " · " + base.getEducation_text() + " · " + base.getAmount_text());
            tv_time.setText(base.getRefreshtime() + "更新 · 浏览" + base.getClick() + "次");
            if (base.getTag_text_arr() != null && base.getTag_text_arr().length > 0) {
                fv_context.setAttr(R.color.texttwo, R.drawable.boxfour)
                        .addViewCommon(base.getTag_text_arr(), R.layout.textview, 1, false)
                        .setUseSelected(false);
                SupportMultipleScreensUtil.scale(fv_context);
            }
            setline(tv_nature, "工作性质", base.getNature_text());
            setline(tv_category, "职位类别", base.getCategory_text());
            // rules guards the two-level lookup; without a basic rule set, each setrow gets null
            // and falls back to its own label.
            boolean rules = info.getField_rule() != null && info.getField_rule().getBasic() != null;
            setrow(tv_department, rules ? info.getField_rule().getBasic().getDepartment() : null, "所在部门", base.getDepartment());
            // Nature, category, sex and address have no field rule, so they use setline.
            setline(tv_sex, "性别要求", base.getSex_text());
            setrow(tv_age, rules ? info.getField_rule().getBasic().getAge() : null, "年龄要求", base.getAge_text());
            setrow(tv_custom1, rules ? info.getField_rule().getBasic().getCustom_field_1() : null, "专业", base.getCustom_field_1());
            setrow(tv_custom2, rules ? info.getField_rule().getBasic().getCustom_field_2() : null, "证书", base.getCustom_field_2());
            setrow(tv_custom3, rules ? info.getField_rule().getBasic().getCustom_field_3() : null, "技能", base.getCustom_field_3());
            tv_content.setText(base.getContent());
            setline(tv_address, "工作地点", base.getAddress());
        }
        tv_watch.setText("简历查看率：" + info.getWatch_percent() + "    最近登录：" + info.getLast_login_time());
        if (info.getCom_info() != null) {
            PositionDetailsGet.Com com = info.getCom_info();
            Glide.with(mContext).load(com.getLogo_src()).placeholder(R.mipmap.logo).into(iv_logo);
            tv_companyname.setText(com.getCompanyname());
            // Audit 1 shows the audit badge; any other value hides it.
            iv_company_audit.setVisibility(com.getAudit() == 1 ? View.VISIBLE : View.GONE);
            // The icon is loaded only when a non-empty URL is given; otherwise its view is hidden.
            if (com.getSetmeal_icon() != null && !com.getSetmeal_icon().isEmpty()) {
                iv_setmeal.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(com.getSetmeal_icon()).into(iv_setmeal);
            } else {
                iv_setmeal.setVisibility(View.GONE);
            }
            tv_companyinfo.setText(com.getNature_text() + " · " + com.getScale_text() + " · " + com.getTrade_text());
            tv_jobnum.setText("在招职位" + com.getJobnum() + "个");
        } else {
            // Without company info, the whole company card is hidden, and with it the card's
            // click.
            ll_company.setVisibility(View.GONE);
        }
        // The contact is shown only when the server allows it; otherwise its note says why.
        if (info.getShow_contact() == 1 && info.getContact_info() != null) {
            ll_contact.setVisibility(View.VISIBLE);
            tv_contactnote.setVisibility(View.GONE);
            setline(tv_contact, "联系人", info.getContact_info().getContact());
            setline(tv_phone, "手机", info.getContact_info().getMobile());
            setline(tv_telephone, "电话", info.getContact_info().getTelephone());
            setline(tv_mailbox, "邮箱", info.getContact_info().getEmail());
            setline(tv_weixin, "微信", info.getContact_info().getWeixin());
            setline(tv_qq, "QQ", info.getContact_info().getQq());
        } else {
            ll_contact.setVisibility(View.GONE);
            tv_contactnote.setVisibility(View.VISIBLE);
            tv_contactnote.setText(info.getShow_contact_note());
        }
        // Similar entries carry the job list's row fields, so they are read as its items.
        similarlist.clear();
        if (info.getSimilar() != null && info.getSimilar().size() > 0) {
            // info.getSimilar is serialized back to JSON and wrapped as {"items":[...]}, so
            // fastjson reads it into SeekJobGet's items list.
            SeekJobGet similar = JSON.parseObject("{\"items\":" + JSON.toJSONString(info.getSimilar()) + "}", SeekJobGet.class);
            similarlist.addAll(similar.getItems());
            tv_similar.setVisibility(View.VISIBLE);
        } else {
            tv_similar.setVisibility(View.GONE);
        }
        // Notified even when the list is empty, so rows from an earlier reply disappear.
        adapter.notifyDataSetChanged();
        // The labels carry the favourite and apply state; the action replies flip them.
        tv_collect.setText(info.getHas_fav() == 1 ? "已收藏" : "收藏");
        tv_apply.setText(info.getHas_apply() == 1 ? "已投递" : "投递简历");
    }

    /**
     * True when a job seeker is signed in; otherwise opens the login screen or says who may act.
     */
    private boolean seeker() {
        // Empty token: the login screen opens and the action stops.
        if (sp.getValue("token", "").isEmpty()) {
            startActivity(new Intent(mContext, QZphoneLoginActivity.class));
            return false;
        }
        // utype 2 is the only account type allowed to act; any other signed-in type gets a toast.
        if (sp.getValue("utype", 0) != 2) {
            shoTost("请登录求职者账号");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.ll_company:
                if (info != null && info.getCom_info() != null) {
                    Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                    // The company id is passed as a String extra, just as this screen reads its
                    // own id.
                    intent.putExtra("id", info.getCom_info().getId() + "");
                    startActivity(intent);
                }
                break;
            case R.id.ll_collect:  //收藏职位
                if (info != null && seeker()) {
                    // Only the exact label 收藏 counts as not favourited; any other text, such as
                    // 已收藏, takes the cancel path.
                    if (tv_collect.getText().toString().equals("收藏")) {
                        collect();
                    } else {
                        // Cancelling takes the favourite record's id, found in the seeker's list.
                        collectlist();
                    }
                }
                break;
            case R.id.tv_apply:  //投递简历
                if (info != null && seeker()) {
                    apply();
                }
                break;
            case R.id.ll_share:  //分享
                if (info != null) {
                    share();
                }
                break;
            case R.id.ll_report:  //举报
                if (info == null) {
                    break;
                }
                // Reporting needs only a login, not a seeker account; it passes this job's id and
                // its name, or an empty name when there is no base_info.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("name", info.getBase_info() != null ? info.getBase_info().getJobname() : "");
                    startActivity(intent);
                }
                break;
            case R.id.ll_chat:  //聊一聊
                if (info != null && seeker()) {
                    // A null or empty im_userid means there is no one to chat with.
                    if (info.getBase_info() == null || info.getBase_info().getIm_userid() == null || info.getBase_info().getIm_userid().isEmpty()) {
                        shoTost("暂时无法与当前用户直聊");
                    } else {
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("id", info.getBase_info().getIm_userid());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    public void share() {
        // The title falls back to 职位详情. The summary is "company · wage", and each part is dropped
        // when its section is missing.
        final String title = info.getBase_info() != null ? info.getBase_info().getJobname() : "职位详情";
        final String summary = (info.getCom_info() != null ? info.getCom_info().getCompanyname() + " · " : "")
                + (info.getBase_info() != null ? info.getBase_info().getWage_text() : "");
        new DialogShare(mContext, R.style.dialog, new DialogShare.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                // The dialog is closed first; a which outside 1 to 3 only closes it.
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
        // handler closes this dialog whatever the reply.
        getLoadingDialog().showDialog();
        NetParams params = params("v1_0/home/job/show");
        params.addParameter("id", getIntent().getStringExtra("id"));
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    public void apply() {
        NetParams params = params("v1_0/member/index/jobApplyAdd");
        // Apply and favourite send the job id as jid, while the show request sends it as id.
        params.addParameter("jid", getIntent().getStringExtra("id"));
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    public void collect() {
        NetParams params = params("v1_0/member/index/favJobAdd");
        params.addParameter("jid", getIntent().getStringExtra("id"));
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    private void collectlist() {
        // Reads the seeker's favourites so that handler3 can find the record that belongs to this
        // job.
        HttpUtil.TqGetX(handler3, params("v1_0/personal/fav_job/index"), "UTF-8", 1, -1);
    }

    private void cancelCollect(int id) {
        NetParams params = params("v1_0/personal/fav_job/cancel");
        // The favourite record's id, not the job id.
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler4, params, "UTF-8", 1, -1);
    }


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closed before the reply is checked, so a failed request does not leave the dialog
            // up.
            getLoadingDialog().cancel();
            // A null reply leaves info and the whole screen unchanged.
            Tisp tisp = reply(msg);
            if (tisp != null) {
                info = JSON.parseObject(tisp.getData(), PositionDetailsGet.class);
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
                // The label is set at once; the re-read below then sets it again from has_apply.
                tv_apply.setText("已投递");
                shoTost(tisp.getMessage());
                // Applying may unlock the contact, so the job is read again.
                getdata();
            }
            return false;
        }
    });

    private Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Tisp tisp = reply(msg);
            if (tisp != null) {
                // Only the label changes; info keeps its old has_fav until the job is read again.
                tv_collect.setText("已收藏");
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
                CollectGet collect = JSON.parseObject(tisp.getData(), CollectGet.class);
                if (collect != null && collect.getItems() != null) {
                    for (CollectGet.items item : collect.getItems()) {
                        // The job id is compared as a String with the id extra; the first match is
                        // cancelled, and returning stops the scan.
                        if ((item.getJobid() + "").equals(getIntent().getStringExtra("id"))) {
                            cancelCollect(item.getId());
                            return false;
                        }
                    }
                }
                // Not in the list any more: the label catches up with the server.
                tv_collect.setText("收藏");
            }
            return false;
        }
    });

    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Tisp tisp = reply(msg);
            if (tisp != null) {
                // Back to 收藏, so the next tap adds a favourite again.
                tv_collect.setText("收藏");
                shoTost(tisp.getMessage());
            }
            return false;
        }
    });
}
