package www.cqcsjob.com.utils;

import android.app.Application;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 屏幕适配：layouts and drawing code give sizes in pixels of a 1080 px wide design, and every size
 * is multiplied by screen width / 1080. A 1080 px wide screen therefore keeps them as they are.
 */
public class SupportMultipleScreensUtil {

    private static final float BASE_SCREEN_WIDTH = 1080f;

    private static float scale = 1f;

    /**
     * Views already scaled, so a view scaled again (a recycled row, a parent scaled after new
     * children were added) keeps its size.
     */
    private static final Map<View, Boolean> scaled = new WeakHashMap<>();

    public static void init(Application application) {
        int width = application.getResources().getDisplayMetrics().widthPixels;
        scale = width / BASE_SCREEN_WIDTH;
    }

    /**
     * A design pixel value in screen pixels.
     */
    public static int getScaleValue(int value) {
        return Math.round(value * scale);
    }

    /**
     * Scales the view and, for a ViewGroup, all views below it: fixed width and height, margins,
     * padding and text size.
     */
    public static void scale(View view) {
        if (view == null) {
            return;
        }
        if (!scaled.containsKey(view)) {
            scaled.put(view, Boolean.TRUE);
            scaleView(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i));
            }
        }
    }

    private static void scaleView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // match_parent (-1) and wrap_content (-2) stay as they are
            if (params.width > 0) {
                params.width = getScaleValue(params.width);
            }
            if (params.height > 0) {
                params.height = getScaleValue(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                margin.setMargins(getScaleValue(margin.leftMargin), getScaleValue(margin.topMargin),
                        getScaleValue(margin.rightMargin), getScaleValue(margin.bottomMargin));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(getScaleValue(view.getPaddingLeft()), getScaleValue(view.getPaddingTop()),
                getScaleValue(view.getPaddingRight()), getScaleValue(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
    }
}
