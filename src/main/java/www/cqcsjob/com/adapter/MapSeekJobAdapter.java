/*
 * Binds job search results from MapSeekJobGet into rows of the view_indexpostion layout, adding a
 * distance line to each row. Each bind fills title, wage, a summary line, refresh time, a tag
 * strip and company name, and toggles the urgent mark, audit badge and package icon from the
 * item's fields. Because holders are recycled, every toggle sets both VISIBLE and GONE, so no
 * state from an earlier row remains. Row taps go to a MyItemClickListener only if one was set
 * before binding, with the position read at tap time.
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
import com.lzt.flowviews.view.FlowView;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.MapSeekJobGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 *职位搜索适配器
 */
public class MapSeekJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private MyItemClickListener mListener;
    private List<MapSeekJobGet.items> list;
    public MapSeekJobAdapter(Context mContext,List<MapSeekJobGet.items> list)
    {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_indexpostion, parent,
                false);
        SupportMultipleScreensUtil.scale(view);
        RecyclerView.ViewHolder holder = new Holder(view);
        return holder;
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

        public Holder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_emergency = (TextView) view.findViewById(R.id.iv_emergency);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_synopsis = (TextView) view.findViewById(R.id.tv_synopsis);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            fv_context = (FlowView) view.findViewById(R.id.fv_context);
            tv_company = (TextView) view.findViewById(R.id.tv_company);
            iv_company_audit = (ImageView) view.findViewById(R.id.iv_company_audit);
            iv_setmeal= (ImageView) view.findViewById(R.id.iv_setmeal);
            // Looked up on itemView, the same view passed in; it is made visible once here because
            // binding only updates its text.
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_distance.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        final Holder holder = (Holder) holders;
        if(mListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        holder.tv_name.setText(list.get(position).getJobname());
        // Only the value 1 shows the urgent mark; any other value hides it.
        if(list.get(position).getEmergency()==1){
            holder.iv_emergency.setVisibility(View.VISIBLE);
        }else{
            holder.iv_emergency.setVisibility(View.GONE);
        }
        holder.tv_money.setText(list.get(position).getWage_text());
        // Education, experience and district are joined with a middle dot, so values A, B and C
        // read "A·B·C".
        holder.tv_synopsis.setText(list.get(position).getEducation_text()+"·"+
                list.get(position).getExperience_text()+"·"+
                list.get(position).getDistrict_text());
        holder.tv_time.setText(list.get(position).getRefreshtime());
        holder.fv_context.setAttr(R.color.text, R.drawable.boxbg_two)
                .addViewCommontwo(list.get(position).getTag(), R.layout.textview, 1, false).setUseSelected(false);
        SupportMultipleScreensUtil.scale(holder.fv_context);
        holder.tv_company.setText(list.get(position).getCompanyname());
        // Only a company_audit of 1 shows the audit badge.
        if(list.get(position).getCompany_audit()==1){
            holder.iv_company_audit.setVisibility(View.VISIBLE);
        }else{
            holder.iv_company_audit.setVisibility(View.GONE);
        }
        // A non-empty icon string is loaded into the image through Glide, while an empty one hides
        // the image; getSetmeal_icon() must not be null, since isEmpty is called on it.
        if(!list.get(position).getSetmeal_icon().isEmpty()){
            holder.iv_setmeal.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(list.get(position).getSetmeal_icon()).into(holder.iv_setmeal);
        }else{
            holder.iv_setmeal.setVisibility(View.GONE);
        }
        // Distance is shown as the text the item supplies, with no formatting here.
        holder.tv_distance.setText(list.get(position).getDistance());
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
