/*
 * Shows a list of strings, one per row, and marks the last row with the boxtwo image background.
 * Every bind sets the background explicitly, so recycled rows never keep an earlier look.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.Holder> {

    private Context mContext;
    private List<String> list = new ArrayList<>();

    public AnalysisAdapter(Context context, List<String> lists) {
        this.mContext = context;
        this.list = lists;
    }

    //创建View，被LayoutManager所用
    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_analysis, viewGroup, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tv_name.setText(list.get(position));
        // With three items, only position 2 gets the image. Other rows are reset to transparent
        // because a recycled holder that was once last would otherwise keep the image.
        if (list.size() - 1 == position) {
            holder.ll_item.setBackgroundResource(R.mipmap.boxtwo);
        } else {
            holder.ll_item.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    //Item数量
    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }


    public class Holder extends RecyclerView.ViewHolder {

        LinearLayout ll_item;
        TextView tv_name;

        public Holder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);//重点默认背景
            tv_name = view.findViewById(R.id.tv_name);//名称
        }
    }

}
