/*
 * Feeds a RecyclerView with match results: onCreateViewHolder inflates item_intelligentmatch and
 * scales it, Holder caches the row's child views, and onBindViewHolder copies one
 * IntelligentmatchGet.list entry into them. The list is kept by reference, so whoever changes it
 * must also notify the adapter, and a null list yields zero rows. A click listener reaches only
 * rows bound after setOnItemClickListener has been called.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzt.flowviews.view.FlowView;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.personal.IntelligentmatchGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 类功能： 智能匹配适配器
 */
public class IntelligentmatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called; onBindViewHolder checks it on every bind.
     */
    private MyItemClickListener mListener;
    private List<IntelligentmatchGet.list> list;
    private Context mContext;

    public IntelligentmatchAdapter(Context mContext, List<IntelligentmatchGet.list> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //装载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intelligentmatch, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new IntelligentmatchAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from this adapter's onCreateViewHolder, so the cast to Holder holds.
        final Holder holder1 = (Holder) holder;
        if (mListener != null) {
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows moves the adapter was notified of after binding.
                    int layoutPosition = holder1.getLayoutPosition();
                    mListener.onItemClick(holder1.itemView, layoutPosition);
                }
            });
        }
        holder1.tv_name.setText(list.get(position).getJobname());
        // Only an emergency value of exactly 1 shows the badge; both branches set visibility
        // because a recycled holder still carries the previous row's state.
        if (list.get(position).getEmergency()!=1){
            holder1.iv_emergency.setVisibility(View.GONE);
        }else {
            holder1.iv_emergency.setVisibility(View.VISIBLE);
        }
        holder1.tv_money.setText(list.get(position).getWage_text());
        // Joins education, experience and district with " · ", so values A, B and C read "A · B ·
        // C".
        holder1.tv_synopsis.setText(list.get(position).getEducation_text() + " · " + list.get(position).getExperience_text() + " · " + list.get(position).getDistrict_text());
        holder1.tv_time.setText(list.get(position).getRefreshtime());
        //流式布局：编辑、遍历
        holder1.fv_context
                .setAttr(R.color.text, R.drawable.boxbg_two)
                .addViewCommontwo(list.get(position).getTag_text_arr(), R.layout.textview, 1, false)
                .setUseSelected(false);
        // Scaled again here because the tag views are added during binding, after the scale call
        // in onCreateViewHolder has already run on the bare row.
        SupportMultipleScreensUtil.scale(holder1.fv_context);
        holder1.tv_company.setText(list.get(position).getCompanyname());
        // As with emergency, the verified badge shows only when company_audit equals 1; 0, 2 or
        // any other value hides it.
        if (list.get(position).getCompany_audit()!=1){
            holder1.iv_attestation.setVisibility(View.GONE);
        }else {
            holder1.iv_attestation.setVisibility(View.VISIBLE);
        }
        // This test is the reverse of the two above: only 0 hides the top marker, so any non-zero
        // stick value, e.g. 2, shows it.
        if (list.get(position).getStick()==0){
            holder1.iv_istop.setVisibility(View.GONE);
        }else {
            holder1.iv_istop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        //如果不为空，就是数组的长度，为空则为0
        return list != null ? list.size() : 0;
    }

    //设置用于外部自定义点击时间的方法
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    //自定义接口，用于回掉按钮的点击事件到Activity
    public interface MyItemClickListener {
        /**
         * Receives the tapped row view and its layout position, which the implementor can use as
         * an index into the same list.
         */
        void onItemClick(View view, int postion);
    }

    //构造类
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_money, tv_synopsis, tv_time, tv_company;
        private FlowView fv_context;
        private ImageView iv_emergency,iv_attestation,iv_istop;

        public Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_money = view.findViewById(R.id.tv_money);
            tv_synopsis = view.findViewById(R.id.tv_synopsis);
            tv_time = view.findViewById(R.id.tv_time);
            tv_company = view.findViewById(R.id.tv_company);
            fv_context = view.findViewById(R.id.fv_context);
            iv_emergency = view.findViewById(R.id.iv_emergency);
            iv_attestation = view.findViewById(R.id.iv_attestation);
            iv_istop = view.findViewById(R.id.iv_istop);
        }
    }

}
