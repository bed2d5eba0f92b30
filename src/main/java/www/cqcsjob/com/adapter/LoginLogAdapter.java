/*
 * Binds the user's login history into a RecyclerView, one row per LoginLogGet.items entry with
 * time, IP, location and platform. onCreateViewHolder inflates and scales item_loginlog, and
 * onBindViewHolder fills the four text views from the entry at that position. Row taps reach a
 * caller-supplied MyItemClickListener only if it was set before the row was bound.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.LoginLogGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 *登录日记适配器
 */
public class LoginLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private MyItemClickListener mListener;
    private List<LoginLogGet.items> list=new ArrayList<>();

    public LoginLogAdapter(Context mContext,List<LoginLogGet.items> list)
    {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_loginlog, parent,
                false);
        SupportMultipleScreensUtil.scale(view);
        RecyclerView.ViewHolder holder = new Holder(view);
        return holder;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_ip;
        TextView tv_address;
        TextView tv_type;
        public Holder(View view) {
            super(view);
            tv_time= (TextView) view.findViewById(R.id.tv_time);
            tv_ip= (TextView) view.findViewById(R.id.tv_ip);
            tv_address= (TextView) view.findViewById(R.id.tv_address);
            tv_type= (TextView) view.findViewById(R.id.tv_type);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        final Holder holder = (Holder) holders;
        // The listener is checked at bind time, so one set later only takes effect on rows bound
        // after that.
        if(mListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the reported index follows moves
                    // made after binding.
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,pos);


                }
            });
        }
        // addtime is formatted by TimeUtil with the pattern yyyy-MM-dd HH:mm:ss and prefixed with
        // a login-time label; the IP line gets a similar label, while location and platform are
        // shown as received.
        holder.tv_time.setText("登录时间："+ TimeUtil.getTimeString(list.get(position).getAddtime(),"yyyy-MM-dd HH:mm:ss"));
       holder.tv_ip.setText("登录IP："+list.get(position).getIp());
       holder.tv_address.setText(list.get(position).getIp_addr());
       holder.tv_type.setText(list.get(position).getPlatform_text());
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
    public static interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
