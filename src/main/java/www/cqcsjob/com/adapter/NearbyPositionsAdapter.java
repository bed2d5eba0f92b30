/*
 * Lists nearby job postings: each row inflates view_indexpostion and the Holder caches its views,
 * and onBindViewHolder fills job name, wage, a synopsis line, refresh time, tag chips, company
 * name, badge icons and distance from the entry. It takes no listener; tapping a row directly
 * starts PositionDetailsActivity with the posting id as a String extra. The distance label is made
 * visible once in the Holder constructor and no bind path hides it.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzt.flowviews.view.FlowView;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.NearbyPositionsGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qzactivity.PositionDetailsActivity;

public class NearbyPositionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NearbyPositionsGet.items> list;
    public NearbyPositionsAdapter(Context mContext, List<NearbyPositionsGet.items> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_indexpostion,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new NearbyPositionsAdapter.Holder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, final int position) {
        NearbyPositionsAdapter.Holder holder= (NearbyPositionsAdapter.Holder)holderr;
        // The handler captures the position given at bind time, so it opens the posting that was
        // at that index when the row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, PositionDetailsActivity.class);
                // Concatenation turns the id into a String, so the details screen receives a
                // String extra under "id".
                intent.putExtra("id",""+list.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        holder.tv_name.setText(list.get(position).getJobname());
        // Only the value 1 shows the emergency marker; any other value hides it. Setting both
        // states on each bind keeps recycled rows correct.
        if(list.get(position).getEmergency()==1){
            holder.iv_emergency.setVisibility(View.VISIBLE);
        }else{
            holder.iv_emergency.setVisibility(View.GONE);
        }
        // The top badge appears for any non-zero stick value, e.g. 2 shows it and 0 hides it.
        if(list.get(position).getStick()!=0){
            holder.iv_istop.setVisibility(View.VISIBLE);
        }else{
            holder.iv_istop.setVisibility(View.GONE);
        }
        holder.tv_money.setText(list.get(position).getWage_text());
        // Joins education, experience and district with a middle dot, e.g. values A, B and C
        // display as "A·B·C".
        holder.tv_synopsis.setText(list.get(position).getEducation_text()+"·"+list.get(position).getExperience_text()+"·"+list.get(position).getDistrict_text());
        holder.tv_time.setText(list.get(position).getRefreshtime());
        // The flow view is refilled from the entry's tags on every bind and then run through the
        // scaling helper again, since this content is added after onCreateViewHolder scaled the
        // row.
        holder.fv_context.setAttr(R.color.text, R.drawable.boxbg_two)
                .addViewCommontwo(list.get(position).getTag(),R.layout.textview,1,false).setUseSelected(false);
        SupportMultipleScreensUtil.scale(holder.fv_context);
        holder.tv_company.setText(list.get(position).getCompanyname());
        // Company audit value 1 shows the audit icon; every other value hides it.
        if(list.get(position).getCompany_audit()==1){
            holder.iv_company_audit.setVisibility(View.VISIBLE);
        }else{
            holder.iv_company_audit.setVisibility(View.GONE);
        }

        // An empty icon string hides the plan icon; otherwise the view is shown and Glide loads
        // the icon into it.
        if(!list.get(position).getSetmeal_icon().isEmpty()){
            holder.iv_setmeal.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(list.get(position).getSetmeal_icon()).into(holder.iv_setmeal);
        }else{
            holder.iv_setmeal.setVisibility(View.GONE);
        }
        holder.tv_distance.setText(list.get(position).getDistance());
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView iv_emergency;
        TextView tv_money;
        TextView tv_synopsis;
        TextView tv_time;
        private FlowView fv_context;
        TextView tv_company;
        private ImageView iv_company_audit;
        private ImageView iv_setmeal;
        private TextView tv_distance;
        private ImageView iv_istop;
        public Holder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            iv_emergency=itemView.findViewById(R.id.iv_emergency);
            tv_money=itemView.findViewById(R.id.tv_money);
            tv_synopsis=itemView.findViewById(R.id.tv_synopsis);
            tv_time=itemView.findViewById(R.id.tv_time);
            fv_context=itemView.findViewById(R.id.fv_context);
            tv_company=itemView.findViewById(R.id.tv_company);
            iv_company_audit=itemView.findViewById(R.id.iv_company_audit);
            iv_setmeal=itemView.findViewById(R.id.iv_setmeal);
            tv_distance=itemView.findViewById(R.id.tv_distance);
            tv_distance.setVisibility(View.VISIBLE);
            iv_istop=itemView.findViewById(R.id.iv_istop);
        }
    }
}
