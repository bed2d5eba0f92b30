/*
 * Binds collected candidate entries into rows, reusing the item_resumereceived layout. Because
 * that layout carries more controls than this list uses, each bind hides the icon, state and
 * action buttons and shows only the cancel button. Photo, name, quality badge, collection date, a
 * summary line, desired job and area, and either the current status or the most recent job are
 * then filled from the CollectionGet.item at that position. A MyItemClickListener set before
 * binding handles both row taps and cancel taps, with the position read at tap time.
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
import www.cqcsjob.com.bean.CollectionGet;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * 我的收藏
 *
 */
public class MyCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private MyItemClickListener mListener;
    /**
     * The empty default is replaced by the constructor argument; a null argument gives a count of
     * zero.
     */
    private List<CollectionGet.item> colleelist=new ArrayList<>();
    public MyCollectionAdapter(Context mContext, List<CollectionGet.item> colleelist)
    {
        this.mContext = mContext;
        this.colleelist = colleelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_resumereceived, viewGroup,
                false);
        SupportMultipleScreensUtil.scale(view);
        RecyclerView.ViewHolder holder = new Holder(view);
        return holder;
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        CircleImageView civ_upic;
        TextView tv_username;
        ImageView iv_highquality;
        TextView tv_time;
        TextView tv_synopsis;
        TextView tv_state;
        TextView tv_work;
        TextView tv_address;
        TextView tv_jobname;
        TextView tv_position;
        TextView tv_agree;
        TextView tv_decline;
        TextView tv_remarks;
        TextView tv_invite;
        TextView tv_delete;
        TextView tv_cancel;

        public Holder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            civ_upic= (CircleImageView) view.findViewById(R.id.civ_upic);
            tv_username= (TextView) view.findViewById(R.id.tv_username);
            iv_highquality= (ImageView) view.findViewById(R.id.iv_highquality);
            tv_time= (TextView) view.findViewById(R.id.tv_time);
            tv_synopsis= (TextView) view.findViewById(R.id.tv_synopsis);
            tv_state= (TextView) view.findViewById(R.id.tv_state);
            tv_work= (TextView) view.findViewById(R.id.tv_work);
            tv_address= (TextView) view.findViewById(R.id.tv_address);
            tv_jobname= (TextView) view.findViewById(R.id.tv_jobname);
            tv_position= (TextView) view.findViewById(R.id.tv_position);
            tv_agree= (TextView) view.findViewById(R.id.tv_agree);
            tv_decline= (TextView) view.findViewById(R.id.tv_decline);
            tv_remarks= (TextView) view.findViewById(R.id.tv_remarks);
            tv_invite= (TextView) view.findViewById(R.id.tv_invite);
            tv_delete= (TextView) view.findViewById(R.id.tv_delete);
            tv_cancel= (TextView) view.findViewById(R.id.tv_cancel);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        final Holder holder = (Holder) holders;
        if(mListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,pos);
                }
            });
            // The cancel tap passes the whole row view rather than the button, along with the
            // row's current position, to the listener's cancel method.
            holder.tv_cancel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.cancel(holder.itemView,pos);
                }
            });
        }

        // These visibilities are reset on every bind, since a recycled holder would otherwise keep
        // whatever an earlier bind or the layout left.
        holder.iv_icon.setVisibility(View.GONE);
        holder.tv_state.setVisibility(View.GONE);
        holder.tv_agree.setVisibility(View.GONE);
        holder.tv_decline.setVisibility(View.GONE);
        holder.tv_remarks.setVisibility(View.GONE);
        holder.tv_invite.setVisibility(View.GONE);
        holder.tv_delete.setVisibility(View.GONE);
        holder.tv_cancel.setVisibility(View.VISIBLE);

        // The placeholder image shows while Glide loads the photo.
        Glide.with(mContext).load(colleelist.get(position).getPhoto_img_src()).placeholder(R.mipmap.touxian).
                into(holder.civ_upic);
        holder.tv_username.setText(colleelist.get(position).getFullname());
        // Only a high_quality value of 1 shows the badge.
        if(colleelist.get(position).getHigh_quality()==1){
            holder.iv_highquality.setVisibility(View.VISIBLE);
        }else{
            holder.iv_highquality.setVisibility(View.GONE);
        }
        // addtime is formatted by TimeUtil as a date only, yyyy-MM-dd.
        holder.tv_time.setText(TimeUtil.getTimeString(colleelist.get(position).getAddtime(),"yyyy-MM-dd"));
        // Age, sex, education and experience are joined with tabs, and the age gets the 岁 suffix,
        // so age 25 with values A, B and C reads "25岁\tA\tB\tC".
        holder.tv_synopsis.setText(colleelist.get(position).getAge()+"岁"+"\t"+colleelist.get(position).
        getSex_text()+"\t"+colleelist.get(position).getEducation_text()+"\t"+colleelist.get(position).
                getExperience_text());
        holder.tv_work.setText(colleelist.get(position).getIntention_jobs());
        holder.tv_address.setText(colleelist.get(position).getIntention_district());
        // When the recent job is null or empty, tv_jobname shows the current-status text and
        // tv_position is hidden; otherwise tv_jobname becomes a label and tv_position shows the
        // recent job.
        if(colleelist.get(position).getRecent_work()==null||
                colleelist.get(position).getRecent_work().isEmpty()){
            holder.tv_jobname.setText(colleelist.get(position).getCurrent_text());
            holder.tv_position.setVisibility(View.GONE);
        }else{
            holder.tv_jobname.setText("最近职位：");
            holder.tv_position.setVisibility(View.VISIBLE);
            holder.tv_position.setText(colleelist.get(position).getRecent_work());
        }

    }

    @Override
    public int getItemCount() {
        return colleelist!=null?colleelist.size():0;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
    public static interface MyItemClickListener {
        void onItemClick(View view, int position);
        /**
         * Called from the cancel button's click, separately from row taps.
         */
        void cancel(View view, int position);
    }
}
