/*
 * Lists the user's messages in a RecyclerView: each row inflates item_notice, and onBindViewHolder
 * shows the type label as title, the content, the addtime with date and time, and toggles the
 * rl_privacy block. Row taps are passed as the current layout position to MyItemClickListener,
 * which must be registered before rows are bound for them to react.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.MeMsgGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MeMsgGet.items> list=new ArrayList<>();
    private NoticeAdapter.MyItemClickListener mListener;
    public NoticeAdapter(Context context, List<MeMsgGet.items> list){
        this.mContext=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_notice,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new NoticeAdapter.Holder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, final int position) {
        final NoticeAdapter.Holder holder=(NoticeAdapter.Holder)holderr;

        if(mListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time so the index stays correct after insertions or removals.
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,pos);
                }
            });
        }

        holder.tv_title.setText(list.get(position).getType_text());
        holder.tv_context.setText(list.get(position).getContent());
        // Formatted with a pattern that includes hours, minutes and seconds.
        holder.tv_time.setText(TimeUtil.getTimeString(list.get(position).getAddtime(),"yyyy-MM-dd HH:mm:ss"));

        // The rl_privacy block appears only when inner_link is non-null and non-empty; the null
        // check runs first so isEmpty is never called on null. Both outcomes set visibility, so
        // recycled rows are reset.
        if(list.get(position).getInner_link()!=null&&!list.get(position).getInner_link().isEmpty()){
            holder.rl_privacy.setVisibility(View.VISIBLE);
        }else{
            holder.rl_privacy.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_context;
        RelativeLayout rl_privacy;
        public Holder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_context=itemView.findViewById(R.id.tv_context);
            rl_privacy=itemView.findViewById(R.id.rl_privacy);
        }
    }

    // 设置Item点击监听
    public void setOnItemClickListener(NoticeAdapter.MyItemClickListener listener) {
        this.mListener=listener;
    }
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
