/*
 * Lets the user pick up to 10 resume tags across two flow views: preset tags loaded from the
 * server and custom text tags typed into a popup. On start it fetches the presets, and `handler`
 * parses them. It then splits the launching intent's `tag` array into selected preset ids and
 * custom tags, and draws both views. Each tap toggles an index in `namenum` or `namenumtwo` and
 * redraws that view from the list. Saving posts the selected preset ids plus the custom texts as
 * JSON, and `handler1` closes the screen when the server answers code 200.
 */
package www.cqcsjob.com.view.qzactivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzt.flowviews.global.OnFlowClickListener;
import com.lzt.flowviews.view.FlowView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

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

/*标签*/
public class LabelActivity extends BaseActivity {
    //返回
    private LinearLayout ll_back;
    //标题
    private TextView tv_menuname;
    //用户图标
    private ImageView iv_righttwo;
    //设置
    private ImageView iv_right;
    //添加标签
    private LinearLayout ll_addname;
    //宽度自适应标签
    private FlowView fv_context;
    /**
     * Custom tag view; its positions index into `name`, and its selection is held in `namenumtwo`.
     */
    private FlowView fv_contexttwo;
    //保存
    private TextView btn_save;

    /**
     * Preset tags from the server; an item's index here equals its position in `fv_context` and in
     * `mName`.
     */
    private List<Education> list = new ArrayList<>();
    /**
     * Display names of `list`, in the same order, used as the preset view's labels.
     */
    private List<String> mName = new ArrayList<>();
    /**
     * Positions in `fv_context` drawn as selected; the view is always rebuilt from this list
     * rather than keeping its own state.
     */
    private List<Integer> namenum = new ArrayList<>();
    /**
     * Custom tag texts: ones typed in the popup, plus intent tags that are not a known preset id.
     */
    private List<String> name = new ArrayList<>();
    /**
     * Positions in `fv_contexttwo` drawn as selected.
     */
    private List<Integer> namenumtwo = new ArrayList<>();
    /**
     * Scratch list rebuilt before each limit check and before saving: selected preset ids as
     * decimal strings first, then selected custom texts.
     */
    private List<String> addname = new ArrayList<>();
    //编辑器弹窗
    private PopupWindow popupWindow;

    /**
     * The layout must be set before `init` and `initView` call `findViewById`, and `initView` ends
     * by starting the network load.
     */
    @Override
    public void initVariable() {
        //设置layoutID
        setContentView(R.layout.activity_label);
        //添加到Activity栈
        JTApplication.getInstance().addActivity(LabelActivity.this);
        // Binds the title bar, whose login icon depends on whether a token is stored.
        init();
        //初始化相关控件
        initView();
    }

    /*初始化*/
    private void init() {
        //返回
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        //标题
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("特长标签");
        tv_menuname.setVisibility(View.VISIBLE);
        //用户图标
        iv_righttwo = (ImageView) findViewById(R.id.iv_righttwo);
        // An empty stored token means no user is logged in, so the logged-out icon is shown.
        if (sp.getValue("token", "").isEmpty()) {
            iv_righttwo.setImageResource(R.mipmap.loginstate);
        } else {
            iv_righttwo.setImageResource(R.mipmap.loginstatetwo);
        }
        iv_righttwo.setVisibility(View.VISIBLE);
        //设置
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.rigthtwobtn);
        iv_right.setVisibility(View.VISIBLE);
        //添加点击事件
        ll_back.setOnClickListener(this);
        iv_righttwo.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    /*初始化相关控件*/
    private void initView() {
        //添加标签
        ll_addname = (LinearLayout) findViewById(R.id.ll_addname);
        // Opens the custom-tag popup, subject to the 10-tag limit checked in `onClick`.
        ll_addname.setOnClickListener(this);
        //选择标签
        fv_context = (FlowView) findViewById(R.id.fv_context);
        //选择标签
        fv_contexttwo = (FlowView) findViewById(R.id.fv_contexttwo);
        //保存
        btn_save = (TextView) findViewById(R.id.btn_save);
        // Save collects the current selection and posts it.
        btn_save.setOnClickListener(this);

        // Asynchronous; both flow views stay empty until `handler` receives the response.
        selectinfo();
    }

    /*点击监听器*/
    @Override
    public void onClick(View view) {
        // Dispatches by view id for the title bar buttons, the add-tag row and save.
        switch (view.getId()) {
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
            case R.id.ll_addname:
                // Recounts the selection in both views so the limit covers presets and custom tags
                // together.
                addname.clear();
                for (int selectPosition : fv_context.getSelecteds()) {
                    addname.add(list.get(selectPosition).getId() + "");
                }
                for (int selectPosition : fv_contexttwo.getSelecteds()) {
                    addname.add(name.get(selectPosition));
                }
                // A new custom tag is selected as soon as it is added, so the popup opens only
                // below the limit: 9 selected opens it, 10 shows the toast.
                if (addname.size() < 10) {
                    // Builds a fresh popup and assigns `popupWindow`, which must happen before
                    // `showAtLocation` on the next line.
                    addname();
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                } else {
                    shoTost("您最多可以添加10个特长标签");
                }
                break;
            // Save sends whatever is selected; the 10-tag cap is enforced only when tags are
            // selected or added.
            case R.id.btn_save:
                addname.clear();
                for (int selectPosition : fv_context.getSelecteds()) {
                    addname.add(list.get(selectPosition).getId() + "");
                }
                for (int selectPosition : fv_contexttwo.getSelecteds()) {
                    addname.add(name.get(selectPosition));
                }
                save(addname);
                break;
        }
    }

    /*添加标签*/
    public void addname() {

        // Inflated with no parent, so the popup is given its size explicitly below.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_label, null, false);
        SupportMultipleScreensUtil.scale(inflate);

        // Fills the screen and is focusable, so the `EditText` inside can take keyboard input.
        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        // A fully transparent background drawable, set together with outside touchability, so
        // touches outside the content can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View view = inflate.findViewById(R.id.view);
        // Dims the overlay view to alpha 80 out of 255.
        view.getBackground().setAlpha(80);

        final EditText et_name = (EditText) inflate.findViewById(R.id.et_name);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_save = (TextView) inflate.findViewById(R.id.tv_save);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the trimmed text, but the untrimmed text is stored. For example,
                // " ab " passes as length 2 and is added with its spaces.
                if (!et_name.getText().toString().trim().isEmpty()) {
                    if (et_name.getText().toString().trim().length() <= 5) {
                        name.add(et_name.getText().toString());
                        // The new tag is the last element of `name`, so adding its index marks it
                        // selected straight away.
                        namenumtwo.add(name.size() - 1);
                        // Redraws the whole custom view from all names and the selected indexes.
                        fv_contexttwo.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)
                                .addViewMutile(name.toArray(new String[0]), R.layout.textview, namenumtwo, 1, false)
                                .setUseSelected(false);
                        // The rebuilt child views need screen scaling again.
                        SupportMultipleScreensUtil.scale(fv_contexttwo);
                        popupWindow.dismiss();
                    } else {
                        shoTost("标签内容最多5个字");
                    }
                } else {
                    shoTost("请输入标签内容");
                }
            }
        });

    }

    //判断是否是数字
    public boolean isNumeric(String str) {
        // The pattern accepts any run of digits, including none. So "12" and "" return true, and
        // "a1" returns false.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    /*获取网络数据*/
    private void selectinfo() {
        // Requests the preset tag catalogue of type `resumeTag`; the token header is sent empty
        // when logged out.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=resumeTag");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        // The response comes back to `handler`, which reads `what` 1 as a body and treats any
        // other value as a network error.
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * Created in a field initializer on the activity's thread, so its callbacks run there and may
     * touch views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The response wrapper carries a code, a message and a data string holding the
                    // JSON array of presets.
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("labeltag:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        // Replaces the empty placeholder, so preset indexes are valid only after
                        // this point.
                        list = JSON.parseObject(tisp.getData(), new TypeReference<List<Education>>() {
                        });
                        // The launching intent must supply a String array named `tag`; each entry
                        // is either a preset id or custom text.
                        String[] tag = getIntent().getStringArrayExtra("tag");

                        for (int i = 0; i < list.size(); i++) {
                            mName.add(list.get(i).getName());
                        }

                        // A numeric entry that matches a preset id selects that preset. A numeric
                        // entry with no match, or any non-numeric entry, becomes a selected custom
                        // tag. Example: with ids [3, 7] and tag {"7", "java", "99"}, `namenum` is
                        // [1], `name` is ["java", "99"] and `namenumtwo` is [0, 1].
                        for (int i = 0; i < tag.length; i++) {
                            if (isNumeric(tag[i])) {
                                Boolean isExist = true;
                                for (int j = 0; j < list.size(); j++) {
                                    if (tag[i].equals(list.get(j).getId() + "")) {
                                        namenum.add(j);
                                        isExist = false;
                                    }
                                }
                                if (isExist) {
                                    name.add(tag[i]);
                                    namenumtwo.add(name.size() - 1);
                                }
                            } else {
                                name.add(tag[i]);
                                namenumtwo.add(name.size() - 1);
                            }
                        }

                        // Draws the preset view from `mName` with the selected positions in
                        // `namenum`.
                        fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)
                                .addViewMutile(mName.toArray(new String[0]), R.layout.textview, namenum, 1, false)
                                .setUseSelected(false);
                        SupportMultipleScreensUtil.scale(fv_context);
                        // `i` is the tapped position in the preset view.
                        fv_context.setOnFlowClickListener(new OnFlowClickListener() {
                            @Override
                            public void onClickedView(View view, Object o, int i, int i1) {

                                // Recounts the combined selection before deciding whether a new
                                // tag may be selected.
                                addname.clear();
                                for (int selectPosition : fv_context.getSelecteds()) {
                                    addname.add(list.get(selectPosition).getId() + "");
                                }
                                for (int selectPosition : fv_contexttwo.getSelecteds()) {
                                    addname.add(name.get(selectPosition));
                                }
                                //已选中则取消选中，否则在不足10个时选中
                                Boolean removenum = true;
                                // `namenum.get(j) == i` unboxes to an int, so it compares values;
                                // a match means the tag was selected and is now deselected.
                                for (int j = 0; j < namenum.size(); j++) {
                                    if (namenum.get(j) == i) {
                                        removenum = false;
                                        namenum.remove(j);
                                    }
                                }
                                // Only a tap that selects is limited. With 10 selected, tapping an
                                // unselected tag shows the toast, while tapping a selected one
                                // always deselects it.
                                if (removenum) {
                                    if (addname.size() < 10) {
                                        namenum.add(i);
                                        fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                                .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)
                                                .addViewMutile(mName.toArray(new String[0]), R.layout.textview, namenum, 1, false)
                                                .setUseSelected(false);
                                        SupportMultipleScreensUtil.scale(fv_context);
                                    } else {
                                        shoTost("您最多可以添加10个特长标签");
                                    }
                                } else {
                                    // Redraws after deselection so the tag shows as unselected.
                                    fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                            .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)
                                            .addViewMutile(mName.toArray(new String[0]), R.layout.textview, namenum, 1, false)
                                            .setUseSelected(false);
                                    SupportMultipleScreensUtil.scale(fv_context);
                                }


                            }
                        });

                        // Draws the custom view, with the intent's custom tags preselected.
                        fv_contexttwo.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)
                                .addViewMutile(name.toArray(new String[0]), R.layout.textview, namenumtwo, 1, false)
                                .setUseSelected(false);
                        SupportMultipleScreensUtil.scale(fv_contexttwo);
                        // Same toggle-and-limit logic as the preset view, but on `name` and
                        // `namenumtwo`.
                        fv_contexttwo.setOnFlowClickListener(new OnFlowClickListener() {
                            @Override
                            public void onClickedView(View view, Object o, int i, int i1) {

                                addname.clear();
                                for (int selectPosition : fv_context.getSelecteds()) {
                                    addname.add(list.get(selectPosition).getId() + "");
                                }
                                for (int selectPosition : fv_contexttwo.getSelecteds()) {
                                    addname.add(name.get(selectPosition));
                                }
                                //已选中则取消选中，否则在不足10个时选中
                                Boolean removenum = true;
                                for (int j = 0; j < namenumtwo.size(); j++) {
                                    if (namenumtwo.get(j) == i) {
                                        removenum = false;
                                        namenumtwo.remove(j);
                                    }
                                }
                                if (removenum) {
                                    if (addname.size() < 10) {
                                        namenumtwo.add(i);
                                        fv_contexttwo.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                                .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)
                                                .addViewMutile(name.toArray(new String[0]), R.layout.textview, namenumtwo, 1, false)
                                                .setUseSelected(false);
                                        SupportMultipleScreensUtil.scale(fv_contexttwo);
                                    } else {
                                        shoTost("您最多可以添加10个特长标签");
                                    }
                                } else {
                                    fv_contexttwo.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                            .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)
                                            .addViewMutile(name.toArray(new String[0]), R.layout.textview, namenumtwo, 1, false)
                                            .setUseSelected(false);
                                    SupportMultipleScreensUtil.scale(fv_contexttwo);
                                }
                            }
                        });

                    } else {
                        // A non-200 code shows the server's message and leaves both views empty.
                        shoTost(tisp.getMessage());
                    }
                    break;
                default:
                    // Any other message code from the request is reported as the network being
                    // busy.
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false reports the message as unhandled by this callback.
            return false;
        }
    });

    /*保存*/
    private void save(List<String> tags) {
        // Posts the selected tags to the resume tag endpoint with the same headers as the fetch.
        NetParams params = new NetParams(BaseUrl + "v1_0/personal/resume/tag");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        // fastjson serializes through the getter, so ["3", "java"] becomes {"tag":["3","java"]}.
        Tag tag = new Tag();
        tag.setTag(tags);
        params.setBodyContent(JSON.toJSONString(tag));
        // The reply goes to `handler1`, not `handler`, so it is not parsed as a preset list.
        HttpUtil.HttpsPostX(handler1, params, "UTF-8", 1, -1);

    }

    /**
     * Request body holding only the tag list; preset ids and custom texts travel together as
     * strings.
     */
    public class Tag {
        private List<String> tag = new ArrayList<>();

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }
    }

    /**
     * On code 200 it shows the server message and closes the screen; on any other code it shows
     * the message and stays open for another try.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("labeltag:", tisp.getData() + "");
                    if (tisp.getCode() == 200) {
                        shoTost(tisp.getMessage());
                        finish();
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

}
