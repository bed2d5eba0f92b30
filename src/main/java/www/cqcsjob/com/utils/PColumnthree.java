/*
 * Custom View that draws a percentage bar chart with a bar per value, its name under the baseline
 * and its percentage above the bar. Data, names and the highlighted name are static fields shared
 * by all instances. The inflating constructor saves the application context and attributes in
 * static fields for the data constructor to reuse. Both constructors set up paints and density
 * through initPaints.
 */
package www.cqcsjob.com.utils;

import android.content.Context;
import android.content.res.Resources;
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

public class PColumnthree extends View {

	private Paint mLinePaint;// 线的画笔
	private Paint mTextPaint;// 文字画笔
	private Paint mGreenPaint;// 柱状图画笔
	@SuppressWarnings("unused")
	private Context mContext;
	private float mScale;
	/**
	 * Each value is read as a percentage from 0 to 100 and scaled against the plot height.
	 */
	private static List<Long> mData = new ArrayList<>();// 数据
	private static List<String> mNames = new ArrayList<>();// 横坐标名称
	private static String mHere;
	private float weight;
	private float height;
	private String[] y_title = { "100%", "80%", "60%", "40%", "20%", "0%" };
	private static AttributeSet attributeSet;
	private static Context context;

	public PColumnthree(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context.getApplicationContext();
		this.attributeSet = attrs;
		mContext = context;
		initPaints();
	}

	/**
	 * Shared by both constructors, so a view made from data also gets its paints and display
	 * density.
	 */
	private void initPaints() {
		mLinePaint = new Paint();// 直线
		mGreenPaint = new Paint();// 柱状图
		mTextPaint = new Paint();// 文字
		mLinePaint.setARGB(255, 223, 233, 231);
		mGreenPaint.setARGB(255, 23, 135, 251);
		mTextPaint.setARGB(255, 153, 153, 153);
		mGreenPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setAntiAlias(true);
		mGreenPaint.setAntiAlias(true);
		mLinePaint.setAntiAlias(true);
		mScale = getContext().getResources().getDisplayMetrics().density;
	}

	/**
	 * Works only once an instance has been inflated, because it hands the static context and
	 * attributes to View. Its lists replace the shared data that every instance draws on its next
	 * pass.
	 */
	public PColumnthree(List<Long> wb, List<String> mNames, String mHere) {
		super(context, attributeSet);
		initPaints();
		this.mData = wb;
		this.mNames = mNames;
		this.mHere = mHere;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Width and height are cut to 70% for the plot, and drawing adds density-scaled margins of
		// 70 on the left and 35 on top.
		weight = w * 0.7f;
		height = h * 0.7f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The step is a fifth of the plot height, and row i lies at 35*mScale + step*i. Only row
		// 5, the baseline, and row 0, the "100%" label, are drawn.
		float height = this.height / 5;
		for (int i = 5; i >= 0; i--) {
			if (i == 5) {
				mLinePaint.setARGB(255, 131, 148, 144);
				canvas.drawLine(70 * mScale,
						height * i + 35 * mScale, 70 * mScale + weight,
						height * i + 35 * mScale, mLinePaint);
			} else if (i == 0) {
				mTextPaint.setTextAlign(Paint.Align.RIGHT);
				mTextPaint.setTextSize(SupportMultipleScreensUtil.getScaleValue(33));
				mTextPaint.setARGB(255, 102, 102, 102);
				canvas.drawText(y_title[i], 60 * mScale,
						32 * mScale + height * i, mTextPaint);
			}
		}
		mLinePaint.setARGB(255, 131, 148, 144);
		canvas.drawLine(70 * mScale, 35 * mScale, 70 * mScale, this.height + 35
				* mScale, mLinePaint);
		// Slot width x divides the plot width after the 70*mScale margin evenly among the values.
		// Each bar takes the second half of its slot, with its labels centered at left + x/4.
		float x = ((weight - 70 * mScale) / mData.size());
		mTextPaint.setTextSize(SupportMultipleScreensUtil.getScaleValue(33));
		// Needed because the shared text paint was right-aligned for the axis label.
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < mData.size(); i++) {
			int left = (int) (70 * mScale + x * i + x / 2);
			// Bar height equals the plot height / 100 times the value; for a 700 px plot, 40 gives
			// 280 px.
			int top = (int) (35 * mScale + height * 5) - (int) ((this.height / 100) * mData
					.get(i));
			int right = (int) (left + x / 2);
			int buttom = (int) (35 * mScale + height * 5);
			canvas.drawRect(new RectF(left, top, right, buttom), mGreenPaint);
			mTextPaint.setARGB(255, 102, 102, 102);
			canvas.drawText(mNames.get(i), left + (x / 4), buttom
					+ SupportMultipleScreensUtil.getScaleValue(32), mTextPaint);
			mTextPaint.setARGB(255, 23, 135, 251);
			canvas.drawText(mData.get(i) + "%", left + (x / 4), top - 5 * mScale,
					mTextPaint);
			if (mNames.get(i).equals(mHere)) {
				Resources res = getResources();
				Bitmap aBitmap = BitmapFactory.decodeResource(res,
						R.mipmap.here, null);
				Bitmap cBitmap = resizeBitmap(aBitmap, SupportMultipleScreensUtil.getScaleValue(161), SupportMultipleScreensUtil.getScaleValue(64));
				// The 161 by 64 marker is shifted left by 80, about half its width, so it is
				// centered over the bar, 35*mScale above its top.
				canvas.drawBitmap(cBitmap, left + (x / 4) - SupportMultipleScreensUtil.getScaleValue(80), top - 35 * mScale, null);
			}
		}
	}

	/**
	 * Stretches a bitmap to newWidth by newHeight using separate x and y factors, for example 0.5
	 * and 0.5 when scaling 322 by 128 down to 161 by 64. A null input returns null.
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap,int newWidth, int newHeight) {
		if (bitmap != null) {
			//整个图片的长度和宽度
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			float scaleWidth = ((float) newWidth) / bitmapWidth;
			float scaleHeight = ((float) newHeight) / bitmapHeight;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
					bitmapHeight, matrix, true);
			return bitmap;
		}
		return null;
	}

}
