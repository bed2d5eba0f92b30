/*
 * Shows a list of services fetched from the server, lets the user pick one, and opens
 * ConfirmorderActivity with the pick. initVariable sets the layout, then init builds the title bar
 * and initView wires the list and calls list() to start the request. The reply reaches the
 * handler, which parses it into info and appends its items to list, the same list the adapter
 * displays. Tapping an item marks it checked and stores its JSON in selinfo. btn_select forwards
 * selinfo, type 2 and the member points from info.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.ReminderLabelAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.ServiceInfoGet;
import www.cqcsjob.com.bean.ServiceListGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

public class ReminderLabelActivity extends BaseActivity {
    private TextView tv_menuname;
    private LinearLayout ll_back;
    private ImageView iv_righttwo;
    private ImageView iv_right;
    private RecyclerView rlv_data;
    private TextView btn_select;

    private ReminderLabelAdapter adapter;
    private List<ServiceInfoGet> list = new ArrayList<>();

    private ServiceListGet info;

    private String selinfo;

    /**
     * Receives the result of the request started in list(): what 1 carries the response body, and
     * any other what value only shows the network busy toast.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Closes the loading dialog opened in list(), on every outcome, before the message is
            // examined.
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + tisp.getData());
                    // Only code 200 is parsed as service data; any other code shows the server's
                    // message and leaves list and info unchanged.
                    if (tisp.getCode() == 200) {
                        info = JSON.parseObject(tisp.getData(), ServiceListGet.class);
                        // Items are appended, not replaced, and list is the same object passed to
                        // the adapter, so notifying the adapter is enough to show them.
                        list.addAll(info.getItems());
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

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_resumetop);
        mApplication.getInstance().addActivity(this);

        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("醒目标签");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means a guest, so the icon shows the logged-out state.
        if (sp.getValue("token", "").isEmpty()) {
            //游客
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            //登录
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
        btn_select = (TextView) findViewById(R.id.btn_select);
        btn_select.setOnClickListener(this);
        rlv_data = (RecyclerView) findViewById(R.id.rlv_data);

        // A span count of 1 makes the grid lay out one item per row, like a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlv_data.setLayoutManager(manager);
        adapter = new ReminderLabelAdapter(mContext, list);
        rlv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReminderLabelAdapter.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                // Clears the visible rows first, so after a tap only the tapped row shows as
                // checked.
                find();
                CheckBox cb_select = view.findViewById(R.id.cb_select);
                cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                cb_select.setChecked(true);

                // The selected item is kept as a JSON string because that is the form passed as
                // the info extra to the order screen.
                selinfo =JSON.toJSONString(list.get(postion));

            }


        });

        list();

    }

    // 取消所有可见条目的选中状态
    private void find() {
        // Only the row views currently attached to the RecyclerView are visited, so rows that are
        // not on screen are not touched here.
        for (int i = 0; i < rlv_data.getChildCount(); i++) {
            View view = rlv_data.getChildAt(i);
            CheckBox cb_select = view.findViewById(R.id.cb_select);
            cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
            cb_select.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back: //返回
                finish();
                break;
            case R.id.iv_righttwo: //会员中心
                // Without a token the icon leads to phone login; with one it opens the member
                // centre.
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            case R.id.iv_right: //更多
                PupUtil.logopopup(tv_menuname,mContext);
                break;
            case R.id.btn_select:
                // info stays null until a code 200 response has been parsed, so the button does
                // nothing before then.
                if (info == null) {
                    break;
                }
                Intent intent = new Intent(this,ConfirmorderActivity.class);
                intent.putExtra("info",selinfo);
                intent.putExtra("type",2);
                intent.putExtra("points",""+info.getMember_points());

                startActivity(intent);
                break;
        }
    }


    private void list() {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/service/serviceList");
        Log.d("token", "present: " + !sp.getValue("token", "").isEmpty());
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("type", "tag");
        // The 1 passed here is the what value the handler matches in case 1.
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }
}
