/*
 * Shows a blacklist as a RecyclerView list, one row per entry with its company name and a clean
 * icon. The caller passes the list and may register a MyItemClickListener. Each bind wires the
 * icon's click to that listener, which receives the icon view and the row's layout position at
 * click time. The list object is kept, not copied, so later changes the caller makes to it are
 * what later binds read.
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
import www.cqcsjob.com.bean.personal.PrivacySettings;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

/**
 * 隐私设置Adapter
 */
public class PrivacySettingsAdapter extends RecyclerView.Adapter<PrivacySettingsAdapter.Holder> {

    /**
     * Replaced by the constructor argument; if null is passed, getItemCount reports zero rows.
     */
    private List<PrivacySettings.blacklist> blacklist=new ArrayList<PrivacySettings.blacklist>();
    private Context mContext;


    public PrivacySettingsAdapter(Context mContext, List<PrivacySettings.blacklist> blacklist) {
        this.mContext = mContext;
        this.blacklist = blacklist;
    }

    @Override
    public PrivacySettingsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_privacysettings, parent, false);
        // Runs once per newly inflated row, so a recycled row is not passed to the helper again.
        SupportMultipleScreensUtil.scale(view);
        PrivacySettingsAdapter.Holder holder = new PrivacySettingsAdapter.Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PrivacySettingsAdapter.Holder holder, final int position) {
        //为view条目绑定监听器
        if (mListener != null) {
            // Only rows bound after setOnItemClickListener get a click handler, so the listener
            // should be set before the adapter is attached.
            holder.iv_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than captured at bind, so the reported index
                    // follows moves in the layout.
                    int layoutPosition = holder.getLayoutPosition();
                    mListener.onItemClick(holder.iv_clean, layoutPosition);
                }
            });
        }

        holder.tv_name.setText(blacklist.get(position).getCompanyname());

    }

    @Override
    public int getItemCount() {
        return blacklist != null ? blacklist.size() : 0;
    }

    //创建ViewHolder
    public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_clean;

        public Holder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_clean = (ImageView) itemView.findViewById(R.id.iv_clean);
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
