/*
 * Shows guide pages in a ViewFlipper with a row of dot indicators, and opens IndexActivity when
 * tv_goin is tapped. initVariable sets the layout and calls init, which loads the four slide
 * animations, binds the views and draws the dots. onTouchEvent turns a horizontal swipe into a
 * step back or forward. It keeps page in step with the flipper and redraws the dots through
 * showpage, which reads the same page and pagenum fields.
 */
package www.cqcsjob.com;

import android.content.Intent;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import www.cqcsjob.com.base.BaseActivity;

public class GuideActivity extends BaseActivity
{
    private ViewFlipper viewFlipper;
    private Animation in_lefttoright;
    private Animation out_lefttoright;
    private Animation in_righttoleft;
    private Animation out_righttoleft;
    private TextView tv_page;
    private TextView tv_goin;
    /**
     * Current page, counted from 1. Swipes keep it between 1 and pagenum, and it must move
     * together with the flipper's shown child so the dots match the page on screen.
     */
    private int page = 1;
    private int pagenum = 3;

    protected void init()
    {
        in_lefttoright = AnimationUtils.loadAnimation(this, R.anim.enter_lefttoright);
        out_lefttoright = AnimationUtils.loadAnimation(this, R.anim.out_lefttoright);
        in_righttoleft = AnimationUtils.loadAnimation(this, R.anim.enter_righttoleft);
        out_righttoleft = AnimationUtils.loadAnimation(this, R.anim.out_righttoleft);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        tv_page = (TextView) findViewById(R.id.tv_page);
        tv_goin = (TextView) findViewById(R.id.tv_goin);
        tv_goin.setOnClickListener(this);
        showpage();
    }

    /**
     * Finger x positions at touch down and touch up. Only their order decides the direction, so a
     * move of any length, even one pixel, counts as a swipe.
     */
    private float startX;
    private float endX;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            startX = event.getX();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            endX = event.getX();
            // A rightward swipe goes back one page and a leftward swipe goes forward. Equal
            // positions move nothing, but the dots are still redrawn and the up event is still
            // consumed.
            if (endX > startX)
            {
                if (page > 1)
                {
                    viewFlipper.setInAnimation(in_righttoleft);//图片切入动画
                    viewFlipper.setOutAnimation(out_righttoleft);//当前图片切出动画
                    viewFlipper.showPrevious();//显示上一张图片
                    page--;
                }
            }
            else if (endX < startX)
            {
                if (page < pagenum)
                {
                    viewFlipper.setInAnimation(in_lefttoright);
                    viewFlipper.setOutAnimation(out_lefttoright);
                    viewFlipper.showNext();//显示下一张图片
                    page++;
                }
            }
            showpage();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showpage()
    {
        // With page 2 of 3 this builds a small grey dot, a bold blue dot and a small grey dot,
        // each preceded by a tab.
        String view = "";
        for (int i = 0; i < pagenum; i++)
        {
            if ((i + 1) == page)
            {
                view += "\t<b><font color=#1787fb>●</font></b>";
            }
            else
            {
                view += "\t<small><font color=#999999>●</font></small>";
            }
        }
        tv_page.setText(Html.fromHtml(view));
    }

    @Override
    public void initVariable()
    {
        setContentView(R.layout.activity_guide);
        init();
    }

    @Override
    public void onClick(View v)
    {
        int i = v.getId();
        if (i == R.id.tv_goin) {
            sp.setValue("token", "");
            startActivity(new Intent(this, IndexActivity.class));
            finish();
        }
    }
}
