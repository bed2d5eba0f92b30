/*
 * Shows the names of NewsInfoTitleGet.items entries, one TextView per row. An entry whose fla
 * value is 1 is drawn in the highlight color. Which row is marked comes from fla in the data, so
 * the caller updates fla and notifies the adapter to move the mark. A MyItemClickListener set
 * through setOnItemClickListener receives row clicks with the row's current layout position.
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
import www.cqcsjob.com.bean.NewsInfoTitleGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class TitleNameFourAdapter extends RecyclerView.Adapter<TitleNameFourAdapter.Holder> {

    private Context mContext;
    /**
     * The constructor overwrites this empty list with the caller's reference, which may be null;
     * getItemCount then reports zero.
     */
    private List<NewsInfoTitleGet.items> tilename = new ArrayList<>();

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public Holder(View view) {
            super(view);

            tv_name = (TextView) view.findViewById(R.id.tv_name);

        }
    }

    public TitleNameFourAdapter(Context context, List<NewsInfoTitleGet.items> tilename) {
        this.mContext = context;
        this.tilename = tilename;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_title, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int p) {
        // A click handler exists only on rows bound after the listener was set.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current layout position, not the bound one, so inserts or removes after
                    // binding don't shift the reported index.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }

        holder.tv_name.setText(tilename.get(p).getName());
        // Exactly 1 highlights; every other fla value falls to the default color. Setting the
        // color in both branches clears state left on recycled rows.
        if (tilename.get(p).getFla() == 1) {
            holder.tv_name.setTextColor(Color.parseColor("#268ffb"));
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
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

    private MyItemClickListener mListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
