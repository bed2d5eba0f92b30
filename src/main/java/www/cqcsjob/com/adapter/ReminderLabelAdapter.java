/*
 * Shows a list of ServiceInfoGet entries as item_resumetop rows, each with a fixed logo, the
 * entry's name and expense, and an optional points note. onCreateViewHolder inflates a row and
 * passes it through SupportMultipleScreensUtil.scale before wrapping it in Holder, and
 * onBindViewHolder fills it from the entry at that position. Row taps go to the listener given to
 * setOnItemClickListener. That listener has to be set before rows are bound, because binding
 * attaches the click handler only while a listener is present.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.ServiceInfoGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class ReminderLabelAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;

	/**
	 * The constructor replaces this with its argument, which may be null; getItemCount then
	 * reports zero rows.
	 */
	private List<ServiceInfoGet> list = new ArrayList<>();

	public ReminderLabelAdapter(Context context, List<ServiceInfoGet> list) {
		this.mContext = context;
		this.list = list;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_resumetop, viewGroup, false);
		SupportMultipleScreensUtil.scale(v);
		return new Holder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mholder, int position) {
		// The cast always succeeds because onCreateViewHolder only ever creates Holder.
		final ReminderLabelAdapter.Holder holder = (ReminderLabelAdapter.Holder) mholder;

		if(mListener != null){
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time, so a row that has moved since it was
					// bound still reports its current place.
					int pos = holder.getLayoutPosition();
					mListener.onItemClick(holder.itemView, pos);
				}
			});
		}

		holder.iv_logo.setBackgroundResource(R.mipmap.listlogo);
		holder.tv_title.setText(list.get(position).getName());
		holder.tv_money.setText(list.get(position).getExpense());
		// Only a flag of exactly 1 shows the note that points can offset the cost. Any other value
		// hides it, so a recycled row does not keep an earlier entry's note.
		if(list.get(position).getEnable_points_deduct() == 1){
			holder.tv_type.setVisibility(View.VISIBLE);
			holder.tv_type.setText("(可使用积分抵扣)");
		}else{
			holder.tv_type.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so onBindViewHolder is never reached with it.
		return list != null ? list.size() : 0;
	}

	public class Holder extends RecyclerView.ViewHolder{

		ImageView iv_logo;
		TextView tv_title,tv_money,tv_type;
		CheckBox cb_select;

		public Holder(View v) {
			super(v);

			iv_logo = (ImageView) v.findViewById(R.id.iv_logo);
			tv_title = (TextView) v.findViewById(R.id.tv_title);
			tv_money = (TextView) v.findViewById(R.id.tv_money);
			tv_type = (TextView) v.findViewById(R.id.tv_type);
			// The checkbox is display-only; clicks are handled by the item view.
			cb_select = (CheckBox) v.findViewById(R.id.cb_select);
			cb_select.setEnabled(false);
			cb_select.setFocusable(false);
			cb_select.setClickable(false);
		}
	}

	public interface MyItemClickListener {
		void onItemClick(View v, int pos);
	}

	private MyItemClickListener mListener;

	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mListener = listener;
	}
}
