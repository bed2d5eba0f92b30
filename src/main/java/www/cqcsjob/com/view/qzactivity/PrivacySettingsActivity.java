/*
 * Shows and edits a signed-in user's privacy options on an Android screen: whether the profile is
 * displayed, whether the name shows as real or anonymous, and a list of blocked companies. Each
 * change is posted to a server endpoint with the stored token in a user-token header. The reply
 * arrives on a matching Handler, which shows the server message and, on code 200, calls info() to
 * reload. info()'s handler then writes the loaded values into the switch image, the two name radio
 * images, the shared fla flag and the blacklist list. onResume calls info(), so the screen reloads
 * whenever it becomes visible again.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.PrivacySettingsAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.PrivacySettings;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * @Title: PrivacySettingsActivity
 * @Package: www.cqcsjob.com.view.qzactivity
 * @Description: 隐私设置
 */

public class PrivacySettingsActivity extends BaseActivity {

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right, iv_righttwo;
    private ImageView iv_state;
    private RelativeLayout rl_realname, rl_anonymous;
    private ImageView iv_realname, iv_anonymous;
    private RecyclerView clv_enterprise;
    private TextView btn_addenterprise;
    /**
     * Mirrors the server's is_display value as last parsed by handler1: true when it was 1, false
     * otherwise. It starts true before the first load, and only handler1 changes it.
     */
    private boolean fla = true;
    /**
     * The adapter is given this same list instance, and handler1 refills it in place. Replacing
     * the reference instead would leave the adapter showing a stale list.
     */
    private List<PrivacySettings.blacklist> blacklist = new ArrayList<>();
    private PrivacySettingsAdapter adapter;
    /**
     * Receives the reply to state()'s setDisplay post. When what is 1, obj holds the response
     * text; any other what shows a "network busy" toast. A 200 code triggers info() so that the
     * switch image and fla catch up with the server.
     */
    private Handler handler = new Handler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("privacy:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        shoTost(tisp.getMessage());
                        info();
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

    /**
     * Sets up the title bar. The second right icon shows one of two images depending on whether a
     * token is stored. That check runs once here, while onClick re-reads the token on each tap.
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);

        tv_menuname.setText("隐私设置");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);

        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);

    }

    /**
     * Builds the body views. A one-column GridLayoutManager makes the RecyclerView a plain
     * vertical list of blocked entries.
     */
    private void initView() {
        iv_state = (ImageView) findViewById(R.id.iv_state);
        rl_realname = (RelativeLayout) findViewById(R.id.rl_realname);
        rl_anonymous = (RelativeLayout) findViewById(R.id.rl_anonymous);
        iv_realname = (ImageView) findViewById(R.id.iv_realname);
        iv_anonymous = (ImageView) findViewById(R.id.iv_anonymous);
        rl_realname.setOnClickListener(this);
        rl_anonymous.setOnClickListener(this);
        clv_enterprise = (RecyclerView) findViewById(R.id.clv_enterprise);
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        clv_enterprise.setLayoutManager(manager);
        adapter = new PrivacySettingsAdapter(mContext, blacklist);
        clv_enterprise.setAdapter(adapter);
        adapter.setOnItemClickListener(new PrivacySettingsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // postion indexes the same list the adapter draws from, so the id passed on
                // belongs to the tapped row.
                dialog(blacklist.get(postion).getId());
            }
        });
        btn_addenterprise = (TextView) findViewById(R.id.btn_addenterprise);
        iv_state.setOnClickListener(this);
        btn_addenterprise.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered with this activity in init() and initView().
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.iv_righttwo:
                // With no stored token, this opens the phone login screen instead of centre().
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_state:
                state();
                break;
            case R.id.btn_addenterprise:

                startActivity(new Intent(this, ShieldCompanyActivity.class));
                break;
            case R.id.rl_realname:
                // Sends 1 for real name and 0 for anonymous. This matches handler1, which marks
                // real name as selected only when display_name is 1.
                nameshow(1);
                break;
            case R.id.rl_anonymous:
                nameshow(0);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a confirm popup that fills the window and is anchored on the decor view. Tapping the
     * dimmed backdrop or cancel only dismisses it. Confirm sends the delete request for the
     * captured id, then dismisses. The row is not removed locally; the list changes only when
     * handler3 reloads via info().
     */
    private void dialog(final int id){
        final View view1 = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view1);
        final PopupWindow popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(this.getWindow().getDecorView(), 0, 0);
        View view = view1.findViewById(R.id.view);
        // Alpha 80 out of 255 lets the screen show faintly behind the backdrop view.
        view.getBackground().setAlpha(80);
        //点击消失
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_title = (TextView) view1.findViewById(R.id.tv_title);
        tv_title.setText("提示");
        TextView tv_message = (TextView) view1.findViewById(R.id.tv_message);
        tv_message.setText("是否确认清除");
        Button btn_cancel = (Button) view1.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        Button btn_confirm = (Button) view1.findViewById(R.id.btn_confirm);
        btn_confirm.setText("确定");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(id);
                popupWindow.dismiss();
            }
        });

    }
    /**
     * Requests the opposite of the last loaded display state. For example, if fla is true (shown),
     * this sends display=0; if fla is false, it sends display=1. fla is not flipped here, so a
     * second tap before the reload finishes sends the same value again.
     */
    private void state() {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/privates/setDisplay");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        if (fla) {
            params.addParameter("display", 0);
        } else {
            params.addParameter("display", 1);
        }
        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * Receives the reply to info()'s GET. It cancels the loading dialog first so the dialog closes
     * on every outcome, including errors and the "network busy" branch.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message message) {
            getLoadingDialog().cancel();
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("privacy:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // The data field is itself JSON text and is parsed a second time into
                        // PrivacySettings.
                        PrivacySettings settings = JSON.parseObject(tisp.getData(), PrivacySettings.class);
                        // Only the value 1 counts as displayed; 0 or any other value shows the
                        // closed image and sets fla to false.
                        if (settings.getIs_display() == 1) {
                            iv_state.setBackgroundResource(R.mipmap.open);
                            fla = true;
                        } else {
                            iv_state.setBackgroundResource(R.mipmap.colse);
                            fla = false;
                        }

                        // The two images act as a radio pair: exactly one gets the selected image.
                        // Any display_name other than 1 selects anonymous.
                        if (settings.getDisplay_name() == 1) {
                            iv_realname.setBackgroundResource(R.mipmap.xuanzhong);
                            iv_anonymous.setBackgroundResource(R.mipmap.weixuanzhong);
                        } else {
                            iv_realname.setBackgroundResource(R.mipmap.weixuanzhong);
                            iv_anonymous.setBackgroundResource(R.mipmap.xuanzhong);
                        }

                        // Clearing before the null check means a missing blacklist leaves an empty
                        // list, not the previous entries.
                        blacklist.clear();
                        if (settings.getBlacklist() != null) {
                            blacklist.addAll(settings.getBlacklist());
                        }
                        adapter.notifyDataSetChanged();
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

    /**
     * Loads the current settings. The loading dialog shown here is closed by handler1, so every
     * info() call must end in a handler1 message.
     */
    private void info() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/privates/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    /**
     * Receives the reply to nameshow()'s setDisplayName post. It follows the same pattern: show
     * the server message, then reload on 200.
     */
    private Handler handler2 = new Handler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("privacy:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        shoTost(tisp.getMessage());
                        info();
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


    /**
     * flag goes to the server as the display parameter of setDisplayName; it is a different
     * endpoint from state() even though the parameter name is the same.
     */
    private void nameshow(int flag) {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/privates/setDisplayName");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("display", flag);
        HttpUtil.HttpsPostX(handler2, params, "UTF-8", 1, -1);
    }

    /**
     * Receives the reply to delete()'s deleteBlacklist post. A 200 code reloads the list, which is
     * how the removed company disappears from view.
     */
    private Handler handler3 = new Handler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(message.obj.toString(), Tisp.class);
                    LogUtils.LOGD("privacy:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        shoTost(tisp.getMessage());
                        info();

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

    /**
     * id is the blacklist entry's own id taken from the confirm dialog, not the row position.
     */
    private void delete(int id) {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/privates/deleteBlacklist");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler3, params, "UTF-8", 1, -1);
    }

    /**
     * Reloads on every resume, including the first display and returning from
     * ShieldCompanyActivity or the login screen, so newly blocked companies and the login state
     * are picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        info();
    }

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_privacysettings);
        JTApplication.getInstance();
        JTApplication.addActivity(this);
        init();
        initView();
    }


}
