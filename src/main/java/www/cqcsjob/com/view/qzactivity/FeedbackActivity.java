/*
 * Runs the feedback screen. On start it loads the feedback categories from the server and shows
 * them as a single-choice set of tags. When the user submits, it posts the chosen category's id
 * together with the typed text. The category reply fills getlist and name in the same order and
 * preselects position 0 in addname. sub() uses addname.get(0) as an index into getlist, so a
 * submit can only go out after a non-empty category list has loaded. The right header icons open
 * either the login screen or the personal centre, depending on whether a stored token is empty,
 * and a successful post closes the screen.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzt.flowviews.global.OnFlowClickListener;
import com.lzt.flowviews.view.FlowView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.personal.Education;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.PupUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class FeedbackActivity extends BaseActivity {

    private LinearLayout ll_back;
    private FlowView fv_context;
    private EditText et_context;
    private TextView btn_sub;
    private TextView tv_menuname;

    private ImageView iv_right, iv_righttwo;

    /**
     * Category objects parsed from the server reply. A tag's position in fv_context is also its
     * index here, because name is filled from this list in the same order.
     */
    private List<Education> getlist = new ArrayList<>();
    private List<String> name = new ArrayList<>();
    /**
     * Selected tag positions. The success handler seeds it with 0, and each tag click clears it
     * before adding, so after loading it holds exactly one position.
     */
    private List<Integer> addname = new ArrayList<>();

    @Override
    public void initVariable() {
        // The layout must be set before init() and initView() look up their views.
        setContentView(R.layout.activity_feedback);
        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("意见反馈");
        tv_menuname.setVisibility(View.VISIBLE);
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token picks the logged-out icon. onClick repeats the same test to choose
        // between the login screen and centre().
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
        fv_context = findViewById(R.id.fv_context);
        et_context = findViewById(R.id.et_context);
        btn_sub = findViewById(R.id.btn_sub);
        btn_sub.setOnClickListener(this);
        // The category request goes last, because its handler draws into fv_context, which is
        // assigned just above.
        getselect();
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
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);
                break;
            case R.id.btn_sub:
                // An empty addname means the category load failed or returned no items, because
                // only a non-empty successful reply seeds position 0.
                if (addname.size() == 0) {
                    shoTost("请选择意见类型");
                    return;
                } else {
                    if (et_context.getText().toString().isEmpty()) {
                        shoTost("请填写反馈内容");
                        return;
                    } else {
                        sub();
                    }
                }
                break;
        }
    }

    private void getselect() {
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=feedback");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The handler treats any message.what other than 1 as a network failure and shows a
        // generic toast.
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    private void sub() {
        NetParams params = new NetParams(BaseUrl + "v1_0/member/info/feedback");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // Sends the id of the selected category. For example, if the user tapped the third tag,
        // addname is [2] and the value sent is getlist.get(2).getId().
        params.addParameter("type", getlist.get(addname.get(0)).getId());
        params.addParameter("content", et_context.getText().toString());
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(message.obj.toString(),
                        Tisp.class);
                LogUtils.LOGD("applog:", tisp.getData() + "");

                if (tisp.getCode() == 200) {
                    // Replaces getlist with the parsed data array. name is appended to and not
                    // cleared, so a second reply here would add duplicate tags.
                    getlist = JSON.parseObject(tisp.getData(), new TypeReference<List<Education>>() {
                    });
                    if (getlist.size()>0){
                    // Preselects the first tag, so the user can submit without tapping a tag.
                    addname.add(0);
                    for (int i = 0; i < getlist.size(); i++) {
                        name.add(getlist.get(i).getName());
                    }
                        // Builds the tag view from name and passes addname as the selected
                        // positions. The click listener below repeats the same call so the
                        // selected styling follows the new position.
                        fv_context.setAttr(R.color.texttwo, R.drawable.boxbg_twelve)
                                .setSelectedAttr(R.color.textthree, R.drawable.boxbg_two)
                                .addViewMutile(name.toArray(new String[]{}), R.layout.textview, addname, 1, false).setUseGrid(true).setOneLineCount(7).setUseSelected(false);
                    SupportMultipleScreensUtil.scale(fv_context);
                    fv_context.setOnFlowClickListener(new OnFlowClickListener() {
                        @Override
                        public void onClickedView(View v, Object text, int position, int row) {
                            super.onClickedView(v, text, position, row);
                            // Clearing before adding keeps a single selection. Tapping tag 4 after
                            // tag 0 leaves addname as [4], and the view is rebuilt to redraw it.
                            addname.clear();
                            addname.add(position);

                            fv_context.setAttr(R.color.texttwo, R.drawable.boxbg_twelve)
                                    .setSelectedAttr(R.color.textthree, R.drawable.boxbg_two)
                                    .addViewMutile(name.toArray(new String[]{}), R.layout.textview, addname, 1, false).setUseGrid(true).setOneLineCount(7).setUseSelected(false);
                            SupportMultipleScreensUtil.scale(fv_context);
                        }
                    });
                }}else {
                    shoTost(tisp.getMessage());
                }
            }
            // Returning false reports the message as not fully handled by this callback.
            return false;
        }
    });


    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            if (message.what != 1) {
                Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
            } else {
                Tisp tisp = JSON.parseObject(message.obj.toString(),
                        Tisp.class);
                LogUtils.LOGD("applog:", tisp.getData() + "");

                if (tisp.getCode() == 200) {
                    // On success the server's own message is shown when it is non-empty; otherwise
                    // a fixed success text is shown. The screen closes either way.
                    if (tisp.getMessage() != null && !tisp.getMessage().isEmpty()) {
                        shoTost(tisp.getMessage());
                    } else {
                        shoTost("提交成功");
                    }
                    finish();
                } else {
                    // A non-200 code shows the server's message and keeps the screen open so the
                    // user can retry.
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });
}
