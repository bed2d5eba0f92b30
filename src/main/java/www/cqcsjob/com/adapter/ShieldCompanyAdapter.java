/*
 * Lists companies in a RecyclerView, one row per ShieldCompany.items entry, each with a checkbox.
 * The checkbox follows the adapter-wide fla flag, not a per-row choice. An entry with in_blacklist
 * equal to 1 hides the checkbox, shows the blacklist label and greys its text. Clicks go to the
 * MyItemClickListener given to setOnItemClickListener before binding. The checkbox takes no input
 * of its own, so checked state changes only when the caller sets fla and notifies the adapter.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.personal.ShieldCompany;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class ShieldCompanyAdapter extends RecyclerView.Adapter<ShieldCompanyAdapter.Holder> {

    private Context mContext;
    private List<ShieldCompany.items> list = new ArrayList<>();
    /**
     * Read on every bind and applied to all rows at once; changing it redraws nothing until the
     * adapter is notified.
     */
    public boolean fla;


    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_synopsis;
        TextView tv_blacklist;
        CheckBox cb;


        public Holder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_synopsis = (TextView) view.findViewById(R.id.tv_synopsis);
            tv_blacklist = (TextView) view.findViewById(R.id.tv_blacklist);
            cb = (CheckBox) view.findViewById(R.id.cb_select);
            // Disabled, unfocusable and unclickable, so a tap on the box is not consumed by it and
            // reaches the row's click handler instead.
            cb.setEnabled(false);
            cb.setFocusable(false);
            cb.setClickable(false);

        }
    }

    public ShieldCompanyAdapter(Context context, List<ShieldCompany.items> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shieldcompany, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int p) {
        // The handler is attached only if the listener was set before this bind.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at click time, which stays correct if rows moved after
                    // binding.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        // Every row gets the same checked state and background: xuanzhong when fla is true,
        // weixuanzhong otherwise.
        if (fla) {
            holder.cb.setChecked(true);
            holder.cb.setBackgroundResource(R.mipmap.xuanzhong);

        } else {
            holder.cb.setChecked(false);
            holder.cb.setBackgroundResource(R.mipmap.weixuanzhong);
        }
        // Both branches set checkbox visibility, label visibility and both text colors because a
        // recycled row keeps the last entry's state.
        if (list.get(p).getIn_blacklist() == 1) {
            holder.cb.setVisibility(View.GONE);
            holder.tv_blacklist.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(Color.parseColor("#999999"));
            holder.tv_synopsis.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.cb.setVisibility(View.VISIBLE);
            holder.tv_blacklist.setVisibility(View.GONE);
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_synopsis.setTextColor(Color.parseColor("#666666"));
        }
        holder.tv_name.setText(list.get(p).getCompanyname());
        // Joins scale, trade and nature with "•", e.g. "A•B•C".
        holder.tv_synopsis.setText(list.get(p).getScale_text() + "•" + list.get(p).getTrade_text() + "•" + list.get(p).getNature_text());

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * 声明自定义的接口
     */
    public interface MyItemClickListener {
        void onItemClick(View v, int pos);
    }

    private MyItemClickListener mListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
