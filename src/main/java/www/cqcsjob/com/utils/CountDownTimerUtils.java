package www.cqcsjob.com.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend countdown on a code button: while it runs the button can't be clicked and shows
 * "重新获取（seconds left）"; at the end it reads "重新获取" and can be clicked again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText("重新获取（" + millisUntilFinished / 1000 + "）");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
    }
}
