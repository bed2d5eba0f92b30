/*
 * Shows a list of orders in a RecyclerView, one item_order row each. onBindViewHolder sets the
 * order number, picks a status label, colour and action-button look from the status code, chooses
 * a logo by service type, and fills title and amount. Taps on the whole row, the cancel button and
 * the pay button go to MyItemClickListener, which is only wired up for rows bound after it is set.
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
import www.cqcsjob.com.bean.enterprise.OrderTwoGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 订单数据适配器
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private MyItemClickListener mListener;

    /**
     * The constructor overwrites this with the caller's list; the adapter keeps that reference, so
     * updates to it must be followed by a notify call.
     */
    private List<OrderTwoGet.Item> list = new ArrayList<>();

    public OrderAdapter(Context mContext, List<OrderTwoGet.Item> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Holder holder1 = (Holder) holder;
        // Listeners are set again on every bind, replacing those from the holder's previous row,
        // and each reads the layout position at tap time.
        if (mListener != null) {
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder1.getLayoutPosition();
                    mListener.onItemClick(holder1.itemView, pos);//回调处理点击事件
                }
            });
            holder1.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder1.getLayoutPosition();
                    mListener.onCancel(holder1.itemView, pos);//回调处理点击事件
                }
            });
            holder1.btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder1.getLayoutPosition();
                    mListener.onbtnClick(holder1.itemView, pos);//回调处理点击事件
                }
            });
        }
        holder1.tv_ordernum.setText("订单号："+list.get(position).getOid());
        // Status picks one of three looks: 1 completed, 0 awaiting payment, 2 cancelled. btn_pay
        // stays visible in all three and only its text and style change, so onbtnClick must tell
        // the cases apart by the item's status.
        if (list.get(position).getStatus()==1){
            holder1.tv_time.setText("已完成");
            holder1.tv_time.setTextColor(Color.parseColor("#009900"));
            holder1.btn_cancel.setVisibility(View.GONE);
            holder1.btn_pay.setText("查看详情");
            // A fully transparent colour makes btn_pay look like plain text and replaces any
            // drawable set when this holder last showed an unpaid order.
            holder1.btn_pay.setBackgroundColor(Color.parseColor("#00000000"));
            holder1.btn_pay.setTextColor(Color.parseColor("#999999"));
        }else if (list.get(position).getStatus()==0){
            // Only the unpaid state shows btn_cancel; the other two branches hide it again when a
            // holder is rebound.
            holder1.btn_cancel.setVisibility(View.VISIBLE);
            holder1.tv_time.setText("待付款");
            holder1.tv_time.setTextColor(Color.parseColor("#ff5d24"));
            holder1.btn_pay.setText("立即支付");
            holder1.btn_pay.setBackgroundResource(R.drawable.btn_boxthree);
            holder1.btn_pay.setTextColor(Color.parseColor("#1787fb"));
        }else if (list.get(position).getStatus()==2){
            holder1.tv_time.setText("已取消");
            holder1.tv_time.setTextColor(Color.parseColor("#999999"));
            holder1.btn_cancel.setVisibility(View.GONE);
            holder1.btn_pay.setText("删除订单");
            holder1.btn_pay.setBackgroundColor(Color.parseColor("#00000000"));
            holder1.btn_pay.setTextColor(Color.parseColor("#999999"));
        }
        // Only the exact value "tag" selects listlogo; any other non-null service type gets
        // listlogotwo.
        if (list.get(position).getService_type().equals("tag")){
            holder1.iv_logo.setBackgroundResource(R.mipmap.listlogo);
        }else{
            holder1.iv_logo.setBackgroundResource(R.mipmap.listlogotwo);
        }
        holder1.tv_title.setText(list.get(position).getService_type_text());
        holder1.tv_money.setText(list.get(position).getAmount());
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
        /**
         * onItemClick fires for the whole row, onCancel for btn_cancel and onbtnClick for btn_pay;
         * each receives the itemView and the layout position.
         */
        void onItemClick(View v, int pos);

        void onCancel(View v, int pos);

        void onbtnClick(View v, int pos);
    }

    /**
     * Finds the row's views once; btn_cancel and btn_pay are TextViews, so their button styling is
     * applied in onBindViewHolder.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        TextView tv_ordernum,tv_time,tv_title,tv_money,btn_cancel,btn_pay;

        public Holder(View v) {
            super(v);
            tv_ordernum = v.findViewById(R.id.tv_ordernum);
            tv_time = v.findViewById(R.id.tv_time);
            iv_logo = v.findViewById(R.id.iv_logo);
            tv_title = v.findViewById(R.id.tv_title);
            tv_money = v.findViewById(R.id.tv_money);
            btn_cancel = v.findViewById(R.id.btn_cancel);
            btn_pay = v.findViewById(R.id.btn_pay);
        }
    }
}
