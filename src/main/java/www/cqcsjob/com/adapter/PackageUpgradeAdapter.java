/*
 * Lists upgrade packages in a RecyclerView and marks one of them as selected. selectnum holds the
 * selected index; it is public and starts at 0, so the first row is highlighted until a caller
 * changes it and rebinds. Holder records each row's untouched look when created so
 * onBindViewHolder can undo the highlight. Each bind also shows a 限时 tag with a date range, a 推荐
 * tag with a duration, or neither, depending on the item's flags.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.enterprise.PackageUpgradeGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * 增值服务区套餐升级列表
 */
public class PackageUpgradeAdapter extends RecyclerView.Adapter<PackageUpgradeAdapter.Holder> {

    private Context mContext;
    /**
     * Compared with the bound position, so after changing it the caller must notify the old and
     * new rows, or the whole list, for the highlight to move.
     */
    public int selectnum;
    private MyItemClickListener mListener;

    /**
     * The constructor replaces this with the caller's list, which is read directly on every bind.
     */
    private List<PackageUpgradeGet.Item> list = new ArrayList<>();

    public PackageUpgradeAdapter(Context mContext, List<PackageUpgradeGet.Item> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_incrementservice, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The tap reports getLayoutPosition read at that moment; the adapter never changes
        // selectnum itself, so the listener is where selection has to be updated.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, pos);//回调处理点击事件
                }
            });
        }
        // Only the selected row gets the highlight. Other rows get back the background and colours
        // they had when the holder was created.
        if (position == selectnum) {
            holder.ll_box.setBackgroundResource(R.drawable.boxbg_eight);
            holder.tv_typename.setTextColor(Color.parseColor("#522809"));
            holder.tv_indulgence.setTextColor(Color.parseColor("#522809"));
            holder.tv_time.setTextColor(Color.parseColor("#522809"));
        } else {
            holder.ll_box.setBackground(holder.defaultBoxBg);
            holder.tv_typename.setTextColor(holder.defaultTypenameColors);
            holder.tv_indulgence.setTextColor(holder.defaultIndulgenceColors);
            holder.tv_time.setTextColor(holder.defaultTimeColors);
        }
        // A limited-time offer wins over a recommendation: when both flags are non-zero only this
        // branch runs and the 限时 tag is shown.
        if (list.get(position).getPreferential_open() != 0) {
            holder.tv_stip.setVisibility(View.VISIBLE);
            holder.tv_stip.setText("限时");
            holder.tv_indulgence.setVisibility(View.VISIBLE);
            // Both offer timestamps are formatted as month-day by TimeUtil and joined with a
            // hyphen, taking the place of the day count other rows show.
            holder.tv_time.setText(TimeUtil.getTimeString(list.get(position).getPreferential_expense_start(), "MM-dd") + "-" + TimeUtil.getTimeString(list.get(position).getPreferential_expense_end(), "MM-dd"));
        }else if(list.get(position).getRecommend() != 0){
            holder.tv_stip.setVisibility(View.VISIBLE);
            holder.tv_stip.setText("推荐");
            holder.tv_indulgence.setVisibility(View.GONE);
            // Recommended packages show the same day count as plain ones, but with the 推荐 tag
            // visible.
            holder.tv_time.setText("时间：" + list.get(position).getDays() + "天");
        } else {
            // A plain package hides tv_stip and tv_indulgence.
            holder.tv_stip.setVisibility(View.GONE);
            holder.tv_indulgence.setVisibility(View.GONE);
            holder.tv_time.setText("时间：" + list.get(position).getDays() + "天");
        }
        holder.tv_typename.setText(list.get(position).getName());
        // Appending an empty string turns the expense into text, so setText never treats a number
        // as a resource id.
        holder.tv_yfmoney.setText(list.get(position).getExpense() + "");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * 提供对外的item的点击监听事件
     */

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 第一步：首先定义出对外的点击事件 答应出布局文件的对应控件id
     * 第二步:响应回调 在设置监听的时候加入对应控件的id（选做）
     */
    public interface MyItemClickListener {
        void onItemClick(View v, int pos);
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_typename, tv_yfmoney, tv_indulgence, tv_time, tv_stip;
        RelativeLayout ll_box;
        Drawable defaultBoxBg;
        ColorStateList defaultTypenameColors, defaultIndulgenceColors, defaultTimeColors;

        public Holder(View v) {
            super(v);
            tv_stip = v.findViewById(R.id.tv_stip);
            ll_box = v.findViewById(R.id.ll_box);
            tv_typename = v.findViewById(R.id.tv_typename);
            tv_yfmoney = v.findViewById(R.id.tv_yfmoney);
            tv_indulgence = v.findViewById(R.id.tv_indulgence);
            tv_time = v.findViewById(R.id.tv_time);
            // Read here, before onBindViewHolder has touched these views, so they hold the
            // layout's own background and colour lists rather than the highlight.
            defaultBoxBg = ll_box.getBackground();
            defaultTypenameColors = tv_typename.getTextColors();
            defaultIndulgenceColors = tv_indulgence.getTextColors();
            defaultTimeColors = tv_time.getTextColors();
        }
    }
}
