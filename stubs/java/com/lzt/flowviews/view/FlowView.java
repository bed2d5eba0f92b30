// Stand-in for the flow-tag library's view (com.lzt.flowviews.view.FlowView); not served by any registry.
// Lays out one view per text, inflated from the given item layout, in wrapping rows (or a grid of
// setOneLineCount columns with setUseGrid(true)); styles selected indexes with setSelectedAttr; reports taps.
package com.lzt.flowviews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lzt.flowviews.global.OnFlowClickListener;

import java.util.ArrayList;
import java.util.List;

public class FlowView extends ViewGroup {
    private int textColor;
    private int background;
    private int selectedTextColor;
    private int selectedBackground;
    private boolean useGrid;
    private int oneLineCount = 1;
    private boolean useSelected;
    private final List<Integer> selecteds = new ArrayList<>();
    private OnFlowClickListener listener;

    public FlowView(Context context) {
        super(context);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Text colour and background (resource ids) of unselected tags. */
    public FlowView setAttr(int textColorRes, int backgroundRes) {
        textColor = textColorRes;
        background = backgroundRes;
        return this;
    }

    /** Text colour and background (resource ids) of selected tags. */
    public FlowView setSelectedAttr(int textColorRes, int backgroundRes) {
        selectedTextColor = textColorRes;
        selectedBackground = backgroundRes;
        return this;
    }

    public FlowView addViewCommon(String[] texts, int layoutRes, int type, boolean flag) {
        return build(texts, layoutRes, null, type);
    }

    public FlowView addViewCommontwo(String[] texts, int layoutRes, int type, boolean flag) {
        return build(texts, layoutRes, null, type);
    }

    public FlowView addViewCommonthree(String[] texts, int layoutRes, int type, boolean flag) {
        return build(texts, layoutRes, null, type);
    }

    /** Like addViewCommon, with the tags at the given indexes shown as selected. */
    public FlowView addViewMutile(String[] texts, int layoutRes, List<Integer> selected, int type, boolean flag) {
        return build(texts, layoutRes, selected, type);
    }

    public FlowView setUseGrid(boolean useGrid) {
        this.useGrid = useGrid;
        requestLayout();
        return this;
    }

    public FlowView setOneLineCount(int count) {
        oneLineCount = Math.max(1, count);
        requestLayout();
        return this;
    }

    /** true: a tap toggles the tag's selection here; false: the caller keeps the selection. */
    public FlowView setUseSelected(boolean useSelected) {
        this.useSelected = useSelected;
        return this;
    }

    public void setOnFlowClickListener(OnFlowClickListener listener) {
        this.listener = listener;
    }

    /** Indexes shown as selected, in the order they were given or chosen. */
    public List<Integer> getSelecteds() {
        return new ArrayList<>(selecteds);
    }

    private FlowView build(String[] texts, int layoutRes, List<Integer> selected, final int type) {
        removeAllViews();
        selecteds.clear();
        if (selected != null) {
            selecteds.addAll(selected);
        }
        if (texts == null) {
            return this;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < texts.length; i++) {
            final View item = inflater.inflate(layoutRes, this, false);
            final String text = texts[i];
            final int position = i;
            TextView label = findText(item);
            if (label != null) {
                label.setText(text);
            }
            style(item, selecteds.contains(position));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (useSelected) {
                        if (!selecteds.remove(Integer.valueOf(position))) {
                            selecteds.add(position);
                        }
                        style(item, selecteds.contains(position));
                    }
                    if (listener != null) {
                        listener.onClickedView(v, text, position, type);
                    }
                }
            });
            addView(item);
        }
        return this;
    }

    private void style(View item, boolean selected) {
        int color = selected ? selectedTextColor : textColor;
        int bg = selected ? selectedBackground : background;
        TextView label = findText(item);
        if (label != null && color != 0) {
            label.setTextColor(ContextCompat.getColor(getContext(), color));
        }
        if (bg != 0) {
            item.setBackgroundResource(bg);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int cellWidth = useGrid && maxWidth != Integer.MAX_VALUE ? maxWidth / oneLineCount : -1;
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0, inRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int margins = lp.leftMargin + lp.rightMargin;
            if (cellWidth >= 0) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - margins), MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
            int w = child.getMeasuredWidth() + margins;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            boolean wrap = useGrid ? inRow == oneLineCount : x > 0 && x + w > maxWidth;
            if (wrap) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
                inRow = 0;
            }
            x += w;
            inRow++;
            rowHeight = Math.max(rowHeight, h);
            usedWidth = Math.max(usedWidth, x);
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, inRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (useGrid) {
                w = Math.max(w, maxWidth / oneLineCount);
            }
            boolean wrap = useGrid ? inRow == oneLineCount : x > 0 && x + w > maxWidth;
            if (wrap) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
                inRow = 0;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            inRow++;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
