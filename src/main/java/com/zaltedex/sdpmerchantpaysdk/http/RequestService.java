/*
 * Posts name-value pairs as a UTF-8 URL-encoded form and returns the response body as text,
 * through one lazily created shared instance.
 */
package com.zaltedex.sdpmerchantpaysdk.http;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求服务
 */
public class RequestService {
	private static RequestService instance = null;

	public static RequestService getInstance() {
		if (instance == null)
			instance = new RequestService();
		return instance;
	}

	/**
	 * 以UTF-8表单方式POST参数，返回应答正文
	 */
	@SuppressWarnings("deprecation")
	public String request(String url, List<BasicNameValuePair> params) throws IOException {
		// Each call gets a fresh client. The finally block shuts its connection manager down even
		// when execute or reading the body throws, so no connection outlives the call, while the
		// IOException still reaches the caller.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(url);
			// Pairs a=1 and b="x y" are sent as the body a=1&b=x+y.
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = client.execute(post);
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	private RequestService() {
	}
}
