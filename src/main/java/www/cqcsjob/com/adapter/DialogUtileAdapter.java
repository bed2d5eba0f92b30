/*
 * Binds a list of TypeName objects to rows inflated from item_dialogtwo, showing each name in a
 * single text view. onCreateViewHolder creates rows, onBindViewHolder fills them, and getItemCount
 * sets how many exist. Clicks go to the listener registered with setOnItemClickListener, with the
 * row view and its position at click time.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class DialogUtileAdapter  extends RecyclerView.Adapter<DialogUtileAdapter.Holder> {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * item点击监听接口
     */
    private MyItemClickListener mListener;
    //资料
    private List<TypeName> tilename;

    public DialogUtileAdapter(Context mContext, List<TypeName>  tilename) {
        this.mContext = mContext;
        this.tilename = tilename;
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
            // A new handler replaces any earlier one on the recycled row view; if no listener is
            // set at bind time, the row keeps whatever handler an earlier bind gave it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken when the click happens, not when the row was bound.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);

                }
            });
        }
        holder.tv_name.setText(tilename.get(position).getName());
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty.
        return tilename != null ? tilename.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    //点击事件
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);

    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
