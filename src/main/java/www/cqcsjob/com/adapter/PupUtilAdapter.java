/*
 * Lists named options for a popup, each row showing the option's name and an optional icon. The
 * constructor's fla value decides icons: when it is 1, every row except the first shows the icon,
 * and for any other value no row does. Taps on a row go to a MyItemClickListener set before
 * binding, with the row's layout position at click time.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.TypeName;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * Util adapter
 */
public class PupUtilAdapter extends RecyclerView.Adapter<PupUtilAdapter.Holder>{

    private List<TypeName> info=new ArrayList<TypeName>();
    private Context mContext;
    /**
     * Fixed at construction; 1 turns on icons for rows after the first.
     */
    private int fla;

    public PupUtilAdapter(Context mContext, List<TypeName> info,int fla) {
        this.mContext = mContext;
        this.info = info;
        this.fla=fla;
    }

    @Override
    public PupUtilAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog, parent, false);
        SupportMultipleScreensUtil.scale(view);
        PupUtilAdapter.Holder holder = new PupUtilAdapter.Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PupUtilAdapter.Holder holder, final int position) {
        //为view条目绑定监听器
        if (mListener != null) {
            // Rows bound with no listener set get no click handler.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }

        // Background and text color are reset on every bind, so a recycled row always starts
        // transparent with #333333 text.
        holder.tv_item.setBackgroundColor(Color.parseColor("#00000000"));
        holder.tv_item.setTextColor(Color.parseColor("#333333"));
        holder.tv_item.setText(info.get(position).getName());
        // Row 0 never shows the icon whatever fla is; for example with fla 1 and three items, rows
        // 1 and 2 show it and row 0 does not.
        if(position==0){//第0项不显示图标
            holder.iv_item.setVisibility(View.GONE);
        }else{
            if(fla==1){
                holder.iv_item.setVisibility(View.VISIBLE);
            }else{
                holder.iv_item.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return info != null ? info.size() : 0;
    }

    //创建ViewHolder
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_item;
        ImageView iv_item;
        public Holder(View itemView) {
            super(itemView);

            tv_item = (TextView) itemView.findViewById(R.id.tv_item);
            iv_item = itemView.findViewById(R.id.iv_item);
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
