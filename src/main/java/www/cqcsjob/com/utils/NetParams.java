/*
 * Sets up xUtils request parameters that follow a redirect to the Location header address and
 * retry a failed request up to five times.
 */
package www.cqcsjob.com.utils;

import android.text.TextUtils;

import org.xutils.http.RequestParams;
import org.xutils.http.app.RedirectHandler;
import org.xutils.http.request.UriRequest;

public class NetParams extends RequestParams {
	public NetParams(String url) {
		super(url);
		setRedirectHandler(new RedirectHandler() {
			@Override// 重定向时改用 Location 头中的地址
			public RequestParams getRedirectParams(UriRequest request) throws Throwable {
				// Reuses the same params object, so its settings carry over; an empty or missing
				// Location leaves the uri unchanged.
				RequestParams requestParams = request.getParams();
				String locationUrl = request.getResponseHeader("Location");
				if (!TextUtils.isEmpty(locationUrl)) {
					requestParams.setUri(locationUrl);
				}
				return requestParams;
			}
		});
		setMaxRetryCount(5);// 设置超时重连的次数
	}
}
