/*
 * Shows a list of InteligentTileGet.item entries as rows inflated from item_dialogtitle, each
 * showing the entry's getCategory_text. RecyclerView asks onCreateViewHolder for new rows and
 * onBindViewHolder fills a row for a given position. Clicks reach the listener passed to
 * setOnItemClickListener, but a handler is attached only when a listener is already set at bind
 * time.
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
import www.cqcsjob.com.bean.personal.InteligentTileGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class DialogTitleAdapter extends RecyclerView.Adapter<DialogTitleAdapter.Holder> {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * item点击监听接口
     */
    private MyItemClickListener mListener;
    //资料
    private List<InteligentTileGet.item> tilename;

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list appear
     * only after the adapter is notified.
     */
    public DialogTitleAdapter(Context mContext, List<InteligentTileGet.item> tilename) {
        this.mContext = mContext;
        this.tilename = tilename;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(mContext).inflate(R.layout.item_dialogtitle, parent, false);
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
                    // Reads the position when the click happens rather than using the bound one,
                    // so a row that has moved since binding reports where it is now.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);

                }
            });
        }
        holder.tv_name.setText(tilename.get(position).getCategory_text());
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no row is ever bound against it.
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
