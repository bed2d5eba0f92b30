/*
 * Shows Baidu map POI search results in a RecyclerView and reports taps back through
 * OnItemClickListener. onBindViewHolder stores each row's adapter position as the row view's tag.
 * Both click handlers created in onCreateViewHolder read that tag back, so a recycled row reports
 * the position it was last bound to. updateData swaps the whole list and redraws it. The first
 * entry's name is wrapped in 【】, and rows without an address hide the address line.
 */
package www.cqcsjob.com.map;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class PoiItemAdapter extends RecyclerView.Adapter {

    private List<PoiInfo> mPoiInfos;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Last tapped row; reset to 0 whenever new data arrives, and each tap redraws all rows.
     */
    private int mChosePosition = 0;

    public PoiItemAdapter(String cs, List<PoiInfo> poiInfos) {
        this.mPoiInfos = poiInfos;
    }

    /**
     * 更新adapter数据
     */
    public void updateData(String cs ,List<PoiInfo> poiInfos) {
        this.mChosePosition = 0;
        this.mPoiInfos = poiInfos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener (OnItemClickListener itemClickListener){
        this.mOnItemClickListener = itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_baidumap_rgc,viewGroup,false);
        SupportMultipleScreensUtil.scale(view);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    // Records the row's bound position from its tag, then requests a full redraw
                    // before notifying the listener.
                    mChosePosition = (int) view.getTag();
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(view,(int)view.getTag());
                }
            }
        });
        myViewHolder.mBtnSetEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    // Reads the tag of the enclosing row view, not of the button, so addressClick
                    // gets the same position as a tap on the row.
                    mOnItemClickListener.addressClick(view,(int)view.getTag());
                }
            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {
        if(position<0){
            return;
        }
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        // Set before the data check because both click handlers cast this tag to int.
        holder.mPoiItemView.setTag(position);
        if (null != mPoiInfos && mPoiInfos.size() > 0){
            //poi数据不为空
            bindPoiInfo(holder,position);
        }
    }


    /**
     * 数据渲染
     */
    private void bindPoiInfo(MyViewHolder holder,int position){
        if (null != mPoiInfos && mPoiInfos.size() > 0){
            PoiInfo poiInfo = mPoiInfos.get(position);
            if (poiInfo == null){
                return;
            }
            //第一条数据用【】标出
            String str;
            // For example, a first POI named Station shows as 【Station】, while later rows show the
            // bare name.
            if (position == 0){
                str = "【" + poiInfo.getName() + "】";
            }else{
                str = poiInfo.getName();
            }
           holder.mPoiNameText.setText(str);
            // Visibility is set in both branches because a recycled holder may still carry the
            // state of another POI.
            if (!TextUtils.isEmpty(poiInfo.getAddress())){
                holder.mPoiAddressText.setVisibility(View.VISIBLE);
                holder.mPoiAddressText.setText(poiInfo.getAddress());
            }else{
                holder.mPoiAddressText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows until data is supplied.
        int count = 0;
        if (null != mPoiInfos){
            count = mPoiInfos.size();
        }
        return count;
    }

    static  class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView mPoiNameText;
        public TextView mPoiAddressText;
        public View mPoiItemView;
        public View mBtnSetEnd;

        public MyViewHolder (View v){
            super(v);
            mPoiItemView = v;
            mPoiNameText = v.findViewById(R.id.poiResultName);
            mPoiAddressText = v.findViewById(R.id.poiResultDetail);
            mBtnSetEnd = v.findViewById(R.id.btnSetEnd);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int item);
        void addressClick(View view, int item);
    }
}
