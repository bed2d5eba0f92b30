/*
 * Fills a RecyclerView with browsing-record entries. Each entry is bound into the
 * item_resumereceived row layout, which is scaled for the current screen after it is inflated.
 * Binding hides the row's icon, state, agree, decline, remarks, invite and cancel controls and
 * leaves only delete visible. It then fills the avatar, name, quality badge, date, a tab-separated
 * summary, and either the recent-job line or the current-status line from the item at that
 * position. Clicks go to a MyItemClickListener, which is wired into a row only if it was set
 * through setOnItemClickListener before that row was bound.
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
 * 浏览记录
 */
public class BrowsingRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference, which is then
     * read directly. getItemCount tolerates null, but binding calls get on the list without a null
     * check.
     */
    private List<CollectionGet.item> browsinglist = new ArrayList<>();

    public BrowsingRecordsAdapter(Context mContext, List<CollectionGet.item> browsinglist) {
        this.mContext = mContext;
        this.browsinglist = browsinglist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself. The scale
        // call then resizes the inflated views for the screen before the holder caches them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_resumereceived, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    private MyItemClickListener mListener;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final Holder holder = (Holder) viewHolder;
        // Handlers are attached only when a listener already exists at bind time, so rows bound
        // before setOnItemClickListener stay unclickable until they are rebound. Each handler
        // reads getLayoutPosition at click time rather than the captured position, so a row that
        // has moved reports where it is now.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.delete(holder.itemView, pos);
                }
            });
            holder.tv_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.invite(holder.itemView, pos);
                }
            });
        }
        // Visibility of every optional control is set on each bind because a recycled holder would
        // otherwise keep whatever the previous row set.
        holder.iv_icon.setVisibility(View.GONE);
        holder.tv_state.setVisibility(View.GONE);
        holder.tv_agree.setVisibility(View.GONE);
        holder.tv_decline.setVisibility(View.GONE);
        holder.tv_remarks.setVisibility(View.GONE);
        holder.tv_invite.setVisibility(View.GONE);
        holder.tv_delete.setVisibility(View.VISIBLE);
        holder.tv_cancel.setVisibility(View.GONE);
        // Glide shows the touxian mipmap until the photo loads, or if it fails to load.
        Glide.with(mContext).load(browsinglist.get(position).getPhoto_img_src()).placeholder(R.mipmap.touxian).into(holder.civ_upic);
        holder.tv_username.setText(browsinglist.get(position).getFullname());
        // Only a value of exactly 1 shows the high-quality badge; any other value hides it.
        if (browsinglist.get(position).getHigh_quality() == 1) {
            holder.iv_highquality.setVisibility(View.VISIBLE);
        } else {
            holder.iv_highquality.setVisibility(View.GONE);
        }
        // The pattern yyyy-MM-dd reduces the add time to a calendar date with no time of day.
        holder.tv_time.setText(TimeUtil.getTimeString(browsinglist.get(position).getAddtime(), "yyyy-MM-dd"));
        // For example, an age of 25 yields "25岁", followed by the sex, education and experience
        // texts, each separated by a tab.
        holder.tv_synopsis.setText(browsinglist.get(position).getAge() + "岁" + "\t" + browsinglist.get(position).getSex_text() + "\t" + browsinglist.get(position).getEducation_text() + "\t" + browsinglist.get(position).getExperience_text());
        holder.tv_work.setText(browsinglist.get(position).getIntention_jobs());
        holder.tv_address.setText(browsinglist.get(position).getIntention_district());

        // A non-empty recent_work puts the "最近职位：" label in tv_jobname and the job in tv_position.
        // Null or empty falls back to showing current_text in tv_jobname and hiding tv_position.
        if (browsinglist.get(position).getRecent_work() != null && !browsinglist.get(position).getRecent_work().isEmpty()) {
            holder.tv_jobname.setText("最近职位：");
            holder.tv_position.setVisibility(View.VISIBLE);
            holder.tv_position.setText(browsinglist.get(position).getRecent_work());
        } else {
            holder.tv_jobname.setText(browsinglist.get(position).getCurrent_text());
            holder.tv_position.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list makes the adapter show no rows instead of throwing.
        return browsinglist != null ? browsinglist.size() : 0;
    }

    /**
     * Caches each view lookup once per inflated row so binding does not repeat findViewById.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_icon, iv_highquality;
        CircleImageView civ_upic;
        TextView tv_username, tv_time, tv_synopsis, tv_work, tv_address, tv_jobname, tv_position, tv_state, tv_agree,
                tv_decline, tv_remarks, tv_delete, tv_cancel, tv_invite;

        public Holder(View itemView) {
            super(itemView);
            this.iv_icon = itemView.findViewById(R.id.iv_icon);
            this.civ_upic = itemView.findViewById(R.id.civ_upic);
            this.tv_username = itemView.findViewById(R.id.tv_username);
            this.iv_highquality = itemView.findViewById(R.id.iv_highquality);
            this.tv_time = itemView.findViewById(R.id.tv_time);
            this.tv_synopsis = itemView.findViewById(R.id.tv_synopsis);
            this.tv_state = itemView.findViewById(R.id.tv_state);
            this.tv_work = itemView.findViewById(R.id.tv_work);
            this.tv_address = itemView.findViewById(R.id.tv_address);
            this.tv_jobname = itemView.findViewById(R.id.tv_jobname);
            this.tv_position = itemView.findViewById(R.id.tv_position);
            this.tv_agree = itemView.findViewById(R.id.tv_agree);
            this.tv_decline = itemView.findViewById(R.id.tv_decline);
            this.tv_remarks = itemView.findViewById(R.id.tv_remarks);
            this.tv_invite = itemView.findViewById(R.id.tv_invite);
            this.tv_delete = itemView.findViewById(R.id.tv_delete);
            this.tv_cancel = itemView.findViewById(R.id.tv_cancel);
        }
    }

    /**
     * Every callback receives the row view and its layout position; the implementer maps that
     * position back to its own list.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);

        void invite(View view, int postion);

        void delete(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

}
