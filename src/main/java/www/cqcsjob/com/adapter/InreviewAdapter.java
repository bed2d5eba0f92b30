/*
 * Lists job postings that are awaiting review, showing each one's title, resume counts, delivery
 * and view counts, refresh time and a fixed 审核中 state label. Every row hides the label row, the
 * tip, and the refresh, recovery, close and extension actions, which leaves update, delete and the
 * resume count as the only tappable parts. onCreateViewHolder always returns this file's Holder,
 * which is why onBindViewHolder can cast the generic holder it receives. Each tap calls the
 * matching listener method with the item view and the row's layout position at the time of the
 * tap.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.enterprise.PositionManagGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 *   审核中适配器
 */
public class InreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PositionManagGet.Item> listinfo = new ArrayList<>();

    private Context mContext;


    public InreviewAdapter(Context mContext, List<PositionManagGet.Item> items) {
        this.mContext = mContext;
        this.listinfo = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_positionmanag,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new InreviewAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder iholder, int position) {
        final Holder holder = (Holder)iholder;
        // The three handlers are attached only if a listener is set before the row is bound.
        if (mListener != null){

            holder.tv_upd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.updClick(holder.itemView,layoutPosition);
                }
            });

            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.deleteClick(holder.itemView,layoutPosition);
                }
            });

            holder.tv_resumenum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.resumenumClick(holder.itemView,layoutPosition);
                }
            });
        }
        holder.tv_state.setText("审核中");
        holder.tv_state.setTextColor(Color.parseColor("#ff7011"));
        // These views are hidden on every bind and nothing in this adapter shows them again, so
        // all rows, recycled or not, look the same here.
        holder.ll_label.setVisibility(View.GONE);
        holder.tv_stip.setVisibility(View.GONE);
        holder.tv_refresh.setVisibility(View.GONE);
        holder.tv_recovery.setVisibility(View.GONE);
        holder.tv_colose.setVisibility(View.GONE);
        holder.tv_extension.setVisibility(View.GONE);





        holder.tv_name.setText(listinfo.get(position).getJobname());
        // Unread resumes are highlighted: with 3 unread out of 10, the text is built as HTML and
        // renders as 简历3/10 with the 3 in red; with none unread, it is plain 简历 0/10, with a space
        // after 简历.
        if (listinfo.get(position).getResume_nolook()>0){
            String str ="简历<font color=#ff4d3f>"+listinfo.get(position).getResume_nolook()+"</font>/"+listinfo.get(position).getResume_all();
            holder.tv_resumenum.setText( Html.fromHtml(str) );
        }else{
            holder.tv_resumenum.setText("简历 "+listinfo.get(position).getResume_nolook()+"/"+listinfo.get(position).getResume_all());
        }

        // The delivery count reuses getResume_all, the same total shown after the slash above.
        holder.tv_deliver.setText("被投递"+listinfo.get(position).getResume_all()+"次");
        holder.tv_look.setText("浏览"+listinfo.get(position).getClick()+"次");
        holder.tv_time.setText(listinfo.get(position).getRefreshtime());




    }





    @Override
    public int getItemCount() {
            if (listinfo != null){
                return  listinfo.size();
            }else{
                return 0;
            }

    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_resumenum,tv_deliver,tv_look,tv_time,tv_state;
        LinearLayout ll_label;
        TextView tv_stip,tv_refresh,tv_upd,tv_recovery,tv_delete,tv_colose,tv_extension;


        public Holder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_resumenum = itemView.findViewById(R.id.tv_resumenum);
            tv_deliver = itemView.findViewById(R.id.tv_deliver);
            tv_look = itemView.findViewById(R.id.tv_look);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_state = itemView.findViewById(R.id.tv_state);
            // The state badge background is set once, when the holder is created, not on each
            // bind.
            tv_state.setBackgroundResource(R.drawable.boxbg_one);
            ll_label = itemView.findViewById(R.id.ll_label);
            tv_stip = itemView.findViewById(R.id.tv_stip);
            tv_refresh = itemView.findViewById(R.id.tv_refresh);
            tv_upd = itemView.findViewById(R.id.tv_upd);
            tv_recovery = itemView.findViewById(R.id.tv_recovery);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_colose = itemView.findViewById(R.id.tv_colose);
            tv_extension = itemView.findViewById(R.id.tv_extension);


        }
    }
    /**
     * Set through setOnItemClickListener; rows bound while it is null get no handlers.
     */
    private MyItemClickListener mListener;
    public static interface MyItemClickListener {
        void updClick(View view , int postion);
        void deleteClick(View view , int postion);
        void resumenumClick(View view , int postion);
    }
    public void setOnItemClickListener(MyItemClickListener listener ){
        this.mListener = listener ;
    }
}
