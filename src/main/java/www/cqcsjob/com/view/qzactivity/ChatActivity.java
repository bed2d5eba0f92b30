package www.cqcsjob.com.view.qzactivity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.ChatAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.ChatGet;
import www.cqcsjob.com.bean.ChatMessageBean;
import www.cqcsjob.com.bean.TispTwo;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * 职聊: the conversation with one partner, whose IM id comes in the "id" extra, on the IM server
 * stored as "http" with the "imuser_token" the login stored. The log is read again every few
 * seconds while the screen is shown, so the partner's replies come in; pulling down shows
 * earlier messages. A text is shown at once as sending, then sent or failed (tap to resend).
 */
public class ChatActivity extends BaseActivity {

    private static final int PAGESIZE = 20;
    /**
     * How often the log is read again while the screen is shown.
     */
    private static final long REFRESH_DELAY = 5000;

    private LinearLayout ll_back;
    private TextView tv_menuname;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView lv_chat;
    private EditText et_content;
    private TextView tv_send;
    private ChatAdapter adapter;
    private List<ChatMessageBean> list = new ArrayList<>();
    /**
     * The partner's IM id.
     */
    private String chat_id;
    private String selfIcon = "";
    /**
     * Pages shown: the log is always read from page 1 with pages * PAGESIZE messages, so pulling
     * down widens it and a refresh keeps what is shown.
     */
    private int pages = 1;
    /**
     * Whether the screen is shown; only then does a reply plan the next refresh.
     */
    private boolean shown;

    private Handler refreshHandler = new Handler();
    private Runnable refresh = new Runnable() {
        @Override
        public void run() {
            data();
        }
    };

    /**
     * Replies of chatlog: the messages replace the list, followed by this screen's own messages
     * still sending or failed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mSwipeRefreshLayout.setRefreshing(false);
            refreshHandler.removeCallbacks(refresh);
            if (shown) {
                refreshHandler.postDelayed(refresh, REFRESH_DELAY);
            }
            if (msg.what != 1) {
                shoTost("网络忙");
            } else {
                TispTwo setTispTwo = JSON.parseObject(msg.obj.toString(), TispTwo.class);
                LogUtils.LOGD("devlog:", setTispTwo.getResult() + "");
                if (setTispTwo.getCode() == 200) {
                    ChatGet chatGet = JSON.parseObject(setTispTwo.getResult(), ChatGet.class);
                    if (chatGet.getTarget_userinfo() != null && chatGet.getTarget_userinfo().getNickname() != null) {
                        tv_menuname.setText(chatGet.getTarget_userinfo().getNickname());
                    }
                    if (chatGet.getSelf_info() != null && chatGet.getSelf_info().getAvatar() != null) {
                        selfIcon = chatGet.getSelf_info().getAvatar();
                    }
                    List<ChatMessageBean> pending = new ArrayList<>();
                    String before = null;
                    for (ChatMessageBean bean : list) {
                        if (bean.getSendState() != 1) {
                            pending.add(bean);
                        } else {
                            before = bean.getTime() + "|" + bean.getUserContent();
                        }
                    }
                    list.clear();
                    String after = null;
                    if (chatGet.getItems() != null) {
                        for (ChatGet.items item : chatGet.getItems()) {
                            ChatMessageBean bean = toBean(item);
                            list.add(bean);
                            after = bean.getTime() + "|" + bean.getUserContent();
                        }
                    }
                    list.addAll(pending);
                    adapter.notifyDataSetChanged();
                    // Only new messages scroll to the end, so reading earlier ones is not
                    // interrupted by the refresh.
                    if (after != null && !after.equals(before)) {
                        lv_chat.setSelection(list.size() - 1);
                    }
                } else {
                    shoTost(setTispTwo.getMsg());
                }
            }
            return false;
        }
    });

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_chat);
        mApplication.getInstance().addActivity(this);
        chat_id = getIntent().getStringExtra("id");
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("职聊");
        tv_menuname.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
    }

    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        lv_chat = (ListView) findViewById(R.id.lv_chat);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_send = (TextView) findViewById(R.id.tv_send);
        adapter = new ChatAdapter(mContext);
        adapter.setUserList(list);
        lv_chat.setAdapter(adapter);
        // A failed message's icon sends it again.
        adapter.setSendErrorListener(new ChatAdapter.SendErrorListener() {
            @Override
            public void onClick(int position) {
                ChatMessageBean bean = list.get(position);
                bean.setSendState(0);
                adapter.notifyDataSetChanged();
                send(bean);
            }
        });
        //下拉查看更早的消息
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pages++;
                data();
            }
        });
        tv_send.setOnClickListener(this);
    }

    /**
     * One message of the log as a row: the current member's own messages on the right, the
     * partner's on the left; "image" messages carry the picture's address.
     */
    private ChatMessageBean toBean(ChatGet.items item) {
        ChatMessageBean bean = new ChatMessageBean();
        boolean image = "image".equals(item.getMessage_type()) || "img".equals(item.getMessage_type());
        if (item.getMine() == 1) {
            bean.setType(image ? ChatAdapter.TO_USER_IMG : ChatAdapter.TO_USER_MSG);
        } else {
            bean.setType(image ? ChatAdapter.FROM_USER_IMG : ChatAdapter.FROM_USER_MSG);
        }
        if (item.getSender_info() != null) {
            bean.setUserHeadIcon(item.getSender_info().getAvatar());
        }
        bean.setImageIconUrl(selfIcon);
        bean.setTime(item.getAddtime() != null ? TimeUtil.getTimeString(item.getAddtime(), "yyyy-MM-dd HH:mm:ss") : ChatAdapter.returnTime());
        bean.setUserContent(item.getMessage());
        bean.setSendState(1);
        return bean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send:
                String content = et_content.getText().toString();
                if (content.trim().isEmpty()) {
                    shoTost("请输入消息内容");
                } else {
                    ChatMessageBean bean = new ChatMessageBean();
                    bean.setType(ChatAdapter.TO_USER_MSG);
                    bean.setUserHeadIcon(selfIcon);
                    bean.setTime(ChatAdapter.returnTime());
                    bean.setUserContent(content);
                    bean.setSendState(0);
                    list.add(bean);
                    adapter.notifyDataSetChanged();
                    lv_chat.setSelection(list.size() - 1);
                    et_content.setText("");
                    send(bean);
                }
                break;
        }
    }

    private void data() {
        NetParams netParams = new NetParams(sp.getValue("http", "") + "/chatlog");
        netParams.addParameter("token", sp.getValue("imuser_token", ""));
        netParams.addParameter("chat_id", chat_id);
        netParams.addParameter("page", 1);
        netParams.addParameter("pagesize", pages * PAGESIZE);
        HttpUtil.TqGetX(handler, netParams, "UTF-8", 1, -1);
    }

    /**
     * Sends one text; its row shows sent (1) or failed (2) when the reply comes.
     */
    private void send(final ChatMessageBean bean) {
        NetParams netParams = new NetParams(sp.getValue("http", "") + "/sendmsg");
        netParams.addParameter("token", sp.getValue("imuser_token", ""));
        netParams.addParameter("to", chat_id);
        netParams.addParameter("content", bean.getUserContent());
        Handler sendHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != 1) {
                    bean.setSendState(2);
                    shoTost("网络忙");
                } else {
                    TispTwo setTispTwo = JSON.parseObject(msg.obj.toString(), TispTwo.class);
                    LogUtils.LOGD("devlog:", setTispTwo.getResult() + "");
                    if (setTispTwo.getCode() == 200) {
                        bean.setSendState(1);
                    } else {
                        bean.setSendState(2);
                        shoTost(setTispTwo.getMsg());
                    }
                }
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        HttpUtil.HttpsPostX(sendHandler, netParams, "UTF-8", 1, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        shown = true;
        data();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shown = false;
        refreshHandler.removeCallbacks(refresh);
    }
}
