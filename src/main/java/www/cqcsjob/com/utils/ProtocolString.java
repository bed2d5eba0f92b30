/*
 * Makes the two bracketed agreement titles in the R.string.power text blue and clickable. Each
 * title opens AgreementActivity with a "type" extra: 1 for the first title and 2 for the second.
 */
package www.cqcsjob.com.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import www.cqcsjob.com.R;
import www.cqcsjob.com.login.AgreementActivity;

public class ProtocolString {
    /**
     * 设置可点击的span
     *
     * @param tv      显示协议文字的TextView
     * @param context 上下文
     */
    public static void initProtocolView(TextView tv,Context context) {
        // s is the first 《 and e is the last 》; if either is absent, the index is -1 and setSpan
        // rejects the resulting range.
        int s= context.getString(R.string.power).indexOf("《");
        int e= context.getString(R.string.power).lastIndexOf("》");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getString(R.string.power));
        // The first span covers eight characters starting at 《, so it assumes the first title,
        // brackets included, is exactly eight characters long.
        builder.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent =new Intent(context, AgreementActivity.class);
                intent.putExtra("type",1);
                context.startActivity(intent);
            }
        }, s, s+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);

        // The second span covers the six characters ending at the last 》, from e - 5 through e.
        builder.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent =new Intent(context, AgreementActivity.class);
                intent.putExtra("type",2);
                context.startActivity(intent);
            }
        }, (e-5), e+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);

        // Colour spans over the same two ranges give the titles their blue colour.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1787fb")), s, s+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1787fb")), (e-5), e+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass taps on to the clickable spans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(builder);

    }

    static class NoLineClickableSpan extends ClickableSpan {
        public NoLineClickableSpan() {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the paint's link colour and drops the underline, without calling super.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false); //去掉下划线
        }

        @Override
        public void onClick(View widget) {
        }
    }
}
