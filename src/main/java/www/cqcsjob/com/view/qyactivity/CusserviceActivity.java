/*
 * Shows the user's dedicated customer-service contact and lets them call, copy contact IDs, or
 * file a complaint about that contact. After the views are set up, getdata sends a GET request,
 * and handler fills in the name, photo, phone numbers, WeChat and QQ. It also keeps the returned
 * record in info and its id in id. The complaint row is enabled only once info holds a contact. It
 * builds a popup whose confirm button posts the entered text together with that id, and handler1
 * reports the result. Phone rows try a direct call and fall back to the dialer; the WeChat and QQ
 * rows copy their text to the clipboard.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.CusserviceGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 专属客服
 */
public class CusserviceActivity extends BaseActivity {

    /**
     * Handles the customerService reply. On what 1 with code 200 it stores the parsed record and
     * fills the contact views; it closes the loading dialog in every case.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            getLoadingDialog().cancel();
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("xiaoming:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // Replaces info even when the inner contact is null. The complaint click
                        // checks both levels, so the complaint stays blocked until a reply
                        // actually contains a contact.
                        info = JSON.parseObject(tisp.getData(), CusserviceGet.class);
                        if (info.getInfo() != null) {
                            Glide.with(mContext).load(info.getInfo().getPhoto()).placeholder(R.mipmap.touxian).into(civ_upic);
                            tv_name.setText(info.getInfo().getName());
                            tv_phone.setText(info.getInfo().getMobile());
                            tv_tel.setText(info.getInfo().getTel());
                            tv_wechat.setText(info.getInfo().getWeixin());
                            tv_qq.setText(info.getInfo().getQq());

                            // Saved for getcomplaint, which sends it as cs_id. The field stays at
                            // its default 0 until a reply with a contact arrives.
                            id = info.getInfo().getId();
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    shoTost("网络忙");
                    break;
            }
            return false;
        }
    });

    /**
     * Handles the complaint submission reply. It never touches the loading dialog, which matches
     * getcomplaint not opening one.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("xiaoming:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // A successful reply with an empty message still shows a fixed success
                        // text, so the user always gets feedback.
                        if (tisp.getMessage().isEmpty()) {
                            shoTost("投诉提交成功");
                        } else {
                            shoTost(tisp.getMessage());
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    shoTost("网络忙");
                    break;
            }
            return false;
        }
    });

    private LinearLayout ll_back;
    private TextView tv_menuname, tv_phone, tv_tel, tv_wechat, tv_qq, tv_name;
    private ImageView iv_right, iv_righttwo;
    private CircleImageView civ_upic;
    private RelativeLayout rl_phone, rl_tel, rl_wechat, rl_qq, rl_complaint;
    /**
     * Filled on the first copy and reused after that.
     */
    private ClipboardManager mClipboard = null;
    private CusserviceGet info;
    private int id;
    /**
     * Rebuilt by complaint() on each tap of the complaint row, so every popup starts with an empty
     * text box.
     */
    private PopupWindow popupWindow;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_cusservice);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("专属客服");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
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
        civ_upic = findViewById(R.id.civ_upic);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_tel = findViewById(R.id.tv_tel);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_qq = findViewById(R.id.tv_qq);

        rl_phone = findViewById(R.id.rl_phone);
        rl_tel = findViewById(R.id.rl_tel);
        rl_wechat = findViewById(R.id.rl_wechat);
        rl_qq = findViewById(R.id.rl_qq);
        rl_complaint = findViewById(R.id.rl_complaint);

        rl_phone.setOnClickListener(this);
        rl_tel.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);
        rl_qq.setOnClickListener(this);
        rl_complaint.setOnClickListener(this);

        getdata();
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
            case R.id.rl_complaint:
                if (info != null && info.getInfo() != null) {
                    // complaint() must run before showAtLocation, because popupWindow is null
                    // until it has been created the first time.
                    complaint();
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {
                    shoTost("暂无专属客服");
                }
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.rl_phone:
                // The phone text is empty until the contact has loaded or when the server sends no
                // number; in that case the tap does nothing.
                if (!tv_phone.getText().toString().isEmpty()) {
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_CALL);
                    intent2.setData(Uri.parse("tel:" + tv_phone.getText().toString().trim()));
                    // ACTION_CALL needs the CALL_PHONE permission. When the permission is missing,
                    // the SecurityException is caught and the same number is opened with
                    // ACTION_DIAL, which only fills in the dialer.
                    try {
                        startActivity(intent2);
                    } catch (SecurityException e) {
                        intent2.setAction(Intent.ACTION_DIAL);
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.rl_tel:
                // Same call-then-dial path as the mobile row, but it uses the landline shown in
                // tv_tel.
                if (!tv_tel.getText().toString().isEmpty()) {
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_CALL);
                    intent2.setData(Uri.parse("tel:" + tv_tel.getText().toString().trim()));
                    try {
                        startActivity(intent2);
                    } catch (SecurityException e) {
                        intent2.setAction(Intent.ACTION_DIAL);
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.rl_wechat:
                // Copies whatever tv_wechat currently shows, including an empty string before the
                // data has loaded.
                copyText(tv_wechat.getText().toString());
                break;
            case R.id.rl_qq:
                copyText(tv_qq.getText().toString());
                break;
        }
    }

    /**
     * Inflates a full-screen complaint dialog as a PopupWindow but does not show it; the caller
     * shows it. Cancel only dismisses the popup, while confirm submits the text and then
     * dismisses.
     */
    public void complaint() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_complaint, null, false);
        SupportMultipleScreensUtil.scale(inflate);
        // The last argument makes the popup focusable, so its EditText can take keyboard input.
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that the outside-touch setting below takes effect and a
        // tap outside the content can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View back = inflate.findViewById(R.id.view);
        // Alpha runs from 0 to 255, so 80 gives roughly 31% opacity for the dimmed backdrop.
        back.getBackground().setAlpha(80);

        final EditText et_context = inflate.findViewById(R.id.et_context);

        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_define = inflate.findViewById(R.id.tv_define);
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, with no check for an empty string, and the
                // popup closes without waiting for handler1's reply.
                getcomplaint(et_context.getText().toString());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 复制文本
     */
    private void copyText(String s) {
        // Looked up once from the system service and cached in mClipboard for later copies.
        if (mClipboard == null)
            mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy", s);
        mClipboard.setPrimaryClip(clip);
        shoTost("复制成功！");
    }

    private void getdata() {
        getLoadingDialog().showDialog();
        // Opens the loading dialog that handler closes when the reply arrives.
        NetParams netParams = new NetParams(BaseUrl + "v1_0/member/info/customerService");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    private void getcomplaint(String s) {
        NetParams netParams = new NetParams(BaseUrl + "v1_0/member/info/customerServiceComplaint");
        netParams.addHeader("user-token", sp.getValue("token", ""));
        netParams.addHeader("platform", "app");
        // cs_id comes from the last loaded contact. The click guard ensures a contact has loaded
        // before this can be reached.
        netParams.addParameter("cs_id", id);
        netParams.addParameter("content", s);
        HttpUtil.HttpsPostX(handler1, netParams, "UTF-8", 1, -1);
    }
}
