/*
 * Shows TitleName entries as a row of titles, one TextView and an underline view per row. The
 * entry whose isFla is true gets the highlight color and a visible underline. Each bind first
 * resets the row to the plain style and then applies the highlight only for a flagged entry, so
 * recycled rows can't keep an old mark. The caller moves the highlight by changing the flags and
 * notifying the adapter. Row clicks go to the MyItemClickListener set through
 * setOnItemClickListener.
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
import www.cqcsjob.com.bean.TitleName;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class TitleNameTwoAdapter extends RecyclerView.Adapter<TitleNameTwoAdapter.Holder> {

    private Context mContext;
    /**
     * Replaced by the caller's list in the constructor; getItemCount reads its size directly, so
     * that list must not be null.
     */
    private List<TitleName> name = new ArrayList<>();

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        View v_line;


        public Holder(View view) {
            super(view);

            tv_name = (TextView) view.findViewById(R.id.tv_name);
            v_line = view.findViewById(R.id.v_line);


        }
    }

    public TitleNameTwoAdapter(Context context, List<TitleName> name) {
        this.mContext = context;
        this.name = name;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_titletwo, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int p) {
        // Only rows bound after setOnItemClickListener carry a click handler.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at click time so the reported index matches the row's
                    // current place.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.tv_name.setTextColor(Color.parseColor("#333333"));
        // INVISIBLE rather than GONE keeps the underline's space, so row height does not change
        // when the highlight moves between rows.
        holder.v_line.setVisibility(View.INVISIBLE);
        holder.tv_name.setText(name.get(p).getName());
        // Overrides the reset above only for a flagged entry, e.g. a true flag gives the highlight
        // color and a visible underline, and false leaves the defaults.
        if (name.get(p).isFla()) {
            holder.tv_name.setTextColor(Color.parseColor("#268ffb"));
            holder.v_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return name.size();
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
