/*
 * Shows a fixed menu of fourteen hour counts, each an item_dialogtwo row whose text is the count
 * followed by 小时. No data comes from outside: HOURS is both the row source and the row count. A
 * registered listener receives only the tapped row's position, not the hours value.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import www.cqcsjob.com.R;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * The refresh intervals of the auto-refresh service, in this fixed order: 1 to 12 hours, then 24
 * and 48 hours (IncrementServiceActivity maps the position back to the hours). The layout is
 * item_dialogtwo, as in DialogTypeAdapter.
 */
public class DialogIntervalAdapter extends RecyclerView.Adapter<DialogIntervalAdapter.Holder> {

    /**
     * Row order follows this array: position 12 shows 24小时 and position 13 shows 48小时. Any caller
     * decoding a position must keep the same order.
     */
    private static final int[] HOURS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 24, 48};

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * item点击监听接口
     */
    private MyItemClickListener mListener;

    public DialogIntervalAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(mContext).inflate(R.layout.item_dialogtwo, parent, false);
        SupportMultipleScreensUtil.scale(holder);
        return new Holder(holder);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        //给条目添加点击事件
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        // The position indexes HOURS directly, so position 0 shows 1小时. getItemCount keeps the
        // index below the array length.
        holder.tv_item.setText(HOURS[position] + "小时");
    }

    @Override
    public int getItemCount() {
        // The count comes from the array, so adding or removing an entry changes the menu without
        // other edits here.
        return HOURS.length;
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_item;

        public Holder(View itemView) {
            super(itemView);
            tv_item = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * item点击监听接口
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * 设置item点击的监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
