/*
 * Lists service items, each row showing the item's name and the amount after deduction. Rows come
 * from the caller's list, held by reference. When a MyItemClickListener has been set before
 * binding, a tap anywhere on a row reports the row view and its layout position at click time.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.enterprise.IncrementServiceGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 发布成功Adapter
 */
public class PublishResultAdapter  extends RecyclerView.Adapter<PublishResultAdapter.Holder> {

    /**
     * Overwritten by the constructor; a null argument yields zero rows through getItemCount.
     */
    private List<IncrementServiceGet.Item> list=new ArrayList<IncrementServiceGet.Item>();
    private Context mContext;


    public PublishResultAdapter(Context mContext, List<IncrementServiceGet.Item> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public PublishResultAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_publishresult, parent, false);
        SupportMultipleScreensUtil.scale(view);
        PublishResultAdapter.Holder holder = new PublishResultAdapter.Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PublishResultAdapter.Holder holder, final int position) {
        //为view条目绑定监听器
        if (mListener != null) {
            // The whole row is the click target; a row bound while no listener is set gets no
            // handler.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }

        holder.tv_title.setText(list.get(position).getName());
        // The concatenation hands setText a CharSequence whatever the getter returns, so the
        // amount appears as its text form; for example a value of 50 shows as 50.
        holder.tv_yfmoney.setText(list.get(position).getAfter_deduct_expense()+"");
    }

    @Override
    public int getItemCount() {
        return  list!= null ?  list.size() : 0;
    }

    //创建ViewHolder
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_yfmoney,tv_purchase;

        public Holder(View itemView) {
            super(itemView);

            // Views are looked up once when the row is created, so binding only sets their
            // content.
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_yfmoney = itemView.findViewById(R.id.tv_yfmoney);
            tv_purchase = itemView.findViewById(R.id.tv_purchase);
        }
    }

    //供Activity或Fragemnt调用的方法
    private MyItemClickListener mListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
