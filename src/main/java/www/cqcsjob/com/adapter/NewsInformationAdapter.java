/*
 * Renders news articles in a RecyclerView: each row inflates view_newcontext, and onBindViewHolder
 * loads the thumbnail with Glide and sets title, source label, date and view count. The source
 * label's background and text color depend on the entry's source value. Row taps go to
 * MyItemClickListener with the layout position at tap time, provided the listener was set before
 * binding.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.NewsInfoGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class NewsInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NewsInfoGet.items> list=new ArrayList<>();
    private NewsInformationAdapter.MyItemClickListener mListener;
    public NewsInformationAdapter(Context context, List<NewsInfoGet.items> list){
        this.mContext=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_newcontext,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new NewsInformationAdapter.Holder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, final int position) {
        // Every holder here comes from onCreateViewHolder, which builds only this Holder type.
        final NewsInformationAdapter.Holder holder=(NewsInformationAdapter.Holder)holderr;

        if(mListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,pos);
                }
            });
        }

        // Glide shows the newlogo placeholder until the thumbnail has loaded.
        Glide.with(mContext).load(list.get(position).getThumb()) .placeholder(R.mipmap.newlogo).into(holder.iv_logo);
        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_type.setText(list.get(position).getSource_text());
        // Source 0 gets the boxbg_two background with one text color; every other value gets
        // boxbg_one with the other color. Both branches set background and color, so a recycled
        // row never keeps the previous styling.
        if(list.get(position).getSource()==0){
            holder.tv_type.setBackgroundResource(R.drawable.boxbg_two);
            holder.tv_type.setTextColor(Color.parseColor("#1787fb"));
        }else{
            holder.tv_type.setBackgroundResource(R.drawable.boxbg_one);
            holder.tv_type.setTextColor(Color.parseColor("#ff5d24"));
        }
        holder.tv_time.setText(TimeUtil.getTimeString(list.get(position).getAddtime(),"yyyy-MM-dd"));
        // The empty-string prefix selects the String overload of setText rather than a resource id
        // lookup.
        holder.tv_looknum.setText(""+list.get(position).getClick());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        TextView tv_title;
        TextView tv_type;
        TextView tv_time;
        TextView tv_looknum;
        public Holder(View itemView) {
            super(itemView);
            iv_logo=itemView.findViewById(R.id.iv_logo);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_type=itemView.findViewById(R.id.tv_type);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_looknum=itemView.findViewById(R.id.tv_looknum);
        }
    }

    // 设置Item点击监听
    public void setOnItemClickListener(NewsInformationAdapter.MyItemClickListener listener) {
        this.mListener=listener;
    }
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
