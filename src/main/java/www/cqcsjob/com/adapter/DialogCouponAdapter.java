/*
 * Shows each CouponGet's name in an item_dialogtwo row and reports a tapped row's position to the
 * listener from setOnItemClickListener. The adapter keeps the caller's list itself, not a copy, so
 * the caller maps that position back to a coupon in the same list.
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
import www.cqcsjob.com.bean.enterprise.CouponGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * Lists the name of each coupon (the caller puts "不使用优惠券" first). The layout is
 * item_dialogtwo, as in DialogTypeAdapter.
 */
public class DialogCouponAdapter extends RecyclerView.Adapter<DialogCouponAdapter.Holder> {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * item点击监听接口
     */
    private MyItemClickListener mListener;
    /**
     * The constructor replaces this list with its argument, which may be null; getItemCount then
     * reports no rows.
     */
    private List<CouponGet> list = new ArrayList<>();

    public DialogCouponAdapter(Context mContext, List<CouponGet> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(mContext).inflate(R.layout.item_dialogtwo, parent, false);
        // Runs once per created row, not per bind, so recycled rows are not scaled again.
        SupportMultipleScreensUtil.scale(holder);
        return new Holder(holder);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        //给条目添加点击事件
        if (mListener != null) {
            // A handler is attached only if a listener was set before this bind; rows bound
            // earlier get none until they are bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time rather than taken from the bind, so a row bound at 3 that
                    // moved to 2 after a removal above it reports 2.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.tv_name.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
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
