/*
 * Shows an analysis screen that loads the user's resume completion info, lists its module strings
 * and, after a five-second countdown, moves on to CompleteActivity. initVariable builds the views
 * and requests the data at once. handler1 fills the list that the adapter reads, and it starts the
 * timer only when the response code is 200. While the timer counts it advances the progress bar.
 * When it finishes it opens the completion screen and closes this one, so the next screen is
 * reached only after a successful load.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.AnalysisAdapter;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.bean.AnalysisGet;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;

public class AnalysisActivity extends BaseActivity {

    private LinearLayout ll_back;
    private RecyclerView rlv_data;
    private AnalysisAdapter adapter;
    private TextView tv_menuname;
    /**
     * Passed to AnalysisAdapter and refilled in place by handler1, which then calls
     * notifyDataSetChanged on that adapter.
     */
    private List<String> list = new ArrayList<>();
    private ProgressBar progressBar;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_analysis);
        mApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        tv_menuname.setText("智能分析中");
        tv_menuname.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
    }

    private void initView() {
        rlv_data = findViewById(R.id.rlv_data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_data.setLayoutManager(gridLayoutManager);
        adapter = new AnalysisAdapter(mContext, list);
        rlv_data.setAdapter(adapter);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Runs 5000 ms with a tick every 1000 ms, and is started only from the code-200 branch of
     * handler1.
     */
    CountDownTimer timer = new CountDownTimer(5000, 1000) {

        @Override
        public void onFinish() {
            Intent intent = new Intent(AnalysisActivity.this, CompleteActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // int_pr is only logged: with 4000 ms left it is (5 - 4) * 25 = 25. The bar itself
            // grows by a fixed 15 per tick on top of its current value.
            int int_pr = (int) ((5 - (millisUntilFinished / 1000)) * 25);
            Log.i("liurui", "int:" + int_pr);
            progressBar.setProgress(progressBar.getProgress() + 15);
        }
    };

    @Override
    protected void onDestroy() {
        // A screen left during the countdown opens nothing.
        timer.cancel();
        super.onDestroy();
    }

    // 获取列表数据
    private void getdata() {
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/getResumeCompleteInfo");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The reply arrives on handler1, which reads msg.what of 1 as success and any other value
        // as a network failure.
        HttpUtil.TqGetX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler1 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                // The envelope's data field is itself JSON text, which is parsed a second time
                // into AnalysisGet below.
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", tisp.getData() + "");
                if (tisp.getCode() == 200) {
                    // The countdown begins before the list is filled, so the five seconds are
                    // measured from the successful response.
                    timer.start();
                    AnalysisGet analysisGet = JSON.parseObject(tisp.getData(), AnalysisGet.class);
                    list.clear();
                    for (int i = 0; i < analysisGet.getModule().length; i++) {
                        list.add(analysisGet.getModule()[i]);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
