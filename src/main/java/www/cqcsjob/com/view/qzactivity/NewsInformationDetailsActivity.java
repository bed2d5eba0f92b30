/*
 * Shows one article whose id arrives as the string extra "id". getdata requests it, and handler
 * fills the title, date, view count, a source badge coloured by source, the HTML body in a
 * WebView, and previous/next links. Those links start a new instance of this same activity with
 * the neighbouring article's id, using the info field that handler stores, so they do nothing
 * until the reply arrives. Separately, GetAllInfo is started with this activity, which implements
 * AllInfo. getInfo shows an account logo and name and wires a follow button; that button opens a
 * popup with a QR image that can be saved as a picture.
 */
package www.cqcsjob.com.view.qzactivity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.AllInfoGet;
import www.cqcsjob.com.bean.NewRemindDetailsGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.http.GetAllInfo;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.AllInfo;

public class NewsInformationDetailsActivity extends BaseActivity implements AllInfo{
    private TextView tv_menuname;
    private ImageView iv_right;
    private ImageView iv_righttwo;
    private LinearLayout ll_back;
    private ImageView iv_gzlogo;
    private TextView tv_nametwo;
    /**
     * weixin creates a new popup on each follow tap; createViewBitmap dismisses whichever one is
     * current.
     */
    private PopupWindow popupWindow;
    private TextView tv_follow;
    private TextView tv_name;
    private TextView tv_type;
    private TextView tv_time;
    private TextView tv_looknum;
    private TextView tv_source;
    /**
     * Despite its name, this holds the WebView that renders the article's HTML body.
     */
    private WebView tv_content;
    private TextView tv_previous;
    private TextView tv_next;
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_newsinformationdetails);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        tv_menuname=(TextView)findViewById(R.id.tv_menuname);
        tv_menuname.setText("资讯详情");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo=(ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means no signed-in user, which selects the login-state icon;
        // onClick repeats the test to choose between login and centre().
        if (sp.getValue("token","").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else{
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right=(ImageView)findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    private void initView() {
        iv_gzlogo=(ImageView)findViewById(R.id.iv_gzlogo);
        tv_nametwo=(TextView)findViewById(R.id.tv_nametwo);
        tv_follow=(TextView)findViewById(R.id.tv_follow);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_type=(TextView) findViewById(R.id.tv_type);
        tv_time=(TextView)findViewById(R.id.tv_time);
        tv_looknum=(TextView)findViewById(R.id.tv_looknum);
        tv_source=(TextView)findViewById(R.id.tv_source);
        tv_content=(WebView)findViewById(R.id.tv_content);
        tv_previous=(TextView)findViewById(R.id.tv_previous);
        tv_next=(TextView)findViewById(R.id.tv_next);

        tv_previous.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        // Both requests start only after every view is bound, because their callbacks write into
        // these views.
        new GetAllInfo().getcredentials(this,this,BaseUrl,sp);
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token","").isEmpty()){
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                }else{
                    centre();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_previous: {
                Intent intent=new Intent(mContext,NewsInformationDetailsActivity.class);
                // info is null until the article reply arrives, so the tap is ignored until then.
                if (info == null) {
                    break;
                }
                // The neighbour's id is sent as a string to match getStringExtra in getdata. The
                // handler hides the link when the neighbour is missing.
                intent.putExtra("id",""+info.getPrev().getId());
                startActivity(intent);
                break;
            }
            case R.id.tv_next: {
                Intent intent=new Intent(mContext,NewsInformationDetailsActivity.class);
                if (info == null) {
                    break;
                }
                intent.putExtra("id",""+info.getNext().getId());
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
    public void createViewBitmap(View v) {
        // Renders the view at its current size into an ARGB_8888 bitmap, so the view must already
        // be laid out; Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        // The popup closes only when the save reports success; popupWindow is the one weixin
        // created last.
        if(FileSaveUtil.saveBitmaptwo(bitmap,"qyShare.JPEG",mContext)){
            Toast.makeText(mContext,"保存成功！",Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        }
    }
    @Override
    public void getInfo(final AllInfoGet info) {
        Glide.with(mContext).load(info.getSquare_logo()).placeholder(R.mipmap.logo).into(iv_gzlogo);
        // When the WeChat name is empty, the site name is shown instead.
        if (!info.getWechat_name().isEmpty()){
            tv_nametwo.setText(info.getWechat_name());
        }else{
            tv_nametwo.setText(info.getSitename());
        }
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // weixin must run first because it builds and assigns the popupWindow shown on the
                // next line.
                weixin(info.getWechat_qrcode());
                //显示窗口(设置layout在PopupWindow中显示的位置)
                popupWindow.showAtLocation(v, Gravity.CENTER, 0,0);
            }
        });
    }

    public void weixin(String wechat){
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_weixinsave, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        // The popup is full-screen, and the last argument true makes it focusable, so it receives
        // key events such as Back.
        popupWindow = new PopupWindow(contentView,ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT, true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Drawable alpha runs from 0 to 255, so 80 leaves the backdrop view about 31% opaque.
        contentView.findViewById(R.id.view).getBackground().setAlpha(80);
        ((TextView)contentView.findViewById(R.id.tv_title)).setText("关注公众号");
        ((TextView)contentView.findViewById(R.id.tv_stip)).setText("微信内长按图片识别关注公众号");
        ImageView img=(ImageView)(contentView.findViewById(R.id.iv_img));
        Glide.with(mContext).load(wechat).into(img);
        // Declared final so the save listener can capture it; this view's pixels become the saved
        // image.
        final LinearLayout rl_view=(LinearLayout) (contentView.findViewById(R.id.rl_view));
        ((TextView)(contentView.findViewById(R.id.tv_save))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createViewBitmap(rl_view);
            }
        });
    }
    /**
     * Holds the article reply for the previous/next clicks; it is null until the first successful
     * response.
     */
    private NewRemindDetailsGet info;
    public void getdata() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/home/article/show");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // Read as a string, matching the ""+id extras that both callers send.
        params.addParameter("id",getIntent().getStringExtra("id"));
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The dialog is cancelled first so it closes on every kind of reply.
            getLoadingDialog().cancel();
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        info = JSON.parseObject(tisp.getData(), NewRemindDetailsGet.class);
                        // Body fields are filled only when the info part is present; the
                        // previous/next links are handled even without it.
                        if (info.getInfo()!=null){
                            tv_name.setText(info.getInfo().getTitle());
                            // The add time is formatted to a date only, with no time of day.
                            tv_time.setText(TimeUtil.getTimeString(info.getInfo().getAddtime(),"yyyy-MM-dd"));
                            tv_looknum.setText(""+info.getInfo().getClick());
                            // A null base URL gives relative links in the HTML no base; the body
                            // is rendered as UTF-8 HTML.
                            tv_content.loadDataWithBaseURL(null, info.getInfo().getContent(), "text/html", "UTF-8", null);
                            tv_type.setText(info.getInfo().getSource_text());
                            // Source 0 gets the blue badge; any other value gets the orange one.
                            if (info.getInfo().getSource()==0){
                                tv_type.setBackgroundResource(R.drawable.boxbg_two);
                                tv_type.setTextColor(Color.parseColor("#1787fb"));
                            }else{
                                tv_type.setBackgroundResource(R.drawable.boxbg_one);
                                tv_type.setTextColor(Color.parseColor("#ff5d24"));
                            }
                        }
                        // A missing neighbour hides its link, so onClick is never reached for it.
                        if (info.getPrev() != null){
                            tv_previous.setText("上一篇："+info.getPrev().getTitle());
                        }else{
                            tv_previous.setVisibility(View.GONE);
                        }
                        if (info.getNext() != null){
                            tv_next.setText("下一篇："+info.getNext().getTitle());
                        }else{
                            tv_next.setVisibility(View.GONE);
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    // Any message other than what 1 is reported as a network failure.
                    Toast.makeText(mContext, "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
}
