/*
 * Binds job-fair exhibitor rows: each row shows a company name, its booth number and a tag strip
 * built from the names of that company's jobs. onCreateViewHolder inflates and scales
 * item_jobfairdetails, Holder caches its three views, and onBindViewHolder fills them and wires
 * two kinds of taps. Tapping the row opens CompanyDetailsActivity with the company id, and tapping
 * a tag opens PositionDetailsActivity with the id of the job at that tag's index. The constructor
 * stores the caller's list by reference, so the caller must notify the adapter after changing it.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzt.flowviews.global.OnFlowClickListener;
import com.lzt.flowviews.view.FlowView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.CompanyContextGet;
import www.cqcsjob.com.bean.JobsListGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.qzactivity.CompanyDetailsActivity;
import www.cqcsjob.com.view.qzactivity.PositionDetailsActivity;

/**
 * 招聘会列表
 *
 */
public class JobFairDetailsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private MyItemClickListener mListener;
    /**
     * The empty default is replaced by the constructor argument; a null argument still gives a
     * count of zero through getItemCount.
     */
    private List<CompanyContextGet.items> list=new ArrayList<>();

    public JobFairDetailsAdapter(Context mContext,List<CompanyContextGet.items> list)
    {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_jobfairdetails, parent,
                false);
        SupportMultipleScreensUtil.scale(view);
        RecyclerView.ViewHolder holder = new Holder(view);
        return holder;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView  tv_title;
        private TextView  tv_postion;
        private FlowView fv_jobTag;
        public Holder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_postion= (TextView) view.findViewById(R.id.tv_postion);
            fv_jobTag = (FlowView) view.findViewById(R.id.fv_jobTag);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        final Holder holder = (Holder) holders;
        // The listener is rebuilt on each bind and captures the bind-time position; the id goes
        // out as a string extra named "id", since getId() + "" turns it into text.
        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                intent.putExtra("id",list.get(position).getId() + "");
                mContext.startActivity(intent);
            }
        });
        holder.tv_title.setText(list.get(position).getCompanyname());
        holder.tv_postion.setText("展位号："+list.get(position).getPosition());
        // Job names are gathered in jobs_list order, so a tag's index equals the index of its job,
        // which the tag click handler below relies on. An empty jobs list yields no tags, and
        // getJobs_list() must not be null.
        List<String> addIsUseIntentionList = new ArrayList<>();
        for (int i = 0; i <list.get(position).getJobs_list().size(); i++){
            addIsUseIntentionList.add(list.get(position).getJobs_list().get(i).getJobname());
        }

        holder.fv_jobTag.setAttr(R.color.texttwo, R.color.toumin).
                addViewCommon(addIsUseIntentionList.toArray(new String[]{}), R.layout.textview, 1, false).setUseSelected(false);
        SupportMultipleScreensUtil.scale(holder.fv_jobTag);
        holder.fv_jobTag.setOnFlowClickListener(new OnFlowClickListener() {
            @Override
            public void onClickedView(View v, Object data, int pos, int itemPos) {
                super.onClickedView(v, data, pos, itemPos);
                Intent intent = new Intent(mContext, PositionDetailsActivity.class);
                // pos is the tag index, mapped straight back into jobs_list; for a company whose
                // jobs are [A, B], tapping the second tag sends B's id.
                intent.putExtra("id",list.get(position).getJobs_list().get(pos).getId() + "");
                mContext.startActivity(intent);
            }
        });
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
