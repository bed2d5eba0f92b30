/*
 * Shows job postings in a RecyclerView, one row per SeekJobGet.items entry from the caller's list.
 * onCreateViewHolder inflates and scales a row, and Holder caches its views. onBindViewHolder
 * fills those views from the entry at the bound position. Binding also wires the row click, which
 * is handled here: it opens PositionDetailsActivity with the entry's id, so the adapter needs no
 * outside listener. Each visibility flag (emergency, audit, setmeal, stick) is set in both
 * branches so recycled rows never carry another entry's state.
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
import www.cqcsjob.com.bean.SeekJobGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qzactivity.PositionDetailsActivity;

public class SeekJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's reference, so edits to that list show after a notify call; null means
     * zero rows.
     */
    private List<SeekJobGet.items> list;

    public SeekJobAdapter(Context context, List<SeekJobGet.items> list) {
        mContext = context;
        this.list = list;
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
        private ImageView iv_istop;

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
            iv_setmeal = (ImageView) view.findViewById(R.id.iv_setmeal);
            iv_istop = (ImageView) view.findViewById(R.id.iv_istop);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_indexpostion, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final Holder holder = (Holder) viewHolder;
        // Each bind sets a new listener, replacing the one a recycled row carried from its
        // previous entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                // The id is sent as a String extra under "id" by concatenating with an empty
                // string, e.g. an id of 42 becomes "42".
                intent.putExtra("id", "" + list.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        // Cleared first; the stick check near the end of this method sets the final visibility.
        holder.iv_istop.setVisibility(View.GONE);
        holder.tv_name.setText(list.get(position).getJobname());
        // Only an emergency value of exactly 1 shows the label; any other value hides it.
        if (list.get(position).getEmergency() == 1) {
            holder.iv_emergency.setVisibility(View.VISIBLE);
        } else {
            holder.iv_emergency.setVisibility(View.GONE);
        }
        holder.tv_money.setText(list.get(position).getWage_text());
        // Joins education, experience and district with " · ", e.g. "A · B · C".
        holder.tv_synopsis.setText(list.get(position).getEducation_text() + " · " + list.get(position).getExperience_text() + " · " + list.get(position).getDistrict_text());
        holder.tv_time.setText(list.get(position).getRefreshtime());
        // Fills the FlowView with the entry's tag list. setAttr passes the text color and
        // background drawable, and R.layout.textview is the layout for each tag.
        // setUseSelected(false) turns selection off for the tags.
        holder.fv_context.
                setAttr(R.color.text, R.drawable.boxbg_two).
                addViewCommontwo(list.get(position).getTag(), R.layout.textview, 1, false).
                setUseSelected(false);
        // Scaled again here because the tag views are created during binding, after the row-level
        // scale in onCreateViewHolder has already run.
        SupportMultipleScreensUtil.scale(holder.fv_context);
        holder.tv_company.setText(list.get(position).getCompanyname());
        if (list.get(position).getCompany_audit() == 1) {
            holder.iv_company_audit.setVisibility(View.VISIBLE);
        } else {
            holder.iv_company_audit.setVisibility(View.GONE);
        }
        // A non-empty icon string shows the view and loads the image into it; an empty string
        // hides it without loading.
        if (!list.get(position).getSetmeal_icon().isEmpty()) {
            holder.iv_setmeal.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(list.get(position).getSetmeal_icon()).into(holder.iv_setmeal);
        } else {
            holder.iv_setmeal.setVisibility(View.GONE);
        }
        // Any non-zero stick value shows the marker, e.g. 2 shows it and 0 hides it.
        if(list.get(position).getStick()!=0){
            holder.iv_istop.setVisibility(View.VISIBLE);
        }else{
            holder.iv_istop.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

}
