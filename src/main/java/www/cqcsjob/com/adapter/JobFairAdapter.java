/*
 * Lists job fairs: each row shows a thumbnail, a status tag, a booking tip, title, company and
 * view counts, sponsor, time span and address. onCreateViewHolder inflates and scales
 * item_jobfair, Holder caches its views, and onBindViewHolder fills them and makes the row open
 * JobFairDetailsActivity with the item's id; there is no external listener. tv_state's style
 * depends on holddate alone, while tv_statename's final colours come from the reservation block
 * that runs after the holddate chain for every row.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.JobFairGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.qzactivity.JobFairDetailsActivity;

/**
 * 类功能：招聘会列表适配器
 */
public class JobFairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, start Glide requests and launch the details screen.
     */
    private Context mContext;
    private List<JobFairGet.items> list;

    public JobFairAdapter(Context mContext, List<JobFairGet.items> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //装载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_jobfair, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new JobFairAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Holder holder1 = (Holder) holder;
        // The listener captures the bind-time position parameter rather than reading the holder's
        // position when the tap happens.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JobFairDetailsActivity.class);
                // The id becomes a String by appending "", e.g. 15 becomes "15", so the details
                // screen has to read it as a string extra.
                intent.putExtra("id", list.get(position).getId() + "");
                mContext.startActivity(intent);
            }
        });
        // A null thumb skips loading and clears iv_img, so the reused view shows no image.
        if (list.get(position).getThumb() != null) {
            Glide.with(mContext).load(list.get(position).getThumb()).into(holder1.iv_img);
        } else {
            Glide.with(mContext).clear(holder1.iv_img);
            holder1.iv_img.setImageDrawable(null);
        }
        holder1.tv_state.setText(list.get(position).getHolddate_text());
        // holddate 1 gives the red tag on boxbg_fiveteen, 2 the grey tag on boxbg_sixteen, and any
        // other value, e.g. 0 or 3, the orange tag on boxbg_seventeen.
        if (list.get(position).getHolddate() == 1) {
            holder1.tv_state.setBackgroundResource(R.drawable.boxbg_fiveteen);
            holder1.tv_state.setTextColor(Color.parseColor("#ff6363"));
            // The tv_statename colours set inside this if-chain are set again by the block after
            // it, so that later block decides what is shown.
            if (list.get(position).getIs_reserve() == 1) {
                if (list.get(position).getReserve_status() == 2) {
                    holder1.tv_statename.setBackgroundColor(Color.parseColor("#fbfbfb"));
                    holder1.tv_statename.setTextColor(Color.parseColor("#1787fb"));
                } else {
                    holder1.tv_statename.setBackgroundColor(Color.parseColor("#fbfbfb"));
                    holder1.tv_statename.setTextColor(Color.parseColor("#999999"));
                }
            } else {
                holder1.tv_statename.setBackgroundColor(Color.parseColor("#fff8f8"));
                holder1.tv_statename.setTextColor(Color.parseColor("#ff6363"));
            }
        } else if (list.get(position).getHolddate() == 2) {
            holder1.tv_state.setBackgroundResource(R.drawable.boxbg_sixteen);
            holder1.tv_state.setTextColor(Color.parseColor("#999999"));
            holder1.tv_statename.setBackgroundColor(Color.parseColor("#fbfbfb"));
            holder1.tv_statename.setTextColor(Color.parseColor("#999999"));
        } else {
            holder1.tv_state.setBackgroundResource(R.drawable.boxbg_seventeen);
            holder1.tv_state.setTextColor(Color.parseColor("#ff8800"));
            holder1.tv_statename.setBackgroundColor(Color.parseColor("#fffbeb"));
            holder1.tv_statename.setTextColor(Color.parseColor("#ff6600"));
        }
        // Runs for every row and sets tv_statename in each branch: a reservation with
        // reserve_status 2 gets blue #1787fb, other reservations grey; without one, predetermined
        // 1 gives red, 2 grey, anything else orange. Example: holddate 1, is_reserve 0,
        // predetermined 2 ends as grey text on #fbfbfb beside a red tv_state tag.
        if (list.get(position).getIs_reserve() == 1) {
            if (list.get(position).getReserve_status() == 2) {
                holder1.tv_statename.setBackgroundColor(Color.parseColor("#fbfbfb"));
                holder1.tv_statename.setTextColor(Color.parseColor("#1787fb"));
            } else {
                holder1.tv_statename.setBackgroundColor(Color.parseColor("#fbfbfb"));
                holder1.tv_statename.setTextColor(Color.parseColor("#999999"));
            }
        }else {
            if (list.get(position).getPredetermined() == 1) {
                holder1.tv_statename.setBackgroundColor(Color.parseColor("#fff8f8"));
                holder1.tv_statename.setTextColor(Color.parseColor("#ff6363"));
            } else if (list.get(position).getPredetermined() == 2) {
                holder1.tv_statename.setBackgroundColor(Color.parseColor("#fbfbfb"));
                holder1.tv_statename.setTextColor(Color.parseColor("#999999"));
            } else {
                holder1.tv_statename.setBackgroundColor(Color.parseColor("#fffbeb"));
                holder1.tv_statename.setTextColor(Color.parseColor("#ff6600"));
            }
        }
        // The title is prefixed with a run of spaces, so its text starts after that gap on the
        // first line.
        holder1.tv_title.setText("               " + list.get(position).getTitle());
        // Labels and counts are separated by two spaces, e.g. a company count of 12 reads "参会企业
        // 12".
        holder1.tv_join.setText("参会企业" + "  " + list.get(position).getCompany_num());
        holder1.tv_look.setText("查看次数" + "  " + list.get(position).getClick());
        // Only the text of tv_statename comes from friendly_tips_text; its colours were chosen
        // above.
        holder1.tv_statename.setText(list.get(position).getFriendly_tips_text());
        holder1.tv_sponsor.setText("主办方：" + list.get(position).getSponsor());
        // Start and end use the same MM月dd日 HH:mm pattern and are joined by "  至  "; both values
        // are unboxed with longValue, so neither may be null.
        holder1.tv_sponsortime.setText("举办时间：" + TimeUtil.getTimeString(list.get(position).getHolddate_start().longValue(), "MM月dd日 HH:mm") + "  至  " + TimeUtil.getTimeString(list.get(position).getHolddate_end().longValue(), "MM月dd日 HH:mm"));
        holder1.tv_sponsoraddress.setText("举办地点：" + list.get(position).getAddress());
    }

    /**
     * A null list gives zero rows instead of a NullPointerException.
     */
    @Override
    public int getItemCount() {
        //如果不为空，就是数组的长度，为空则为0
        return list != null ? list.size() : 0;
    }

    //构造类
    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_state, tv_title, tv_join, tv_look, tv_statename, tv_sponsor, tv_sponsortime, tv_sponsoraddress;

        public Holder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);//图片
            tv_state = view.findViewById(R.id.tv_state);//招聘会状态
            tv_title = view.findViewById(R.id.tv_title);//招聘会标题
            tv_join = view.findViewById(R.id.tv_join);//参会企业
            tv_look = view.findViewById(R.id.tv_look);//查看次数
            tv_statename = view.findViewById(R.id.tv_statename);//预定状态
            tv_sponsor = view.findViewById(R.id.tv_sponsor);//主办方
            tv_sponsortime = view.findViewById(R.id.tv_sponsortime);//举办时间
            tv_sponsoraddress = view.findViewById(R.id.tv_sponsoraddress);//举办地点
        }
    }

}
