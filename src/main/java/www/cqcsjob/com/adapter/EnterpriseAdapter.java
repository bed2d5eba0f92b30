/*
 * Shows IndexGet.Famous entries as rows from item_enterprise, each with a company logo, name and
 * job count. Glide loads each logo into the row's ImageView and shows the logo mipmap until the
 * image arrives. A row click calls the registered listener with the row view and its current
 * layout position. A listener set after a row is bound applies only once that row is bound again.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.IndexGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class EnterpriseAdapter extends RecyclerView.Adapter<EnterpriseAdapter.Holder> {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * item点击监听接口
     */
    private MyItemClickListener mListener;
    private List<IndexGet.Famous> list = new ArrayList<>();

    /**
     * The caller's list reference is kept in place of the empty default list, and the caller must
     * notify the adapter after changing it.
     */
    public EnterpriseAdapter(Context mContext, List<IndexGet.Famous> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(mContext).inflate(R.layout.item_enterprise, parent, false);
        SupportMultipleScreensUtil.scale(holder);
        return new Holder(holder);
    }

    @Override
    public void onBindViewHolder( final Holder holder, int position) {
        //给条目添加点击事件
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows the row if items shift.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        // The Glide request is tied to mContext, and the logo mipmap fills the view until the
        // image loads.
        Glide.with(mContext).load(list.get(position).getLogo()).placeholder(R.mipmap.logo).into(holder.iv_logo);
        holder.tv_name.setText(list.get(position).getCompanyname());
        // Concatenating with an empty string turns the job count into text, so 12 becomes "12". A
        // bare int passed to setText would be taken as a string resource id instead.
        holder.tv_num.setText(""+list.get(position).getJobnum());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        TextView tv_name;
        TextView tv_num;

        /**
         * The three child views are found once here and reused on every bind.
         */
        public Holder(View itemView) {
            super(itemView);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * item点击监听接口
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * 设置item点击的监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
