/*
 * Collects a report: the user picks one of four reasons, types details, and taps save. A row click
 * calls check() to clear all four checkboxes and their images, then sets type from 1 to 4 and
 * marks only its own box, so at most one stays checked. The boxes are disabled so that only the
 * rows react to taps. Save checks type first and the text second, and when both pass it shows a
 * toast and finishes.
 */
package www.cqcsjob.com.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;
import www.cqcsjob.com.base.JTApplication;

/**
 * 举报详情
 */
public class ReportTwoActivity extends BaseActivity {
    private LinearLayout ll_back, ll_induce, ll_false, ll_usurp, ll_other;
    private TextView tv_menuname;
    private CheckBox cb_induce, cb_false, cb_usurp, cb_other;
    private int type = 0;   //0 未选择，1-4 对应所选举报类型
    private EditText et_details;
    private TextView tv_num, tv_save;


    @Override
    public void initVariable() {
        setContentView(R.layout.activity_reporttwo);
        JTApplication.getInstance().addActivity(this);
        menu();
        initView();
    }

    private void menu() {
        ll_back = findViewById(R.id.ll_back);
        tv_menuname = findViewById(R.id.tv_menuname);
        ll_back.setOnClickListener(this);
        tv_menuname.setText("举报");
        tv_menuname.setVisibility(View.VISIBLE);
    }

    private void initView() {
        ll_induce = findViewById(R.id.ll_induce);
        ll_false = findViewById(R.id.ll_false);
        ll_usurp = findViewById(R.id.ll_usurp);
        ll_other = findViewById(R.id.ll_other);
        cb_induce = findViewById(R.id.cb_induce);
        cb_false = findViewById(R.id.cb_false);
        cb_usurp = findViewById(R.id.cb_usurp);
        cb_other = findViewById(R.id.cb_other);
        tv_num = findViewById(R.id.tv_num);
        et_details = findViewById(R.id.et_details);
        tv_save = findViewById(R.id.tv_save);
        // All four boxes are made inert so that only the row listeners change them. A tap that
        // toggled a box directly would change its look without updating type.
        cb_induce.setFocusable(false);
        cb_induce.setEnabled(false);
        cb_induce.setClickable(false);
        cb_false.setFocusable(false);
        cb_false.setEnabled(false);
        cb_false.setClickable(false);
        cb_usurp.setFocusable(false);
        cb_usurp.setEnabled(false);
        cb_usurp.setClickable(false);
        cb_other.setFocusable(false);
        cb_other.setEnabled(false);
        cb_other.setClickable(false);
        ll_induce.setOnClickListener(this);
        ll_false.setOnClickListener(this);
        ll_usurp.setOnClickListener(this);
        ll_other.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        et_details.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count, for example "abc" gives "3 / 200". The 200 is
                // only text here; this watcher does not limit input.
                tv_num.setText(s.toString().length() + " / 200");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_induce:
                // check() must run before the new box is marked, or it would clear the selection
                // just made.
                check();
                type = 1;
                cb_induce.setChecked(true);
                cb_induce.setBackgroundResource(R.mipmap.xuanzhong);
                break;
            case R.id.ll_false:
                check();
                type = 2;
                cb_false.setChecked(true);
                cb_false.setBackgroundResource(R.mipmap.xuanzhong);
                break;
            case R.id.ll_usurp:
                check();
                type = 3;
                cb_usurp.setChecked(true);
                cb_usurp.setBackgroundResource(R.mipmap.xuanzhong);
                break;
            case R.id.ll_other:
                check();
                type = 4;
                cb_other.setChecked(true);
                cb_other.setBackgroundResource(R.mipmap.xuanzhong);
                break;
            case R.id.tv_save:
                // Because type is tested first, the type prompt alone appears when both are
                // missing. Whitespace-only details pass the isEmpty test.
                if (type == 0) {
                    shoTost("请选择举报类型");
                } else if (et_details.getText().toString().isEmpty()) {
                    shoTost("请输入您的举报内容");
                } else {
                    Toast.makeText(this, "举报成功，我们将在24小时内处理！", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;

        }
    }

    /**
     * Resets every box to unchecked with the weixuanzhong image. It does not change type, which
     * the caller sets next.
     */
    private void check() {
        cb_induce.setChecked(false);
        cb_induce.setBackgroundResource(R.mipmap.weixuanzhong);
        cb_false.setChecked(false);
        cb_false.setBackgroundResource(R.mipmap.weixuanzhong);
        cb_usurp.setChecked(false);
        cb_usurp.setBackgroundResource(R.mipmap.weixuanzhong);
        cb_other.setChecked(false);
        cb_other.setBackgroundResource(R.mipmap.weixuanzhong);

    }

}
