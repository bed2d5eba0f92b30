/*
 * Shows company search results in a RecyclerView, one row per SearchEnterpriseGet.items entry from
 * the list the caller passes in. onCreateViewHolder inflates and scales a row, Holder caches its
 * child views, and onBindViewHolder fills them from the entry at the bound position. Row clicks
 * reach the caller only through the listener given to setOnItemClickListener. That listener must
 * be set before rows are bound, because binding is where the click handler is attached.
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
import www.cqcsjob.com.bean.SearchEnterpriseGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class SearchEnterpriseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's reference, so the caller's later
     * edits show after a notify call; a null list gives zero rows in getItemCount.
     */
    private List<SearchEnterpriseGet.items> searchlist = new ArrayList<>();

    /**
     * Null until setOnItemClickListener is called; while null, onBindViewHolder attaches no click
     * handler to the rows it binds.
     */
    private MyItemClickListener mListener;


    /**
     * Receives the clicked row view and the row's layout position at the moment of the click.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int pos);
    }


    public class Holder extends RecyclerView.ViewHolder {
        private ImageView iv_qylogo;
        private TextView tv_name;
        private ImageView iv_company_audit;
        private ImageView iv_setmeal;
        private TextView tv_address;
        private TextView tv_synopsis;
        private TextView tv_position;
        private TextView tv_num;

        public Holder(View view) {
            super(view);
            iv_qylogo = (ImageView) view.findViewById(R.id.iv_qylogo);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_company_audit = (ImageView) view.findViewById(R.id.iv_company_audit);
            iv_setmeal = (ImageView) view.findViewById(R.id.iv_setmeal);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_synopsis = (TextView) view.findViewById(R.id.tv_synopsis);
            tv_position = (TextView) view.findViewById(R.id.tv_position);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }


    public SearchEnterpriseAdapter(Context mContext, List<SearchEnterpriseGet.items> list) {
        this.mContext = mContext;
        this.searchlist = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView itself
        // decides when to add the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_searchenterprise, parent, false);
        // Scaling runs once per inflated row here; recycled rows are rebound without being scaled
        // again.
        SupportMultipleScreensUtil.scale(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns Holder instances.
        final Holder holder = (Holder) viewHolder;
        if (mListener != null) {
            // 为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one, so a row shifted
                    // by later inserts or removes reports where it is now.
                    int position = holder.getLayoutPosition();
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }

        // The placeholder covers both a slow load and a recycled row that still holds the previous
        // company's logo.
        Glide.with(mContext).load(searchlist.get(position).getLogo_src()).placeholder(R.mipmap.logo).into(holder.iv_qylogo);
        holder.tv_name.setText(searchlist.get(position).getCompanyname());
        // Only a company_audit value of exactly 1 shows the badge; both branches set visibility
        // because a recycled row keeps whatever the last bind left.
        if (searchlist.get(position).getCompany_audit() == 1) {
            holder.iv_company_audit.setVisibility(View.VISIBLE);
        } else {
            holder.iv_company_audit.setVisibility(View.GONE);
        }
        // The setmeal image is loaded only for a non-empty icon string; an empty string hides the
        // view and starts no load.
        if (!searchlist.get(position).getSetmeal_icon().isEmpty()) {
            holder.iv_setmeal.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(searchlist.get(position).getSetmeal_icon()).into(holder.iv_setmeal);
        } else {
            holder.iv_setmeal.setVisibility(View.GONE);
        }
        holder.tv_address.setText(searchlist.get(position).getDistrict_text());
        // Joins the three texts with "|", e.g. nature "A", scale "B", trade "C" gives "A|B|C".
        holder.tv_synopsis.setText(searchlist.get(position).getNature_text() + "|" + searchlist.get(position).getScale_text() + "|" + searchlist.get(position).getTrade_text());
        holder.tv_position.setText(searchlist.get(position).getFirst_jobname());
        // Wraps the job count in fixed text, so a count of 5 shows the 5 between the two literal
        // parts.
        holder.tv_num.setText("等" + searchlist.get(position).getJobnum() + "个岗位");

    }

    @Override
    public int getItemCount() {

        if (searchlist != null) {
            return searchlist.size();
        }
        return 0;
    }

    /**
     * Rows already bound get no handler from this call until they are bound again.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
