/*
 * Binds a list of saved job postings to a RecyclerView, one item_collect row each.
 * onCreateViewHolder inflates and scales a row and Holder looks up its views once.
 * onBindViewHolder then fills in name, wage, education and experience, company, verification
 * badge, click count and save date. Taps on a row and on its cancel view go to the listener set by
 * setOnItemClickListener, together with the row's position at the moment of the tap.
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
import www.cqcsjob.com.bean.personal.CollectGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<CollectGet.items> collectlist = new ArrayList<>();
	private Context mContext;
	private MyItemClickListener mListener;


	/**
	 * Keeps the caller's list itself, so items the caller adds or removes appear after a notify
	 * call.
	 */
	public CollectAdapter(Context context, List<CollectGet.items> collectGets) {
		this.mContext = context;
		collectlist = collectGets;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect, parent, false);
		SupportMultipleScreensUtil.scale(view);
		Holder holder = new Holder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final Holder itemholder = (Holder) holder;
		// Listeners are attached only if one is registered at bind time; rows bound before
		// setOnItemClickListener get none until they are bound again.
		if (mListener != null) {
			itemholder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read when the tap happens rather than captured at bind time,
					// so it stays current if rows moved without a rebind.
					int pos = itemholder.getLayoutPosition();
					mListener.onItemClick(itemholder.itemView, pos);
				}
			});
			itemholder.tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = itemholder.getLayoutPosition();
					mListener.onCancel(itemholder.itemView, pos);
				}
			});
		}
		itemholder.tv_name.setText(collectlist.get(position).getJobname());
		itemholder.tv_money.setText(collectlist.get(position).getWage_text());
		// Text is education, a middle dot, experience, then one more middle dot.
		itemholder.tv_synopsis.setText(collectlist.get(position).getEducation_text()+"·"+collectlist.get(position).getExperience_text()+"·");
		itemholder.tv_company.setText(collectlist.get(position).getCompanyname());
		// The badge shows only when company_audit is exactly 1; the else branch hides it again on
		// recycled rows.
		if (collectlist.get(position).getCompany_audit()==1){
			itemholder.iv_attestation.setVisibility(View.VISIBLE);
		}else {
			itemholder.iv_attestation.setVisibility(View.GONE);
		}
		itemholder.tv_heat.setText(collectlist.get(position).getClick()+"热度");
		// addtime is unboxed with longValue, so a null addtime throws here; TimeUtil formats it as
		// yyyy-MM-dd ahead of the saved label.
		itemholder.tv_time.setText(TimeUtil.getTimeString(collectlist.get(position).getAddtime().longValue(),"yyyy-MM-dd")+"  收藏");
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return collectlist != null ? collectlist.size() : 0;
	}

	public class Holder extends RecyclerView.ViewHolder {
		TextView tv_name;
		TextView tv_money;
		TextView tv_synopsis;
		TextView tv_company;
		ImageView iv_attestation;
		TextView tv_cancel;
		TextView tv_heat;
		TextView tv_time;



		public Holder(View itemView) {
			super(itemView);
			tv_name = itemView.findViewById(R.id.tv_name);
			tv_money = itemView.findViewById(R.id.tv_money);
			tv_synopsis = itemView.findViewById(R.id.tv_synopsis);
			tv_company = itemView.findViewById(R.id.tv_company);
			tv_cancel = itemView.findViewById(R.id.tv_cancel);
			tv_heat = itemView.findViewById(R.id.tv_heat);
			tv_time = itemView.findViewById(R.id.tv_time);
			iv_attestation = itemView.findViewById(R.id.iv_attestation);
		}
	}
	/**
	 * Both callbacks receive the row view and its layout position.
	 */
	public interface MyItemClickListener {
		void onItemClick(View V,int pos);
		void onCancel(View V,int pos);
	}
	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mListener = listener;
	}
}
