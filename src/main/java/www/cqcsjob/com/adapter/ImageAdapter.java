/*
 * Shows a grid of picked images followed by a trailing plus cell for adding another, as long as
 * fewer than six images are held. getItemCount decides whether that extra cell exists.
 * onBindViewHolder treats every position at or past the image count as that cell, hiding its
 * delete button and showing the add picture. Taps on a cell and on its delete button go to the two
 * listener callbacks with the current layout position.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.resumededetails.ImgGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 图片适配器
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    //用于存放图片数据
    private List<ImgGet> image;
    private Context mContext;

    public ImageAdapter(Context mContext,  List<ImgGet> image) {
        this.mContext = mContext;
        this.image = image;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image,parent,false);
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Both handlers are attached only when a listener is already set at bind time; the plus
        // cell also gets a delete handler, but its button is hidden.
        if (mListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,layoutPosition);
                }
            });

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.onItemDelete(holder.itemView,layoutPosition);
                }
            });
        }



        //已有图片之后的一格显示加号
        if (position < (image!=null?image.size():0)){
            holder.iv_delete.setVisibility(View.VISIBLE);
            // The add picture doubles as the placeholder while the image loads.
            Glide.with(mContext).load(image.get(position).getImg_src()).placeholder(R.mipmap.addpic).into(holder.iv_pic);
        }else {
            //隐藏删除按钮
            holder.iv_delete.setVisibility(View.GONE);
            // Setting the resource directly shows the plus at once; the Glide call on the same
            // view then takes over any load still pending from an image this recycled holder
            // showed before.
            holder.iv_pic.setImageResource(R.mipmap.addpic);
            Glide.with(mContext).load(R.mipmap.addpic).into(holder.iv_pic);
        }


    }





    //返回布局的数量，不足6张时+1，用于显示加号
    @Override
    public int getItemCount() {
        // Example: three images give four cells, with positions 0 to 2 showing images and position
        // 3 the plus; six or more images give exactly that many cells and no plus; a null list
        // gives a single plus cell.
        if (image != null){
            if (image.size()>=6){
                return  image.size();
            }else{
                return image.size()+1;
            }
        }else{
            return 1;
        }

    }

    public class Holder extends RecyclerView.ViewHolder{
        ImageView iv_pic,iv_delete;

        public Holder(View itemView) {
            super(itemView);

            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }
    private MyItemClickListener mListener;
    public static interface MyItemClickListener {
        void onItemClick(View view , int postion);
        void onItemDelete(View view , int postion);
    }
    public void setOnItemClickListener(MyItemClickListener listener ){
        this.mListener = listener ;
    }
}
