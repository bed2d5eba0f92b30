/*
 * Fills resume-style rows from DownloadsGet.item entries: avatar, name, a quality badge, date, a
 * tab-separated personal summary, intended job and district, and then either the recent position
 * or a fallback text. Rows come from item_resumereceived, and every bind sets a fixed visibility
 * for the optional views, hiding the icon, state, agree, decline, delete and cancel views and
 * showing only remarks and invite. The listener has three callbacks, for a whole-row click and for
 * taps on remarks and on invite. All three receive the row view and its current position, so the
 * listener tells them apart by which method is called, not by the view.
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
import www.cqcsjob.com.bean.DownloadsGet;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * item点击监听接口
     */
    private MyItemClickListener mListener;
    private List<DownloadsGet.item> downlist = new ArrayList<>();

    public DownloadsAdapter(Context mContext, List<DownloadsGet.item> downlist) {
        this.mContext = mContext;
        this.downlist = downlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(mContext).inflate(R.layout.item_resumereceived, parent, false);
        SupportMultipleScreensUtil.scale(holder);
        return new Holder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
        // The adapter is typed on the base ViewHolder, and the cast succeeds because
        // onCreateViewHolder only returns this Holder.
        final Holder holder = (Holder) hold;
        //给条目添加点击事件
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
            // A tap on the remarks text passes the row's itemView, not the text view that was
            // tapped.
            holder.tv_remarks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mListener.remarks(holder.itemView, position);
                }
            });
            // Invite taps work the same way, with the position read at tap time.
            holder.tv_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mListener.invite(holder.itemView, position);
                }
            });

        }
        // Visibility is set again on every bind because holders are recycled and would otherwise
        // keep the settings of another row.
        holder.iv_icon.setVisibility(View.GONE);
        holder.tv_state.setVisibility(View.GONE);
        holder.tv_agree.setVisibility(View.GONE);
        holder.tv_decline.setVisibility(View.GONE);
        holder.tv_remarks.setVisibility(View.VISIBLE);
        holder.tv_invite.setVisibility(View.VISIBLE);
        holder.tv_delete.setVisibility(View.GONE);
        holder.tv_cancel.setVisibility(View.GONE);

        // Glide shows the touxian image while the photo loads.
        Glide.with(mContext).load(downlist.get(position).getPhoto_img_src()).placeholder(R.mipmap.touxian).into(holder.civ_upic);
        holder.tv_username.setText(downlist.get(position).getFullname());
        // Only the value 1 shows the badge. Any other value hides it, which also clears a badge
        // left on a recycled row.
        if (downlist.get(position).getHigh_quality() == 1) {
            holder.iv_highquality.setVisibility(View.VISIBLE);
        } else {
            holder.iv_highquality.setVisibility(View.GONE);
        }
        // Passes addtime to TimeUtil with the pattern yyyy-MM-dd.
        holder.tv_time.setText(TimeUtil.getTimeString(downlist.get(position).getAddtime(), "yyyy-MM-dd"));
        // Joins age, sex, education and experience with tabs. For example, an age of 25 gives
        // "25岁", followed by a tab and the three texts, each separated by a tab.
        holder.tv_synopsis.setText(downlist.get(position).getAge() + "岁\t" + downlist.get(position).getSex_text()
                + "\t" + downlist.get(position).getEducation_text() + "\t" + downlist.get(position).getExperience_text());
        holder.tv_work.setText(downlist.get(position).getIntention_jobs());
        holder.tv_address.setText(downlist.get(position).getIntention_district());
        //最近职位
        if(downlist.get(position).getRecent_work() != null && !downlist.get(position).getRecent_work().isEmpty()){
            holder.tv_jobname.setText("最近职位：");
            holder.tv_position.setVisibility(View.VISIBLE);
            holder.tv_position.setText(downlist.get(position).getRecent_work());
        }else{
            holder.tv_jobname.setText(downlist.get(position).getCurrent_text());
            holder.tv_position.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return downlist != null ? downlist.size() : 0;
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

        /**
         * Each child view is looked up once per holder, so binding does not search the view tree
         * again.
         */
        public Holder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            civ_upic = (CircleImageView) itemView.findViewById(R.id.civ_upic);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            iv_highquality = (ImageView) itemView.findViewById(R.id.iv_highquality);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_synopsis = (TextView) itemView.findViewById(R.id.tv_synopsis);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_work = (TextView) itemView.findViewById(R.id.tv_work);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_jobname = (TextView) itemView.findViewById(R.id.tv_jobname);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_agree = (TextView) itemView.findViewById(R.id.tv_agree);
            tv_decline = (TextView) itemView.findViewById(R.id.tv_decline);
            tv_remarks = (TextView) itemView.findViewById(R.id.tv_remarks);
            tv_invite = (TextView) itemView.findViewById(R.id.tv_invite);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
        }
    }

    /**
     * item点击监听接口
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);

        /**
         * Called for a tap on the remarks text. The position is the holder's layout position at
         * tap time.
         */
        void remarks(View view, int position);

        /**
         * Called for a tap on the invite text, with the same view and position rules as remarks.
         */
        void invite(View view, int position);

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
