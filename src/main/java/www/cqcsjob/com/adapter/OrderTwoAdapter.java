/*
 * Shows orders in a RecyclerView using the item_ordertwo row, which adds a service-name line
 * beside title and amount. Each bind sets the order number, derives the status label, colours and
 * pay-button style from the status code, and picks a logo from the service type. Row, cancel and
 * pay taps go to MyItemClickListener with the position captured when the row was bound. Listeners
 * exist only on rows bound after setOnItemClickListener is called.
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
public class OrderTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private MyItemClickListener mListener;

    /**
     * Once constructed this holds the caller's list, which getItemCount and every bind read
     * directly.
     */
    private List<OrderTwoGet.Item> list = new ArrayList<>();

    public OrderTwoAdapter(Context mContext, List<OrderTwoGet.Item> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ordertwo, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Holder holder1 = (Holder) holder;
        // Each listener closes over the bound position parameter instead of asking the holder at
        // tap time, so a row reports a new index only after it is bound again.
        if (mListener != null) {
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(holder1.itemView, position);//回调处理点击事件
                }
            });
            holder1.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.cancel(holder1.itemView, position);//回调处理点击事件
                }
            });
            holder1.btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.pay(holder1.itemView, position);//回调处理点击事件
                }
            });
        }
        holder1.tv_ordernum.setText("订单号："+list.get(position).getOid());
        // Status 0 is awaiting payment, 1 completed, 2 cancelled. Each branch sets text, text
        // colour and background of btn_pay, so a recycled holder takes on the new status's style
        // in full.
        if (list.get(position).getStatus()==0){
            holder1.tv_state.setText("待付款");
            holder1.tv_state.setTextColor(Color.parseColor("#ff5d24"));
            holder1.btn_cancel.setVisibility(View.VISIBLE);
            holder1.btn_pay.setText("立即支付");
            holder1.btn_pay.setTextColor(Color.parseColor("#1787fb"));
            holder1.btn_pay.setBackgroundResource(R.drawable.btn_boxthree);
        }else if (list.get(position).getStatus()==1){
            holder1.tv_state.setText("已完成");
            holder1.tv_state.setTextColor(Color.parseColor("#009900"));
            holder1.btn_cancel.setVisibility(View.GONE);
            holder1.btn_pay.setText("查看详情");
            holder1.btn_pay.setTextColor(Color.parseColor("#999999"));
            holder1.btn_pay.setBackgroundResource(R.drawable.btn_boxone);
        }else if (list.get(position).getStatus()==2){
            holder1.tv_state.setText("已取消");
            holder1.tv_state.setTextColor(Color.parseColor("#cccccc"));
            holder1.btn_cancel.setVisibility(View.GONE);
            holder1.btn_pay.setText("删除订单");
            holder1.btn_pay.setTextColor(Color.parseColor("#999999"));
            holder1.btn_pay.setBackgroundResource(R.drawable.btn_boxone);
        }
        // A null service type skips the logo choice, as does any type outside the six listed; in
        // both cases this bind leaves iv_logo's background unchanged.
        if (list.get(position).getService_type()!=null){
            // equals is called on the stored value, so matching is exact and case-sensitive.
            if (list.get(position).getService_type().equals("setmeal")){
                //购买套餐
                holder1.iv_logo.setBackgroundResource(R.mipmap.tcsj);
            }else if (list.get(position).getService_type().equals("points")){
                //积分充值
                holder1.iv_logo.setBackgroundResource(R.mipmap.jfcz);
            }else if (list.get(position).getService_type().equals("jobstick")){
                //置顶职位
                holder1.iv_logo.setBackgroundResource(R.mipmap.zwzd);
            }else if (list.get(position).getService_type().equals("emergency")){
                //职位急聘
                holder1.iv_logo.setBackgroundResource(R.mipmap.zwjj);
            }else if (list.get(position).getService_type().equals("resume_package")){
                //简历增值包
                holder1.iv_logo.setBackgroundResource(R.mipmap.jlzzb);
            }else if (list.get(position).getService_type().equals("refresh_job_package")){
                //智能刷新
                holder1.iv_logo.setBackgroundResource(R.mipmap.znsx);
            }
        }
        // Title and service name come straight from the item, so both follow the service type
        // shown by the logo.
        holder1.tv_title.setText(list.get(position).getService_type_text());
        holder1.tv_context.setText(list.get(position).getService_name());
        // Appending an empty string turns the amount into a String, so setText never treats a
        // numeric value as a resource id.
        holder1.tv_money.setText(list.get(position).getAmount()+"");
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
         * onItemClick is the whole row, cancel is btn_cancel and pay is btn_pay; pay also fires
         * under the 查看详情 and 删除订单 labels, so the handler must check the item's status.
         */
        void onItemClick(View v, int pos);

        void cancel(View v, int pos);

        void pay(View v, int pos);
    }

    /**
     * Views are found once per holder and reused across binds.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_ordernum,tv_state;
        ImageView iv_logo;
        TextView tv_title,tv_context,tv_money,btn_cancel,btn_pay;

        public Holder(View v) {
            super(v);
            tv_ordernum = v.findViewById(R.id.tv_ordernum);
            tv_state = v.findViewById(R.id.tv_state);
            iv_logo = v.findViewById(R.id.iv_logo);
            tv_title = v.findViewById(R.id.tv_title);
            tv_context = v.findViewById(R.id.tv_context);
            tv_money = v.findViewById(R.id.tv_money);
            btn_cancel = v.findViewById(R.id.btn_cancel);
            btn_pay = v.findViewById(R.id.btn_pay);
        }
    }
}
