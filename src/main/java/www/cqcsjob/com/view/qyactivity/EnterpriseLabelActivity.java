/*
 * Lets the user pick up to ten welfare tags for an enterprise and returns the choice to the
 * calling screen. On start it requests the tag categories, then splits the incoming "tag" extra
 * into entries that match a category id, preselected in the first FlowView, and free-text entries
 * shown and preselected in the second. Each tap toggles an index in namenum or namenumtwo and
 * redraws that FlowView from its full list and index list. The add button opens a popup that
 * appends a custom tag of at most five characters. Back and save both return result code 3 with
 * the selected ids and names.
 */
package www.cqcsjob.com.view.qyactivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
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

public class EnterpriseLabelActivity extends BaseActivity {
    private LinearLayout ll_back;
    private TextView tv_menuname;
    private ImageView iv_right, iv_righttwo;
    private LinearLayout ll_addname;
    private FlowView fv_context,fv_contexttwo;
    private TextView btn_save;
    private PopupWindow popupWindow;
    /**
     * Categories from the server; an index reported by fv_context is an index into this list,
     * which is replaced whole when the response arrives.
     */
    private List<Education> list = new ArrayList<>();
    /**
     * Display names of list in the same order; this is the array fv_context is drawn from.
     */
    private List<String> mName = new ArrayList<>();
    /**
     * Indices into list and mName that fv_context draws as selected; taps toggle entries here and
     * every redraw passes it to addViewMutile.
     */
    private List<Integer> namenum = new ArrayList<>();

    /**
     * Custom tags: incoming entries that match no category id plus ones typed in the popup;
     * indices reported by fv_contexttwo point into this list.
     */
    private List<String> name = new ArrayList<>();
    /**
     * Selected indices into name for fv_contexttwo; each new custom tag's index is appended, so it
     * starts out selected.
     */
    private List<Integer> namenumtwo = new ArrayList<>();
    /**
     * Scratch list rebuilt from both views' selections before each ten-tag check and when building
     * the result; a category contributes its id as a string, a custom tag its text.
     */
    private List<String> addname = new ArrayList<>();

    @Override
    public void initVariable() {
        // The layout must be set before init and initView look up their views.
        setContentView(R.layout.activity_label);

        JTApplication.getInstance().addActivity(this);
        init();
        initView();
    }

    /**
     * 初始化标题组件(title)
     */
    private void init() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_menuname = (TextView) findViewById(R.id.tv_menuname);
        tv_menuname.setText("企业福利");
        tv_menuname.setVisibility(View.VISIBLE);


        iv_righttwo = findViewById(R.id.iv_righttwo);
        // An empty stored token selects the logged-out icon; otherwise the logged-in icon is
        // shown.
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
        ll_addname = findViewById(R.id.ll_addname);
        ll_addname.setOnClickListener(this);
        fv_context = (FlowView) findViewById(R.id.fv_context);
        fv_contexttwo = findViewById(R.id.fv_contexttwo);
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        // Categories are fetched last, so when the handler builds the FlowViews both are already
        // bound.
        selectinfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                PupUtil.logopopup(tv_menuname, mContext);//右上角悬浮框
                break;
            case R.id.iv_righttwo://个人中心
                if (sp.getValue("token", "").isEmpty()) {
                    startActivity(new Intent(mContext, QZphoneLoginActivity.class));
                } else {
                    centre();
                }
                break;
            // Going back returns the current selection just as save does, rather than discarding
            // it.
            case R.id.ll_back:
                addname.clear();
                List<String> listname = new ArrayList<>();
                // Categories are collected first and custom tags second in both lists, so "tag"
                // and "tagname" stay parallel: category id 7 named A plus custom tag B gives tag
                // [7, B] and tagname [A, B].
                Iterator<Integer> iterator = fv_context.getSelecteds().iterator();
                while (iterator.hasNext()) {
                    final int index = iterator.next();
                    addname.add(list.get(index).getId() + "");
                    listname.add(list.get(index).getName());
                }
                Iterator<Integer> iteratortwo = fv_contexttwo.getSelecteds().iterator();
                while (iteratortwo.hasNext()) {
                    final int index = iteratortwo.next();
                    addname.add(name.get(index));
                    listname.add(name.get(index));
                }
                Intent intentall = new Intent();
                intentall.putExtra("tag", (Serializable) addname);
                intentall.putExtra("tagname", (Serializable) listname);
                // Result code 3 is sent for both back and save, so the caller gets the same data
                // from either.
                setResult(3, intentall);
                finish();
                break;
            case R.id.ll_addname:
                // Counts the current selections across both views; the popup opens only while
                // fewer than ten are chosen, because a saved custom tag is added already selected.
                addname.clear();
                Iterator<Integer> iteratorthree = fv_context.getSelecteds().iterator();
                while (iteratorthree.hasNext()) {
                    final int index = iteratorthree.next();
                    addname.add(list.get(index).getId() + "");
                }
                Iterator<Integer> iteratorfore = fv_contexttwo.getSelecteds().iterator();
                while (iteratorfore.hasNext()) {
                    final int index = iteratorfore.next();
                    addname.add(name.get(index));
                }
                if (addname.size() < 10) {
                    addname();
                    // addname() builds a new popup each time and assigns popupWindow, so it must
                    // run before showAtLocation uses that field.
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {
                    shoTost("您最多可以添加10个特长标签");
                }
                break;
            case R.id.btn_save://保存
                addname.clear();
                List<String> listsave = new ArrayList<>();
                Iterator<Integer> iteratorfive = fv_context.getSelecteds().iterator();
                while (iteratorfive.hasNext()) {
                    final int index = iteratorfive.next();
                    addname.add(list.get(index).getId() + "");
                    listsave.add(list.get(index).getName());
                }
                Iterator<Integer> iteratorsix = fv_contexttwo.getSelecteds().iterator();
                while (iteratorsix.hasNext()) {
                    final int index = iteratorsix.next();
                    addname.add(name.get(index));
                    listsave.add(name.get(index));
                }
                Intent intent = new Intent();
                intent.putExtra("tag", (Serializable) addname);
                intent.putExtra("tagname",(Serializable) listsave);
                setResult(3, intent);
                finish();
                break;
        }
    }

    /**
     * 添加特长名称
     */
    public void addname() {
        // Inflates a full-screen, focusable popup so the EditText can take input; the transparent
        // background drawable is set along with outside-touchable so a touch outside the content
        // can dismiss it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_label, null, false);
        SupportMultipleScreensUtil.scale(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0X0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View viewcolorbg = contentView.findViewById(R.id.view);
        // Dims the backdrop view to alpha 80 out of 255.
        viewcolorbg.getBackground().setAlpha(80);
        final EditText et_name = (EditText) contentView.findViewById(R.id.et_name);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_save = (TextView) contentView.findViewById(R.id.tv_save);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both checks use the trimmed text: blank input and input longer than five
                // characters each show a toast and leave the popup open, so "  ab " trims to 2
                // characters and passes.
                if (!et_name.getText().toString().trim().isEmpty()) {
                    if (et_name.getText().toString().trim().length()<=5) {
                        name.add(et_name.getText().toString());
                        // The new tag's index is its position in name, so adding that index to
                        // namenumtwo makes the tag appear selected after the redraw.
                        namenumtwo.add(name.size() - 1);
                        // The whole second FlowView is rebuilt from name and namenumtwo instead of
                        // adding one child view, and scale runs again on the rebuilt view, as
                        // after every redraw in this class.
                        fv_contexttwo.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)
                                .addViewMutile(name.toArray(new String[0]), R.layout.textview, namenumtwo, 1, false)
                                .setUseSelected(false);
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

    //判断是否为数字
    public boolean isNumeric(String str) {
        // The whole string must consist of digits, and "*" also matches the empty string, so ""
        // counts as numeric while "-1" and "1.5" do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 获取标签分类
     */
    private void selectinfo() {
        // Requests the job-tag categories with the stored token and platform headers; the response
        // reaches handler.
        NetParams params = new NetParams(BaseUrl + "v1_0/home/classify/index?type=jobTag");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");

        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }

    /**
     * 标签分类请求结果
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // In case 1, msg.obj holds the response text, which is parsed as a Tisp
                    // envelope whose data field holds the category array as JSON.
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", tisp.getData() + "");
                    // Only code 200 builds the views; any other code shows the server's message
                    // and leaves both FlowViews unpopulated.
                    if (tisp.getCode() == 200) {
                        List<Education> education =  JSON.parseObject(tisp.getData(), new TypeReference<List<Education>>() {});
                        list = education;

                        List<String> arr = new ArrayList<>();
                        // The caller must pass a "tag" extra holding a collection of strings, the
                        // same shape this screen returns, because it is passed to addAll without a
                        // null check.
                        arr.addAll((Collection<String>) getIntent().getSerializableExtra("tag"));

                        for (int i = 0; i < list.size(); i++) {
                            mName.add(list.get(i).getName());
                        }
                        // Sorts each incoming entry: a numeric string equal to a category id
                        // selects that category's index, and anything else becomes a selected
                        // custom tag. With ids [1, 3] and input ["3", "42", "xy"], namenum gets
                        // [1], name gets ["42", "xy"] and namenumtwo gets [0, 1].
                        for (int i = 0; i < arr.size(); i++) {
                            if (isNumeric(arr.get(i))) {
                                Boolean flag = true;
                                for (int j = 0; j < list.size(); j++) {
                                    if (arr.get(i).equals(list.get(j).getId()+"")) {
                                        namenum.add(j);
                                        flag = false;
                                    }
                                }
                                if (flag) {
                                    name.add(arr.get(i));
                                    namenumtwo.add(name.size() - 1);
                                }
                            } else {
                                name.add(arr.get(i));
                                namenumtwo.add(name.size() - 1);
                            }
                        }
                        fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)
                                .addViewMutile(mName.toArray(new String[0]), R.layout.textview, namenum, 1, false)
                                .setUseSelected(false);
                        SupportMultipleScreensUtil.scale(fv_context);
                        // Category tap: the count comes from what both FlowViews report as
                        // selected before this tap, and then position is toggled in namenum.
                        fv_context.setOnFlowClickListener(new OnFlowClickListener() {
                            @Override
                            public void onClickedView(View v, Object obj, int position, int index) {
                                addname.clear();
                                Iterator<Integer> iterator = fv_context.getSelecteds().iterator();
                                while (iterator.hasNext()) {
                                    final int index1 = iterator.next();
                                    addname.add(list.get(index1).getId() + "");
                                }
                                Iterator<Integer> iteratortwo = fv_contexttwo.getSelecteds().iterator();
                                while (iteratortwo.hasNext()) {
                                    final int index2 = iteratortwo.next();
                                    addname.add(name.get(index2));
                                }
                                boolean flag = true;
                                // Finding position in namenum means a deselect, which needs no
                                // limit check. Only a new selection is checked: with 9 chosen a
                                // tenth is accepted, and once 10 are chosen the next new tap shows
                                // the toast.
                                for (int i = 0; i < namenum.size(); i++) {
                                    if (namenum.get(i) == position) {
                                        namenum.remove(i);
                                        flag = false;
                                    }
                                }
                                if (flag) {
                                    if (addname.size() < 10) {
                                        namenum.add(position);
                                        fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive)//普通Html文本样式
                                                .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)//html标签选择样式
                                                .addViewMutile(mName.toArray(new String[0]), R.layout.textview, namenum, 1, false)//添加view
                                                .setUseSelected(false);//是否使用选择模式
                                        SupportMultipleScreensUtil.scale(fv_context);
                                    } else {
                                        shoTost("您最多可以添加10个特长标签");
                                    }
                                } else {
                                    // A deselect redraws too, so the removed index no longer
                                    // appears selected.
                                    fv_context.setAttr(R.color.texttwo, R.drawable.btn_boxfive)//普通Html文本样式
                                            .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)//html标签选择样式
                                            .addViewMutile(mName.toArray(new String[0]), R.layout.textview, namenum, 1, false)//添加view
                                            .setUseSelected(false);//是否使用选择模式
                                    SupportMultipleScreensUtil.scale(fv_context);
                                }
                            }
                        });
                        fv_contexttwo.setAttr(R.color.texttwo, R.drawable.btn_boxfive)
                                .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)
                                .addViewMutile(name.toArray(new String[0]), R.layout.textview, namenumtwo, 1, false)
                                .setUseSelected(false);
                        SupportMultipleScreensUtil.scale(fv_contexttwo);
                        // Custom-tag tap: the same toggle on name and namenumtwo, and the ten-tag
                        // count still covers both views.
                        fv_contexttwo.setOnFlowClickListener(new OnFlowClickListener() {
                            @Override
                            public void onClickedView(View v, Object obj, int position, int index) {
                                addname.clear();
                                Iterator<Integer> iteratorthree = fv_context.getSelecteds().iterator();
                                while (iteratorthree.hasNext()) {
                                    final int index3 = iteratorthree.next();
                                    addname.add(list.get(index3).getId() + "");
                                }
                                Iterator<Integer> iteratorfour = fv_contexttwo.getSelecteds().iterator();
                                while (iteratorfour.hasNext()) {
                                    final int index4 = iteratorfour.next();
                                    addname.add(name.get(index4));
                                }

                                boolean flag = true;
                                for (int i = 0; i < namenumtwo.size(); i++) {
                                    if (namenumtwo.get(i) == position) {
                                        namenumtwo.remove(i);
                                        flag = false;
                                    }
                                }
                                if (flag) {
                                    if (addname.size() < 10) {
                                        namenumtwo.add(position);
                                        fv_contexttwo.setAttr(R.color.texttwo, R.drawable.btn_boxfive)//普通Html文本样式
                                                .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)//html标签选择样式
                                                .addViewMutile(name.toArray(new String[0]), R.layout.textview, namenumtwo, 1, false)//添加view
                                                .setUseSelected(false);//是否使用选择模式
                                        SupportMultipleScreensUtil.scale(fv_contexttwo);
                                    } else {
                                        shoTost("您最多可以添加10个特长标签");
                                    }
                                } else {
                                    fv_contexttwo.setAttr(R.color.texttwo, R.drawable.btn_boxfive)//普通Html文本样式
                                            .setSelectedAttr(R.color.textthree, R.drawable.btn_boxfour)//html标签选择样式
                                            .addViewMutile(name.toArray(new String[0]), R.layout.textview, namenumtwo, 1, false)//添加view
                                            .setUseSelected(false);//是否使用选择模式
                                    SupportMultipleScreensUtil.scale(fv_contexttwo);
                                }
                            }
                        });
                    } else {
                        shoTost(tisp.getMessage());
                    }
                    break;
                // Any other message code is treated as a failed request and only shows a toast.
                default:
                    Toast.makeText(x.app(), "网络忙", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    public class Tag {
        private List<String> tag = new ArrayList<String>();

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }
    }
}
