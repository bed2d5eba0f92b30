package www.cqcsjob.com.utils;

import android.os.Handler;
import android.os.Message;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils requests whose reply goes to a Handler: the body as obj under okWhat, or failWhat on error.
 */
public class HttpUtil {

    // POST
    public static void HttpsPostX(Handler handler, RequestParams params, String charset, int okWhat, int failWhat) {
        params.setCharset(charset);
        x.http().post(params, new Reply(handler, okWhat, failWhat));
    }

    // GET
    public static void TqGetX(Handler handler, RequestParams params, String charset, int okWhat, int failWhat) {
        params.setCharset(charset);
        x.http().get(params, new Reply(handler, okWhat, failWhat));
    }

    // GET to an outside host (QQ sign-in), same contract
    public static void TqGetXtwo(Handler handler, RequestParams params, String charset, int okWhat, int failWhat) {
        TqGetX(handler, params, charset, okWhat, failWhat);
    }

    private static class Reply implements Callback.CommonCallback<String> {
        private final Handler handler;
        private final int okWhat;
        private final int failWhat;

        Reply(Handler handler, int okWhat, int failWhat) {
            this.handler = handler;
            this.okWhat = okWhat;
            this.failWhat = failWhat;
        }

        @Override
        public void onSuccess(String result) {
            handler.sendMessage(Message.obtain(handler, okWhat, result));
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtils.LOGD("HttpUtil", String.valueOf(ex));
            handler.sendMessage(Message.obtain(handler, failWhat, ex.getMessage()));
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
