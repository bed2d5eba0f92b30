/*
 * Shows one notice, chosen by the string "id" extra, with its title, date, click count and HTML
 * body, plus links to the previous and next notices and a follow button for the site's public
 * account. getdata requests the notice, and handler fills the views and stores the parsed reply in
 * info. The previous and next clicks read info to open a new instance of this activity for the
 * neighbouring id. initView also starts GetAllInfo with this activity as its AllInfo callback.
 * getInfo fills the account logo and name and wires the follow button, which builds the QR popup
 * with weixin; saving from that popup renders its content to a bitmap in createViewBitmap.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

/**
 * 公告详情
 */
public class NewRemindDetailsActivity extends BaseActivity implements AllInfo {
    private TextView tv_menuname;
    private ImageView iv_righttwo, iv_right;
    private LinearLayout ll_back;
    private ImageView iv_gzlogo;
    private PopupWindow popupWindow;
    private TextView tv_nametwo, tv_follow, tv_name, tv_time, tv_looknum;
    private WebView tv_content;
    private TextView tv_previous, tv_next;
    /**
     * Parsed reply of the last successful request; it is null until then, which the previous and
     * next clicks check before reading it.
     */
    private NewRemindDetailsGet info;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_newreminddetails);
        mApplication.getInstance();
        mApplication.addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("公告详情");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // This is the same login test as the list screen: an empty stored token shows the
        // logged-out icon, and onClick then sends the tap to the login screen.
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
        iv_gzlogo = findViewById(R.id.iv_gzlogo);
        tv_nametwo = findViewById(R.id.tv_nametwo);
        tv_follow = findViewById(R.id.tv_follow);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_looknum = findViewById(R.id.tv_looknum);
        tv_content = findViewById(R.id.tv_content);
        tv_previous = findViewById(R.id.tv_previous);
        tv_next = findViewById(R.id.tv_next);
        tv_previous.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Passes this activity as both context and AllInfo callback; getInfo is the AllInfo method
        // this activity provides, and it is separate from the notice request below.
        new GetAllInfo().getcredentials(this, this, BaseUrl, sp);
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.tv_previous:
                // Each step opens another instance on top of the stack rather than reloading this
                // one, so back returns through the notices visited. handler hides a button when
                // its neighbour is null, so a visible button has a neighbour to read.
                Intent intent = new Intent(this, NewRemindDetailsActivity.class);
                if (info == null) break;
                intent.putExtra("id", info.getPrev().getId() + "");
                startActivity(intent);
                break;
            case R.id.tv_next:
                if (info == null) break;
                intent = new Intent(this, NewRemindDetailsActivity.class);
                intent.putExtra("id", info.getNext().getId() + "");
                startActivity(intent);
                break;
        }
    }

    public void createViewBitmap(View rl_view) {
        // Draws the view at its current laid-out size into an ARGB_8888 bitmap; a width or height
        // of zero makes createBitmap throw, so this must run after layout, as it does from the
        // popup's save button.
        Bitmap bitmap = Bitmap.createBitmap(rl_view.getWidth(), rl_view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rl_view.draw(canvas);
        // On failure the popup stays open and no message is shown.
        boolean flag = FileSaveUtil.saveBitmaptwo(bitmap, "qyShare.JPEG", mContext);
        if (flag) {
            Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        }
    }

    @Override
    public void getInfo(AllInfoGet info) {
        Glide.with(mContext).load(info.getSquare_logo()).placeholder(R.mipmap.logo).into(iv_gzlogo);
        tv_nametwo.setText(!info.getWechat_name().isEmpty() ? info.getWechat_name() : info.getSitename());
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // weixin must run first because it creates and assigns popupWindow; each click
                // builds a new popup with the current QR code URL.
                weixin(info.getWechat_qrcode());
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });
    }

    public void weixin(String logo) {
        View rl = LayoutInflater.from(this).inflate(R.layout.dialog_weixinsave, null, false);
        SupportMultipleScreensUtil.scale(rl);
        // Full-screen and focusable; the transparent background drawable set next is what lets
        // touches outside the content dismiss it.
        popupWindow = new PopupWindow(rl, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, true);
        // 点击其他地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View vBt = rl.findViewById(R.id.view);
        // An alpha of 80 out of 255 makes this overlay view mostly transparent.
        vBt.getBackground().setAlpha(80);
        TextView tv_title = (TextView) rl.findViewById(R.id.tv_title);
        tv_title.setText("关注公众号");
        TextView tv_stip = (TextView) rl.findViewById(R.id.tv_stip);
        tv_stip.setText("微信内长按图片识别关注公众号");
        ImageView iv_img = (ImageView) rl.findViewById(R.id.iv_img);
        Glide.with(mContext).load(logo).into(iv_img);
        // This region is what createViewBitmap renders into the saved image.
        LinearLayout rl_view = (LinearLayout) rl.findViewById(R.id.rl_view);
        TextView tv_save = (TextView) rl.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here tv_save saves the code image; the popup closes once the save succeeds.
                createViewBitmap(rl_view);
            }
        });
    }
    public void getdata() {
        // The id comes straight from the launching intent, set by the list screen or by the
        // previous and next clicks.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/notice/show");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", getIntent().getStringExtra("id"));
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what 1 is the success path; the data field of the Tisp wrapper is JSON text that
            // is parsed again into NewRemindDetailsGet.
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    info = JSON.parseObject(tisp.getData(), NewRemindDetailsGet.class);
                    if (info.getInfo() != null) {
                        tv_name.setText(info.getInfo().getTitle());
                        tv_time.setText(TimeUtil.getTimeString(info.getInfo().getAddtime(), "yyyy-MM-dd"));
                        tv_looknum.setText(info.getInfo().getClick() + "");
                        // The body is loaded as HTML text with no base URL and no history URL.
                        tv_content.loadDataWithBaseURL(null, info.getInfo().getContent(), "text/html", "utf-8", null);
                    }
                    // A missing neighbour hides its button instead of leaving old text showing,
                    // which keeps the click handlers from reading a null prev or next.
                    if (info.getPrev() != null) {
                        tv_previous.setText("上一篇：" + info.getPrev().getTitle());
                    } else {
                        tv_previous.setVisibility(View.GONE);
                    }
                    if (info.getNext() != null) {
                        tv_next.setText("下一篇：" + info.getNext().getTitle());
                    } else {
                        tv_next.setVisibility(View.GONE);
                    }
                } else {
                    // Unlike the list screen, this handler has no loading dialog to cancel, and a
                    // failed reply leaves info unchanged.
                    shoTost(tisp.getMessage());
                }
            } else {
                Toast.makeText(mContext, "网络忙", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });
}
