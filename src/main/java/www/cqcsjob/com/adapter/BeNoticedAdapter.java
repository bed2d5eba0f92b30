/*
 * Binds company records to RecyclerView rows for the companies that followed this user. Each row
 * shows the company name, certification icon, date, a summary of district, scale and nature, the
 * first job name with a total job count, and a download state. Each branch sets both the icon
 * visibility and the state text and colour, so recycled rows show only their own data. Row clicks
 * go to the listener from setOnItemClickListener, using the holder's position at click time.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.personal.BeNoticedGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

//公司被关注适配器
public class BeNoticedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's list; the adapter keeps a reference rather
     * than a copy.
     */
    private List<BeNoticedGet.Items> benoticedlist = new ArrayList<>();
    private MyItemClickListener mListener;

    public BeNoticedAdapter(Context context, List<BeNoticedGet.Items> lists) {
        this.mContext = context;
        this.benoticedlist = lists;
    }

    //创建View，被LayoutManager所用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_benoticed, viewGroup, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Holder holder = (Holder) viewHolder;
        if (mListener != null) {
            // The listener is attached only when one was set before binding, and it reads the
            // current layout position so clicks stay correct after changes to the list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.tv_name.setText(benoticedlist.get(position).getCompanyname());
        // company_audit 0 hides the certification icon, and any other value shows it.
        if (benoticedlist.get(position).getCompany_audit() == 0) {
            holder.iv_attestation.setVisibility(View.GONE);//未认证
        } else {
            holder.iv_attestation.setVisibility(View.VISIBLE);//已认证
        }
        holder.tv_time.setText(TimeUtil.getTimeString(benoticedlist.get(position).getAddtime(), "yyyy-MM-dd"));
        // Joins district, scale and nature with " · ", for example "Downtown · 50-99 · Private".
        holder.tv_synopsis.setText(benoticedlist.get(position).getDistrict_text() + " · " + benoticedlist.get(position).getScale_text() + " · " + benoticedlist.get(position).getNature_text());
        holder.tv_position.setText(benoticedlist.get(position).getFirst_jobname());
        // The first job name sits on its own line and the count reads as "and N positions"; for
        // example, jobnum 4 gives "等4个岗位".
        holder.tv_num.setText("等" + benoticedlist.get(position).getJobnum() + "个岗位");
        // has_download 0 shows the orange not-downloaded label, and any other value shows the grey
        // downloaded label.
        if (benoticedlist.get(position).getHas_download() == 0) {
            holder.tv_state.setText("未下载");
            holder.tv_state.setTextColor(Color.parseColor("#ff5d24"));
        } else {
            holder.tv_state.setText("已下载");
            holder.tv_state.setTextColor(Color.parseColor("#999999"));
        }
    }

    //Item数量
    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return benoticedlist != null ? benoticedlist.size() : 0;
    }


    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time, tv_synopsis, tv_position, tv_num, tv_state;
        ImageView iv_attestation;

        public Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);//名称
            tv_time = view.findViewById(R.id.tv_time);//时间
            tv_synopsis = view.findViewById(R.id.tv_synopsis);//概要
            tv_position = view.findViewById(R.id.tv_position);//职位
            tv_num = view.findViewById(R.id.tv_num);//岗位
            tv_state = view.findViewById(R.id.tv_state);//状态
            iv_attestation = view.findViewById(R.id.iv_attestation);
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
