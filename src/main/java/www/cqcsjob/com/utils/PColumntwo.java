/*
 * Draws a percentage bar chart: a horizontal baseline, a vertical axis and a "100%" label at the
 * top. For each value it draws a blue bar, with its name below the bar and "value%" above it. A
 * marker image is added over the bar whose name matches the highlighted name. The chart size comes
 * from onSizeChanged as 70% of the view, so onDraw relies on a layout pass having set it first.
 * The data, names, highlight, Context and AttributeSet are static, so every instance draws the
 * same lists, and the list-taking constructor depends on an XML-inflated instance having stored a
 * Context first.
 */
package www.cqcsjob.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.R;

public class PColumntwo extends View {
    private static String mHere;
    /**
     * Values are read as percentages: a value of 100 gives a bar as tall as the full chart height.
     */
    private static List<Long> mData = new ArrayList<>();
    private static List<String> mNames = new ArrayList<>();
    private static Context context; //上下文
    private static AttributeSet attributeSet;
    private Context mContext;
    private Paint mLinePaint;   //线画笔
    private float weight;  // x轴宽度
    private float height;  //y轴高度
    /**
     * Only index 0 ("100%") is ever drawn by onDraw.
     */
    private String[] y_title = {"100%", "80%", "60%", "40%", "20%", "0%"};
    private Paint mTextPaint;  // 文字画笔
    private Paint mGreenPaint;  // 蓝颜色的画笔
    /**
     * 手机的屏幕密度。
     */
    private float mScale;

    public PColumntwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context.getApplicationContext();
        attributeSet = attrs;
        mContext = context;
        mLinePaint = new Paint();
        mGreenPaint = new Paint();
        mTextPaint = new Paint();
        mLinePaint.setARGB(255, 223, 233, 231); //灰线的颜色
        mGreenPaint.setARGB(255, 23, 135, 251); //蓝颜色的画笔
        mTextPaint.setARGB(255, 153, 153, 153);
        mGreenPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mGreenPaint.setAntiAlias(true);
        mLinePaint.setAntiAlias(true);

        // 设置屏幕密度。
        mScale = context.getResources().getDisplayMetrics().density;
    }


    /**
     * Delegates to the XML constructor with the statically stored Context and attributes, then
     * replaces the shared lists and highlight name, which every instance sees on its next redraw.
     */
    public PColumntwo(List<Long> mData, List<String> mNames, String mHere) {
        this(context, attributeSet);
        this.mData = mData;
        this.mNames = mNames;
        this.mHere = mHere;
        invalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a 1000 x 500 view gives a plotting area 700 wide and 350 tall.
        weight = w * 0.7f;
        height = h * 0.7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The chart is split into five equal bands; with height 350 each band is 70, so the
        // baseline sits at 350 plus 35dp.
        float itemHight = height / 5;
        // Of the six steps, only i == 5 (the baseline) and i == 0 (the "100%" label at the top)
        // draw anything.
        for (int i = 5; i >= 0; i--) {
            if (i == 5) {
                mLinePaint.setARGB(255, 131, 148, 144);//0杠颜色
                canvas.drawLine(70 * mScale, itemHight * i + 35 * mScale,
                        weight + 70 * mScale, itemHight * i + 35 * mScale, mLinePaint);
            } else if (i == 0) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                mTextPaint.setTextSize(SupportMultipleScreensUtil.getScaleValue(33));
                mTextPaint.setARGB(255, 102, 102, 102);
                canvas.drawText(y_title[i], 60 * mScale, itemHight * i + 32 * mScale, mTextPaint);
            }
        }
        mLinePaint.setARGB(255, 131, 148, 144);//0杠颜色
        canvas.drawLine(70 * mScale, 35 * mScale, 70 * mScale,
                height + 35 * mScale, mLinePaint);

        // This is the width of each bar slot; for example, weight 700, density 2 and four values
        // give (700 - 140) / 4 = 140. With an empty list, the loop below draws nothing.
        float itemScale = (weight - 70 * mScale) / mData.size();
        mTextPaint.setTextSize(SupportMultipleScreensUtil.getScaleValue(33));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.size(); i++) {
            // Each bar starts half a slot into its slot and is half a slot wide; with the numbers
            // above, bar 0 spans 210 to 280, and its texts are centred at 245 (l + itemScale / 4).
            int l = (int) (70 * mScale+itemScale * i + itemScale / 2);
            int r = (int) (35 * mScale+itemHight * 5);
            // Bar height scales the value against the full chart height: a value of 50 with height
            // 350 gives 175 px, drawn upward from the baseline r.
            float v = height / 100 * mData.get(i);
            int t = r - (int) v;
            RectF rectF = new RectF(l, t, l + (int) (itemScale / 2), r);
            canvas.drawRect(rectF, mGreenPaint);
            mTextPaint.setARGB(255, 102, 102, 102);
            canvas.drawText(mNames.get(i), l + itemScale / 4, r + SupportMultipleScreensUtil.getScaleValue(32), mTextPaint);
            mTextPaint.setARGB(255, 23, 135, 251);
            canvas.drawText(mData.get(i) + "%", l + itemScale / 4, t - 5 * mScale, mTextPaint);
            // For the highlighted bar, the marker is scaled to 161 x 64 scaled units and shifted
            // left by 80 so it sits roughly centred over the bar, 35dp above its top.
            if (mNames.get(i).equals(mHere)) {
                Bitmap head = BitmapFactory.decodeResource(getResources(), R.mipmap.here, null);
                head = resizeBitmap(head, SupportMultipleScreensUtil.getScaleValue(161), SupportMultipleScreensUtil.getScaleValue(64));
                canvas.drawBitmap(head, l + itemScale / 4 - SupportMultipleScreensUtil.getScaleValue(80), t - 35 * mScale, null);
            }
        }
    }


    /**
     * 把位图缩放到指定宽高，位图为空时返回null
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (null != bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The x and y factors are independent, so the aspect ratio is not kept; for example,
            // 100 x 40 scaled to 161 x 64 gives factors 1.61 and 1.6.
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return newBitmap;
        }
        return null;
    }
}
