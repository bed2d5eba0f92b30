/*
 * Lists registration entries for job fairs, each row with title, time span, review state, address,
 * position and contact. Tapping a row opens JobFairDetailsActivity for that fair, passing its
 * jobfair id as the string extra "id". The state text also picks the state's color on every bind,
 * so recycled rows never keep a color from an earlier item.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.RegisteredGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;
import www.cqcsjob.com.view.qzactivity.JobFairDetailsActivity;

/**
 * 报名Adapter
 */
public class RegisteredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor; a null list gives zero rows.
     */
    private List<RegisteredGet.items> list=new ArrayList<RegisteredGet.items>();
    private Context mContext;


    public RegisteredAdapter(Context mContext, List<RegisteredGet.items> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_registered, parent, false);
        SupportMultipleScreensUtil.scale(view);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates this Holder.
        final Holder holder= (Holder) viewHolder;

        // Unlike the other adapters here, this click handler is set on every bind without checking
        // any listener, and it uses the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JobFairDetailsActivity.class);//招聘会详情
                // Concatenation stores the id as a String extra, so the details screen has to read
                // "id" as a string.
                intent.putExtra("id", list.get(position).getJobfair_id()+"");
                mContext.startActivity(intent);
            }
        });


        holder.tv_title.setText(list.get(position).getTitle());
        // Both ends go through TimeUtil.getTimeString with the pattern MM月dd日 HH:mm and are joined
        // by 至, so no year is shown.
        holder.tv_sponsortime.setText(TimeUtil.getTimeString(list.get(position).getHolddate_start(),"MM月dd日 HH:mm")+
                "  至  "+ TimeUtil.getTimeString(list.get(position).getHolddate_end(),"MM月dd日 HH:mm"));
        holder.tv_state.setText(list.get(position).getAudit_text());
        // equals is called on the state text, so that text must not be null; 审核中 gets orange
        // #ff6600, 已预订 gets blue #1787fb, and any other state gets red #ff6363.
        if(list.get(position).getAudit_text().equals("审核中")){//审核中
            holder.tv_state.setTextColor(Color.parseColor("#ff6600"));
        }else if(list.get(position).getAudit_text().equals("已预订")){//已预订
            holder.tv_state.setTextColor(Color.parseColor("#1787fb"));
        }else{
            holder.tv_state.setTextColor(Color.parseColor("#ff6363"));
        }
        holder.tv_sponsoraddress.setText(list.get(position).getAddress());
        holder.tv_postion.setText(list.get(position).getPosition());
        // Contact name and mobile share one view, separated by two spaces.
        holder.tv_contact.setText(list.get(position).getContact()+"  "+list.get(position).getMobile());
    }

    @Override
    public int getItemCount() {
        return  list!= null ?  list.size() : 0;
    }

    //创建ViewHolder
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_sponsortime,tv_state,tv_sponsoraddress,tv_postion,tv_contact;

        public Holder(View itemView) {
            super(itemView);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sponsortime = itemView.findViewById(R.id.tv_sponsortime);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_sponsoraddress = itemView.findViewById(R.id.tv_sponsoraddress);
            tv_postion = itemView.findViewById(R.id.tv_postion);
            tv_contact = itemView.findViewById(R.id.tv_contact);
        }
    }

    //供Activity或Fragemnt调用的方法
    private RegisteredAdapter.MyItemClickListener mListener;

    public void setOnItemClickListener(RegisteredAdapter.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
