/*
 * Binds InterviewGet.Items entries to rows built from the same item_initerview layout and view ids
 * as InvitationAdapter, so changes to that layout affect both lists. Here the rows show job name,
 * education, experience and nature, added date, viewed state, company name and interview time.
 * onCreateViewHolder inflates and scales a row, Holder caches its views, and onBindViewHolder
 * fills them and, if a listener was set beforehand, routes row taps and rl_interview taps to
 * separate callbacks.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.personal.InterviewGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * Introduce:面试邀请适配器
 */
public class InvitationTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyItemClickListener mListener;
    /**
     * Replaced by the constructor argument; getItemCount returns 0 if that argument is null.
     */
    private List<InterviewGet.Items> interviewlist = new ArrayList<>();
    private Context mContext;

    public InvitationTwoAdapter(Context mContext, List<InterviewGet.Items> interviewlist) {
        this.mContext = mContext;
        this.interviewlist = interviewlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //装载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_initerview, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new InvitationTwoAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from this adapter's onCreateViewHolder, so the cast to Holder holds.
        final InvitationTwoAdapter.Holder holder1 = (InvitationTwoAdapter.Holder) holder;
        if (mListener != null) {
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder1.getLayoutPosition();
                    // The position is read at tap time, so it follows moves the adapter was
                    // notified of after binding.
                    mListener.onposition(holder1.itemView, layoutPosition);
                }
            });
            // rl_interview has its own handler, so a tap inside it reaches oninterview rather than
            // onposition, though both calls pass itemView.
            holder1.rl_interview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder1.getLayoutPosition();
                    mListener.oninterview(holder1.itemView, layoutPosition);
                }
            });
        }
        //职位名称
        holder1.tv_name.setText(interviewlist.get(position).getJobname());
        //职位要求
        holder1.tv_synopsis.setText(interviewlist.get(position).getEducation_text() + " · " + interviewlist.get(position).getExperience_text() + " · " + interviewlist.get(position).getNature_text());
        //时间
        holder1.tv_time.setText(TimeUtil.getTimeString(interviewlist.get(position).getAddtime().longValue(), "yyyy-MM-dd"));
        //是否查看
        if (interviewlist.get(position).getIs_look() == 1) {
            // Only is_look 1 counts as viewed; 0 or any other value shows the unviewed label in
            // orange.
            holder1.tv_state.setText("已查看");
            // Text and colour are set in both branches because recycled rows keep whatever the
            // previous item left.
            holder1.tv_state.setTextColor(Color.parseColor("#999999"));
        } else {
            holder1.tv_state.setText("未查看");
            holder1.tv_state.setTextColor(Color.parseColor("#ff5d24"));
        }
        // In this adapter tv_companyname holds the company name, while InvitationAdapter puts the
        // job name in the same view.
        holder1.tv_companyname.setText("公司名称：" + interviewlist.get(position).getCompanyname());
        // The interview time includes seconds, while the added date above shows only yyyy-MM-dd.
        holder1.tv_initerviewtime.setText(TimeUtil.getTimeString(interviewlist.get(position).getInterview_time(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public int getItemCount() {
        //如果不为空，就是数组的长度，为空则为0
        return interviewlist != null ? interviewlist.size() : 0;
    }

    //设置用于外部自定义点击时间的方法
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Rows bound before this call keep no tap handler until they are bound again.
        this.mListener = listener;
    }

    public interface MyItemClickListener {
        /**
         * Row tap; position is the holder's layout position at tap time.
         */
        void onposition(View view, int position);

        /**
         * Tap on rl_interview; the view argument is the whole row.
         */
        void oninterview(View view, int position1);
    }

    //构造类
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_synopsis, tv_time, tv_state, tv_initerviewtime, tv_companyname;
        RelativeLayout rl_position, rl_interview;

        public Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_synopsis = view.findViewById(R.id.tv_synopsis);
            tv_time = view.findViewById(R.id.tv_time);
            tv_state = view.findViewById(R.id.tv_state);
            tv_companyname = view.findViewById(R.id.tv_companyname);
            tv_initerviewtime = view.findViewById(R.id.tv_initerviewtime);
            rl_position = view.findViewById(R.id.rl_position);
            rl_interview = view.findViewById(R.id.rl_interview);
        }
    }
}
