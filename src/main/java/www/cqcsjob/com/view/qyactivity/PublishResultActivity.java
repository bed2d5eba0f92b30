/*
 * Shows the result screen after a job is posted. Depending on state, it either reports that the
 * job is under review or promotes job pinning with a list of pin services fetched from the server.
 * initView binds the views, sets the heading text and then calls data(). The reply reaches
 * handler1, which builds the adapter and links item clicks to the service detail screen. Posting
 * again first fetches the job quota, which getNumber then acts on.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.PublishResultAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.enterprise.IncrementServiceGet;
import www.cqcsjob.com.http.GetNumber;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;

/**
 * 企业 发布结果 发布中
 */
public class PublishResultActivity extends BaseActivity implements www.cqcsjob.com.view.Number {
    private LinearLayout ll_back,ll_top;
    private TextView tv_menuname, tv_centext, tv_again, tv_core, tv_positionmage;
    private ImageView iv_righttwo, iv_right;
    /**
     * This initializer is the only assignment in the class, so the pin-promotion branch of
     * initView is the one that runs.
     */
    private int state = 1;//0 审核中 1置顶
    private RecyclerView rlv_data;
    private PublishResultAdapter adapter;
    @Override
    public void initVariable() {
        setContentView(R.layout.activity_publishresult);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("发布职位");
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
        tv_centext = findViewById(R.id.tv_centext);
        tv_again = findViewById(R.id.tv_again);
        tv_core = findViewById(R.id.tv_core);
        tv_positionmage = findViewById(R.id.tv_positionmage);
        ll_top = findViewById(R.id.ll_top);
        rlv_data = findViewById(R.id.rlv_data);

        // State 0 hides the pin block. Any other value shows it and gives the list a one-column
        // vertical grid, which lays items out as a plain vertical list.
        if (state == 0) {
            tv_centext.setText("您发布的职位正在审核中，请耐心等待");
            ll_top.setVisibility(View.GONE);
        } else {
            tv_centext.setText("推荐使用职位置顶，立即提升招聘效果");
            ll_top.setVisibility(View.VISIBLE);

            GridLayoutManager manager0 = new GridLayoutManager(mContext, 1);
            manager0.setOrientation(GridLayoutManager.VERTICAL);
            rlv_data.setLayoutManager(manager0);
        }
        tv_again.setOnClickListener(this);
        tv_core.setOnClickListener(this);
        tv_positionmage.setOnClickListener(this);

        // The pin-service request is sent whatever the state.
        data();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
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
            case R.id.tv_again:
                // This activity is passed as the Number callback, so the quota result is handled
                // in getNumber.
                new GetNumber().getnumber(mContext, this, BaseUrl, sp);
                break;
            // tv_core simply closes this screen, like the back button.
            case R.id.tv_core:
                finish();
                break;
            case R.id.tv_positionmage:
                startActivity(new Intent(mContext, PositionManagActivity.class));
                // Finishing after starting job management removes this result screen from the back
                // stack, so pressing Back there does not return here.
                finish();
                break;
        }
    }
    @Override
    public void getNumber(int number) {
        // A positive quota opens the publish form with the count in the num extra. Zero or less
        // shows the limit-reached toast instead.
        if (number > 0) {
            Intent intent = new Intent(mContext, PublishActivity.class);
            intent.putExtra("num", number);
            startActivity(intent);
        } else {
            shoTost("当前显示的职位已达到最大限制，建议您立即升级服务套餐或将暂时不招聘的职位设为关闭！");
        }
    }

    private void data() {
        // Requests only services of type jobstick, with the stored token sent as the user-token
        // header.
        NetParams params = new NetParams(BaseUrl + "v1_0/company/service/serviceList");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("type", "jobstick");
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only a message with what 1 carries a reply. The envelope's code 200 means success,
            // and its data string is parsed again into IncrementServiceGet.
            if (msg.what == 1) {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("devuser:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    // info is final because the anonymous click listener reads it later to look up
                    // the clicked item.
                    final IncrementServiceGet info = JSON.parseObject(tisp.getData(), IncrementServiceGet.class);
                    adapter = new PublishResultAdapter(mContext,info.getItems());
                    rlv_data.setAdapter(adapter);
                    adapter.setOnItemClickListener(new PublishResultAdapter.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent =new Intent(PublishResultActivity.this,IncrementServiceActivity.class);
                            // The clicked position indexes the same items list given to the
                            // adapter. That item's id is sent as a string in the topposition
                            // extra, so id 5 becomes "5".
                            intent.putExtra("topposition","" + info.getItems().get(position).getId());
                            startActivity(intent);
                        }
                    });
                } else {
                    shoTost(tisp.getMessage());
                }
            } else {
                shoTost("网络忙");
            }
            return false;
        }
    });
}
