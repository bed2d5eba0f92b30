/*
 * Shows a resume's images in a RecyclerView: each row inflates item_image, and onBindViewHolder
 * loads the entry's img_src into iv_pic with Glide, showing the addpic placeholder while loading.
 * The layout's delete icon is hidden on every bind, so the list is display-only apart from an
 * optional row tap forwarded to MyItemClickListener.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.resumededetails.ImgGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class MyResumeAdapter extends RecyclerView.Adapter<MyResumeAdapter.Holder>{
    private Context mContext;
    private List<ImgGet> imglist=new ArrayList<>();
    private MyResumeAdapter.MyItemClickListener mListener;
    public MyResumeAdapter(Context context, List<ImgGet> imglist){
        this.mContext=context;
        this.imglist=imglist;
    }

    @Override
    public MyResumeAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_image,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new MyResumeAdapter.Holder(view);
    }
    @Override
    public void onBindViewHolder(final MyResumeAdapter.Holder holder, final int position) {

        // Taps are wired only if setOnItemClickListener ran before this bind; the position passed
        // out is the layout position at click time.
        if(mListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,pos);
                }
            });
        }

        // Hidden on every bind, so no row in this list, recycled or new, shows the delete icon.
        holder.iv_delete.setVisibility(View.GONE);
        Glide.with(mContext).load(imglist.get(position).getImg_src()) .placeholder(R.mipmap.addpic).into(holder.iv_pic);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return imglist != null ? imglist.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        ImageView iv_delete;

        public Holder(View itemView) {
            super(itemView);
            iv_pic=itemView.findViewById(R.id.iv_pic);
            iv_delete=itemView.findViewById(R.id.iv_delete);
        }
    }

    // 设置Item点击监听
    public void setOnItemClickListener(MyResumeAdapter.MyItemClickListener listener) {
        this.mListener=listener;
    }
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
