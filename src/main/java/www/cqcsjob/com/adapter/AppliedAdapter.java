/*
 * Binds applied-job records to RecyclerView rows. Each row shows the job name, wage text, a
 * summary of education, experience and district joined with "·", the company name, the application
 * status, a heat count and a date. The certification icon is shown only when company_audit is not
 * 0. Clicks reach the listener set through setOnItemClickListener, which must be set before rows
 * are bound; the position is read from the holder when the click happens.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.personal.PositionAppliGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

//已申请职位适配器
public class AppliedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads whatever that
     * list holds at bind time.
     */
    private List<PositionAppliGet.Items> postionapplilist = new ArrayList<>();
    private MyItemClickListener mListener;

    public AppliedAdapter(Context context, List<PositionAppliGet.Items> lists) {
        this.mContext = context;
        this.postionapplilist = lists;
    }

    //创建View，被LayoutManager所用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_applied, viewGroup, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Holder holder = (Holder) viewHolder;
        if (mListener != null) {
            // A new listener is attached on every bind, replacing the one left by the holder's
            // previous row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.tv_name.setText(postionapplilist.get(position).getJobname());
        holder.tv_money.setText(postionapplilist.get(position).getWage_text());
        // Joins three server text fields, for example "Bachelor·3 years·Downtown"; a null field
        // appears as the text "null".
        holder.tv_synopsis.setText(postionapplilist.get(position).getEducation_text() + "·" +
                postionapplilist.get(position).getExperience_text() + "·" +
                postionapplilist.get(position).getDistrict_text());
        holder.tv_company.setText(postionapplilist.get(position).getCompanyname());
        // Visibility is set in both branches so a recycled holder never keeps the icon state of
        // its previous row.
        if (postionapplilist.get(position).getCompany_audit() == 0) {
            holder.iv_attestation.setVisibility(View.GONE);//未认证
        } else {
            holder.iv_attestation.setVisibility(View.VISIBLE);//已认证
        }
        holder.tv_state.setText(postionapplilist.get(position).getStatus_text());
        // The raw click count followed by the heat label, for example 120 gives "120热度".
        holder.tv_heat.setText(postionapplilist.get(position).getClick() + "热度");
        // Only the date part of addtime is shown here, unlike the date-time in the points list.
        holder.tv_time.setText(TimeUtil.getTimeString(postionapplilist.get(position).getAddtime(), "yyyy-MM-dd"));
    }

    //Item数量
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return postionapplilist != null ? postionapplilist.size() : 0;
    }


    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_money, tv_synopsis, tv_company, tv_state, tv_heat, tv_time;
        ImageView iv_attestation;

        public Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);//名称
            tv_money = view.findViewById(R.id.tv_money);//金额
            tv_synopsis = view.findViewById(R.id.tv_synopsis);//概要
            tv_company = view.findViewById(R.id.tv_company);//公司
            tv_state = view.findViewById(R.id.tv_state);//状态
            tv_heat = view.findViewById(R.id.tv_heat);//热度
            tv_time = view.findViewById(R.id.tv_time);//时间
            iv_attestation = view.findViewById(R.id.iv_attestation);
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
