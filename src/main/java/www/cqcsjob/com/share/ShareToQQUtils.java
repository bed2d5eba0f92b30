/*
 * Shares a link to QQ or QZone through the Tencent SDK and turns the SDK's result callbacks into
 * short toasts. One shared instance holds the Tencent object, created once with
 * ConfigUtil.QQ_APP_ID, while each getInstance call replaces the stored Context and Activity, so
 * shares run against the most recent caller. Both share methods build an image-and-text Bundle and
 * pass the same listener, which callers can also fetch through getQqShareListener.
 */
package www.cqcsjob.com.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import www.cqcsjob.com.R;
import www.cqcsjob.com.utils.ConfigUtil;
import www.cqcsjob.com.utils.ToastUtils;

public class ShareToQQUtils {

    private Context mContext;

    private Tencent tencent;

    private Activity mActivity;

    private static ShareToQQUtils uniqueInstance;

    // 标准的单例模式
    private ShareToQQUtils(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
        if (tencent == null) {
            tencent = Tencent.createInstance(ConfigUtil.QQ_APP_ID, mContext);
        }
    }

    /**
     * Double-checked creation: the context and activity from the first call reach the constructor,
     * and every later call only overwrites the fields below.
     */
    public static ShareToQQUtils getInstance(Context context, Activity activity) {
        if (uniqueInstance == null) {
            synchronized (ShareToQQUtils.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new ShareToQQUtils(context, activity);
                }
            }
        }
        // Reassigned on each call so shares and toasts use the current caller's context and
        // activity rather than the first caller's.
        uniqueInstance.mContext = context;
        uniqueInstance.mActivity = activity;
        return uniqueInstance;
    }

    public IUiListener getQqShareListener() {
        return qqShareListener;
    }

    /**
     * Toasts read mContext when the callback fires, so they appear in whichever context was last
     * passed to getInstance.
     */
    IUiListener qqShareListener =  new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils.showShort(mContext, "取消分享");
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort(mContext, "分享成功");

        }

        @Override
        public void onError(UiError e) {
            Log.d("qqShare onError", "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
            ToastUtils.showShort(mContext, "分享失败");
        }

        @Override
        public void onWarning(int warning) {
        }

    };

    // 分享链接到QQ
    public void share2QQ(String title, String summary, String targetUrl) {
        // Delegates with a null image url, which the isEmpty check below skips.
        share2QQ(title, summary, targetUrl, null);
    }

    // 分享链接到QQ 带url图片
    public void share2QQ(String title, String summary, String targetUrl,
                         String url) {
        final Bundle params = new Bundle();
        // 分享类型：图文
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // TextUtils.isEmpty treats null and "" alike, so in both cases no imageUrl key is sent.
        if (!TextUtils.isEmpty(url)) {
            // 设置分享图片
            params.putString("imageUrl", url);
        }
        params.putString("appName", mContext.getResources().getString(R.string.app_name));
        tencent.shareToQQ(mActivity, params, qqShareListener);
    }

    public void share2QZone(String title, String summary, String targetUrl) {
        Bundle params = new Bundle();
        // 分享类型：图文
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // Unlike share2QQ, no image or appName is added here.
        tencent.shareToQzone(mActivity, params, qqShareListener);
    }

}
