/*
 * Backs a RecyclerView of reminder notices: each row inflates item_newremind, and onBindViewHolder
 * shows the entry's title, its addtime as a date only, and its click count. A row tap reports the
 * current layout position to MyItemClickListener, which the caller registers before rows are
 * bound.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.NewRemindGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class NewRemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NewRemindGet.items> list=new ArrayList<>();
    private NewRemindAdapter.MyItemClickListener mListener;
    public NewRemindAdapter(Context context, List<NewRemindGet.items> list){
        this.mContext=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_newremind,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new NewRemindAdapter.Holder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, final int position) {
        // onCreateViewHolder only ever builds NewRemindAdapter.Holder, so every holder this
        // adapter receives has this type.
        final NewRemindAdapter.Holder holder=(NewRemindAdapter.Holder)holderr;
        if(mListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken when tapped so the reported index reflects the current layout, not the
                    // one at bind time.
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,pos);
                }
            });
        }
        holder.tv_name.setText(list.get(position).getTitle());
        // Formatted with a date-only pattern, so no time of day appears.
        holder.tv_time.setText(TimeUtil.getTimeString(list.get(position).getAddtime(),"yyyy-MM-dd"));
        // Concatenation with an empty string hands setText a String; passing the int directly
        // would be treated as a string resource id.
        holder.tv_looknum.setText(""+list.get(position).getClick());

    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_looknum;
        public Holder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_looknum=itemView.findViewById(R.id.tv_looknum);
        }
    }

    // 设置Item点击监听
    public void setOnItemClickListener(NewRemindAdapter.MyItemClickListener listener) {
        this.mListener=listener;
    }
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
