/*
 * The scroll state is one pixel offset: zero puts the first item in the middle row, and each
 * further rowHeight moves the wheel on by one item. The gesture detector changes the offset while
 * dragging and starts the OverScroller on a fling. computeScroll follows the scroller each frame;
 * when it stops, it snaps to the nearest row or, once on a row, sets the selection and tells the
 * listener. onDraw paints only the rows near the middle, placed from the offset.
 */
package www.cqcsjob.com.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.bean.Loop;

/**
 * Wheel picker: shows the values of its items in rows, the selected one in the middle between two
 * lines. The user drags or flings it; where it comes to rest the middle row is the selected item
 * and the listener is told.
 */
public class LoopView extends View {

    /** rows in view, an odd number so one is in the middle */
    private static final int VISIBLE_ROWS = 7;

    /**
     * Held as given, not copied; setItems replaces the list and keeps the selection index, clamped
     * to the new size.
     */
    private List<Loop> items = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener listener;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * The row height is 2.4 text heights: 16sp at density 3 gives 48px text and 115px rows.
     */
    private final int rowHeight;
    /** distance scrolled from the first item's row, in pixels */
    private int offset;
    private final OverScroller scroller;
    private final GestureDetector detector;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.parseColor("#AFAFAF"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        rowHeight = (int) (textSize * 2.4f);
        scroller = new OverScroller(context);
        // onDown stops a running fling so that a touch catches the wheel. onScroll adds the
        // finger's distance, which is positive when it moves up, so later items move toward the
        // middle.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + (int) distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because an upward fling has a negative velocityY but must
                // raise the offset; the fling is bounded to 0..maxOffset.
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, 0, maxOffset());
                invalidate();
                return true;
            }
        });
    }

    public void setItems(List<Loop> items) {
        this.items = items;
        setCurrentPosition(selected);
    }

    /**
     * Selects the item at the position without telling the listener.
     */
    public void setCurrentPosition(int position) {
        scroller.forceFinished(true);
        // An out-of-range position goes to the nearest end; an empty list gives 0.
        selected = items.isEmpty() ? 0 : Math.max(0, Math.min(position, items.size() - 1));
        offset = selected * rowHeight;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int maxOffset() {
        // The last item's offset: 5 items of 115px give 460, and one item or none gives 0.
        return Math.max(0, (items.size() - 1) * rowHeight);
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, maxOffset()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the height of seven rows, which the parent's spec can override.
        int height = resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // While a fling runs, computeScroll snaps when it ends instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            // no fling
            toNearestRow();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a parent, such as a scroll view, from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            invalidate();
            if (scroller.isFinished()) {
                // A scroll that ends between rows starts a snap scroll; that scroll ends on a row
                // and then reaches settle.
                if (offset % rowHeight != 0) {
                    toNearestRow();
                } else {
                    settle();
                }
            }
        }
    }

    /**
     * Moves to the row nearest to where the wheel stopped; computeScroll settles there.
     */
    private void toNearestRow() {
        // Example: offset 290 with 115px rows is 2.52 rows, rounded to 3, so the wheel scrolls to
        // 345.
        int end = Math.round(offset / (float) rowHeight) * rowHeight;
        scroller.startScroll(0, offset, 0, end - offset);
        invalidate();
    }

    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // The division is exact because settle only runs on a row boundary.
        selected = offset / rowHeight;
        if (listener != null) {
            listener.onItemSelected(items.get(selected));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
        // Covers rows within half the view's height on each side of the offset, plus one more on
        // each side for partly visible rows.
        int first = Math.max(0, (offset - getHeight() / 2) / rowHeight - 1);
        int last = Math.min(items.size() - 1, (offset + getHeight() / 2) / rowHeight + 1);
        for (int i = first; i <= last; i++) {
            float rowCenter = centerY + i * rowHeight - offset;
            // The row whose centre lies within half a row of the middle gets the dark paint.
            Paint paint = Math.abs(rowCenter - centerY) < rowHeight / 2f ? centerPaint : outerPaint;
            // ascent is negative, so this places the text's vertical centre on the row centre.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(items.get(i).getValue(), centerX, baseline, paint);
        }
    }
}
