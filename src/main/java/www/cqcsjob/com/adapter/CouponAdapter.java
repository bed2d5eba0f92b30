/*
 * Binds a list of CouponTwoGet.Item records into item_applied rows, one row per item. Each view is
 * inflated and scaled by SupportMultipleScreensUtil before the holder looks up its five text
 * views. Binding then fills them by position: the face value goes after a ¥ sign, the package name
 * and the formatted deadline go after fixed labels, and the last label is shown or hidden. A
 * listener set before binding is attached to each row and receives the row's current layout
 * position.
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
import www.cqcsjob.com.bean.enterprise.CouponTwoGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

////优惠券: name, face value, bound package, expiry and an about-to-expire mark (row layout item_applied)
public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CouponTwoGet.Item> list = new ArrayList<>();
    private MyItemClickListener mListener;

    public CouponAdapter(Context context, List<CouponTwoGet.Item> lists) {
        this.mContext = context;
        // The caller's list replaces the empty default by reference, so later changes to it show
        // after a notify call. A null list yields zero rows through getItemCount.
        this.list = lists;
    }

    //创建View，被LayoutManager所用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_applied, viewGroup, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final Holder holder = (Holder) viewHolder;
        // The handler is attached only when a listener was registered before this row was bound.
        // Rows bound earlier get no click handler until they are bound again.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time, rather than using the bound position,
                    // keeps the index right after items shift.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        CouponTwoGet.Item item = list.get(position);
        holder.tv_name.setText(item.getCoupon_name());
        holder.tv_money.setText("¥" + item.getCoupon_face_value());
        holder.tv_synopsis.setText("适用套餐：" + item.getSetmeal_name());
        // TimeUtil gets a date-only pattern, so the deadline shows as year-month-day and drops its
        // time of day.
        holder.tv_time.setText("有效期至：" + TimeUtil.getTimeString(item.getDeadline(), "yyyy-MM-dd"));
        // overtime_soon 1 marks a coupon about to expire.
        holder.tv_state.setVisibility(item.getOvertime_soon() == 1 ? View.VISIBLE : View.GONE);
    }

    //Item数量
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_money, tv_synopsis, tv_time, tv_state;

        public Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);//优惠券名称
            tv_money = view.findViewById(R.id.tv_money);//金额
            tv_synopsis = view.findViewById(R.id.tv_synopsis);//绑定套餐
            tv_time = view.findViewById(R.id.tv_time);//过期时间
            tv_state = view.findViewById(R.id.tv_state);//即将过期
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
