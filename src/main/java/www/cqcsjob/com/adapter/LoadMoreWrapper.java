/*
 * Wraps another RecyclerView adapter and appends one footer row that shows loading progress or an
 * end-of-list notice. Every position but the last is delegated to the wrapped adapter, while the
 * last one is a LoadMoreViewHolder whose content depends on mLoadingState. Callers drive the
 * footer with setLoadState, which stores the state and rebinds all rows. When attached under a
 * GridLayoutManager, the wrapper also makes the footer span the full row width.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import www.cqcsjob.com.R;

public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    /**
     * Starts at LOADING_COMPLETE, so the footer stays empty until a caller sets another state.
     */
    private int mLoadingState = 2;
    /**
     * These are instance constants, so callers reach them through the wrapper instance; being
     * final ints with constant values, they also serve as the case labels in onBindViewHolder.
     */
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    private View mLoadingView;
    private View mLoadingEndView;
    private Context mContext;
    private int mLoadingViewHeight;

    public LoadMoreWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter) {
        this.mAdapter = mAdapter;

    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position: with 10 wrapped items the count is 11 and
        // position 10 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_FOOTER) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_footer, parent, false);


            return new LoadMoreViewHolder(view);
        } else {
            // The wrapped adapter receives this wrapper's TYPE_ITEM as its view type, not a type
            // from its own getItemViewType.
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // The footer is rebound on every state change, so its old content is cleared first or
            // inflated views would pile up.
            loadMoreViewHolder.rlLoadingFooter.removeAllViews();
            // A positive mLoadingViewHeight overrides the footer height; at zero the layout's own
            // height is kept.
            if (mLoadingViewHeight > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)loadMoreViewHolder. rlLoadingFooter.getLayoutParams();
                layoutParams.height = mLoadingViewHeight;
                loadMoreViewHolder.rlLoadingFooter.setLayoutParams(layoutParams);
            }
            switch (mLoadingState) {
                case LOADING:
                    View loading = View.inflate(mContext,R.layout.layout_loading,null);
                    loadMoreViewHolder.rlLoadingFooter.addView(loading);
                    break;

                case LOADING_COMPLETE:
                    break;

                case LOADING_END:
                    View loading_end = View.inflate(mContext,R.layout.layout_loading_end,null);
                    loadMoreViewHolder.rlLoadingFooter.addView(loading_end);
                    break;

                default:
                    break;
            }
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so even an empty wrapped adapter yields a count of 1.
        return mAdapter.getItemCount() + 1;
    }

    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlLoadingFooter;
        LoadMoreViewHolder(View view) {

            super(view);
            rlLoadingFooter = (RelativeLayout) view.findViewById(R.id.rl_loading_footer);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read at attach time; if none is set yet, no span lookup is
        // installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3 the footer takes all 3 spans while every other item
                    // takes 1.
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setLoadState(int state) {
        mLoadingState = state;
        notifyDataSetChanged();
    }
}
