/*
 * Builds the enterprise member-center screen: a header, a company card, quick actions, management
 * counters with red dots, package info, a notice ticker and an ad banner, all filled from network
 * responses. initView wires every click to onClick and starts the company-info and advert
 * requests, and onResume fetches the member-center data on each return to the screen. Responses
 * come back on three Handlers, handler1, handler4 and handler5, and through three callback
 * interfaces that hand results to getInfo, getNumber and getCredentials. The info field holds the
 * latest parsed MeTwoGet, and onClick reads it to decide whether to open a feature, send the user
 * to attestation, or ask them to complete their company profile. The popupWindow field is shared
 * by the WeChat QR popup and the upgrade tips popup; the other three dialogs build their own local
 * windows.
 */
package www.cqcsjob.com.view.qyfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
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
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.taobao.library.VerticalBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.NoticeTwoAdapater;
import www.cqcsjob.com.base.BaseFragment;
import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.bean.FastPayGet;
import www.cqcsjob.com.bean.IndexImageGet;
import www.cqcsjob.com.bean.MeTwoGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.CredentialsGet;
import www.cqcsjob.com.http.GetAllInfo;
import www.cqcsjob.com.http.GetCredentials;
import www.cqcsjob.com.http.GetNumber;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.AllInfo;
import www.cqcsjob.com.view.Credentials;
import www.cqcsjob.com.view.qyactivity.AccountManageActivity;
import www.cqcsjob.com.view.qyactivity.AttestationResultActivity;
import www.cqcsjob.com.view.qyactivity.BusinessManageActivity;
import www.cqcsjob.com.view.qyactivity.CouponActivity;
import www.cqcsjob.com.view.qyactivity.CusserviceActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseAttestationTwoActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;
import www.cqcsjob.com.view.qyactivity.IncrementServiceActivity;
import www.cqcsjob.com.view.qyactivity.IntellectActivity;
import www.cqcsjob.com.view.qyactivity.JobManageTwoActivity;
import www.cqcsjob.com.view.qyactivity.MyIntegralActivity;
import www.cqcsjob.com.view.qyactivity.MyPackageActivity;
import www.cqcsjob.com.view.qyactivity.OrderTwoActivity;
import www.cqcsjob.com.view.qyactivity.PackageUpgradeActivity;
import www.cqcsjob.com.view.qyactivity.PositionManagActivity;
import www.cqcsjob.com.view.qyactivity.PublishActivity;
import www.cqcsjob.com.view.qzactivity.CompanyDetailsActivity;
import www.cqcsjob.com.view.qzactivity.MyJobChatActivity;
import www.cqcsjob.com.view.qzactivity.NewsInformationActivity;
import www.cqcsjob.com.view.qzactivity.NewsInformationDetailsActivity;
import www.cqcsjob.com.view.qzactivity.PositionDetailsActivity;
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;
import www.cqcsjob.com.view.qzactivity.ResumeListActivity;
import www.cqcsjob.com.view.qzactivity.SeekJobActivity;
import www.cqcsjob.com.view.qzactivity.SwitchIdentityActivity;

/**
 * Because it implements Number, Credentials and AllInfo, the fragment passes itself as the result
 * listener to GetNumber, GetCredentials and GetAllInfo, and their results land in getNumber,
 * getCredentials and getInfo.
 */
public class MeTwoFragment extends BaseFragment implements www.cqcsjob.com.view.Number, Credentials, AllInfo {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_righttwo;
    private ImageView iv_right;

    private LinearLayout ll_info;
    private ImageView iv_logo;
    private TextView tv_name;
    private TextView tv_info;
    private ImageView iv_icon;
    private TextView tv_wxbind;
    private TextView tv_bind;

    /**
     * Quick-action row: publish, batch refresh, job management and resume search.
     */
    private LinearLayout ll_publish;
    private LinearLayout ll_refresh;
    private LinearLayout ll_manage;
    private LinearLayout ll_search;

    private VerticalBannerView tv_notice;

    private LinearLayout ll_top;

    /**
     * Management entries. Each one opens JobManageTwoActivity with a different "type" extra, and
     * each has a count label and a red-dot icon declared below.
     */
    private RelativeLayout ll_deliver;
    private RelativeLayout ll_download;
    private RelativeLayout ll_Interview;
    private RelativeLayout ll_collect;
    private RelativeLayout ll_record;

    private TextView tv_deliver;
    private TextView tv_download;
    private TextView tv_Interview;
    private TextView tv_collect;
    private TextView tv_record;

    private ImageView iv_deliver;
    private ImageView iv_download;
    private ImageView iv_interview;
    private ImageView iv_collect;
    private ImageView iv_record;

    private TextView tv_membername;
    private TextView tv_endtime;
    private LinearLayout ll_upgrade;

    private Banner detailSliderLayout;

    private RelativeLayout ll_integral;
    private RelativeLayout ll_server;
    private RelativeLayout ll_setmeal;
    private RelativeLayout ll_coupon;
    private RelativeLayout ll_order;

    private RelativeLayout rl_manage;
    private RelativeLayout rl_intellect;
    private RelativeLayout rl_jobchat;
    private RelativeLayout rl_cusservice;
    private RelativeLayout rl_accmage;
    private RelativeLayout rl_jobwanted;

    /**
     * Attestation tip row. handler1 shows it while company_audit is not 1, and its tv_attestation
     * starts the credentials lookup.
     */
    private RelativeLayout rl_stip;
    private TextView tv_attestation;

    private LinearLayout ll_understand;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_metwo;
    }

    /**
     * init must run first because it sets up the header views. initView then binds the body views
     * and starts the company-info and advert requests, so both requests go out once per created
     * view.
     */
    @Override
    protected void initParams(View rootView, Bundle savedInstanceState) {
        init(rootView);
        initView(rootView);
    }
    /**
     * Latest member-center payload, set only by handler1. It stays null until the first successful
     * response, so clicks made before then take the restricted branch of onClick.
     */
    private MeTwoGet info;
    /**
     * Configures the shared title bar for this screen: the back button is hidden, the title is
     * set, and both right icons are shown. Only iv_right gets a click listener.
     */
    private void init(View rootView){
        ll_back = rootView.findViewById(R.id.ll_back);
        ll_back.setVisibility(View.GONE);
        tv_menuname = rootView.findViewById(R.id.tv_menuname);
        tv_menuname.setText("会员中心");
        tv_menuname.setVisibility(View.VISIBLE);

        iv_righttwo = rootView.findViewById(R.id.iv_righttwo);
        iv_righttwo.setImageResource(R.mipmap.loginstatethree);
        iv_righttwo.setVisibility(View.VISIBLE);

        iv_right = rootView.findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.core);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(this);
    }

    private void initView(View rootView) {
        ll_info = rootView.findViewById(R.id.ll_info);
        iv_logo = rootView.findViewById(R.id.iv_logo);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_info = rootView.findViewById(R.id.tv_info);
        iv_icon = rootView.findViewById(R.id.iv_icon);
        tv_wxbind = rootView.findViewById(R.id.tv_wxbind);
        tv_bind = rootView.findViewById(R.id.tv_bind);

        ll_publish = rootView.findViewById(R.id.ll_publish);
        ll_refresh = rootView.findViewById(R.id.ll_refresh);
        ll_manage = rootView.findViewById(R.id.ll_manage);
        ll_search = rootView.findViewById(R.id.ll_search);

        tv_notice = rootView.findViewById(R.id.tv_notice);

        rl_stip = rootView.findViewById(R.id.rl_stip);
        tv_attestation = rootView.findViewById(R.id.tv_attestation);

        ll_top = rootView.findViewById(R.id.ll_top);

        ll_deliver = rootView.findViewById(R.id.ll_deliver);
        ll_download = rootView.findViewById(R.id.ll_download);
        ll_Interview = rootView.findViewById(R.id.ll_Interview);
        ll_collect = rootView.findViewById(R.id.ll_collect);
        ll_record = rootView.findViewById(R.id.ll_record);
        tv_deliver = rootView.findViewById(R.id.tv_deliver);
        tv_download = rootView.findViewById(R.id.tv_download);
        tv_Interview = rootView.findViewById(R.id.tv_Interview);
        tv_collect = rootView.findViewById(R.id.tv_collect);
        tv_record = rootView.findViewById(R.id.tv_record);
        iv_deliver = rootView.findViewById(R.id.iv_deliver);
        iv_download = rootView.findViewById(R.id.iv_download);
        iv_interview = rootView.findViewById(R.id.iv_interview);
        iv_collect = rootView.findViewById(R.id.iv_collect);
        iv_record = rootView.findViewById(R.id.iv_record);

        tv_membername = rootView.findViewById(R.id.tv_membername);
        tv_endtime = rootView.findViewById(R.id.tv_endtime);
        ll_upgrade = rootView.findViewById(R.id.ll_upgrade);

        detailSliderLayout = rootView.findViewById(R.id.detailSliderLayout);

        ll_integral = rootView.findViewById(R.id.ll_integral);
        ll_server = rootView.findViewById(R.id.ll_server);
        ll_setmeal = rootView.findViewById(R.id.ll_setmeal);
        ll_coupon = rootView.findViewById(R.id.ll_coupon);
        ll_order = rootView.findViewById(R.id.ll_order);

        rl_manage = rootView.findViewById(R.id.rl_manage);
        rl_intellect = rootView.findViewById(R.id.rl_intellect);
        rl_jobchat = rootView.findViewById(R.id.rl_jobchat);
        rl_cusservice = rootView.findViewById(R.id.rl_cusservice);
        rl_accmage = rootView.findViewById(R.id.rl_accmage);
        rl_jobwanted = rootView.findViewById(R.id.rl_jobwanted);
        ll_understand = rootView.findViewById(R.id.ll_understand);

        // Every listener is the fragment itself, so all of these clicks go through onClick and its
        // gating on info.
        ll_info.setOnClickListener(this);
        tv_bind.setOnClickListener(this);

        ll_publish.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);
        ll_manage.setOnClickListener(this);
        ll_search.setOnClickListener(this);

        tv_attestation.setOnClickListener(this);

        ll_top.setOnClickListener(this);

        ll_deliver.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        ll_Interview.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_record.setOnClickListener(this);

        ll_upgrade.setOnClickListener(this);

        ll_integral.setOnClickListener(this);
        ll_server.setOnClickListener(this);
        ll_setmeal.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        ll_order.setOnClickListener(this);

        rl_manage.setOnClickListener(this);
        rl_intellect.setOnClickListener(this);
        rl_jobchat.setOnClickListener(this);
        rl_cusservice.setOnClickListener(this);
        rl_accmage.setOnClickListener(this);
        rl_jobwanted.setOnClickListener(this);
        ll_understand.setOnClickListener(this);

        // Asks for the company info with this fragment as the AllInfo listener. getInfo is where
        // the WeChat QR URL (erwmUrl) gets stored for the bind popup.
        new GetAllInfo().getcredentials(mContext, this, BaseUrl, sp);

        // The ad banner is requested once here, not on resume. The member-center data itself is
        // requested from onResume.
        getadvert();
    }

    /**
     * Fills the vertical notice ticker with the message list and starts it scrolling. handler1
     * calls this only while tv_notice has no children, so the adapter is set up once per view.
     */
    private void getBanner(List<MeTwoGet.message> urls) {
        NoticeTwoAdapater adapter1 = new NoticeTwoAdapater(mContext,urls);
        tv_notice.setAdapter(adapter1);
        tv_notice.start();
    }

    /**
     * Shared by weixin and upgradetips, which each overwrite it. Their callers show it right after
     * building it, and createViewBitmap and the cancel buttons dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Image URLs given to the Banner. A banner position indexes both this list and the lists
     * argument of initSliderData, so the two must stay in the same order.
     */
    public ArrayList<String> path_list = new ArrayList<String>();
    /**
     * 设置图片轮播
     */
    public void initSliderData(Banner mBanner, final List<IndexImageGet> lists) {
        // Copies only the image URL out of each ad item. The full items are kept in lists for the
        // click handler.
        for(int i=0;i<lists.size();i++){
            path_list.add(lists.get(i).getImage_src());
        }
        // Glide loads only String paths. Any other path type leaves the ImageView untouched, and
        // FIT_XY stretches the image to fill the slide.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                     /*注意：
                       1.图片加载器由自己选择，这里不限制，只是提供几种使用方法
                       2.返回的图片路径为Object类型，由于不能确定你到底使用的那种图片加载器，
                       传输的到的是什么格式，那么这种就使用Object接收和返回，你只需要强转成你传输的类型就行，
                       切记不要胡乱强转！*/
                if (path instanceof String) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context).load((String) path).into(imageView);
                }
            }
        });
        // Each slide stays 2000 ms before the banner advances.
        mBanner.setDelayTime(2000);
        mBanner.setBannerTitles(null);
        mBanner.setIndicatorGravity(6);
        // Click priority for a slide: a non-empty link_url opens in an external VIEW intent, else
        // a positive company_id opens the company page, else a non-empty inner_link is routed by
        // the switch below. A slide with none of these does nothing.
        mBanner.setImages(path_list).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (lists.get(position).getLink_url() != null && !lists.get(position).getLink_url().isEmpty()) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(lists.get(position).getLink_url());
                    intent.setData(content_url);
                    startActivity(intent);
                } else if (lists.get(position).getCompany_id() > 0) {
                    Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                    // The numeric company id is turned into a String extra by appending an empty
                    // string.
                    intent.putExtra("id", lists.get(position).getCompany_id() + "");
                    startActivity(intent);
                } else if (lists.get(position).getInner_link() != null && !lists.get(position).getInner_link().isEmpty()) {
                    // Each inner_link value opens a matching in-app screen, and the detail screens
                    // get inner_link_params as a String "id" extra. Values not listed here fall
                    // through and do nothing.
                    switch (lists.get(position).getInner_link()) {
                        case "index":
                            // "index" switches the host activity to its first fragment through the
                            // static mWind reference, if the host activity is open.
                            if (IndextwoActivity.mWind != null) {
                                IndextwoActivity.mWind.switchfrag(0);
                            }
                            break;
                        case "joblist":
                            startActivity(new Intent(mContext, SeekJobActivity.class));
                            break;
                        case "jobshow":
                            // For example, inner_link "jobshow" with params 15 opens
                            // PositionDetailsActivity with id "15".
                            Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                            intent.putExtra("id", lists.get(position).getInner_link_params() + "");
                            mContext.startActivity(intent);
                            break;
                        case "resumelist":
                            startActivity(new Intent(mContext, ResumeListActivity.class));
                            break;
                        case "noticeshow":
                            // The "noticeshow" link opens a resume detail screen with the given
                            // id.
                            Intent intent1 = new Intent(mContext, ResumeDetailsActivity.class);
                            intent1.putExtra("id", lists.get(position).getInner_link_params() + "");
                            startActivity(intent1);
                            break;
                        case "articlelist":
                            startActivity(new Intent(mContext, NewsInformationActivity.class));
                            break;
                        case "articleshow":
                            Intent intent2 = new Intent(mContext, NewsInformationDetailsActivity.class);
                            intent2.putExtra("id", lists.get(position).getInner_link_params() + "");

                            startActivity(intent2);
                            break;
                    }
                }
            }
        })
                .start();
    }

    @Override
    public void onClick(View v) {
        if (info != null && info.getCompanyinfo()!=null&&info.getCompanyinfo().getDistrict1()!=0){
            switch (v.getId()) {
                case R.id.iv_right:
                    PupUtil.logopopup(tv_menuname,mContext);
                    break;
                case R.id.ll_info:
                    Intent infointent = new Intent(mContext, EnterpriseInfoActivity.class);
                    // ll_info sends type 2 to EnterpriseInfoActivity. The profile dialog's confirm
                    // button sends type 1 instead.
                    infointent.putExtra("type",2);
                    startActivity(infointent);
                    break;

                case R.id.tv_bind:
                    // weixin must run before showAtLocation because it is what assigns the
                    // popupWindow field this line shows.
                    weixin();
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    break;

                case R.id.ll_publish:
                    //我要发布
                    new GetNumber().getnumber(mContext,this,BaseUrl,sp);
                    break;
                case R.id.ll_refresh:
                    //批量刷新
                    refresh();
                    break;
                case R.id.ll_manage:
                    //职位管理
                    startActivity(new Intent(mContext, PositionManagActivity.class));
                    break;
                case R.id.ll_search:
                    //简历搜索
                    startActivity(new Intent(mContext, ResumeListActivity.class));
                    break;

                case R.id.tv_attestation:
                    //企业认证
                    new GetCredentials().getcredentials(mContext,this,BaseUrl,sp);
                    break;

                case R.id.ll_top:
                    //我的增值
                    startActivity(new Intent(mContext, IncrementServiceActivity.class));
                    break;

                case R.id.ll_deliver:
                    //收到投递
                    Intent infointent1 = new Intent(mContext, JobManageTwoActivity.class);
                    // The type values sent from this block are 0, 1, 2, 4 and 5, one per
                    // management entry.
                    infointent1.putExtra("type",0);
                    startActivity(infointent1);
                    break;
                case R.id.ll_download:
                    //下载简历
                    Intent infointent2 = new Intent(mContext, JobManageTwoActivity.class);
                    infointent2.putExtra("type",1);
                    startActivity(infointent2);
                    break;
                case R.id.ll_Interview:
                    //已邀面试
                    Intent infointent3 = new Intent(mContext, JobManageTwoActivity.class);
                    infointent3.putExtra("type",2);
                    startActivity(infointent3);
                    break;
                case R.id.ll_collect:
                    //收藏人才
                    Intent infointent4 = new Intent(mContext, JobManageTwoActivity.class);
                    infointent4.putExtra("type",4);
                    startActivity(infointent4);
                    break;
                case R.id.ll_record:
                    //浏览记录
                    Intent infointent5 = new Intent(mContext, JobManageTwoActivity.class);
                    infointent5.putExtra("type",5);
                    startActivity(infointent5);
                    break;

                case R.id.ll_upgrade:
                    //套餐升级
                    startActivity(new Intent(mContext, PackageUpgradeActivity.class));
                    break;
                case R.id.ll_understand:
                    startActivity(new Intent(mContext, MyPackageActivity.class));
                    break;

                case R.id.ll_integral:
                    //我的积分
                    startActivity(new Intent(mContext, MyIntegralActivity.class));
                    break;
                case R.id.ll_server:
                    //增值服务
                    startActivity(new Intent(mContext, IncrementServiceActivity.class));
                    break;
                case R.id.ll_setmeal:
                    //我的套餐
                    startActivity(new Intent(mContext, MyPackageActivity.class));
                    break;
                case R.id.ll_coupon:
                    //优惠券
                    startActivity(new Intent(mContext, CouponActivity.class));
                    break;
                case R.id.ll_order:
                    //我的订单
                    startActivity(new Intent(mContext, OrderTwoActivity.class));
                    break;

                case R.id.rl_manage:
                    //业务管理
                    startActivity(new Intent(mContext, BusinessManageActivity.class));
                    break;
                case R.id.rl_intellect:
                    //智能功能
                    startActivity(new Intent(mContext, IntellectActivity.class));
                    break;
                case R.id.rl_jobchat:
                    //求职沟通
                    startActivity(new Intent(mContext, MyJobChatActivity.class));
                    break;
                case R.id.rl_cusservice:
                    //客户服务
                    startActivity(new Intent(mContext, CusserviceActivity.class));
                    break;
                case R.id.rl_accmage:
                    //账号管理
                    Intent infointent6 = new Intent(mContext, AccountManageActivity.class);
                    // This branch runs only when info, its companyinfo and a non-zero district1
                    // all exist, so isinfo here is always that district1 value.
                    infointent6.putExtra("isinfo", info != null && info.getCompanyinfo() != null ? info.getCompanyinfo().getDistrict1() : 0);
                    startActivity(infointent6);
                    break;
                case R.id.rl_jobwanted:
                    //我要找工作
                    Intent infointent7 = new Intent(mContext, SwitchIdentityActivity.class);
                    infointent7.putExtra("type","qy");
                    startActivity(infointent7);
                    break;

                default:
                    break;

            }
        }else{
            // Runs only when the gate above failed. If the company still needs auditing, every
            // view, the header icon included, leads to the attestation form.
            if (info != null && info.getCompanyinfo() !=null && info.getCompanyinfo().getCompany_audit()!=1
                    && info.getCompanyinfo().getNeed_audit() == 1){
                startActivity(new Intent(mContext,EnterpriseAttestationTwoActivity.class));
            }else{
                switch (v.getId()){
                    case R.id.iv_right:
                        PupUtil.logopopup(tv_menuname,mContext);
                        break;
                    case R.id.ll_info:
                        Intent infointent = new Intent(mContext, EnterpriseInfoActivity.class);
                        infointent.putExtra("type",2);
                        startActivity(infointent);
                        break;

                    case R.id.ll_search:
                        //简历搜索
                        startActivity(new Intent(mContext, ResumeListActivity.class));
                        break;

                    case R.id.rl_accmage:
                        //账号管理
                        Intent infointent6 = new Intent(mContext, AccountManageActivity.class);
                        // The else branch is reached only when info or companyinfo is null or
                        // district1 is 0, so isinfo is always 0 here.
                        infointent6.putExtra("isinfo", info != null && info.getCompanyinfo() != null ? info.getCompanyinfo().getDistrict1() : 0);
                        startActivity(infointent6);
                        break;
                    case R.id.rl_cusservice:
                        //客户服务
                        startActivity(new Intent(mContext, CusserviceActivity.class));
                        break;
                    case R.id.rl_jobwanted:
                        //我要找工作
                        Intent infointent7 = new Intent(mContext, SwitchIdentityActivity.class);
                        infointent7.putExtra("type","qy");
                        startActivity(infointent7);
                        break;
                    // Any other entry, such as publish or package upgrade, shows the prompt to
                    // complete the company profile instead of opening its screen.
                    default:
                        dialog();
                        break;
                }
            }
        }
    }

    /**
     * Full-screen prompt asking the user to fill in company info. Its popup is a local variable,
     * so it never touches the shared popupWindow field. Tapping the dim overlay or cancel
     * dismisses it, and confirm opens EnterpriseInfoActivity with type 1 before dismissing.
     */
    private void dialog(){
        final View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        // Resizes the inflated layout for the current screen before it is shown.
        SupportMultipleScreensUtil.scale(view);
        //调用PopupWindow类可以设置弹窗窗体的大小以及其它的属性等
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击空白部分窗体值消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The popup is shown before its texts and listeners are set. All of this runs in the same
        // UI pass, so the user sees the finished dialog.
        popupWindow.showAsDropDown(getView(), 0, 0);

        View v = view.findViewById(R.id.view);
        // Alpha 80 out of 255 makes the overlay's background partly see-through. Tapping it closes
        // the dialog.
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("提示");
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText("您的企业资料不完善，请先填写企业信息哦！");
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
                Intent infointent = new Intent(mContext, EnterpriseInfoActivity.class);
                infointent.putExtra("type",1);
                startActivity(infointent);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds the WeChat QR popup into the shared popupWindow field but does not show it; the
     * tv_bind branch of onClick shows it. The QR image comes from erwmUrl, which getInfo sets.
     */
    public void weixin() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_weixinsave,
                null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);

        ImageView iv_img = view.findViewById(R.id.iv_img);
        // If getInfo has not delivered a URL yet, erwmUrl is still null when the popup is built.
        Glide.with(mContext).load(erwmUrl).into(iv_img);
        final LinearLayout rl_view = view.findViewById(R.id.rl_view);

        TextView tv_save = view.findViewById(R.id.tv_save);
        // The save action saves the code image; the popup closes once the save succeeds.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the whole rl_view container, not just the QR image, so anything else
                // drawn inside it is saved too.
                createViewBitmap(rl_view);
            }
        });

    }

    /**
     * Renders the view into an ARGB_8888 bitmap of its current size and saves it as "weixin.JPEG".
     * The view must already be laid out, because Bitmap.createBitmap rejects a zero width or
     * height.
     */
    public void createViewBitmap(View v) {
        Bitmap bitmap = null;
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Drawing the view onto a canvas backed by the bitmap copies what is on screen into the
        // image.
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        // On a failed save nothing is shown and the popup stays open.
        if (FileSaveUtil.saveBitmaptwo(bitmap, "weixin.JPEG", mContext)) {
            Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        }
    }

    private String erwmUrl;

    @Override
    public void getInfo(AllInfoGet allInfoGet) {
        if (allInfoGet != null) {
            erwmUrl = allInfoGet.getWechat_qrcode();
        }

    }

    @Override
    public void getNumber(int number) {
        if (number > 0) {
            Intent numintent = new Intent(mContext, PublishActivity.class);
            numintent.putExtra("num",number);
            startActivity(numintent);
        }else{
            upgradetips();
            popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Builds the package upgrade prompt into the shared popupWindow field without showing it;
     * getNumber shows it. Cancel dismisses it, and confirm opens PackageUpgradeActivity.
     */
    public void upgradetips() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_upgradetips,
                null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);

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
                startActivity(new Intent(mContext, PackageUpgradeActivity.class));
            }
        });
    }

    @Override
    public void getCredentials(CredentialsGet credentialsGet) {
        if (credentialsGet.getAudit()==0){
            startActivity(new Intent(mContext,EnterpriseAttestationTwoActivity.class));
        }else{
            Intent intent = new Intent(mContext, AttestationResultActivity.class);
            intent.putExtra("state", credentialsGet.getAudit());
            intent.putExtra("reason", credentialsGet.getAudit_reason());
            intent.putExtra("statetext", credentialsGet.getAudit_text());
            startActivity(intent);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        getdata();
    }

    /**
     * Posts to the company index endpoint with the stored token, or an empty token if none is
     * saved. The reply is delivered to handler1.
     */
    private void getdata(){
        NetParams params = new NetParams(BaseUrl + "v1_0/company/index/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * Built with only a callback, so it runs on the looper of the thread that creates the
     * fragment. Returning false lets the Handler's own handleMessage run afterwards as well.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // what equal to 1 is the only outcome treated as a response body; anything else shows
            // a network-busy toast.
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                // The body is an envelope whose code must be 200 and whose data holds the MeTwoGet
                // JSON. Any other code shows the envelope's message.
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui3:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    info = JSON.parseObject(tisp.getData(), MeTwoGet.class);
                    if (info.getCompanyinfo() !=null){
                        // The attestation notice opens again on every resume for as long as the
                        // server keeps this flag at 1.
                        if (info.getCompanyinfo().getNotice_auth_complete() == 1){
                            dialogtwo();
                        }
                        // The logo and company name are also stored in sp, so other screens can
                        // read them.
                        sp.setValue("avatar",info.getCompanyinfo().getLogo());
                        if (info.getCompanyinfo().getLogo() != null) {
                            // The placeholder shows until Glide finishes loading.
                            Glide.with(mContext).
                                    load(info.getCompanyinfo().getLogo()).
                                    placeholder(R.mipmap.logo).
                                    into(iv_logo);
                        } else {
                            iv_logo.setImageResource(R.mipmap.logo);
                        }
                        tv_name.setText(info.getCompanyinfo().getCompanyname());
                        sp.setValue("comname",info.getCompanyinfo().getCompanyname());
                        // Joins nature, scale and trade with " | ", for example "A | B | C".
                        tv_info.setText(info.getCompanyinfo().getNature_text() + " | " + info.getCompanyinfo().getScale_text() + " | " + info.getCompanyinfo().getTrade_text());
                        // Any value other than 1 counts as not bound, which shows the warning icon
                        // and the bind button that opens the QR popup.
                        if (info.getCompanyinfo().getBind_weixin() != 1) {
                            iv_icon.setBackgroundResource(R.mipmap.jingshi);
                            tv_wxbind.setText("微信未认证");
                            tv_bind.setVisibility(View.VISIBLE);
                        } else {
                            iv_icon.setBackgroundResource(R.mipmap.weixin);
                            tv_wxbind.setText("微信已认证");
                            tv_bind.setVisibility(View.GONE);
                        }
                        // Hides the attestation tip only for an audited company.
                        if (info.getCompanyinfo().getCompany_audit() == 1) {
                            rl_stip.setVisibility(View.GONE);
                        } else {
                            rl_stip.setVisibility(View.VISIBLE);
                        }
                    }
                    if (info.getMessage_list()!=null&&info.getMessage_list().size()>0){
                        // Skips the rebuild when the ticker already has child views, so resuming
                        // does not restart it with a new adapter.
                        if (tv_notice.getChildCount()<1)
                            getBanner(info.getMessage_list());
                    }
                    if (info.getManage() != null) {
                        // A missing counter item shows "0" instead of a number.
                        tv_deliver.setText(info.getManage().getJob_apply() != null?info.getManage().getJob_apply().getNumber()+"":"0");//收到投递
                        tv_download.setText(info.getManage().getDown_resume() != null?info.getManage().getDown_resume().getNumber()+"":"0");//下载简历
                        tv_Interview.setText(info.getManage().getInterview() != null?info.getManage().getInterview().getNumber()+"":"0");//已邀面试
                        tv_collect.setText(info.getManage().getFav() != null?info.getManage().getFav().getNumber()+"":"0");//收藏人才
                        tv_record.setText(info.getManage().getView() != null?info.getManage().getView().getNumber()+"":"0");//浏览记录

                        // Each dot is hidden when its item exists and red_point is not 1, and shown
                        // again when red_point is 1. A null item leaves the dot as it was.
                        if (info.getManage().getJob_apply() != null && info.getManage().getJob_apply().getRed_point() != 1) {
                            iv_deliver.setVisibility(View.GONE);
                        } else if (info.getManage().getJob_apply() != null) {
                            iv_deliver.setVisibility(View.VISIBLE);
                        }

                        if (info.getManage().getDown_resume() != null && info.getManage().getDown_resume().getRed_point() != 1) {
                            iv_download.setVisibility(View.GONE);
                        } else if (info.getManage().getDown_resume() != null) {
                            iv_download.setVisibility(View.VISIBLE);
                        }

                        if (info.getManage().getInterview() != null && info.getManage().getInterview().getRed_point() != 1) {
                            iv_interview.setVisibility(View.GONE);
                        } else if (info.getManage().getInterview() != null) {
                            iv_interview.setVisibility(View.VISIBLE);
                        }

                        if (info.getManage().getFav() != null && info.getManage().getFav().getRed_point() != 1) {
                            iv_collect.setVisibility(View.GONE);
                        } else if (info.getManage().getFav() != null) {
                            iv_collect.setVisibility(View.VISIBLE);
                        }

                        if (info.getManage().getView() != null && info.getManage().getView().getRed_point() != 1) {
                            iv_record.setVisibility(View.GONE);
                        } else if (info.getManage().getView() != null) {
                            iv_record.setVisibility(View.VISIBLE);
                        }

                        // The package block sits inside the manage check, so package name and
                        // deadline update only when manage is present.
                        if (info.getSetmeal() != null){
                            // An empty package name shows the default member label.
                            tv_membername.setText(info.getSetmeal().getName().isEmpty() ? "会员" : info.getSetmeal().getName());
                            // A deadline of 0 shows the no-expiry label. Any other value is
                            // formatted by TimeUtil as yyyy-MM-dd inside parentheses.
                            if (info.getSetmeal().getDeadline()!=0)
                            tv_endtime.setText("(" + TimeUtil.getTimeString(info.getSetmeal().getDeadline(), "yyyy-MM-dd") + ")");
                            else
                                tv_endtime.setText("(无期限)");
                        }
                    }
                } else {
                    Toast.makeText(mContext, tisp.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            return false;
        }
    });

    /**
     * The legal-requirement attestation notice. It has the same layout and dismiss behaviour as
     * dialog, but its confirm button opens EnterpriseAttestationTwoActivity.
     */
    private void dialogtwo(){
        final View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);
        //调用PopupWindow类可以设置弹窗窗体的大小以及其它的属性等
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击空白部分窗体值消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getView(), 0, 0);

        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("系统提示");
        // The title color is set here in code; dialog and refreshdialog keep the layout's default.
        tv_title.setTextColor(Color.parseColor("#333333"));
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText("根据相关法律法规要求，需要您完善企业认证信息");
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");

        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_confirm.setText("去完善");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,EnterpriseAttestationTwoActivity.class));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Request body shape for the advert call. fastjson serializes it through its getter as an
     * object with one "alias" array.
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
     * Asks the ad endpoint for the single slot alias used by this screen. handler4 later reads the
     * same alias back as a key under items.
     */
    private void getadvert(){
        NetParams params = new NetParams(BaseUrl + "v1_0/home/ad/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        Value value = new Value();
        List<String > list = new ArrayList<>();
        list.add("QS_member_company_banner@app");
        value.setAlias(list);

        // Produces {"alias":["QS_member_company_banner@app"]} as the POST body.
        String json = JSON.toJSONString(value);
        params.setBodyContent(json);
        Log.d("liurui","json:"+json);
        HttpUtil.HttpsPostX(handler4, params, "UTF-8", 1, -1);
    }

    /**
     * Shows the banner when the requested slot returns a list and hides it otherwise. A failed
     * request only shows a toast and leaves the banner's visibility unchanged.
     */
    private Handler handler4 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    // Pulls items.<alias> out of data and turns it back into text, so it can be
                    // parsed into typed IndexImageGet objects.
                    String str = JSON.toJSONString(JSONObject.parseObject(tisp.getData()).getJSONObject("items").getJSONArray("QS_member_company_banner@app"));
                    // An absent array is written out as the text null. That text is not empty, so
                    // it parses back to a null list and is caught by the lists check below.
                    if (!str.isEmpty()) {
                        List<IndexImageGet> lists = JSON.parseObject(str, new TypeReference<List<IndexImageGet>>() {
                        });
                        if (lists != null) {
                            detailSliderLayout.setVisibility(View.VISIBLE);
                            initSliderData(detailSliderLayout, lists);
                        } else {
                            detailSliderLayout.setVisibility(View.GONE);
                        }
                    } else {
                        detailSliderLayout.setVisibility(View.GONE);
                    }
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });

    /**
     * Asks the server to refresh every job at once, with no body beyond the auth headers. handler5
     * decides between a toast and the refresh dialog.
     */
    private void refresh(){
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job/refreshBatch");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        HttpUtil.HttpsPostX(handler5, params, "UTF-8", 1, -1);
    }

    /**
     * After a 200 reply, empty data shows the server message. Otherwise FastPayGet.done decides: 0
     * opens refreshdialog with the message, and any other value only shows it as a toast.
     */
    private Handler handler5 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    if (tisp.getData().isEmpty()){
                        shoTost(tisp.getMessage());
                    }else{
                        FastPayGet payGet = JSON.parseObject(tisp.getData(),FastPayGet.class);
                        if (payGet.getDone() == 0)
                            refreshdialog(tisp.getMessage());
                        else
                            shoTost(tisp.getMessage());
                    }
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });

    /**
     * The refresh-limit dialog. Its confirm button opens the job management list so single jobs
     * can be refreshed there.
     */
    private void refreshdialog(String str1){
        // An empty server message falls back to the built-in text saying today's free refreshes
        // are used up.
        String str = str1.isEmpty()?"今天免费刷新次数已用完，请前往单条刷新。":str1;
        final View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);
        //调用PopupWindow类可以设置弹窗窗体的大小以及其它的属性等
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击空白部分窗体值消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getView(), 0, 0);

        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("职位刷新");
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText(str);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");

        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_confirm.setText("立即前往");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the job management list and then closes the dialog.
                startActivity(new Intent(mContext,PositionManagActivity.class));
                popupWindow.dismiss();
            }
        });
    }
}
