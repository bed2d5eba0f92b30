/*
 * Searches companies by keyword, lets the user mark results, and posts the marked company ids to
 * the server's blacklist endpoint. A search starts from the Enter key or tv_click through
 * searchinfo, whose reply in handler1 replaces the result list and resets the selection. The
 * selection lives in id and selnum: row taps add or remove single ids, and tv_cancel toggles
 * select-all, mirroring the state into adapter.fla. tv_select calls add(), and handler shows the
 * server's reply and closes the screen on success. data() and nulldata() switch the layout between
 * the result list and the empty state.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.ShieldCompanyAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.ShieldCompany;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

public class ShieldCompanyActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right, iv_righttwo;

    private EditText et_search;
    private TextView tv_click;
    private ShieldCompanyAdapter adapter;
    private LinearLayout ll_stip, ll_stipnull;
    private TextView tv_info;
    private RecyclerView rlv_data;
    /**
     * Count shown on tv_select; each path that changes id changes this by the same amount, so it
     * matches id.size().
     */
    private int selnum = 0;
    private RelativeLayout rl_btn;
    private TextView tv_cancel, tv_select;

    /**
     * Ids of the selected companies; add() sends exactly this list.
     */
    private List<Integer> id = new ArrayList<>();
    /**
     * Current search results, shared with the adapter; replaced on each successful non-empty
     * search.
     */
    private List<ShieldCompany.items> list = new ArrayList<>();

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_shieldcompany);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("屏蔽企业");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = findViewById(R.id.iv_righttwo);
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
        et_search = findViewById(R.id.et_search);
        tv_click = findViewById(R.id.tv_click);
        ll_stip = findViewById(R.id.ll_stip);
        ll_stipnull = findViewById(R.id.ll_stipnull);
        tv_info = findViewById(R.id.tv_info);
        rlv_data = findViewById(R.id.rlv_data);
        rl_btn=findViewById(R.id.rl_btn);
        tv_cancel=findViewById(R.id.tv_cancel);
        tv_select=findViewById(R.id.tv_select);
        et_search.setOnKeyListener(onKeyListener);
        tv_click.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_select.setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(gridLayoutManager);
        adapter = new ShieldCompanyAdapter(mContext, list);
        rlv_data.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShieldCompanyAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                CheckBox cb_select=view.findViewById(R.id.cb_select);
                // Rows whose checkbox is not visible ignore the tap, so they never enter id.
                if (cb_select.getVisibility()==View.VISIBLE){
                if (cb_select.isChecked()){
                    selnum--;
                    // Integer.valueOf makes this remove(Object), which removes the id value; with
                    // an int argument List.remove would treat it as an index, e.g. removing 42
                    // from a one-element list would throw instead of removing the element.
                    id.remove(Integer.valueOf(list.get(postion).getId()));
                    cb_select.setChecked(false);
                    cb_select.setBackgroundResource(R.mipmap.weixuanzhong);
                }else{
                    selnum++;
                    id.add(Integer.valueOf(list.get(postion).getId()));
                    cb_select.setChecked(true);
                    cb_select.setBackgroundResource(R.mipmap.xuanzhong);
                }
                // The button label is rewritten after each toggle, e.g. two selected rows give a
                // count of 2.
                tv_select.setText("屏蔽所选公司（"+selnum+"）");
                }

            }
        });
    }

    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is handled, so one Enter press, which sends both down and up
            // events, starts a single search.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // An empty keyword shows a prompt instead of sending a request.
                if (et_search.getText().toString().length() > 0) {
                    // Sends the same search request as tv_click.
                    searchinfo(et_search.getText().toString());
                } else {
                    shoTost("请输入关键字");
                }
                // Returning true consumes Enter so the EditText does not process it further.
                return true;
            }
            return false;
        }
    };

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
            case R.id.tv_click:
                searchinfo(et_search.getText().toString());
                break;
            case R.id.tv_cancel:
                // tv_cancel's label doubles as the select-all state: "全选" means nothing is
                // selected through select-all yet.
                if (tv_cancel.getText().toString().equals("全选")){
                    // adapter.fla mirrors the select-all state and is read by the adapter after
                    // notifyDataSetChanged below.
                    adapter.fla = true;
                    tv_cancel.setText("取消全选");
                    // start from an empty selection so earlier single picks are not counted twice
                    selnum = 0;
                    id.clear();
                    for (int i = 0; i < list.size(); i++) {
                        // Companies with in_blacklist 1 are skipped; e.g. three results with one
                        // already blacklisted give selnum 2 and two ids.
                        if (list.get(i).getIn_blacklist() != 1){
                            selnum++;
                            id.add(list.get(i).getId());
                        }
                    }
                }else{
                    // Deselecting all empties id and selnum together so the count and the sent ids
                    // stay in step.
                    adapter.fla = false;
                    tv_cancel.setText("全选");
                    selnum = 0;
                    id.clear();
                }
                // Redraw so every row reflects the new adapter.fla value before the label is
                // updated.
                adapter.notifyDataSetChanged();
                tv_select.setText("屏蔽所选公司（"+selnum+"）");
                break;
            case R.id.tv_select:
                add();
                break;
        }
    }

    /**
     * Empty-result layout: only ll_stipnull stays visible, including hiding the submit bar rl_btn.
     */
    private void nulldata(){
        ll_stip.setVisibility(View.GONE);
        ll_stipnull.setVisibility(View.VISIBLE);
        tv_info.setVisibility(View.GONE);
        rlv_data.setVisibility(View.GONE);
        rl_btn.setVisibility(View.GONE);
    }

    /**
     * Result layout: shows the count text, the list and the submit bar, hiding both hint blocks.
     */
    private void data(){
        ll_stip.setVisibility(View.GONE);
        ll_stipnull.setVisibility(View.GONE);
        tv_info.setVisibility(View.VISIBLE);
        rlv_data.setVisibility(View.VISIBLE);
        rl_btn.setVisibility(View.VISIBLE);
    }

    private void add() {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/privates/addBlacklist");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        // The ids go into a JSON body of the form {"id":[...]}, e.g. ids 5 and 9 give
        // {"id":[5,9]}; an empty selection sends an empty array.
        Integer[] ids_array = id.toArray(new Integer[0]);
        Log.d("liurui", "{\"id\":" + JSON.toJSONString(ids_array) + "}");
        params.setBodyContent("{\"id\":" + JSON.toJSONString(ids_array) + "}");
        // The POST reply goes to handler, separate from handler1, so it is never read as search
        // results.
        HttpUtil.HttpsPostX(handler, params, "UTF-8", 1, -1);
    }

    private void searchinfo(String title) {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/privates/searchCompany");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("keyword", title);
        // Search replies go to handler1, which rebuilds the list instead of closing the screen.
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        shoTost(tisp.getMessage());
                        // A code of 200 closes the screen after showing the server's message.
                        finish();
                    } else {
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

    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        ShieldCompany companylist = JSONArray.parseObject(tisp.getData(), ShieldCompany.class);
                        // Both a missing items list and an empty one lead to the empty-state
                        // layout.
                        if (companylist.getItems() != null && companylist.getItems().size() > 0) {
                            // The count comes from the size of the returned items, and the keyword
                            // is read from the search box as it is now.
                            tv_info.setText("与“" + et_search.getText().toString() + "”有关的公司，共" + companylist.getItems().size() + "个");
                            data();
                            list.clear();
                            list.addAll(companylist.getItems());
                            // The selection is reset with the new results so ids from a previous
                            // search are never sent with this one.
                            id.clear();
                            selnum = 0;
                            adapter.fla = false;
                            tv_cancel.setText("全选");
                            tv_select.setText("屏蔽所选公司（"+selnum+"）");
                            adapter.notifyDataSetChanged();
                        } else {
                            // nulldata also hides rlv_data, so the list is hidden whichever call
                            // runs.
                            rlv_data.setVisibility(View.GONE);
                            nulldata();
                        }
                    } else {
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
