/*
 * Binds each PositionGet.Item of the given list to an item_selectpostion row, setting the job name
 * and a tick image chosen from the item's select flag. The adapter keeps no selection state of its
 * own: the image reflects whatever select values the list holds at bind time, so flag changes show
 * only after a notify call. A listener set before binding receives the tapped row's current layout
 * position.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.enterprise.PositionGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * Job list of the job-choice popup: each row has the job name and a tick, ticked for the job whose
 * select is 1. IntellectActivity moves the tick when a row is tapped.
 */
public class DialogSelectPostionAdapter extends RecyclerView.Adapter<DialogSelectPostionAdapter.Holder> {

    private Context mContext;
    /**
     * The caller's list, held by reference. A null list shows no rows.
     */
    private List<PositionGet.Item> tilename;

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_select;

        public Holder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
        }
    }

    public DialogSelectPostionAdapter(Context context, List<PositionGet.Item> tilename) {
        this.mContext = context;
        this.tilename = tilename;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selectpostion, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int p) {
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position read at click time is reported, not p, so the index
                    // stays correct after rows move.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.tv_name.setText(tilename.get(p).getJobname());
        // Both states are set because a recycled row keeps the previous item's tick.
        if (tilename.get(p).getSelect() == 1) {
            holder.iv_select.setBackgroundResource(R.mipmap.xuanzhong);
        } else {
            holder.iv_select.setBackgroundResource(R.mipmap.weixuanzhong);
        }
    }

    @Override
    public int getItemCount() {
        return tilename != null ? tilename.size() : 0;
    }

    /**
     * 声明自定义的接口
     */
    public interface MyItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * Null until setOnItemClickListener is called. While it is null, bound rows get no click
     * handler.
     */
    private MyItemClickListener mListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
