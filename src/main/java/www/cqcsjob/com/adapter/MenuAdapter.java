/*
 * Shows a list of menu entries, each an icon and a name taken from a Menu object. The adapter is
 * typed on its own Holder, so onBindViewHolder needs no cast. onCreateViewHolder inflates and
 * scales item_menu, and onBindViewHolder sets the icon as the view's background resource and the
 * name as text. A MyItemClickListener set before binding receives row taps, with the position read
 * at tap time.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.Menu;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 菜单列表
 *
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
    private Context mContext;
    private MyItemClickListener mListener;
    /**
     * Replaced by the constructor argument; a null list yields a count of zero.
     */
    private List<Menu> menu=new ArrayList<>();

    public MenuAdapter(Context mContext,List<Menu> menu)
    {
        this.mContext = mContext;
        this.menu = menu;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent,
                false);
        SupportMultipleScreensUtil.scale(view);
        Holder holder = new Holder(view);
        return holder;
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        public Holder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name= (TextView) view.findViewById(R.id.tv_name);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Without a listener set beforehand, rows get no click handler at all.
        if(mListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView,pos);


                }
            });
        }
        // getIcon() is used as a drawable resource id, and it goes to the background rather than
        // the image source, so it is drawn to the view's full bounds.
        holder.iv_icon.setBackgroundResource(menu.get(position).getIcon());
        holder.tv_name.setText(menu.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return menu!=null?menu.size():0;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
    public static interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
