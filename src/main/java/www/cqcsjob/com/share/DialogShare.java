/*
 * Shows a share dialog with a close button and three share targets, and reports which target was
 * tapped to a caller-supplied listener rather than sharing by itself. onCreate inflates the layout
 * and wires every button to this dialog's onClick, which maps each view id to a numeric flag.
 */
package www.cqcsjob.com.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import www.cqcsjob.com.R;

public class DialogShare extends Dialog implements View.OnClickListener {

    private Context mContext;

    private DialogShare.OnClickListener mListener;

    public DialogShare(Context context, DialogShare.OnClickListener listener) {
        // Uses R.style.dialog as the default theme.
        this(context, R.style.dialog, listener);
    }

    public DialogShare(Context context, int themeResId, DialogShare.OnClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sharetwo);
        // Touches outside the dialog do not close it; the close icon calls dismiss.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
        findViewById(R.id.ll_share_haoyou).setOnClickListener(this);
        findViewById(R.id.ll_share_pengyouquan).setOnClickListener(this);
        findViewById(R.id.ll_share_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Flags sent to the listener are 1 for ll_share_haoyou, 2 for ll_share_pengyouquan and 3
        // for ll_share_qq; the dialog stays open after these, so the listener decides whether to
        // dismiss it.
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                dismiss();
                break;
            case R.id.ll_share_haoyou:
                if (mListener != null) {
                    mListener.onClick(DialogShare.this, 1);
                }
                break;
            case R.id.ll_share_pengyouquan:
                if (mListener != null) {
                    mListener.onClick(DialogShare.this, 2);
                }
                break;
            case R.id.ll_share_qq:
                if (mListener != null) {
                    mListener.onClick(DialogShare.this, 3);
                }
                break;
            default:
                break;
        }
    }

    public interface OnClickListener {
        /**
         * flag is 1, 2 or 3 as mapped in onClick, and dialog is the DialogShare that was tapped.
         */
        void onClick(Dialog dialog, int flag);
    }
}
