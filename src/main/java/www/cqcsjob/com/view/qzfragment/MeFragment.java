/*
 * Builds the job seeker's personal page: it binds the header, shortcut rows and settings rows,
 * sends clicks to other screens, and shows an image banner plus a scrolling notice strip.
 * initParams wires every view and asks once for banner ads, while onResume reloads the resume
 * detail and the message list each time the page comes back. Posted requests return through the
 * two Handler fields, and GET requests return through xUtils callbacks. The tisp field, set by
 * getdata, is shared state: a 50007 code there makes onClick and notice taps show the
 * complete-your-resume popup instead of navigating.
 */
package www.cqcsjob.com.view.qzfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.taobao.library.VerticalBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.NoticeThreeAdapater;
import www.cqcsjob.com.base.BaseFragment;
import www.cqcsjob.com.bean.IndexImageGet;
import www.cqcsjob.com.bean.MeMsgGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.resumededetails.EditResumeGet;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qyactivity.AccountManageActivity;
import www.cqcsjob.com.view.qzactivity.CollectFollowActivity;
import www.cqcsjob.com.view.qzactivity.CompanyDetailsActivity;
import www.cqcsjob.com.view.qzactivity.EditResumeActivity;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;
import www.cqcsjob.com.view.qzactivity.IntelligentmatchActivity;
import www.cqcsjob.com.view.qzactivity.JobManageActivity;
import www.cqcsjob.com.view.qzactivity.MemberServicesActivity;
import www.cqcsjob.com.view.qzactivity.MyJobChatActivity;
import www.cqcsjob.com.view.qzactivity.MyResumeActivity;
import www.cqcsjob.com.view.qzactivity.NewsInformationActivity;
import www.cqcsjob.com.view.qzactivity.NewsInformationDetailsActivity;
import www.cqcsjob.com.view.qzactivity.NoticeActivity;
import www.cqcsjob.com.view.qzactivity.PositionDetailsActivity;
import www.cqcsjob.com.view.qzactivity.PrivacySettingsActivity;
import www.cqcsjob.com.view.qzactivity.ReminderLabelActivity;
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;
import www.cqcsjob.com.view.qzactivity.ResumeListActivity;
import www.cqcsjob.com.view.qzactivity.ResumetTopActivity;
import www.cqcsjob.com.view.qzactivity.SeekJobActivity;
import www.cqcsjob.com.view.qzactivity.SwitchIdentityActivity;

public class MeFragment extends BaseFragment {

    /**
     * Root layout used as the anchor when iv_core opens the logo popup through PupUtil.
     */
    private RelativeLayout rl;
    private ImageView iv_core;
    private CircleImageView civ_upic;
    private TextView tv_name, tv_percentage, tv_state;
    private LinearLayout ll_refresh, ll_look, ll_edit;

    private LinearLayout ll_myjianli, ll_yishenq, ll_beiguanz, ll_mianshiyq, ll_shipinms, ll_myshouc, ll_liulanzj, ll_guanzhugs;

    /**
     * Resume detail parsed in getdata; it stays null until a successful response with non-empty
     * data arrives.
     */
    private EditResumeGet info;

    /**
     * Last resume-detail response, replaced on each getdata success. It is null before the first
     * reply, so until then onClick takes the normal branch and the notice strip navigates freely.
     */
    private Tisp tisp;

    /**
     * Banner image URLs in the same order as the ad list, so a banner position pos also indexes
     * that list in OnBannerClick.
     */
    public ArrayList<String> path_list = new ArrayList<>();

    //简历是否公开
    private RelativeLayout rl_isopen;
    private TextView tv_open;

    //走马灯
    private VerticalBannerView tv_notice;

    private RelativeLayout rl_top, rl_label;

    private RelativeLayout rl_member, rl_intellect, rl_privacy, rl_jobchat, rl_manage, rl_recruit;

    /**
     * Supplies the layout whose ids initParams looks up; each of those ids must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initParams(View view, Bundle savedInstanceState) {
        rl = view.findViewById(R.id.rl);
        iv_core = view.findViewById(R.id.iv_core);
        civ_upic = view.findViewById(R.id.civ_upic);
        tv_name = view.findViewById(R.id.tv_name);
        tv_percentage = view.findViewById(R.id.tv_percentage);
        tv_state = view.findViewById(R.id.tv_state);
        ll_refresh = view.findViewById(R.id.ll_refresh);
        ll_look = view.findViewById(R.id.ll_look);
        ll_edit = view.findViewById(R.id.ll_edit);

        rl_isopen = view.findViewById(R.id.rl_isopen);
        tv_open = view.findViewById(R.id.tv_open);

        tv_notice = view.findViewById(R.id.tv_notice);

        ll_myjianli = view.findViewById(R.id.ll_myjianli);
        ll_yishenq = view.findViewById(R.id.ll_yishenq);
        ll_beiguanz = view.findViewById(R.id.ll_beiguanz);
        ll_mianshiyq = view.findViewById(R.id.ll_mianshiyq);
        ll_shipinms = view.findViewById(R.id.ll_shipinms);
        ll_myshouc = view.findViewById(R.id.ll_myshouc);
        ll_liulanzj = view.findViewById(R.id.ll_liulanzj);
        ll_guanzhugs = view.findViewById(R.id.ll_guanzhugs);

        // The field is declared further down, next to initSliderData, which fills it once the ad
        // request answers.
        detailSliderLayout = view.findViewById(R.id.detailSliderLayout);

        rl_top = view.findViewById(R.id.rl_top);
        rl_label = view.findViewById(R.id.rl_label);

        rl_member = view.findViewById(R.id.rl_member);
        rl_intellect = view.findViewById(R.id.rl_intellect);
        rl_privacy = view.findViewById(R.id.rl_privacy);
        rl_jobchat = view.findViewById(R.id.rl_jobchat);
        rl_manage = view.findViewById(R.id.rl_manage);
        rl_recruit = view.findViewById(R.id.rl_recruit);

        iv_core.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);
        ll_look.setOnClickListener(this);
        ll_edit.setOnClickListener(this);

        tv_open.setOnClickListener(this);

        ll_myjianli.setOnClickListener(this);
        ll_yishenq.setOnClickListener(this);
        ll_beiguanz.setOnClickListener(this);
        ll_mianshiyq.setOnClickListener(this);
        ll_shipinms.setOnClickListener(this);
        ll_myshouc.setOnClickListener(this);
        ll_liulanzj.setOnClickListener(this);
        ll_guanzhugs.setOnClickListener(this);

        rl_top.setOnClickListener(this);
        rl_label.setOnClickListener(this);
        rl_member.setOnClickListener(this);
        rl_intellect.setOnClickListener(this);
        rl_privacy.setOnClickListener(this);
        rl_jobchat.setOnClickListener(this);
        rl_manage.setOnClickListener(this);
        rl_recruit.setOnClickListener(this);

        // The ad banner is requested only when the view is built, while resume and message data
        // are reloaded on every onResume.
        getadvert();
    }

    /**
     * Puts the message items into the vertical notice strip and starts it scrolling. A tap on any
     * item opens NoticeActivity, whichever item it is, or shows the resume popup when the
     * resume-detail code is 50007.
     */
    private void getBanner(List<MeMsgGet.items> list) {
        final NoticeThreeAdapater adapter = new NoticeThreeAdapater(mContext, list);
        adapter.setOnItemClickListener(new NoticeThreeAdapater.MyItemClickListener() {
            @Override
            public void onItemClick(MeMsgGet.items items) {
                if (tisp != null && tisp.getCode() == 50007) {
                    dialog();
                } else {
                    Intent intent = new Intent(mContext, NoticeActivity.class);
                    startActivity(intent);
                }
            }
        });
        tv_notice.setAdapter(adapter);
        tv_notice.start();
    }

    private com.youth.banner.Banner detailSliderLayout;
    /**
     * 初始化轮播滑动布局的数据
     */
    public void initSliderData(com.youth.banner.Banner detailSliderLayout, final List<IndexImageGet> list) {

        for (int i = 0; i < list.size(); i++) {
            path_list.add(list.get(i).getImage_src());
        }
        detailSliderLayout.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Only String paths are loaded, and any other path type leaves the image view
                // untouched; FIT_XY stretches each ad to fill the banner frame.
                if (path instanceof String) {    //加载网络图片
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context).load((String) path).into(imageView);
                }
            }
        });
        detailSliderLayout.setDelayTime(2000);
        detailSliderLayout.setBannerTitles(null);//不显示标题
        detailSliderLayout.setIndicatorGravity(6);//设置指示器位置
        detailSliderLayout.setImages(path_list).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int pos) {//跳转规则
                if (list.get(pos).getLink_url() != null && !list.get(pos).getLink_url().isEmpty()) {
                    Intent intent = new Intent();
                    // An implicit VIEW intent lets the system choose the app for the URL.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(list.get(pos).getLink_url());
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    if (list.get(pos).getCompany_id() > 0) {
                        Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                        // The id is passed as a String extra, so the receiving screen must read a
                        // string.
                        intent.putExtra("id", list.get(pos).getCompany_id() + "");
                        startActivity(intent);
                    } else {
                        if (list.get(pos).getInner_link() != null && !list.get(pos).getInner_link().isEmpty()) {
                            // Only the keywords listed here react; any other inner_link value, or
                            // an empty one, makes the tap do nothing. The id-bearing cases pass
                            // inner_link_params as a string, e.g. "jobshow" with params 34 opens
                            // PositionDetailsActivity with id "34".
                            switch (list.get(pos).getInner_link()) {
                                case "index":
                                    // mWind is a static reference that can be null, so the switch
                                    // to the first tab happens only while that activity has set
                                    // it.
                                    if (IndexoneActivity.mWind != null) {
                                        IndexoneActivity.mWind.switchfrag(0);
                                    }
                                    break;
                                case "joblist":
                                    startActivity(new Intent(mContext, SeekJobActivity.class));
                                    break;
                                case "jobshow":
                                    Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                                    intent.putExtra("id", list.get(pos).getInner_link_params() + "");
                                    mContext.startActivity(intent);
                                    break;
                                case "resumelist":
                                    startActivity(new Intent(mContext, ResumeListActivity.class));
                                    break;
                                case "noticeshow":
                                    // The "noticeshow" keyword opens ResumeDetailsActivity with
                                    // the link parameter as its id.
                                    Intent intent2 = new Intent(mContext, ResumeDetailsActivity.class);
                                    intent2.putExtra("id", list.get(pos).getInner_link_params() + "");
                                    startActivity(intent2);
                                    break;
                                case "articlelist":
                                    startActivity(new Intent(mContext, NewsInformationActivity.class));
                                    break;
                                case "articleshow":
                                    Intent intent3 = new Intent(mContext, NewsInformationDetailsActivity.class);
                                    intent3.putExtra("id", list.get(pos).getInner_link_params() + "");
                                    startActivity(intent3);
                                    break;
                            }
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (tisp != null && tisp.getCode() == 50007) {
            switch (v.getId()) {
                case R.id.iv_core:
                    PupUtil.logopopup(rl, mContext);
                    break;
                case R.id.rl_recruit:   //切换身份
                    Intent intent = new Intent(mContext, SwitchIdentityActivity.class);
                    // The "qz" type extra is passed the same way in both branches, so both entries
                    // to SwitchIdentityActivity behave alike.
                    intent.putExtra("type","qz" );
                    startActivity(intent);
                    break;
                case R.id.rl_manage:    //账号管理
                    startActivity(new Intent(mContext, AccountManageActivity.class));
                    break;
                default:
                    dialog();
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.iv_core:
                    PupUtil.logopopup(rl, mContext);
                    break;
                case R.id.ll_refresh:
                    // Posts a refresh request, and the server's reply shows as a toast through
                    // handler.
                    refresh();
                    break;
                case R.id.ll_look:
                    // Both ll_look and ll_myjianli open MyResumeActivity, and tv_open and
                    // rl_privacy both open PrivacySettingsActivity.
                    startActivity(new Intent(mContext, MyResumeActivity.class));
                    break;
                case R.id.ll_edit:
                    startActivity(new Intent(mContext, EditResumeActivity.class));
                    break;

                case R.id.tv_open:
                    startActivity(new Intent(mContext, PrivacySettingsActivity.class));
                    break;

                case R.id.ll_myjianli:
                    startActivity(new Intent(mContext, MyResumeActivity.class));
                    break;
                case R.id.ll_yishenq:
                    Intent intent1 = new Intent(mContext, JobManageActivity.class);
                    // JobManageActivity takes an int "type": 0 for ll_yishenq, 1 for ll_beiguanz,
                    // 2 for ll_mianshiyq, 3 for ll_shipinms and 4 for ll_liulanzj. Changing a
                    // number here changes which list opens.
                    intent1.putExtra("type", 0);
                    startActivity(intent1);
                    break;
                case R.id.ll_beiguanz:
                    Intent intent2 = new Intent(mContext, JobManageActivity.class);
                    intent2.putExtra("type", 1);
                    startActivity(intent2);
                    break;
                case R.id.ll_mianshiyq:
                    Intent intent3 = new Intent(mContext, JobManageActivity.class);
                    intent3.putExtra("type", 2);
                    startActivity(intent3);
                    break;
                case R.id.ll_shipinms:
                    Intent intent4 = new Intent(mContext, JobManageActivity.class);
                    intent4.putExtra("type", 3);
                    startActivity(intent4);
                    break;

                case R.id.ll_myshouc:
                    Intent intent5 = new Intent(mContext, CollectFollowActivity.class);
                    // CollectFollowActivity takes int type 0 for ll_myshouc and 1 for
                    // ll_guanzhugs.
                    intent5.putExtra("type", 0);
                    startActivity(intent5);
                    break;
                case R.id.ll_liulanzj:
                    Intent intent6 = new Intent(mContext, JobManageActivity.class);
                    intent6.putExtra("type", 4);
                    startActivity(intent6);
                    break;
                case R.id.ll_guanzhugs:
                    Intent intent7 = new Intent(mContext, CollectFollowActivity.class);
                    intent7.putExtra("type", 1);
                    startActivity(intent7);
                    break;

                case R.id.rl_top:
                    startActivity(new Intent(mContext, ResumetTopActivity.class));
                    break;

                case R.id.rl_label:
                    startActivity(new Intent(mContext, ReminderLabelActivity.class));
                    break;

                case R.id.rl_member:
                    startActivity(new Intent(mContext, MemberServicesActivity.class));
                    break;
                case R.id.rl_intellect:
                    startActivity(new Intent(mContext, IntelligentmatchActivity.class));
                    break;
                case R.id.rl_privacy:
                    startActivity(new Intent(mContext, PrivacySettingsActivity.class));
                    break;
                case R.id.rl_jobchat:
                    startActivity(new Intent(mContext, MyJobChatActivity.class));
                    break;
                case R.id.rl_manage:
                    startActivity(new Intent(mContext, AccountManageActivity.class));
                    break;
                case R.id.rl_recruit:
                    Intent intent = new Intent(mContext, SwitchIdentityActivity.class);
                    intent.putExtra("type","qz" );
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Shows a full-screen focusable popup that asks the user to fill in the resume first. It is
     * built fresh on each call, and its confirm button opens FormResumeActivity.
     */
    private void dialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        // Rescales the inflated layout before the popup measures it, so it keeps the proportions
        // used elsewhere.
        SupportMultipleScreensUtil.scale(view);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable must be set for the outside-touch setting below to dismiss the
        // popup; a transparent one keeps the dimmed layer from the layout visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Anchored to the fragment's root view with zero offsets. getView() is non-null only while
        // the fragment has a view, which holds for clicks coming from that view.
        popupWindow.showAsDropDown(getView(), 0, 0);

        View view1 = view.findViewById(R.id.view);
        // Alpha 80 out of 255 makes the backdrop a light dim. Tapping it dismisses the popup like
        // the cancel button does.
        view1.getBackground().setAlpha(80);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("提示");

        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText("您的简历不完善，请先填写简历信息哦！");

        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");

        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_confirm.setText("立即完善");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form screen is started before dismissing, so the popup is gone when the user
                // returns.
                startActivity(new Intent(mContext, FormResumeActivity.class));
                popupWindow.dismiss();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devlog3:", tisp.getData() + "");

                if (tisp.getCode() == 200) {
                    Toast.makeText(mContext, tisp.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, tisp.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback; for a
            // plain Handler that does nothing.
            return false;
        }
    });

    private void refresh() {
        // Token and platform headers are sent the same way on every request in this class, with an
        // empty token when none is stored.
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/refresh");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devlog:", tisp.getData() + "");

                if (tisp.getCode() == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                    JSONObject items = jsonObject.getJSONObject("items");
                    JSONArray jsonArray = items.getJSONArray("QS_member_personal_banner@app");
                    String regiest = JSON.toJSONString(jsonArray);
                    if (!regiest.isEmpty()) {
                        List<IndexImageGet> admodels = JSON.parseObject(regiest, new TypeReference<List<IndexImageGet>>() {
                        });
                        if (admodels != null) {
                            detailSliderLayout.setVisibility(View.VISIBLE);
                            initSliderData(detailSliderLayout, admodels);
                        } else {
                            detailSliderLayout.setVisibility(View.GONE);
                        }
                    } else {
                        detailSliderLayout.setVisibility(View.GONE);
                    }

                } else {
                    // A non-200 ad reply only shows its message and leaves the banner as the
                    // layout set it.
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });

    /**
     * Posts a body of the form {"alias":["QS_member_personal_banner@app"]}, built by serializing
     * Value, so handler3 receives only that ad slot.
     */
    private void getadvert() {
        NetParams params = new NetParams(BaseUrl + "v1_0/home/ad/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        List<String> list = new ArrayList<>();
        list.add("QS_member_personal_banner@app");

        Value value = new Value();
        value.setAlias(list);
        params.setBodyContent(JSON.toJSONString(value));

        HttpUtil.HttpsPostX(handler3, params, "UTF-8", 1, -1);
    }

    /**
     * fastjson writes a bean through its getters, so getAlias is what puts the alias field into
     * the request body.
     */
    public class Value {
        private List<String> alias;

        public List<String> getAlias() {
            return alias;
        }

        public void setAlias(List<String> alias) {
            this.alias = alias;
        }
    }

    /**
     * GETs the resume detail and stores the reply in tisp. A 200 with empty data is rewritten to
     * 50007, which makes the page treat the resume as missing. Otherwise the header is filled from
     * the basic section, and the avatar URL is saved under "avatar".
     */
    private void getdata() {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/detail");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        x.http().get(params, new Callback.CommonCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                String results = "";
                try {
                    results = new String(result, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // tisp is replaced before its code is checked, so even an error reply changes how
                // onClick behaves on the next tap.
                tisp = JSON.parseObject(results, Tisp.class);
                LogUtils.LOGD("devlog:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    if (tisp.getData() == null || tisp.getData().isEmpty()) {
                        tisp.setCode(50007);
                    } else {
                        info = JSON.parseObject(tisp.getData(), EditResumeGet.class);
                        // With no basic section the header keeps its earlier values; the touxian
                        // placeholder shows while the avatar loads or when it has no URL.
                        if (info.getBasic() != null) {
                            sp.setValue("avatar", info.getBasic().getPhoto_img_src());
                            Glide.with(mContext).load(info.getBasic().getPhoto_img_src()).placeholder(R.mipmap.touxian).into(civ_upic);
                            tv_name.setText(info.getBasic().getFullname());
                            tv_percentage.setText(info.getBasic().getComplete_percent() + "%");
                            tv_state.setText(info.getBasic().getCurrent_text());

                            // is_display 1 hides the rl_isopen row and any other value shows it,
                            // so the row with the privacy-settings link appears only when the
                            // resume is not marked for display.
                            if (info.getBasic().getIs_display() == 1) {
                                rl_isopen.setVisibility(View.GONE);
                            } else {
                                rl_isopen.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (tisp.getCode() != 50007) {
                    shoTost(tisp.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * GETs the account message list and feeds its items to the notice strip. A local Tisp is used
     * here, so this reply never changes the click gating held in the tisp field.
     */
    private void getmsg() {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/account/msglist");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        x.http().get(params, new Callback.CommonCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                String results = "";
                try {
                    results = new String(result, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Tisp tisp = JSON.parseObject(results, Tisp.class);
                LogUtils.LOGD("devlog:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    MeMsgGet get = JSON.parseObject(tisp.getData(), MeMsgGet.class);
                    // Builds the strip only when there are items and the notice view has no
                    // children yet, so later resumes do not replace an adapter that is already
                    // running.
                    if (get.getItems() != null && get.getItems().size() > 0 && tv_notice.getChildCount() < 1) {
                        getBanner(get.getItems());
                    }

                } else if (tisp.getCode() != 50007) {
                    shoTost(tisp.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        getdata();
        getmsg();
    }
}
