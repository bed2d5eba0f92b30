/*
 * Binds a list of points records to RecyclerView rows. Each row shows the record text, a signed
 * points value coloured by the operation type, and a full date-time. A click listener set through
 * setOnItemClickListener is attached only when a row is bound, so rows bound before it was set get
 * no click handling until they are bound again.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.BudgetGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

////获取积分
public class AcquireAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's own list, so changes made to that list show
     * up only after the caller notifies the adapter.
     */
    private List<BudgetGet.items> list = new ArrayList<>();
    private MyItemClickListener mListener;

    public AcquireAdapter(Context context, List<BudgetGet.items> lists) {
        this.mContext = context;
        this.list = lists;
    }

    //创建View，被LayoutManager所用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_budget, viewGroup, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final Holder holder = (Holder) viewHolder;
        if (mListener != null) {
            // The position is read at click time rather than taken from the bind call, so it stays
            // correct after items move.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.tv_name.setText(list.get(position).getContent());
        // op 1 means points were gained and any other value means they were spent. For example, op
        // 1 with 5 points shows a green "+5", and op 2 shows an orange "-5".
        if (list.get(position).getOp() == 1) {
            holder.tv_integral.setTextColor(Color.parseColor("#009900"));
            holder.tv_integral.setText("+" + list.get(position).getPoints());
        } else {
            holder.tv_integral.setTextColor(Color.parseColor("#ff5d24"));
            holder.tv_integral.setText("-" + list.get(position).getPoints());
        }
        holder.tv_time.setText(TimeUtil.getTimeString(list.get(position).getAddtime(), "yyyy-MM-dd HH:mm:ss"));
    }

    //Item数量
    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list != null ? list.size() : 0;
    }


    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time, tv_integral;

        public Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);//名称
            tv_time = view.findViewById(R.id.tv_time);//时间
            tv_integral = view.findViewById(R.id.tv_integral);//积分
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
