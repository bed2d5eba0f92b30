/*
 * Lists a company's published positions, one row per entry with name, resume counts, view count,
 * refresh time and status badges. Each bind first hides six status views, then shows top, urgent
 * and auto-refresh when their flags equal 1, so a recycled row never keeps a badge from its
 * previous item. Five action views route to the five methods of MyItemClickListener, each
 * receiving the row view and its layout position at click time, but only when the listener was set
 * before the row was bound.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.enterprise.PositionManagGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 发布中职位Adapter
 */
public class PublishingAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor; a null list makes getItemCount return zero.
     */
    private List<PositionManagGet.Item> listinfo=new ArrayList<PositionManagGet.Item>();
    private Context mContext;


    public PublishingAdapter(Context mContext, List<PositionManagGet.Item> listinfo) {
        this.mContext = mContext;
        this.listinfo = listinfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_positionmanag, parent, false);
        SupportMultipleScreensUtil.scale(view);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates this Holder type.
        final Holder holder= (Holder) viewHolder;
        //为view条目绑定监听器
        if (mListener != null) {
            // Each action reports holder.itemView, not the tapped child, so callers tell the
            // actions apart by which callback fires.
            holder.tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, so it follows the row if items move after
                    // binding.
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.refreshClick(holder.itemView, layoutPosition);
                }
            });
            holder.tv_upd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.updClick(holder.itemView, layoutPosition);
                }
            });
            holder.tv_colose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.coloseClick(holder.itemView, layoutPosition);
                }
            });
            holder.tv_extension.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.extensionClick(holder.itemView, layoutPosition);
                }
            });
            holder.tv_resumenum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.resumenumClick(holder.itemView, layoutPosition);
                }
            });
        }

        //先全部隐藏
        holder.tv_top.setVisibility(View.GONE);//置顶
        holder.tv_urgent.setVisibility(View.GONE);//紧急
        holder.tv_renovate.setVisibility(View.GONE);//自动刷新
        // Pause, recovery and delete are hidden here and nothing in this adapter shows them again.
        holder.tv_stip.setVisibility(View.GONE);//暂停
        holder.tv_recovery.setVisibility(View.GONE);//恢复
        holder.tv_delete.setVisibility(View.GONE);//删除

        holder.tv_name.setText(listinfo.get(position).getJobname());
        // A positive unread count is wrapped in a font tag and parsed with Html.fromHtml so it
        // shows in red; for 3 unread of 10 the row reads 简历3/10 with the 3 colored. With zero
        // unread the plain string is used, giving 简历 0/10 with a space after the label.
        if(listinfo.get(position).getResume_nolook()>0){
            String s="简历" +"<font color=#ff4d3f>"+listinfo.get(position).getResume_nolook() +"</font>" +"/"+listinfo.get(position).getResume_all();
            holder.tv_resumenum.setText(Html.fromHtml(s));
        }else{
            holder.tv_resumenum.setText("简历 "+listinfo.get(position).getResume_nolook() +"/"+listinfo.get(position).getResume_all());
        }
        // The delivered count reuses the same total shown after the slash in the resume counter.
        holder.tv_deliver.setText("被投递"+listinfo.get(position).getResume_all()+"次");
        holder.tv_look.setText("浏览"+listinfo.get(position).getClick()+"次");
        // Refresh time is shown as the raw value from the item, with no formatting here.
        holder.tv_time.setText(listinfo.get(position).getRefreshtime());

        // Any value other than 1, such as 0, leaves the badge in the hidden state set above.
        if(listinfo.get(position).getStick()==1){
            holder.tv_top.setVisibility(View.VISIBLE);
        }
        if(listinfo.get(position).getEmergency()==1){
            holder.tv_urgent.setVisibility(View.VISIBLE);
        }
        if(listinfo.get(position).getAuto_refresh()==1){
            holder.tv_renovate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return  listinfo!= null ?  listinfo.size() : 0;
    }

    //创建ViewHolder
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_resumenum,tv_deliver,tv_look,tv_time,tv_top,tv_urgent,tv_renovate,tv_stip
                ,tv_refresh,tv_upd,tv_colose,tv_recovery,tv_delete,tv_extension;

        public Holder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_resumenum = itemView.findViewById(R.id.tv_resumenum);
            tv_deliver = itemView.findViewById(R.id.tv_deliver);
            tv_look = itemView.findViewById(R.id.tv_look);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_top = itemView.findViewById(R.id.tv_top);
            tv_urgent = itemView.findViewById(R.id.tv_urgent);
            tv_renovate = itemView.findViewById(R.id.tv_renovate);
            tv_stip = itemView.findViewById(R.id.tv_stip);
            tv_refresh = itemView.findViewById(R.id.tv_refresh);
            tv_upd = itemView.findViewById(R.id.tv_upd);
            tv_colose = itemView.findViewById(R.id.tv_colose);
            tv_recovery = itemView.findViewById(R.id.tv_recovery);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_extension = itemView.findViewById(R.id.tv_extension);
        }
    }

    //供Activity或Fragemnt调用的方法
    private MyItemClickListener mListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Each callback gets the row view and the layout position at click time; callers look up the
     * item in the same list they passed in.
     */
    public interface MyItemClickListener {
        void refreshClick(View view, int position);//刷新
        void updClick(View view, int position);//编辑
        void coloseClick(View view, int position);//关闭
        void extensionClick(View view, int position);//推广
        void resumenumClick(View view, int position);//简历
    }
}
