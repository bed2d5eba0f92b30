/*
 * Shows each package log entry from DefiniteGet.items as an item_budget row with its content text
 * and its addtime formatted down to the second. The adapter has no click handling. Rows are
 * inflated, scaled for the screen and bound by position from the list it was given.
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
import www.cqcsjob.com.bean.DefiniteGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

////套餐明细: one row per entry of the package log, its text and time (item_budget, as the points log)
public class DefiniteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The caller's own list: DefiniteActivity changes it in place and notifies the wrapper.
     */
    private List<DefiniteGet.items> list = new ArrayList<>();

    public DefiniteAdapter(Context context, List<DefiniteGet.items> lists) {
        this.mContext = context;
        // The given list replaces the empty default. When it is null, getItemCount reports zero
        // rows, so no bind is attempted.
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
        holder.tv_name.setText(list.get(position).getContent());
        // The pattern keeps hours, minutes and seconds, unlike the date-only deadline of the
        // coupon rows.
        holder.tv_time.setText(TimeUtil.getTimeString(list.get(position).getAddtime(), "yyyy-MM-dd HH:mm:ss"));
    }

    //Item数量
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time;

        public Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);//内容
            tv_time = view.findViewById(R.id.tv_time);//时间
        }
    }
}
