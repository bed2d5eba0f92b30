/*
 * Fills job rows from FootprintGet.Items, showing job name, wage text, a summary of education,
 * experience and district, company name, an audit badge, a heat label from the click count, and
 * the date added. Rows are inflated from item_footprint. Each bind sets every text and the badge
 * visibility, so recycled rows carry nothing over from earlier items. A single callback reports
 * row clicks with the row view and the current layout position, and it is attached only if a
 * listener is set at bind time.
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
import www.cqcsjob.com.bean.personal.FootprintGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class FootprintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * item点击监听接口
     */
    private MyItemClickListener mListener;
    /**
     * Replaced in the constructor by the caller's list, which stays owned by the caller.
     */
    private List<FootprintGet.Items> footprintlist = new ArrayList<>();

    public FootprintAdapter(Context mContext, List<FootprintGet.Items> footprintlist) {
        this.mContext = mContext;
        this.footprintlist = footprintlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(mContext).inflate(R.layout.item_footprint, parent, false);
        SupportMultipleScreensUtil.scale(holder);
        return new Holder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
        // The cast is valid because onCreateViewHolder only ever returns this Holder.
        final Holder holder = (Holder) hold;
        //给条目添加点击事件
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the row is clicked, not captured at bind.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.tv_name.setText(footprintlist.get(position).getJobname());
        holder.tv_money.setText(footprintlist.get(position).getWage_text());
        // Education, experience and district are joined with " · ", so three texts A, B and C read
        // "A · B · C".
        holder.tv_synopsis.setText(footprintlist.get(position).getEducation_text() + " · " + footprintlist.get(position).getExperience_text() + " · " + footprintlist.get(position).getDistrict_text());
        holder.tv_company.setText(footprintlist.get(position).getCompanyname());
        // The test here is against 0, so any nonzero company_audit shows the badge; for example, 2
        // shows it. FollowAdapter instead shows the badge only for 1.
        if (footprintlist.get(position).getCompany_audit() == 0) {
            holder.iv_attestation.setVisibility(View.GONE);
        } else {
            holder.iv_attestation.setVisibility(View.VISIBLE);
        }
        // The click count is followed by a fixed suffix, so 120 shows "120热度".
        holder.tv_heat.setText(footprintlist.get(position).getClick() + "热度");
        // Passes addtime to TimeUtil with the pattern yyyy-MM-dd.
        holder.tv_time.setText(TimeUtil.getTimeString(footprintlist.get(position).getAddtime(), "yyyy-MM-dd"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return footprintlist != null ? footprintlist.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_money;
        TextView tv_synopsis;
        TextView tv_company;
        TextView tv_heat;
        TextView tv_time;
        ImageView iv_attestation;

        /**
         * All seven child views are looked up once per holder and reused on each bind.
         */
        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_synopsis = (TextView) itemView.findViewById(R.id.tv_synopsis);
            tv_company = (TextView) itemView.findViewById(R.id.tv_company);
            tv_heat = (TextView) itemView.findViewById(R.id.tv_heat);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_attestation = (ImageView) itemView.findViewById(R.id.iv_attestation);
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
