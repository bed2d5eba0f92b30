/*
 * Shares a web page link to a WeChat chat or timeline through the WeChat open SDK. The single
 * shared instance creates and registers the IWXAPI once, and each getInstance call swaps in the
 * caller's Context. share2Wx sends at once with the app icon as thumbnail, while shareTwo first
 * loads a remote image with Picasso and sends only after the bitmap arrives. Both paths scale the
 * thumbnail to 150 by 150, turn it into bytes with WXUtil.bmpToByteArray and tag the request with
 * a time-stamped transaction string.
 */
package www.cqcsjob.com.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;

import www.cqcsjob.com.R;

public class ShareToWxUtils {

    private IWXAPI wxApi;

    private Context mContext;

    private static ShareToWxUtils uniqueInstance;

    /**
     * Width and height in pixels of the thumbnail; images are stretched to this square whatever
     * their aspect ratio.
     */
    private final int THUMB_SIZE = 150;

    /**
     * Holds the thumbnail bytes from the last shareTwo load; only that path writes it.
     */
    private byte[] datas;

    // 单例模式
    private ShareToWxUtils(Context context) {
        this.mContext = context;
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, null);
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
    }

    /**
     * Same pattern as the QQ helper: the first context goes to the constructor, and later calls
     * only replace mContext.
     */
    public static ShareToWxUtils getInstance(Context context) {
        if (uniqueInstance == null) {
            synchronized (ShareToWxUtils.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new ShareToWxUtils(context);
                }
            }
        }
        uniqueInstance.mContext = context;
        return uniqueInstance;
    }

    public void share2Wx(boolean isShareFriend, String title, String description, String webpageUrl) {
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        // The full-size icon is recycled right after scaling because only the 150-pixel copy is
        // sent.
        thumb.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // true sends to a single chat (WXSceneSession), false to the timeline (WXSceneTimeline).
        req.scene = isShareFriend ? SendMessageToWX.Req.WXSceneSession/*朋友*/ : SendMessageToWX.Req.WXSceneTimeline/*朋友圈*/;

        wxApi.sendReq(req);

    }

    public void shareTwo(final boolean isShareFriend, final String title, final String description,
                         final String url, final String imageUrl) {
        // Picasso loads asynchronously, so the share is sent later from onBitmapLoaded; if loading
        // fails, nothing is sent.
        Picasso.with(mContext).load(imageUrl).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;

                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;

                // Scaled to 150 by 150 before conversion; the message carries the resulting bytes,
                // not the bitmap.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);

                Log.i("shareToWxUtils", thumbBmp.getHeight() + "");

                datas = WXUtil.bmpToByteArray(thumbBmp, true);

                Log.i("shareToWxUtils", Arrays.toString(datas));

                thumbBmp.recycle();

                msg.thumbData = datas;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // A fresh time-stamped transaction per request lets SDK responses be told apart.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = isShareFriend ? SendMessageToWX.Req.WXSceneSession/*朋友*/ : SendMessageToWX.Req.WXSceneTimeline/*朋友圈*/;

                wxApi.sendReq(req);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

    }

    /**
     * Appends the current time in milliseconds to type, so "webpage" at 123456 ms gives
     * "webpage123456"; a null type yields only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
