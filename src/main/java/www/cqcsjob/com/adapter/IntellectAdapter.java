/*
 * Lists matched resume candidates. Each card shows an avatar, sex icon, name, quality mark, a
 * one-line summary, expected wage, refresh time, intended job and district, recent or current work
 * status, an optional service tag and a pin mark. onCreateViewHolder inflates and scales the card,
 * Holder finds its views once, and onBindViewHolder fills them from the item at that position.
 * Each optional element is set both ways, shown or hidden, so a recycled holder never keeps
 * another candidate's state. A tap on a card reports the row's current layout position to the
 * listener.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.enterprise.IntellectGet;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 智能匹配适配器
 */
public class IntellectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private List<IntellectGet.listinfo> list =new ArrayList<>();

    private Context mContext;

    public IntellectAdapter(Context mContext, List<IntellectGet.listinfo> items) {
        this.mContext = mContext;
        this.list = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intellect,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder iholder, int position) {
        final Holder holder = (Holder)iholder;

        // The card handler is attached only when a listener is already set at bind time.
        if (mListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,layoutPosition);
                }
            });
        }
        Glide.with(mContext).load(list.get(position).getPhoto_img_src()).placeholder(R.mipmap.touxian).into(holder.civ_upic);//用户头像
        // Only a sex value of 1 gets the male icon; any other value gets the female icon.
        if (list.get(position).getSex() == 1){
            holder.iv_sex.setImageResource(R.mipmap.nanthree);
        }else {
            holder.iv_sex.setImageResource(R.mipmap.nvthree);
        }
        holder.tv_name.setText(list.get(position).getFullname());
        // The quality mark appears only for exactly 1; any other value hides it.
        if (list.get(position).getHigh_quality()==1){
            holder.iv_quality.setVisibility(View.VISIBLE);
        }else{
            holder.iv_quality.setVisibility(View.GONE);
        }
        // Age is followed by 岁 and experience by 经验, and the three parts are separated by tab
        // characters.
        holder.tv_synopsis.setText(list.get(position).getAge_text()+"岁"+"\t"+list.get(position).getExperience_text()+"经验"+"\t"+list.get(position).getEducation_text());//简历信息
        holder.tv_money.setText(list.get(position).getIntention_wage());//期望工资
        holder.tv_time.setText(list.get(position).getRefreshtime());//刷新时间
        holder.tv_work.setText(list.get(position).getIntention_jobs());//求职意向
        holder.tv_address.setText(list.get(position).getIntention_district());//求职地址
        // A recent work entry is used when it is non-null and non-empty, prefixed with 最近职位：;
        // otherwise the current status text is shown as it is.
        if (list.get(position).getRecent_work()!=null&&!list.get(position).getRecent_work().isEmpty()){
            holder.tv_workstate.setText("最近职位："+list.get(position).getRecent_work());
        }else{
            holder.tv_workstate.setText(list.get(position).getCurrent_text());
        }

        //判断是否有服务标签
        if (list.get(position).getService_tag().isEmpty()){
            // The tag must be non-null, since isEmpty is called on it directly; an empty tag hides
            // the whole tag row.
            holder.ll_tag.setVisibility(View.GONE);
        }else{
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(list.get(position).getService_tag());//服务标签

        }
        //判断是否置顶
        if (list.get(position).getStick()!=0){
            // Any non-zero stick value counts as pinned.
            holder.iv_istop.setVisibility(View.VISIBLE);
        }else{
            holder.iv_istop.setVisibility(View.GONE);
        }


    }





    @Override
    public int getItemCount() {
            if (list != null){
                return  list.size();
            }else{
                return 0;
            }

    }

    /**
     * Holds every view the bind touches, looked up once per inflated card so that rebinding does
     * no view searches.
     */
    public class Holder extends RecyclerView.ViewHolder {
        CircleImageView civ_upic;
        ImageView iv_sex,iv_quality;
        TextView tv_name,tv_synopsis,tv_money,tv_time,tv_work,tv_address,tv_workstate;
        LinearLayout ll_tag;
        TextView tv_tag;
        ImageView iv_istop;


        public Holder(View itemView) {
            super(itemView);

            civ_upic = itemView.findViewById(R.id.civ_upic);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_quality = itemView.findViewById(R.id.iv_quality);
            tv_synopsis = itemView.findViewById(R.id.tv_synopsis);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_work = itemView.findViewById(R.id.tv_work);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_workstate = itemView.findViewById(R.id.tv_workstate);
            ll_tag = itemView.findViewById(R.id.ll_tag);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            iv_istop = itemView.findViewById(R.id.iv_istop);



        }
    }
    private MyItemClickListener mListener;
    public static interface MyItemClickListener {
        void onItemClick(View view , int postion);
    }
    public void setOnItemClickListener(MyItemClickListener listener ){
        this.mListener = listener ;
    }
}
