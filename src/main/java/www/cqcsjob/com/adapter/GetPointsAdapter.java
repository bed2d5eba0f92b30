/*
 * Shows a list of point packages in a RecyclerView, one card per item with its name, price and an
 * optional 推荐 badge, and the first card is always drawn highlighted. onCreateViewHolder inflates
 * and scales each card. The Holder looks up its views once and saves the card's original
 * background and name colours. onBindViewHolder fills the card from the list and restores those
 * saved defaults for every row except the first. Taps go to the listener given to
 * setOnItemClickListener, with the row's layout position at the moment of the tap.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.GetPointsGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 获取点数适配器
 */
public class GetPointsAdapter extends RecyclerView.Adapter<GetPointsAdapter.Holder>  {
    private List<GetPointsGet.item> list = new ArrayList<>();
    private Context mContext;

    public GetPointsAdapter(Context mContext, List<GetPointsGet.item>  list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_getpoints,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A handler is attached only if a listener is already set when the row is bound, so the
        // listener must be set before the list is shown, or the rows must be rebound afterwards.
        if (mListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,layoutPosition);
                }
            });
        }
        // Holders are recycled, so the saved defaults must be restored here: without that, a
        // holder that once showed row 0 would keep the highlight at any other position.
        if (position == 0){
            holder.ll_box.setBackgroundResource(R.drawable.boxbg_eight);
            holder.tv_typename.setTextColor(Color.parseColor("#522809"));
        } else {
            holder.ll_box.setBackground(holder.defaultBoxBg);
            holder.tv_typename.setTextColor(holder.defaultNameColors);
        }
        // Any non-zero recommend value counts as recommended, and the badge is hidden otherwise,
        // so a recycled holder never keeps an old badge.
        if (list.get(position).getRecommend()!=0){
            holder.tv_stip.setVisibility(View.VISIBLE);
            holder.tv_stip.setText("推荐");
        } else {
            holder.tv_stip.setVisibility(View.GONE);
        }

        holder.tv_typename.setText(list.get(position).getName());
        // Concatenating with an empty string turns the price into text, so setText receives a
        // CharSequence.
        holder.tv_yfmoney.setText(""+list.get(position).getExpense());


    }





    @Override
    public int getItemCount() {
        if (list != null){
           return  list.size();
        }else{
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder{
        TextView tv_stip;
        LinearLayout ll_box;
        TextView tv_typename,tv_yfmoney;
        Drawable defaultBoxBg;
        ColorStateList defaultNameColors;

        public Holder(View itemView) {
            super(itemView);

            tv_stip = itemView.findViewById(R.id.tv_stip);
            ll_box = itemView.findViewById(R.id.ll_box);
            tv_typename = itemView.findViewById(R.id.tv_typename);
            tv_yfmoney = itemView.findViewById(R.id.tv_yfmoney);
            defaultBoxBg = ll_box.getBackground();
            defaultNameColors = tv_typename.getTextColors();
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
