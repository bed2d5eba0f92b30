/*
 * Shows the image paths from the "path" intent extra one at a time in an ImageSwitcher, with a
 * page counter. The touch listener records the down and up X positions and treats a horizontal
 * move of more than 100 px as a swipe, which moves index with wraparound. refreshImage then
 * updates the counter and loads the image with Picasso on a worker thread. initSwitcher sets the
 * view factory before the first refreshImage, because the switcher needs its child views before
 * setImageDrawable can show anything.
 */
package www.cqcsjob.com.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import www.cqcsjob.com.R;
import www.cqcsjob.com.base.BaseActivity;

/**
 * 图片轮播
 */
public class RollPictureActivity extends BaseActivity{
    private TextView tv_page;
    private ImageSwitcher imageSwitcher;
    private String[] arrayPicture;
    private float touchDownX;    //手指按下时的X坐标
    private float touchUpX;     //手指离开屏幕时的X坐标
    /**
     * Zero-based position in arrayPicture. The counter displays index+1.
     */
    private int index = 0;

    @Override
    public void initVariable() {
        setContentView(R.layout.activity_rollpicture);
        tv_page=findViewById(R.id.tv_page);
        imageSwitcher = findViewById(R.id.imageswitch);
        arrayPicture = getIntent().getStringArrayExtra("path");
        imageSwitcher.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//手指按下
                    touchDownX = event.getX();
                    // Returning true on ACTION_DOWN is what lets this listener receive the
                    // matching ACTION_UP.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) { //手指离开
                    touchUpX = event.getX();
                    if (touchUpX - touchDownX > 100) {  //从左向右轮询
                        // A swipe to the right steps back. With 3 images, index 0 becomes 3-1=2
                        // and index 2 becomes 1.
                        index = (index == 0 ? arrayPicture.length : index) - 1;
                        refreshImage();
                    } else if (touchDownX - touchUpX > 100) {
                        // A swipe to the left steps forward and wraps from the last image to the
                        // first. With 3 images, index 2 becomes 0.
                        index = index == arrayPicture.length - 1 ? 0 : index + 1;
                        refreshImage();
                    }
                    return true;
                }
                // Events other than down and up, such as moves, are not consumed.
                return false;
            }
        });
        initSwitcher();
    }

    private void refreshImage() {
        tv_page.setText((index+1)+"/"+arrayPicture.length);
        // Picasso's get() blocks, so the load runs on a worker thread and only the view update is
        // posted to the UI thread. index is read when the thread is started, not when it runs.
        final int current = index;
        new Thread(new Runnable() {
            Bitmap bitmap;
            @Override
            public void run() {
                try {
                    bitmap = Picasso.with(RollPictureActivity.this).load(arrayPicture[current]).get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops a bitmap whose page is no longer current, so after fast swipes
                            // only the image for the page now shown is set.
                            if (current == index) {
                                imageSwitcher.setImageDrawable(convertBitmap2Drawable(bitmap));
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed load is only printed. The switcher keeps the previous image while
                    // the counter already shows the new page.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 执行动画
     */
    private void initSwitcher() {
        imageSwitcher.setFactory(new ImageFactory());
        // The same slide-in-left and slide-out-right pair is used for swipes in both directions.
        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
        refreshImage();
    }

    private Drawable convertBitmap2Drawable(Bitmap bitmap) {
        BitmapDrawable bd = new BitmapDrawable(null, bitmap);
        return (Drawable) bd;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * ImageSwitcher calls makeView to build its child views. Each call returns a plain ImageView
     * with no extra settings.
     */
    private class ImageFactory implements ViewSwitcher.ViewFactory {

        @Override
        public View makeView() {
            ImageView imageView = new ImageView(RollPictureActivity.this);
            return imageView;
        }
    }
}
