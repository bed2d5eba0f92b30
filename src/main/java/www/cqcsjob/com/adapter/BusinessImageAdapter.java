/*
 * Shows up to six uploaded images followed by an "add" tile in a RecyclerView. getItemCount
 * reports the list size plus one extra slot, except when exactly six images are present.
 * onBindViewHolder treats any position past the end of the list as the add tile, showing the
 * addpic image with delete and status hidden. Real images load through Glide, show a delete button
 * and, when their audit value is not 1, a translucent label with the audit text. Row and delete
 * clicks reach a MyItemClickListener set beforehand through setOnItemClickListener.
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

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.resumededetails.ImgGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class BusinessImageAdapter extends RecyclerView.Adapter<BusinessImageAdapter.Holder> {

    private Context mContext;
    private List<ImgGet> image;

    public BusinessImageAdapter(Context mContext, List<ImgGet> image) {
        this.mContext = mContext;
        this.image = image;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    private MyItemClickListener mListener;

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Handlers are attached only if a listener is set before binding. They read the layout
        // position at click time, so they stay correct after items move.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.onItemDelete(holder.itemView, pos);
                }
            });
        }
        // With 3 images the count is 4: positions 0 to 2 bind images and position 3 fails this
        // check and becomes the add tile. A null list gives a count of 1, so only the add tile
        // appears.
        if (position < (image != null ? image.size() : 0)) {
            holder.iv_delete.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(image.get(position).getImg_src()).placeholder(R.mipmap.addpic).into(holder.iv_pic);
            if (image.get(position).getAudit() != 1) {
                holder.tv_imgstate.setVisibility(View.VISIBLE);
                // Alpha 95 on the 0–255 scale leaves the label's background mostly transparent
                // over the image.
                holder.tv_imgstate.getBackground().setAlpha(95);
                holder.tv_imgstate.setText(image.get(position).getAudit_text());
            } else {
                holder.tv_imgstate.setVisibility(View.GONE);
            }
        } else {
            holder.iv_delete.setVisibility(View.GONE);
            holder.tv_imgstate.setVisibility(View.GONE);
            // Resetting the image is needed because a recycled holder may still show an earlier
            // photo.
            holder.iv_pic.setImageResource(R.mipmap.addpic);
        }

    }

    @Override
    public int getItemCount() {
        if (image != null) {
            // Exactly 6 images drops the add tile; any other size, for example 7, gets one extra
            // slot (8 items).
            if (image.size() == 6) {
                return image.size();
            } else {
                return image.size() + 1;
            }
        } else {
            return 1;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_pic, iv_delete;
        TextView tv_imgstate;

        public Holder(View itemView) {
            super(itemView);
            this.iv_pic = itemView.findViewById(R.id.iv_pic);
            this.iv_delete = itemView.findViewById(R.id.iv_delete);
            this.tv_imgstate = itemView.findViewById(R.id.tv_imgstate);
        }
    }

    /**
     * onItemClick also fires for the add tile; a position equal to the list size identifies it.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);

        void onItemDelete(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
