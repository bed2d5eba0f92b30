/*
 * Shows a resume's images as item_image rows, loading each Img's source with Glide into the row's
 * picture view. Rows are inflated and scaled in onCreateViewHolder, filled in onBindViewHolder and
 * counted from imglist. Taps reach the listener given to setOnItemClickListener only if it was set
 * before the rows were bound.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.ResumeDetailsGet;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;

public class ResumeDetailsAdapter extends RecyclerView.Adapter<ResumeDetailsAdapter.Holder> {

	private Context mContext;

	private List<ResumeDetailsGet.Img> imglist = new ArrayList<>();

	public ResumeDetailsAdapter(Context context, List<ResumeDetailsGet.Img> imglist) {
		this.mContext = context;
		this.imglist = imglist;
	}

	@NonNull
	@Override
	public ResumeDetailsAdapter.Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_image, viewGroup, false);
		SupportMultipleScreensUtil.scale(v);
		return new ResumeDetailsAdapter.Holder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull final ResumeDetailsAdapter.Holder holder, int position) {

		// The handler is attached only when a listener already exists. On a click it reads the
		// row's current layout position rather than the position at bind time.
		if(mListener != null){
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = holder.getLayoutPosition();
					mListener.onItemClick(holder.itemView, pos);
				}
			});
		}

		// The delete icon in item_image is always hidden here, so these rows only display images.
		holder.iv_delete.setVisibility(View.GONE);
		// addpic is shown until the image at getImg_src finishes loading.
		Glide.with(mContext).load(imglist.get(position).getImg_src()).placeholder(R.mipmap.addpic).into(holder.iv_pic);
	}

	@Override
	public int getItemCount() {
		// A null imglist counts as no images, so binding never indexes into it.
		return imglist != null ? imglist.size() : 0;
	}

	public class Holder extends RecyclerView.ViewHolder{
		ImageView iv_pic,iv_delete;

		public Holder(View v) {
			super(v);

			iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
			iv_delete = (ImageView) v.findViewById(R.id.iv_delete);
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
