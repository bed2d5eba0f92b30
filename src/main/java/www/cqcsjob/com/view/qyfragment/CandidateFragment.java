package www.cqcsjob.com.view.qyfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.adapter.DialogUtileAdapter;
import www.cqcsjob.com.adapter.LoadMoreWrapper;
import www.cqcsjob.com.adapter.ResumeReceivedAdapter;
import www.cqcsjob.com.base.BaseFragment;
import www.cqcsjob.com.bean.Tisp;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.bean.enterprise.OptionGet;
import www.cqcsjob.com.bean.enterprise.ResumeReceivedGet;
import www.cqcsjob.com.listener.OnScrollListener;
import www.cqcsjob.com.utils.HttpUtil;
import www.cqcsjob.com.utils.LogUtils;
import www.cqcsjob.com.utils.NetParams;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qyactivity.InviteActivity;
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;

/**
 * 功能：候选人
 */
public class CandidateFragment extends BaseFragment {
    private PopupWindow popupWindow;
    private ImageView iv_feedback, iv_time, iv_source;
    private TextView tv_feedback, tv_time, tv_source;
    private LoadMoreWrapper mLoadMoreWrapper;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout ll_shaixuan, ll_feedback, ll_time, ll_source;
    private RecyclerView rlv_title, rlv_data;
    private String postion, status, source;
    private boolean fla = true;
    private List<OptionGet> postionlist = new ArrayList<>();
    private List<ResumeReceivedGet.Item> sdjllist = new ArrayList<>();
    private int page = 1;

    private LinearLayout ll_datanull, ll_back;
    private TextView tv_menuname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jobmanagetwo;
    }

    @Override
    protected void initParams(View view, Bundle bundle) {
        init(view);
        initView(view);
    }

    private void init(View view) {
        ll_back = view.findViewById(R.id.ll_back);
        ll_back.setVisibility(View.GONE);
        tv_menuname = view.findViewById(R.id.tv_menuname);
        tv_menuname.setText("候选人");
        tv_menuname.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化页面
     */
    private void initView(View view) {
        ll_datanull = view.findViewById(R.id.ll_datanull);
        ll_shaixuan = view.findViewById(R.id.ll_shaixuan);
        ll_feedback = view.findViewById(R.id.ll_feedback);
        ll_time = view.findViewById(R.id.ll_time);
        ll_source = view.findViewById(R.id.ll_source);
        tv_feedback = view.findViewById(R.id.tv_feedback);
        tv_time = view.findViewById(R.id.tv_time);
        tv_source = view.findViewById(R.id.tv_source);
        iv_feedback = view.findViewById(R.id.iv_feedback);
        iv_time = view.findViewById(R.id.iv_time);
        iv_source = view.findViewById(R.id.iv_source);
        rlv_title = view.findViewById(R.id.rlv_title);
        rlv_title.setVisibility(View.GONE);
        ll_feedback.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_source.setOnClickListener(this);
        rlv_data = view.findViewById(R.id.rlv_data);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        rlv_data.setLayoutManager(new LinearLayoutManager(mContext));
        ResumeReceivedAdapter mAdapter = new ResumeReceivedAdapter(mContext, sdjllist);
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        rlv_data.setAdapter(mLoadMoreWrapper);
        mAdapter.setOnItemClickListener(new ResumeReceivedAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                /**
                 * 功能：已查看
                 */
                look(sdjllist.get(position).getId());
                Intent intent = new Intent(mContext, ResumeDetailsActivity.class);
                intent.putExtra("id", sdjllist.get(position).getResume_id() + "");
                startActivityForResult(intent, 0);
            }

            @Override
            public void agreeClick(View view, int position) {
                /**
                 * 功能：同意
                 */
                agree(sdjllist.get(position).getId(), sdjllist.get(position).getJobname(), sdjllist.get(position).getFullname());

            }

            @Override
            public void delete(View view, int position) {
                /**
                 * 功能：点击删除
                 */
                dialog(sdjllist.get(position).getId());

            }

            @Override
            public void refuse(View view, int position) {
                /**
                 * 功能：点击拒绝
                 */
                dialogtwo(sdjllist.get(position).getId());
            }

            @Override
            public void remarks(View view, int position) {
                /**
                 * 功能：点击备注
                 */
                remarkss(position);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }

        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getdata(postion, status, source, page);
                mLoadMoreWrapper.notifyDataSetChanged();
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            //取消刷新
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
        rlv_data.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                if (fla) {
                    // 加载中
                    mLoadMoreWrapper.setLoadState(1);
                    page++;
                    getdata(postion, status, source, page);
                } else {
                    // 没有更多
                    mLoadMoreWrapper.setLoadState(3);
                }
            }
        });
        page = 1;
        getdata(postion, status, source, page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page = 1;
        getdata(postion, status, source, page);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            getLoadingDialog().cancel();
            if (msg.what != 1) {
                shoTost("网络忙");
                loadMorenEnd(0, 10);
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    ResumeReceivedGet job = JSON.parseObject(tisp.getData(), ResumeReceivedGet.class);
                    if (page == 1) {
                        sdjllist.clear();
                        postionlist.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (null == job.getItems() || job.getItems().size() == 0) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            ll_datanull.setVisibility(View.VISIBLE);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            ll_datanull.setVisibility(View.GONE);
                            sdjllist.addAll(job.getItems());
                            loadMorenEnd(job.getItems().size(), 10);
                        }
                        if (job.getOption_jobs() != null) {
                            postionlist.addAll(job.getOption_jobs());
                        }
                    } else if (job.getItems() == null) {
                        loadMorenEnd(0, 10);
                    } else {
                        sdjllist.addAll(job.getItems());
                        loadMorenEnd(job.getItems().size(), 10);
                    }
                } else {
                    shoTost(tisp.getMessage());
                    loadMorenEnd(0, 10);
                }
            }
            return false;
        }
    });

    private Handler handler5 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                shoTost("网络忙");
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + tisp.getData());
                if (tisp.getCode() != 200) {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });
    private Handler handler7 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                shoTost("网络忙");
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    shoTost(tisp.getMessage());
                    page = 1;
                    getdata(postion, status, source, page);
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });
    private Handler handler8 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                shoTost("网络忙");
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    page = 1;
                    getdata(postion, status, source, page);
                    popupWindow.dismiss();
                    shoTost(tisp.getMessage());
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });

    private Handler handler9 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                shoTost("网络忙");
            } else {
                Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                LogUtils.LOGD("liurui:", "" + tisp.getData());
                if (tisp.getCode() == 200) {
                    shoTost(tisp.getMessage());
                    page = 1;
                    getdata(postion, status, source, page);
                } else {
                    shoTost(tisp.getMessage());
                }
            }
            return false;
        }
    });

    private void loadMorenEnd(int l, int page) {
        if (l >= page) {
            // 加载完成
            mLoadMoreWrapper.setLoadState(2);
            fla = true;
        } else if (l > 0) {
            mLoadMoreWrapper.setLoadState(2);
            fla = false;
        } else {
            // 没有更多
            mLoadMoreWrapper.setLoadState(3);
            fla = false;
        }
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_feedback:
                tv_feedback.setTextColor(Color.parseColor("#1787fb"));
                iv_feedback.setBackgroundResource(R.mipmap.xiajiantoutwo);
                position();
                popupWindow.showAsDropDown(ll_shaixuan, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_time:
                tv_time.setTextColor(Color.parseColor("#1787fb"));
                iv_time.setBackgroundResource(R.mipmap.xiajiantoutwo);
                state();
                popupWindow.showAsDropDown(ll_shaixuan, 0, 0, Gravity.CENTER);
                break;
            case R.id.ll_source:
                tv_source.setTextColor(Color.parseColor("#1787fb"));
                iv_source.setBackgroundResource(R.mipmap.xiajiantoutwo);
                source();
                popupWindow.showAsDropDown(ll_shaixuan, 0, 0, Gravity.CENTER);
                break;
        }
    }

    private void dialog(int id) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);
        PopupWindow pw = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);

        pw.setTouchable(true);// 这个不设置的话 popupwindow内部的控件无法点击
        //显示位置
        pw.showAsDropDown(getView(), 0, 0);

        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pw.dismiss();
            }
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("提示");
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText("是否确认删除");
        final Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        cancelBtn.setText("取消");
        final Button okBtn = (Button) view.findViewById(R.id.btn_confirm);
        okBtn.setText("确定");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pw.dismiss();

            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deletes(id);
                pw.dismiss();
            }
        });
    }

    private void dialogtwo(int id) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null, false);
        SupportMultipleScreensUtil.scale(view);
        PopupWindow pw = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOutsideTouchable(true);

        pw.setTouchable(true);// 这个不设置的话 popupwindow内部的控件无法点击
        //显示位置
        pw.showAsDropDown(getView(), 0, 0);

        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pw.dismiss();
            }
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("提示");
        TextView tv_message = view.findViewById(R.id.tv_message);
        tv_message.setText("是否确认婉拒");
        final Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        cancelBtn.setText("取消");
        final Button okBtn = (Button) view.findViewById(R.id.btn_confirm);
        okBtn.setText("确定");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pw.dismiss();

            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                refuses(id);
                pw.dismiss();
            }
        });
    }

    public void position() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);

        popupWindow.setTouchable(true);// 这个不设置的话 popupwindow内部的控件无法点击
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_feedback.setTextColor(Color.parseColor("#666666"));
                iv_feedback.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        List<TypeName> info = new ArrayList<>();
        info.add(new TypeName("不限", ""));
        for (int i = 0; i < postionlist.size(); i++) {
            TypeName ad = new TypeName();
            ad.setId(postionlist.get(i).getId() + "");
            ad.setName(postionlist.get(i).getJobname());
            info.add(ad);
        }

        RecyclerView rlv_dataone = view.findViewById(R.id.rlv_dataone);
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rlv_dataone.setLayoutManager(manager);
        DialogUtileAdapter mMyItem = new DialogUtileAdapter(mContext, info);
        rlv_dataone.setAdapter(mMyItem);
        mMyItem.setOnItemClickListener(new DialogUtileAdapter.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    tv_feedback.setText("应聘职位");
                } else {
                    tv_feedback.setText(info.get(position).getName());
                }
                postion = info.get(position).getId() + "";
                page = 1;
                getdata(postion, status, source, page);
                popupWindow.dismiss();
            }
        });

    }

    public void state() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_state, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);

        popupWindow.setTouchable(true);// 这个不设置的话 popupwindow内部的控件无法点击
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_time.setTextColor(Color.parseColor("#666666"));
                iv_time.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        TextView tv_zero = view.findViewById(R.id.tv_zero);
        tv_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_time.setText("操作状态");
                status = "";
                page = 1;
                getdata(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_one = view.findViewById(R.id.tv_one);
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_time.setText(tv_one.getText());
                status = "0";
                page = 1;
                getdata(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_two = view.findViewById(R.id.tv_two);
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_time.setText(tv_two.getText());
                status = "1";
                page = 1;
                getdata(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_three = view.findViewById(R.id.tv_three);
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_time.setText(tv_three.getText());
                status = "2";
                page = 1;
                getdata(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
    }

    public void source() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_state, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);

        popupWindow.setTouchable(true);// 这个不设置的话 popupwindow内部的控件无法点击
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_source.setTextColor(Color.parseColor("#666666"));
                iv_source.setBackgroundResource(R.mipmap.xiajiantou);
            }
        });
        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        TextView tv_zero = view.findViewById(R.id.tv_zero);
        tv_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_source.setText("简历来源");
                source = "";
                page = 1;
                getdata(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_one = view.findViewById(R.id.tv_one);
        tv_one.setText("自主投递");
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_source.setText(tv_one.getText());
                source = "0";
                page = 1;
                getdata(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_two = view.findViewById(R.id.tv_two);
        tv_two.setText("委托投递");
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_source.setText(tv_two.getText());
                source = "1";
                page = 1;
                getdata(postion, status, source, page);
                popupWindow.dismiss();
            }
        });
        TextView tv_three = view.findViewById(R.id.tv_three);
        tv_three.setVisibility(View.GONE);
    }

    private void getdata(String postion, String status, String source, int page) {
        getLoadingDialog().showDialog();
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job_apply/index");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        if (postion != null) {
            params.addParameter("jobid", postion);
        }
        if (status != null) {
            params.addParameter("status", status);
        }
        if (source != null) {
            params.addParameter("source", source);
        }
        params.addParameter("page", page);
        params.addParameter("pagesize", 10);
        HttpUtil.TqGetX(handler, params, "UTF-8", 1, -1);
    }


    /**
     * 功能：已查看
     *
     * @param id
     */
    private void look(int id) {
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job_apply/setLook");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler5, params, "UTF-8", 1, -1);
    }

    /**
     * 功能：拒绝
     *
     * @param id
     */
    private void refuses(int id) {
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job_apply/setRefuse");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler7, params, "UTF-8", 1, -1);
    }

    private void remarkss(int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_remarks, null, false);
        SupportMultipleScreensUtil.scale(view);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);

        popupWindow.setTouchable(true);// 这个不设置的话 popupwindow内部的控件无法点击
        View v = view.findViewById(R.id.view);
        v.getBackground().setAlpha(80);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(sdjllist.get(index).getFullname());
        TextView tv_synopsis = view.findViewById(R.id.tv_synopsis);
        tv_synopsis.setText(sdjllist.get(index).getAge() + "岁/" + sdjllist.get(index).getSex_text() + "/" + sdjllist.get(index).getEducation_text() + "/" + sdjllist.get(index).getExperience_text());
        EditText et_remarks = view.findViewById(R.id.et_remarks);
        et_remarks.setText(sdjllist.get(index).getRemark());
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView tv_define = view.findViewById(R.id.tv_define);
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//remarkResume
                NetParams params = new NetParams(BaseUrl + "v1_0/company/index/remarkResume");
                params.addHeader("user-token", sp.getValue("token", ""));
                params.addHeader("platform", "app");
                params.addParameter("resume_id", sdjllist.get(index).getResume_id());
                params.addParameter("remark", et_remarks.getText().toString());
                HttpUtil.HttpsPostX(handler8, params, "UTF-8", 1, -1);
            }
        });


    }

    /**
     * 功能：删除
     *
     * @param id
     */
    public void deletes(int id) {
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job_apply/delete");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(handler9, params, "UTF-8", 1, -1);
    }


    /**
     * 功能：同意
     *
     * @param id
     */
    private void agree(int id, String name, String invitename) {
        //setAgreePre
        NetParams params = new NetParams(BaseUrl + "v1_0/company/job_apply/setAgreePre");
        params.addHeader("user-token", sp.getValue("token", ""));
        params.addHeader("platform", "app");
        params.addParameter("id", id);
        HttpUtil.HttpsPostX(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what != 1) {
                    shoTost("网络忙");
                } else {
                    Tisp tisp = JSON.parseObject(msg.obj.toString(), Tisp.class);
                    LogUtils.LOGD("liurui:", "" + tisp.getData());
                    if (tisp.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(tisp.getData());
                        if (jsonObject.getInteger("finish") == 0) {
                            Intent intent = new Intent(mContext, InviteActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("name", name);
                            intent.putExtra("invitename", invitename);
                            startActivityForResult(intent, 0);
                        } else {
                            shoTost(tisp.getMessage());
                            page = 1;
                            getdata(postion, status, source, page);
                        }
                    } else {
                        shoTost(tisp.getMessage());
                    }
                }
                return false;
            }
        }), params, "UTF-8", 1, -1);
    }
}
