/*
 * Lists the user's chat conversations and lets them open or delete one. Every onResume calls
 * data(), which sends a GET for up to 10 conversations; handler parses the reply and replaces the
 * contents of list, which is shared with MyJobChatAdapter. Tapping a row opens ChatActivity for
 * the other party's uid. The row's clean action asks for confirmation in a popup and posts a
 * delete, and on success handler1 calls data() again so the list reloads. The header's right icons
 * open a menu popup or, depending on whether a token is stored, the login screen or centre().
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.MyJobChatAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.MyJobChatGet;
import www.cqcsjob.com.bean.TispTwo;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class MyJobChatActivity extends BaseActivity {


    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right;
    private ImageView iv_righttwo;
    private RecyclerView rcv_data;
    private MyJobChatAdapter adapter;
    /**
     * Backs the adapter. The code here only clears and refills it in place and never reassigns it,
     * so it stays the object that was passed to the adapter's constructor.
     */
    private List<MyJobChatGet.items> list = new ArrayList<>();

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_myjobchat);

        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("我的职聊");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);

        // An empty stored token is treated as logged out and selects the loginstate icon. The same
        // check decides the click action in onClick.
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


    private void initView() {
        rcv_data = (RecyclerView) findViewById(R.id.rcv_data);
        // A one-span grid set to vertical lays the items out in a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_data.setLayoutManager(layoutManager);
        adapter = new MyJobChatAdapter(mContext, list);
        rcv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyJobChatAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent =new Intent(MyJobChatActivity.this,ChatActivity.class);
                // The position comes from the adapter and indexes this same list, so the extra
                // carries that row's receiver uid.
                intent.putExtra("id",list.get(position).getReceiver_info().getUid());
                startActivity(intent);
            }

            @Override
            public void onItemCleanClick(View view, int position) {
                dialog(list.get(position).getChat_id());
            }
        });
    }

    /**
     * Shows a full-screen confirmation popup for deleting the chat with this id. The dim backdrop
     * and the cancel button only dismiss it. Confirm starts the delete request and dismisses at
     * once, and the result arrives later in handler1.
     */
    private void dialog(final int id) {
        View popup = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(popup);
        final PopupWindow popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
        View view = popup.findViewById(R.id.view);
        view.getBackground().setAlpha(80);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_title = (TextView) popup.findViewById(R.id.tv_title);
        tv_title.setText("提示");
        TextView tv_message = (TextView) popup.findViewById(R.id.tv_message);
        tv_message.setText("确认删除此会话么？");
        Button btn_cancel = (Button) popup.findViewById(R.id.btn_cancel);
        btn_cancel.setText("取消");
        Button btn_confirm = (Button) popup.findViewById(R.id.btn_confirm);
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.ll_back:
                finish();
                break;
        }

    }

    /**
     * Handles the chat list reply from data(), cancelling the loading dialog first in both
     * branches. A what other than 1 shows a busy-network toast. Otherwise the body is parsed as
     * TispTwo, and only code 200 leads to parsing its result string into MyJobChatGet and
     * replacing the list. Returning false also lets the Handler's own handleMessage run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            if (msg.what != 1) {
                shoTost("网络忙");
            } else {
                TispTwo setTispTwo = JSON.parseObject(msg.obj.toString(), TispTwo.class);
                LogUtils.LOGD("devlog:", setTispTwo.getResult() + "");
                if (setTispTwo.getCode() == 200) {
                    MyJobChatGet myJobChatGet = JSON.parseObject(setTispTwo.getResult(), MyJobChatGet.class);

                    list.clear();
                    list.addAll(myJobChatGet.getItems());
                    adapter.notifyDataSetChanged();
                } else {
                    shoTost(setTispTwo.getMsg());
                }
            }
            return false;
        }
    });

    private void data() {
        getLoadingDialog().showDialog();
        // The URL joins the stored http base with the imuser_token, not the token checked in init,
        // and fixes the page size at 10.
        NetParams netParams = new NetParams(sp.getValue("http", "") + "/chatlist?token=" + sp.getValue("imuser_token", "") + "&limit=" + 10);
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    private void delete(int id) {
        // Posts the chat id along with the imuser_token. This request shows no loading dialog of
        // its own.
        NetParams netParams = new NetParams(sp.getValue("http", "") + "/chatdel");
        netParams.addParameter("token",sp.getValue("imuser_token",""));
        netParams.addParameter("id",id);
        HttpUtil.HttpsPostX(handler1, netParams, "UTF-8", 1, -1);

    }

    /**
     * Reloading here refreshes the list on first display and again after returning from
     * ChatActivity or the login screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        data();
    }

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                shoTost("网络忙");
            } else {
                TispTwo setTispTwo = JSON.parseObject(msg.obj.toString(), TispTwo.class);
                LogUtils.LOGD("devlog:", setTispTwo.getResult() + "");
                if (setTispTwo.getCode() == 200) {
                    // After a successful delete the whole list is fetched again instead of the row
                    // being removed locally. This also shows the loading dialog, which handler
                    // later cancels.
                    data();

                } else {
                    shoTost(setTispTwo.getMsg());
                }
            }
            return false;
        }
    });
}
