/*
 * Binds a list of position items to rows of the position-management layout in a RecyclerView.
 * onCreateViewHolder inflates and scales each row, and Holder looks up its views once.
 * onBindViewHolder then hides the controls this list does not use and fills name, resume counts,
 * views and refresh time from the item at that index. Three controls report taps through
 * MyItemClickListener, and listeners are attached only while one is set, so it must be set before
 * rows bind.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.enterprise.PositionManagGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 已下架数据适配器
 */
public class OfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private MyItemClickListener mListener;

    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly and changes to it need a notify call to appear.
     */
    private List<PositionManagGet.Item> listinfo = new ArrayList<>();

    public OfflineAdapter(Context mContext,List<PositionManagGet.Item> listinfo) {
        this.mContext = mContext;
        this.listinfo = listinfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_positionmanag, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new OfflineAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Holder holder1 = (Holder) holder;
        // Listeners are attached per bind, so rows bound before setOnItemClickListener get no
        // clicks until they are bound again.
        if (mListener != null) {
            holder1.tv_recovery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time rather than taken from the bind
                    // parameter, so a row that moved since binding reports where it now sits.
                    int pos = holder1.getLayoutPosition();
                    mListener.recoveryClick(holder1.itemView, pos);//回调处理点击事件
                }
            });
            holder1.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder1.getLayoutPosition();
                    mListener.deleteClick(holder1.itemView, pos);//回调处理点击事件
                }
            });
            holder1.tv_resumenum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder1.getLayoutPosition();
                    mListener.resumenumClick(holder1.itemView, pos);//回调处理点击事件
                }
            });
        }

        holder1.tv_state.setTextColor(Color.parseColor("#ff4d3f"));
        holder1.tv_state.setText("已关闭");
        //置空状态未指定前所有状态
        holder1.ll_label.setVisibility(View.GONE);
        holder1.tv_stip.setVisibility(View.GONE);
        holder1.tv_refresh.setVisibility(View.GONE);
        holder1.tv_upd.setVisibility(View.GONE);
        holder1.tv_colose.setVisibility(View.GONE);
        holder1.tv_extension.setVisibility(View.GONE);
        // Every field below is read from the item at the bound index, so position must be within
        // the list.
        holder1.tv_name.setText(listinfo.get(position).getJobname());
        // Shows unseen over total resumes, e.g. 3 unseen of 10 gives "简历 3/10"; the same total
        // also drives the delivered count on the next line.
        holder1.tv_resumenum.setText("简历 "+listinfo.get(position).getResume_nolook()+"/"+listinfo.get(position).getResume_all());
        holder1.tv_deliver.setText("被投递"+listinfo.get(position).getResume_all()+"次");
        holder1.tv_look.setText("浏览"+listinfo.get(position).getClick()+"次");
        holder1.tv_time.setText(listinfo.get(position).getRefreshtime());
        holder1.tv_state.setText(listinfo.get(position).getJob_status_cn());
        // Only status 1 reveals the reason line; other statuses leave tv_stip hidden by the reset
        // above, so a recycled row never keeps an earlier reason.
        if (listinfo.get(position).getJob_status()==1){
            holder1.tv_stip.setVisibility(View.VISIBLE);
            holder1.tv_stip.setText("说明：" + listinfo.get(position).getAudit_reason());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return listinfo != null ? listinfo.size() : 0;
    }

    /**
     * 提供对外的item的点击监听事件
     */

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
    /**
     * 第一步：首先定义出对外的点击事件 答应出布局文件的对应控件id
     * 第二步:响应回调 在设置监听的时候加入对应控件的id（选做）
     */
    public interface MyItemClickListener {
        /**
         * Each callback gets the row's itemView, not the tapped control, together with the row's
         * layout position.
         */
        void recoveryClick(View v, int pos);

        void deleteClick(View v, int pos);

        void resumenumClick(View v, int pos);
    }

    /**
     * Caches the row's views once per holder; tv_state's background is set here rather than per
     * bind because it is the same for every row.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_resumenum,tv_deliver,tv_look,tv_time,tv_state,tv_stip;
        LinearLayout ll_label;
        TextView tv_refresh,tv_upd,tv_recovery,tv_delete,tv_colose,tv_extension;

        public Holder(View v) {
            super(v);
            tv_name = v.findViewById(R.id.tv_name);
            tv_resumenum = v.findViewById(R.id.tv_resumenum);
            tv_deliver = v.findViewById(R.id.tv_deliver);
            tv_look = v.findViewById(R.id.tv_look);
            tv_time = v.findViewById(R.id.tv_time);
            tv_state = v.findViewById(R.id.tv_state);
            tv_state.setBackgroundResource(R.drawable.boxbg_thirteen);
            ll_label = v.findViewById(R.id.ll_label);
            tv_stip = v.findViewById(R.id.tv_stip);
            tv_refresh = v.findViewById(R.id.tv_refresh);
            tv_upd = v.findViewById(R.id.tv_upd);
            tv_recovery = v.findViewById(R.id.tv_recovery);
            tv_delete = v.findViewById(R.id.tv_delete);
            tv_colose = v.findViewById(R.id.tv_colose);
            tv_extension = v.findViewById(R.id.tv_extension);
        }
    }
}
