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

    /**
     * Rounds of a list screen's requests: each page-1 request starts a new round, and only the
     * replies of the current round reach the screen's handler, so a late reply of an older query
     * can't replace the list.
     */
    public static class Rounds {
        private int round;

        public Handler handler(final Handler target, boolean newRound) {
            if (newRound) {
                round++;
            }
            final int mine = round;
            return new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (mine == round) {
                        target.dispatchMessage(msg);
                    }
                    return true;
                }
            });
        }

        /** Drops every reply still on its way. */
        public void end() {
            round++;
        }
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
