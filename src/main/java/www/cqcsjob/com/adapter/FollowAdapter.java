/*
 * Lists followed companies from FollowGet.items, showing a logo, name, audit badge, district, a
 * summary of scale, trade and nature, the first job title and a job count. onCreateViewHolder
 * inflates item_follow, onBindViewHolder fills and wires a row, and getItemCount bounds the
 * positions. The listener has two callbacks: onItemClick for the whole row and oncancel for the
 * cancel text. Both receive the row view and the position read at tap time, and both are attached
 * only when a listener is set at bind time.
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
import www.cqcsjob.com.bean.personal.FollowGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class FollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * item点击监听接口
     */
    private MyItemClickListener mListener;
    /**
     * The empty default list is replaced by the caller's reference in the constructor.
     */
    private List<FollowGet.items> followlist = new ArrayList<>();
    public FollowAdapter(Context mContext, List<FollowGet.items> followlist) {
        this.mContext = mContext;
        this.followlist = followlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder= LayoutInflater.from(mContext).inflate(R.layout.item_follow, parent, false);
        SupportMultipleScreensUtil.scale(holder);
        return new Holder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
        // The cast holds because onCreateViewHolder returns only this Holder type.
        final Holder holder=(Holder)hold;
        //给条目添加点击事件
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
            // A tap on the cancel text reports the row's itemView rather than the text view
            // itself.
            holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mListener.oncancel(holder.itemView, position);
                }
            });
        }
        // Glide loads logo_src and shows the logo mipmap until the image arrives.
        Glide.with(mContext).load(followlist.get(position).getLogo_src()).placeholder(R.mipmap.logo).into(holder.iv_qylogo);
        holder.tv_name.setText(followlist.get(position).getCompanyname());
        // Only a company_audit of 1 shows the badge. Every other value hides it, which also resets
        // recycled rows.
        if(followlist.get(position).getCompany_audit() == 1){
            holder.iv_attestation.setVisibility(View.VISIBLE);
        }else{
            holder.iv_attestation.setVisibility(View.GONE);
        }
        holder.tv_address.setText(followlist.get(position).getDistrict_text());
        // Joins the scale, trade and nature texts with " · ", so three texts A, B and C read "A ·
        // B · C".
        holder.tv_synopsis.setText(followlist.get(position).getScale_text()+" · "
                +followlist.get(position).getTrade_text()+" · "+followlist.get(position).getNature_text());
        // Only the first job name is shown; the total count goes into tv_num below.
        holder.tv_position.setText(followlist.get(position).getFirst_jobname());
        // The count is wrapped in text, so a jobnum of 5 shows "等5个岗位".
        holder.tv_num.setText("等"+followlist.get(position).getJobnum()+"个岗位");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return followlist != null ? followlist.size() : 0;
    }
    public class Holder extends RecyclerView.ViewHolder {

        private ImageView iv_qylogo;
        private TextView tv_name;
        private ImageView iv_attestation;
        private TextView tv_address;
        private TextView tv_synopsis;
        private TextView tv_position;
        private TextView tv_num;
        private TextView tv_cancel;
        /**
         * Child views are found once per holder, so each bind only sets values.
         */
        public Holder(View itemView) {
            super(itemView);
            iv_qylogo =(ImageView)itemView.findViewById(R.id.iv_qylogo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_attestation =(ImageView)itemView.findViewById(R.id.iv_attestation);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_synopsis = (TextView) itemView.findViewById(R.id.tv_synopsis);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
        }
    }

    /**
     * item点击监听接口
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
        /**
         * Called for a tap on the cancel text, with the same view and position as onItemClick
         * would receive.
         */
        void oncancel(View view, int position);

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
