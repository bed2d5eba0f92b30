/*
 * A clickable text span that hands each click to the listener given at construction and draws its
 * text grey with no underline.
 */
package www.cqcsjob.com.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 描述：    text中电话号码的可点击span，点击交给监听器处理
 */
public class PhoneClickSpan extends ClickableSpan {

    private OnLinkClickListener listener;

    public PhoneClickSpan(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onLinkClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super first applies the default link colour and underline, which the next two lines then
        // override.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#666666"));
        ds.setUnderlineText(false);
    }

    public interface OnLinkClickListener {
        void onLinkClick(View widget);
    }

}
