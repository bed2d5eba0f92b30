/*
 * Lists received resumes as item_resumereceived rows showing an unread icon, avatar, name, quality
 * badge, date, synopsis, handling status, wanted job and district, and the applied position.
 * onBindViewHolder first resets every action button to a base state, then reveals the buttons that
 * fit the item's handle_status. MyItemClickListener receives five kinds of event: a row tap and
 * the agree, decline, remarks and delete buttons. All five handlers are attached only if a
 * listener was set through setOnItemClickListener before the row was bound.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.enterprise.ResumeReceivedGet;
import www.cqcsjob.com.utils.CircleImageView;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.utils.TimeUtil;

public class ResumeReceivedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	/**
	 * This may be null; getItemCount then reports zero rows, so onBindViewHolder never indexes it.
	 */
	private List<ResumeReceivedGet.Item> sdjllist;

	public ResumeReceivedAdapter(Context mContext, List<ResumeReceivedGet.Item> sdjllist) {
		this.mContext = mContext;
		this.sdjllist = sdjllist;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_resumereceived, viewGroup, false);
		SupportMultipleScreensUtil.scale(view);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mholder, int i) {
		// The cast always succeeds because onCreateViewHolder only creates Holder.
		final Holder holder = (Holder) mholder;

        // Every handler reads the layout position at click time, so a row that has moved since
        // binding reports where it is now.
        if(mListener != null){
	        holder.itemView.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
			        int pos = holder.getLayoutPosition();
			        mListener.onItemClick(holder.itemView, pos);
		        }
	        });

	        holder.tv_agree.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
			        int pos = holder.getLayoutPosition();
			        // Each button passes holder.itemView rather than the button itself, so callers
			        // get the same row view for every action.
			        mListener.agreeClick(holder.itemView, pos);
		        }
	        });

	        holder.tv_decline.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
			        int pos = holder.getLayoutPosition();
			        mListener.refuse(holder.itemView, pos);
		        }
	        });

	        holder.tv_remarks.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
			        int pos = holder.getLayoutPosition();
			        mListener.remarks(holder.itemView, pos);
		        }
	        });

	        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
			        int pos = holder.getLayoutPosition();
			        mListener.delete(holder.itemView, pos);
		        }
	        });
        }

		// This is the base state for a recycled row: only delete is visible, and this adapter
		// never shows tv_invite or tv_cancel. The status branch below turns the matching buttons
		// back on.
		holder.tv_agree.setVisibility(View.GONE);
		holder.tv_decline.setVisibility(View.GONE);
		holder.tv_remarks.setVisibility(View.GONE);
		holder.tv_invite.setVisibility(View.GONE);
		holder.tv_delete.setVisibility(View.VISIBLE);
		holder.tv_cancel.setVisibility(View.GONE);

		// An is_look of 0 shows the icon; any other value hides it.
		if(sdjllist.get(i).getIs_look() == 0){
			holder.iv_icon.setVisibility(View.VISIBLE);
		}else{
			holder.iv_icon.setVisibility(View.GONE);
		}

		// Glide shows touxian until the applicant's photo loads.
		Glide.with(mContext).load(sdjllist.get(i).getPhoto_img_src()).placeholder(R.mipmap.touxian).into(holder.civ_upic);
		holder.tv_username.setText(sdjllist.get(i).getFullname());

		// Only a value of exactly 1 shows the quality badge.
		if(sdjllist.get(i).getHigh_quality() == 1){
			holder.iv_highquality.setVisibility(View.VISIBLE);
		}else{
			holder.iv_highquality.setVisibility(View.GONE);
		}

		// addtime goes to TimeUtil with a day-only pattern, so the row shows a date without a time
		// of day.
		holder.tv_time.setText(TimeUtil.getTimeString(sdjllist.get(i).getAddtime(),"yyyy-MM-dd"));
		// The age gets a fixed suffix, and the four parts are separated by tabs. For example, age
		// 28 gives "28岁" followed by a tab and then the sex, education and experience texts.
		holder.tv_synopsis.setText(sdjllist.get(i).getAge()+"岁"+"\t"
				+sdjllist.get(i).getSex_text()+"\t"+sdjllist.get(i).getEducation_text()+"\t"+sdjllist.get(i).getExperience_text());

		// Status 0 (pending) shows agree and decline; status 1 (agreed) and status 2 (declined)
		// show remarks instead. Each of these three sets its own text, colour and background on
		// tv_state, and only these three values change the badge.
		if(sdjllist.get(i).getHandle_status() == 0){
			holder.tv_state.setText("待处理");
			holder.tv_state.setTextColor(Color.parseColor("#ff7200"));
			holder.tv_state.setBackgroundResource(R.drawable.boxbg_one);
			holder.tv_agree.setVisibility(View.VISIBLE);
			holder.tv_decline.setVisibility(View.VISIBLE);
		}else if(sdjllist.get(i).getHandle_status() == 1){
			holder.tv_state.setText("已同意");
			holder.tv_state.setTextColor(Color.parseColor("#1787fb"));
			holder.tv_state.setBackgroundResource(R.drawable.boxbg_two);
			holder.tv_remarks.setVisibility(View.VISIBLE);
		}else if(sdjllist.get(i).getHandle_status() == 2){
			holder.tv_state.setText("已拒绝");
			holder.tv_state.setTextColor(Color.parseColor("#fe4737"));
			holder.tv_state.setBackgroundResource(R.drawable.boxbg_thirteen);
			holder.tv_remarks.setVisibility(View.VISIBLE);
		}

		holder.tv_work.setText(sdjllist.get(i).getIntention_jobs());
		holder.tv_address.setText(sdjllist.get(i).getIntention_district());
		holder.tv_position.setText(sdjllist.get(i).getJobname());
	}

	@Override
	public int getItemCount() {
		return sdjllist != null ? sdjllist.size() : 0;
	}

	public class Holder extends RecyclerView.ViewHolder{

		ImageView iv_icon,iv_highquality;
		CircleImageView civ_upic;
		TextView tv_username,tv_time,tv_synopsis,tv_state,tv_work,tv_address,tv_position,
				tv_agree,tv_decline,tv_remarks,tv_invite,tv_delete,tv_cancel;

		public Holder(View v) {
			super(v);

			iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
			civ_upic = (CircleImageView) v.findViewById(R.id.civ_upic);
			tv_username = (TextView) v.findViewById(R.id.tv_username);
			iv_highquality = (ImageView) v.findViewById(R.id.iv_highquality);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			tv_synopsis = (TextView) v.findViewById(R.id.tv_synopsis);
			tv_state = (TextView) v.findViewById(R.id.tv_state);
			tv_work = (TextView) v.findViewById(R.id.tv_work);
			tv_address = (TextView) v.findViewById(R.id.tv_address);
			tv_position = (TextView) v.findViewById(R.id.tv_position);
			tv_agree = (TextView) v.findViewById(R.id.tv_agree);
			tv_decline = (TextView) v.findViewById(R.id.tv_decline);
			tv_remarks = (TextView) v.findViewById(R.id.tv_remarks);
			tv_invite = (TextView) v.findViewById(R.id.tv_invite);
			tv_delete = (TextView) v.findViewById(R.id.tv_delete);
			tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		}
	}

	/**
	 * Every callback receives the row view and the row's layout position at the moment of the
	 * click.
	 */
	public interface MyItemClickListener {
		void onItemClick(View v, int pos);
		void agreeClick(View v, int pos);
		void refuse(View v, int pos);
		void remarks(View v, int pos);
		void delete(View v, int pos);
	}

	private MyItemClickListener mListener;

	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mListener = listener;
	}
}
