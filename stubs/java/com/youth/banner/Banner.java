// Stand-in for the 1.x image banner (com.youth.banner.Banner); the served 2.x banner has another API.
// start() makes one ImageView per image, filled by the ImageLoader, shows one at a time and moves to
// the next every setDelayTime ms, cycling; a tap reports the shown slide's index. Titles and the
// indicator are not drawn.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private final List<Object> images = new ArrayList<>();
    private int delayTime = 2000;
    private int current;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % getChildCount());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Titles are not drawn. */
    public Banner setBannerTitles(List<String> titles) {
        return this;
    }

    /** The indicator is not drawn. */
    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    /** Copies the paths; start() shows them. */
    public Banner setImages(List<?> paths) {
        images.clear();
        if (paths != null) {
            images.addAll(paths);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Slides are plain ImageViews that change only on the timer. The library holds them in a
     * ViewPager, so there they can be swiped and a touch pauses the cycling; here neither happens.
     */
    public Banner start() {
        removeCallbacks(tick);
        removeAllViews();
        current = 0;
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView slide = new ImageView(getContext());
            slide.setVisibility(i == 0 ? VISIBLE : GONE);
            slide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            addView(slide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), slide);
            }
        }
        started = true;
        schedule();
        return this;
    }

    private void schedule() {
        removeCallbacks(tick);
        if (getChildCount() > 1) {
            postDelayed(tick, delayTime);
        }
    }

    private void show(int position) {
        getChildAt(current).setVisibility(GONE);
        current = position;
        getChildAt(current).setVisibility(VISIBLE);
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
