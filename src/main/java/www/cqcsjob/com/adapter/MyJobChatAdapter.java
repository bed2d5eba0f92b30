/*
 * Feeds a RecyclerView of chat conversations: onCreateViewHolder inflates item_myjobchat and the
 * Holder caches its six views, then onBindViewHolder fills them from the list entry at that
 * position and wires row and clean-icon taps to MyItemClickListener. The constructor keeps the
 * caller's list reference, so the caller changes that list and then notifies the adapter.
 * setOnItemClickListener has to be called before rows are bound, because taps are attached only
 * when a listener is present at bind time.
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
import www.cqcsjob.com.bean.MyJobChatGet;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class MyJobChatAdapter extends RecyclerView.Adapter<MyJobChatAdapter.Holder>{
    private Context mContext;
    /**
     * Starts as an empty list but is replaced by the constructor's argument; getItemCount also
     * copes with that argument being null.
     */
    private List<MyJobChatGet.items> list=new ArrayList<>();
    private MyJobChatAdapter.MyItemClickListener mListener;
    public MyJobChatAdapter(Context context, List<MyJobChatGet.items> list){
        this.mContext=context;
        this.list=list;
    }

    @Override
    public MyJobChatAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_myjobchat,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new MyJobChatAdapter.Holder(view);
    }
    @Override
    public void onBindViewHolder(final MyJobChatAdapter.Holder holder, final int position) {

        // If no listener is set at bind time, neither click handler is attached to this row.
        if(mListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than taken from the bound position, so the index
                    // matches the current layout after items have shifted.
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,pos);
                }
            });
            holder.iv_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.onItemCleanClick(holder.iv_clean,pos);
                }
            });
        }


        // Without receiver info the row still loads into the avatar view and clears the name, so a
        // recycled row does not keep the previous conversation's avatar and nickname.
        if(list.get(position).getReceiver_info()!=null){
            Glide.with(mContext).load(list.get(position).getReceiver_info().getAvatar()).placeholder(R.mipmap.touxian) .into(holder.civ_upic);
            holder.tv_name.setText(list.get(position).getReceiver_info().getNickname());
        }else{
            Glide.with(mContext).load("").placeholder(R.mipmap.touxian) .into(holder.civ_upic);
            holder.tv_name.setText("");
        }
        holder.tv_context.setText(list.get(position).getLast_message());
        // updatetime is formatted through TimeUtil with a pattern that includes the date and the
        // time of day.
        holder.tv_time.setText(TimeUtil.getTimeString(list.get(position).getUpdatetime(),"yyyy-MM-dd HH:mm:ss"));
        // A positive unread count shows the badge, e.g. 3 displays "3"; zero or less hides it. The
        // empty-string prefix makes setText receive a String, because setText(int) would look up a
        // resource id.
        if(list.get(position).getUnread()>0){
            holder.tv_unread.setVisibility(View.VISIBLE);
            holder.tv_unread.setText(""+list.get(position).getUnread());
        }else{
            holder.tv_unread.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached.
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        CircleImageView civ_upic;
        TextView tv_name;
        TextView tv_context;
        TextView tv_time;
        TextView tv_unread;
        ImageView iv_clean;

        public Holder(View itemView) {
            super(itemView);
            civ_upic=itemView.findViewById(R.id.civ_upic);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_context=itemView.findViewById(R.id.tv_context);
            tv_time=itemView.findViewById(R.id.tv_time);
            iv_clean=itemView.findViewById(R.id.iv_clean);
            tv_unread=itemView.findViewById(R.id.tv_unread);
        }
    }

    // 设置Item点击监听
    public void setOnItemClickListener(MyJobChatAdapter.MyItemClickListener listener) {
        this.mListener=listener;
    }
    /**
     * Two callbacks, one for a tap on the whole row and one for a tap on the clean icon; each
     * receives the tapped view and its layout position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
        void onItemCleanClick(View view, int position);
    }
}
