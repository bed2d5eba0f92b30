/*
 * Renders resume summaries as item_intellect rows showing an avatar, a sex icon, the name, a
 * quality badge and a synopsis line. Each row also shows the wage, job, district, refresh time, a
 * recent-work or current-state line, an optional service tag and a pinned badge.
 * onCreateViewHolder inflates and scales a row, and onBindViewHolder fills every view from the
 * item at the bound index. Each optional view is set either visible or gone on every bind, because
 * recycled rows would otherwise keep the previous item's state. Row taps reach the listener from
 * setOnItemClickListener only if it was set before binding.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.ResumeListGet;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class ResumeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;

	/**
	 * The constructor replaces this with its argument, which may be null; getItemCount then
	 * reports zero rows.
	 */
	private List<ResumeListGet.items> list = new ArrayList<>();

	public ResumeListAdapter(Context context, List<ResumeListGet.items> list) {
		this.mContext = context;
		this.list = list;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_intellect, viewGroup, false);
		SupportMultipleScreensUtil.scale(v);
		return new ResumeListAdapter.Holder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mholder, int i) {
		// The cast always succeeds because onCreateViewHolder only returns Holder.
		final ResumeListAdapter.Holder holder = (ResumeListAdapter.Holder) mholder;

		if(mListener != null){
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read when the click happens, so it stays correct after items
					// above this row are inserted or removed.
					int pos = holder.getLayoutPosition();
					mListener.onItemClick(holder.itemView, pos);
				}
			});
		}

		// Glide shows touxian until the photo at getPhoto_img_src loads.
		Glide.with(mContext).load(list.get(i).getPhoto_img_src()).placeholder(R.mipmap.touxian).into(holder.civ_upic);
		// A sex value of 1 picks nanthree; every other value falls through to nvthree.
		if(list.get(i).getSex() == 1){
			holder.iv_sex.setImageResource(R.mipmap.nanthree);
		}else{
			holder.iv_sex.setImageResource(R.mipmap.nvthree);
		}
		holder.tv_name.setText(list.get(i).getFullname());

		// Only a value of exactly 1 shows the quality badge.
		if(list.get(i).getHigh_quality() == 1){
			holder.iv_quality.setVisibility(View.VISIBLE);
		}else{
			holder.iv_quality.setVisibility(View.GONE);
		}

		// The fields are joined with fixed suffixes and tab gaps. For example, age_text "30",
		// experience_text "5" and education_text "X" produce "30岁  \t5经验  \tX".
		holder.tv_synopsis.setText(list.get(i).getAge_text()+"岁  \t"+list.get(i).getExperience_text()+"经验  \t" +list.get(i).getEducation_text());
		holder.tv_money.setText(list.get(i).getIntention_wage());
		holder.tv_time.setText(list.get(i).getRefreshtime());
		holder.tv_work.setText(list.get(i).getIntention_jobs());
		holder.tv_address.setText(list.get(i).getIntention_district());

		// Recent work is used when it is non-null and non-empty, and it is shown after a fixed
		// label. Otherwise the current-state text fills the same view.
		if((list.get(i).getRecent_work() != null) && !list.get(i).getRecent_work().isEmpty()){
			holder.tv_workstate.setText("最近职位："+list.get(i).getRecent_work());
		}else{
			holder.tv_workstate.setText(list.get(i).getCurrent_text());
		}

		// When the service tag is null or empty, the whole tag container is hidden, not just its
		// text.
		if((list.get(i).getService_tag() != null) && !list.get(i).getService_tag().isEmpty()){
			holder.ll_tag.setVisibility(View.VISIBLE);
			holder.tv_tag.setText(list.get(i).getService_tag());
		}else{
			holder.ll_tag.setVisibility(View.GONE);
		}

		// Any non-zero stick value counts as pinned, not only 1.
		if(list.get(i).getStick() != 0){
			holder.iv_istop.setVisibility(View.VISIBLE);
		}else{
			holder.iv_istop.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return list != null ? list.size() : 0;
	}

	public class Holder extends RecyclerView.ViewHolder{

		CircleImageView civ_upic;
		ImageView iv_sex,iv_quality;
		TextView tv_name,tv_synopsis,tv_money,tv_time,tv_work,tv_address,tv_workstate;
		LinearLayout ll_tag;
		TextView tv_tag;
		ImageView iv_istop;

		public Holder(View v) {
			super(v);

			civ_upic = (CircleImageView) v.findViewById(R.id.civ_upic);
			iv_sex = (ImageView) v.findViewById(R.id.iv_sex);
			tv_name = (TextView) v.findViewById(R.id.tv_name);
			iv_quality = (ImageView) v.findViewById(R.id.iv_quality);
			tv_synopsis = (TextView) v.findViewById(R.id.tv_synopsis);
			tv_money = (TextView) v.findViewById(R.id.tv_money);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			tv_work = (TextView) v.findViewById(R.id.tv_work);
			tv_address = (TextView) v.findViewById(R.id.tv_address);
			tv_workstate = (TextView) v.findViewById(R.id.tv_workstate);
			ll_tag = (LinearLayout) v.findViewById(R.id.ll_tag);
			tv_tag = (TextView) v.findViewById(R.id.tv_tag);
			iv_istop = (ImageView) v.findViewById(R.id.iv_istop);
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
