/*
 * Binds InvitationGet.Item entries to item_initerview rows, showing name, personal details, added
 * date, viewed state, job name and interview time. onCreateViewHolder inflates and scales a row,
 * Holder looks up its views, and onBindViewHolder fills them and, when a listener is set, wires
 * two tap targets to MyItemClickListener. The constructor's list replaces the empty default, and a
 * null list gives zero rows through getItemCount.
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
import www.cqcsjob.com.bean.enterprise.InvitationGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * Introduce:面试邀请适配器
 */
public class InvitationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyItemClickListener mListener;
    /**
     * Overwritten by the constructor argument, so the empty list here only matters until
     * construction finishes.
     */
    private List<InvitationGet.Item> msyqlist = new ArrayList<>();
    private Context mContext;

    public InvitationAdapter(Context mContext, List<InvitationGet.Item> msyqlist) {
        this.mContext = mContext;
        this.msyqlist = msyqlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //装载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_initerview, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Holder holder1 = (Holder) holder;
        if (mListener != null) {
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder1.getLayoutPosition();
                    // Both callbacks pass itemView rather than the tapped view, plus the layout
                    // position read at tap time.
                    mListener.onposition(holder1.itemView, layoutPosition);
                }
            });
            // The rl_interview area has its own handler, so a tap inside it goes to oninterview
            // instead of onposition.
            holder1.rl_interview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder1.getLayoutPosition();
                    mListener.oninterview(holder1.itemView, layoutPosition);
                }
            });
        }
        // Age 25 makes the synopsis below start with "25岁  ", then sex, education and experience
        // separated by two spaces; the date fields further down call longValue, so addtime and
        // interview_time must be non-null.
        holder1.tv_name.setText(msyqlist.get(position).getFullname());
        //求职者信息
        holder1.tv_synopsis.setText(msyqlist.get(position).getAge() + "岁  " + msyqlist.get(position).getSex_text() + "  " + msyqlist.get(position).getEducation_text() + "  " + msyqlist.get(position).getExperience_text());
        //时间
        holder1.tv_time.setText(TimeUtil.getTimeString(msyqlist.get(position).getAddtime().longValue(), "yyyy-MM-dd"));
        //是否查看
        if (msyqlist.get(position).getIs_look() == 1) {
            // Only is_look 1 counts as viewed; 0 or any other value shows the unviewed label.
            holder1.tv_state.setText("已查看");
            // Both branches set text and colour, since a recycled row would otherwise keep the
            // previous item's colour.
            holder1.tv_state.setTextColor(Color.parseColor("#999999"));
        } else {
            holder1.tv_state.setText("未查看");
            holder1.tv_state.setTextColor(Color.parseColor("#ff5d24"));
        }
        holder1.tv_companyname.setText("职位名称：" + msyqlist.get(position).getJobname());
        // The interview time is shown down to seconds, while the added date above keeps only
        // yyyy-MM-dd.
        holder1.tv_initerviewtime.setText(TimeUtil.getTimeString(msyqlist.get(position).getInterview_time().longValue(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public int getItemCount() {
        //如果不为空，就是数组的长度，为空则为0
        return msyqlist != null ? msyqlist.size() : 0;
    }

    //设置用于外部自定义点击时间的方法
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Only rows bound after this call get tap handlers, so it should run before the list is
        // displayed or be followed by a refresh.
        this.mListener = listener;
    }

    public interface MyItemClickListener {
        /**
         * Row tap; position is the holder's layout position at tap time.
         */
        void onposition(View view, int position);

        /**
         * Tap on rl_interview; the view argument is still the whole row, not rl_interview.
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
