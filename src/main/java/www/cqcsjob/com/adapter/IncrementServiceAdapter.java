/*
 * Lists value-added service packages as selectable cards. Each card shows a name, a price, either
 * a 推荐 badge or tv_indulgence, and a lowest unit price whose unit depends on the state passed to
 * the constructor. The row whose position equals selectnum is drawn highlighted, and every other
 * row gets back the background and text colours its Holder captured when it was inflated. Callers
 * change selectnum themselves and must rebind the affected rows, since nothing here refreshes
 * them. A tap reports the row's current layout position to the listener.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.enterprise.IncrementServiceGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 增值服务适配器
 */
public class IncrementServiceAdapter extends RecyclerView.Adapter<IncrementServiceAdapter.Holder>  {
    private List<IncrementServiceGet.Item> items = new ArrayList<>();
    private Context mContext;
    /**
     * Chooses the unit of the per-unit price: 0 and 1 divide by days, 2 divides by resume-download
     * points, and any other value divides by times.
     */
    private int state;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until a caller
     * changes it.
     */
    public int selectnum;

    public IncrementServiceAdapter(Context mContext,  List<IncrementServiceGet.Item>  list,int state) {
        this.mContext = mContext;
        this.items = list;
        this.state = state;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_incrementservice,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The handler is attached only when a listener is already set at bind time.
        if (mListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,layoutPosition);
                }
            });
        }

        // Only the selected row gets the highlighted background and dark text. Other rows get back
        // the background and colours they had when the holder was created.
        if (position == selectnum){
            holder.ll_box.setBackgroundResource(R.drawable.boxbg_eight);
            holder.tv_typename.setTextColor(Color.parseColor("#522809"));
            holder.tv_indulgence.setTextColor(Color.parseColor("#522809"));
            holder.tv_time.setTextColor(Color.parseColor("#522809"));
        }else {
            holder.ll_box.setBackground(holder.defaultBoxBg);
            holder.tv_typename.setTextColor(holder.defaultTypenameColors);
            holder.tv_indulgence.setTextColor(holder.defaultIndulgenceColors);
            holder.tv_time.setTextColor(holder.defaultTimeColors);
        }
        // The badge and tv_indulgence take turns: a recommended row shows 推荐 and hides
        // tv_indulgence, while any other row hides the badge and shows tv_indulgence, so a
        // recycled holder never keeps the wrong one.
        if (items.get(position).getRecommend()!=0){
            holder.tv_stip.setVisibility(View.VISIBLE);
            holder.tv_stip.setText("推荐");
            holder.tv_indulgence.setVisibility(View.GONE);

        }else {
            holder.tv_stip.setVisibility(View.GONE);
            holder.tv_indulgence.setVisibility(View.VISIBLE);
        }

        holder.tv_typename.setText(items.get(position).getName());
        // Concatenating with an empty string passes the price to setText as text.
        holder.tv_yfmoney.setText(""+items.get(position).getExpense());
        // Example with state 0, expense 30 and 7 days: 30 / 7 is about 4.2857, which two decimals
        // format as 4.29, giving 低至4.29元/天. The division is done in float, so a zero divisor gives
        // an infinite or NaN value, which DecimalFormat prints with its symbol instead of
        // throwing.
        if (state == 0){
            Float fl = items.get(position).getExpense()/(items.get(position).getDays());   //计算每天的低至价格
            DecimalFormat df = new DecimalFormat("0.00");    //设置保留位数
            holder.tv_time.setText("低至"+df.format(fl)+"元/天");
        }else if (state == 1){
            Float fl = items.get(position).getExpense()/(items.get(position).getDays());   //计算每天的低至价格
            DecimalFormat df = new DecimalFormat("0.00");    //设置保留位数
            holder.tv_time.setText("低至"+df.format(fl)+"元/天");
        }else if (state == 2){
            Float fl = items.get(position).getExpense()/(items.get(position).getDownload_resume_point());   //计算每点的低至价格
            DecimalFormat df = new DecimalFormat("0.00");    //设置保留位数
            holder.tv_time.setText("低至"+df.format(fl)+"元/点");
        }else {
            Float fl = items.get(position).getExpense()/(items.get(position).getTimes());   //计算每次的低至价格
            DecimalFormat df = new DecimalFormat("0.00");    //设置保留位数
            holder.tv_time.setText("低至"+df.format(fl)+"元/次");
        }

    }





    @Override
    public int getItemCount() {
        if (items != null){
           return  items.size();
        }else{
            return 0;
        }
    }

    /**
     * Holds the card's views plus the background and colours read from the freshly inflated
     * layout, before any bind changes them; non-selected rows are reset to these.
     */
    public class Holder extends RecyclerView.ViewHolder{
        TextView tv_stip;
        RelativeLayout ll_box;
        TextView tv_typename;
        TextView tv_yfmoney,tv_indulgence,tv_time;
        Drawable defaultBoxBg;
        ColorStateList defaultTypenameColors, defaultIndulgenceColors, defaultTimeColors;

        public Holder(View itemView) {
            super(itemView);

            tv_stip = itemView.findViewById(R.id.tv_stip);
            ll_box = itemView.findViewById(R.id.ll_box);
            tv_typename = itemView.findViewById(R.id.tv_typename);
            tv_yfmoney = itemView.findViewById(R.id.tv_yfmoney);
            tv_indulgence = itemView.findViewById(R.id.tv_indulgence);
            tv_time = itemView.findViewById(R.id.tv_time);
            defaultBoxBg = ll_box.getBackground();
            defaultTypenameColors = tv_typename.getTextColors();
            defaultIndulgenceColors = tv_indulgence.getTextColors();
            defaultTimeColors = tv_time.getTextColors();
        }
    }
    private MyItemClickListener mListener;
    public static interface MyItemClickListener {
        void onItemClick(View view , int postion);
    }
    public void setOnItemClickListener(MyItemClickListener listener ){
        this.mListener = listener ;
    }
}
