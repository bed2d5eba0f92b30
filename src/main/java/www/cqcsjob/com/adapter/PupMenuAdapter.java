/*
 * Fills a popup menu list from Menu items, each row showing the item's icon as the image's
 * background and its name. The caller's list is held by reference. A MyItemClickListener set
 * before binding receives taps on the whole row with the row's layout position at click time.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.Menu;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * menu Adapter
 */
public class PupMenuAdapter extends RecyclerView.Adapter<PupMenuAdapter.Holder>{

    /**
     * Replaced by the constructor; if null is passed the list shows no rows.
     */
    private List<Menu> menu=new ArrayList<Menu>();
    private Context mContext;


    public PupMenuAdapter(Context mContext, List<Menu> menu) {
        this.mContext = mContext;
        this.menu = menu;
    }

    @Override
    public PupMenuAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialoglogin, parent, false);
        SupportMultipleScreensUtil.scale(view);
        PupMenuAdapter.Holder holder = new PupMenuAdapter.Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PupMenuAdapter.Holder holder, final int position) {
        //为view条目绑定监听器
        if (mListener != null) {
            // Rows bound while no listener is set keep no click handler.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }

        // The icon value is used as a drawable resource id for the background, so it must name an
        // existing resource or the call throws; a value of 0 clears the background instead.
        holder.iv_img.setBackgroundResource(menu.get(position).getIcon());
        holder.tv_text.setText(menu.get(position).getName());


    }

    @Override
    public int getItemCount() {
        return menu != null ? menu.size() : 0;
    }

    //创建ViewHolder
    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_text;

        public Holder(View itemView) {
            super(itemView);

            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    //供Activity或Fragemnt调用的方法
    private MyItemClickListener mListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
