// Stand-in for the vertical banner library's view (com.taobao.library.VerticalBannerView); not served by
// any registry. Shows one item at a time from its adapter and, once started, slides the next one up
// from below on a timer, cycling through the items.
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalBannerView extends FrameLayout {
    private static final long INTERVAL_MS = 4000;
    private static final long ANIM_MS = 500;

    private BaseBannerAdapter<?> adapter;
    private View current;
    private View next;
    private int position;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BaseBannerAdapter<?> adapter) {
        removeCallbacks(tick);
        removeAllViews();
        this.adapter = adapter;
        position = 0;
        current = null;
        next = null;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        current = adapter.getView(this);
        adapter.bind(current, 0);
        addView(current);
        if (adapter.getCount() > 1) {
            next = adapter.getView(this);
            next.setVisibility(INVISIBLE);
            addView(next);
        }
        if (started) {
            schedule();
        }
    }

    public void start() {
        started = true;
        schedule();
    }

    private void schedule() {
        removeCallbacks(tick);
        if (next != null) {
            postDelayed(tick, INTERVAL_MS);
        }
    }

    private void showNext() {
        if (next == null) {
            return;
        }
        position = (position + 1) % adapter.getCount();
        adapter.bind(next, position);
        final View out = current;
        final View in = next;
        int h = getHeight();
        in.setTranslationY(h);
        in.setVisibility(VISIBLE);
        in.animate().translationY(0).setDuration(ANIM_MS).start();
        out.animate().translationY(-h).setDuration(ANIM_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                out.setVisibility(INVISIBLE);
                out.setTranslationY(0);
            }
        }).start();
        current = in;
        next = out;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
