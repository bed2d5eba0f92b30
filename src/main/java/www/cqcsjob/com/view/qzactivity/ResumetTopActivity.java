/*
 * Loads the server's list of "stick" service packages, shows them as a single-choice list, and
 * hands the chosen package to ConfirmorderActivity. initVariable sets the layout, builds the title
 * bar in init, then builds the list in initView, which ends by calling list() to start the
 * request. The response reaches handler, which fills the list shared with the adapter and keeps
 * the whole response in info. Tapping a row clears every visible checkbox through find(), checks
 * the tapped one and stores that item as JSON in selinfo; btn_select then forwards selinfo and
 * info's member points.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import www.cqcsjob.com.adapter.ResumetTopAdapter;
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

/**
 * 简历置顶
 */
public class ResumetTopActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right, iv_righttwo;

    private TextView tv_context;
    private RecyclerView rlv_data;
    private ResumetTopAdapter adapter;
    /**
     * The adapter holds this same list, so rows appear only after items are added here and
     * notifyDataSetChanged is called.
     */
    private List<ServiceInfoGet> list = new ArrayList<>();
    /**
     * Stays null until a response with code 200 has been parsed; btn_select ignores taps while it
     * is null.
     */
    private ServiceListGet info;
    private TextView btn_select;

    /**
     * JSON of the last tapped ServiceInfoGet; null until the user taps a row.
     */
    private String selinfo;

    @Override
    public void initVariable() {
        // The layout must be set before init and initView, because both look up views with
        // findViewById.
        setContentView(R.layout.activity_resumetop);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("简历置顶");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty stored token is treated as logged out and picks the logged-out icon; onClick
        // repeats the same check to choose between login and centre().
        if (sp.getValue("token", "").isEmpty()){
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        }else {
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
        tv_context = findViewById(R.id.tv_context);
        tv_context.setText("专属简历标签点亮你的个性优势，是金子就要发光！");
        btn_select = findViewById(R.id.btn_select);
        btn_select.setOnClickListener(this);

        rlv_data = findViewById(R.id.rlv_data);
        // A span count of 1 with vertical orientation makes the grid a one-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(gridLayoutManager);
        adapter = new ResumetTopAdapter(mContext, list);
        rlv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(new ResumetTopAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Resetting all boxes before checking the tapped one keeps at most one box checked
                // on screen.
                find();
                CheckBox cb_select = view.findViewById(R.id.cb_select);
                cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                cb_select.setChecked(true);
                // postion indexes the shared list, so the whole item at that index is serialized,
                // not just its label.
                selinfo = JSON.toJSONString(list.get(postion));
            }
        });

        list();
    }

    private void find() {
        // Only the child views currently attached to the RecyclerView are visited, so rows
        // scrolled off screen are not touched here.
        for (int i = 0; i < rlv_data.getChildCount(); i++) {
            View view_tablayout = rlv_data.getChildAt(i);
            CheckBox cb_select = view_tablayout.findViewById(R.id.cb_select);
            cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
            cb_select.setChecked(false);
        }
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
                if (sp.getValue("token", "").isEmpty()){
                    Intent intent = new Intent(mContext, QZphoneLoginActivity.class);
                    startActivity(intent);
                }else{
                    centre();
                }
                break;
            case R.id.btn_select:
                // A null info means the list has not loaded yet or the last response failed, so
                // the tap does nothing.
                if (info == null) {
                    break;
                }
                Intent intent = new Intent(ResumetTopActivity.this, ConfirmorderActivity.class);
                intent.putExtra("info", selinfo);
                intent.putExtra("type", 1);
                // Concatenating with "" turns the member points into a String extra.
                intent.putExtra("points", "" + info.getMember_points());
                startActivity(intent);
                break;
        }
    }

    private void list() {
        // The dialog is cancelled at the start of handler, whatever message arrives.
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/service/serviceList");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // type "stick" asks the service list endpoint for this kind of package only.
        params.addParameter("type", "stick");
        // handler treats what 1 as a response body to parse and any other what as a network
        // failure.
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getLoadingDialog().cancel();
            switch (msg.what) {
                case 1: {
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        info = JSON.parseObject(tisp.getData(), ServiceListGet.class);
                        // Items are appended rather than replacing the list, so any earlier
                        // entries stay in front of the new ones.
                        list.addAll(info.getItems());
                        adapter.notifyDataSetChanged();
                    } else {
                        // On any code other than 200 the server's own message is shown and the
                        // list is left unchanged.
                        shoTost(tisp.getMessage());
                    }
                }
                break;
                default: {
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            return false;
        }
    });
}
