/*
 * Binds a list of InvitationGet.Item records into item_video rows of a RecyclerView, one row per
 * item. Each row shows a candidate's name, age, sex, education and experience, the add date, the
 * viewed state, the job name, the interview time and the room controls. onCreateViewHolder
 * inflates and scales a row, and Holder caches its child views. onBindViewHolder fills those views
 * from the item at the given position and, when a listener is set, wires five tap targets to the
 * MyItemClickListener callbacks. The room buttons' text and visibility follow each item's room
 * status.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.enterprise.InvitationGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

/**
 * 企业端网络面试
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called, and onBindViewHolder checks it each time a row
     * binds.
     */
    private MyItemClickListener mListener;
    /**
     * The constructor replaces this default with the caller's list. The adapter then reads that
     * list directly, so changes to it appear once the adapter is notified. It may be null, which
     * getItemCount counts as empty.
     */
    private List<InvitationGet.Item> msyqlist = new ArrayList<>();

    /**
     * Row tap callbacks. Every method receives the whole row view, not the tapped child, plus the
     * row's layout position at the moment of the tap.
     */
    public interface MyItemClickListener {
        /**
         * Fired by a tap anywhere on the row's itemView.
         */
        void onposition(View view, int position);

        /**
         * Fired by a tap on rl_interview.
         */
        void oninterview(View view, int position);

        /**
         * Fired by a tap on tv_room, whatever room status the row shows.
         */
        void oncommroom(View view, int position);

        /**
         * Fired by tv_copy, which is visible only while the room is "opened".
         */
        void oncopy(View view, int position);

        /**
         * Fired by tv_stip, which is visible only while the room is "opened".
         */
        void onstip(View view, int position);

    }

    /**
     * Looks up each child view in item_video once per inflated row, so binding a recycled row
     * needs no further lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView tv_name;

        TextView tv_synopsis;

        TextView tv_time;

        TextView tv_state;

        TextView tv_companyname;

        TextView tv_initerviewtime;

        RelativeLayout rl_position;

        RelativeLayout rl_interview;

        TextView tv_room;

        TextView tv_copy;

        TextView tv_stip;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_synopsis = (TextView) itemView.findViewById(R.id.tv_synopsis);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_companyname = (TextView) itemView.findViewById(R.id.tv_companyname);
            tv_initerviewtime = (TextView) itemView.findViewById(R.id.tv_initerviewtime);
            rl_position = (RelativeLayout) itemView.findViewById(R.id.rl_position);
            rl_interview = (RelativeLayout) itemView.findViewById(R.id.rl_interview);
            tv_room = (TextView) itemView.findViewById(R.id.tv_room);
            tv_copy = (TextView) itemView.findViewById(R.id.tv_copy);
            tv_stip = (TextView) itemView.findViewById(R.id.tv_stip);
        }

    }

    /**
     * Keeps the given list by reference.
     */
    public VideoAdapter(Context context, List<InvitationGet.Item> msyqlist1) {
        this.mContext = context;
        this.msyqlist = msyqlist1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        // Passes the fresh row to SupportMultipleScreensUtil.scale before the holder caches its
        // views.
        SupportMultipleScreensUtil.scale(view);
        RecyclerView.ViewHolder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Holder holders = (Holder) holder;
        // Handlers are attached only if a listener already exists, so setOnItemClickListener must
        // be called before rows bind. Rows bound earlier get no handlers until they are bound
        // again. Rebinding replaces a recycled row's old handlers.
        if (mListener != null) {
            holders.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Reads the layout position when the tap happens instead of using the bound
                    // position, so a row that has moved since binding reports where it now sits.
                    int position = holders.getLayoutPosition();
                    mListener.onposition(holders.itemView, position);
                }
            });
            holders.rl_interview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int position = holders.getLayoutPosition();
                    mListener.oninterview(holders.itemView, position);
                }
            });
            holders.tv_room.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int position = holders.getLayoutPosition();
                    mListener.oncommroom(holders.itemView, position);
                }
            });
            holders.tv_copy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int position = holders.getLayoutPosition();
                    mListener.oncopy(holders.itemView, position);
                }
            });
            holders.tv_stip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int position = holders.getLayoutPosition();
                    mListener.onstip(holders.itemView, position);
                }
            });

        }
        holders.tv_name.setText(msyqlist.get(position).getFullname());
        // Age is followed by 岁 (years), and the sex, education and experience texts are joined
        // with two spaces. For example, age 28 with texts S, E and X gives "28岁  S  E  X".
        holders.tv_synopsis.setText(msyqlist.get(position).getAge() + "岁" + "  "
                + msyqlist.get(position).getSex_text() + "  "
                + msyqlist.get(position).getEducation_text() + "  "
                + msyqlist.get(position).getExperience_text());
        holders.tv_time.setText(TimeUtil.getTimeString(msyqlist.get(position).getAddtime(), "yyyy-MM-dd"));
        // An is_look of 1 shows 已查看 (viewed) in #999999, and any other value shows 未查看 (not
        // viewed) in #ff5d24. Both branches set the colour, so a recycled row never keeps an old
        // one.
        if (msyqlist.get(position).getIs_look() == 1) {
            holders.tv_state.setText("已查看");
            holders.tv_state.setTextColor(Color.parseColor("#999999"));
        } else {
            holders.tv_state.setText("未查看");
            holders.tv_state.setTextColor(Color.parseColor("#ff5d24"));
        }
        holders.tv_companyname.setText("职位名称：" + msyqlist.get(position).getJobname());
        holders.tv_initerviewtime.setText("面试时间：" + TimeUtil.getTimeString(msyqlist.get(position).getInterview_time(), "yyyy-MM-dd HH:mm:ss"));
        // The room status must be non-null because equals is called on it. "opened" shows 进入房间
        // (enter room) together with the copy and stip buttons.
        if (msyqlist.get(position).getRoom_status().equals("opened")) {
            holders.tv_room.setText("进入房间");
            holders.tv_room.setVisibility(View.VISIBLE);
            holders.tv_copy.setVisibility(View.VISIBLE);
            holders.tv_stip.setVisibility(View.VISIBLE);
        } else {
            // For any status other than "opened", only tv_room stays visible.
            holders.tv_room.setVisibility(View.VISIBLE);
            holders.tv_copy.setVisibility(View.GONE);
            holders.tv_stip.setVisibility(View.GONE);
            // "overtime" shows 房间已关闭 (room closed) and "nostart" shows 房间未开启 (room not open). Any
            // other status leaves tv_room's text as it was from an earlier bind.
            if (msyqlist.get(position).getRoom_status().equals("overtime")) {
                holders.tv_room.setText("房间已关闭");
            } else if (msyqlist.get(position).getRoom_status().equals("nostart")) {
                holders.tv_room.setText("房间未开启");
            }


        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return msyqlist != null ? msyqlist.size() : 0;
    }

    /**
     * 供外部使用的点击事件
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Applies only to rows bound after this call.
        this.mListener = listener;
    }

}
