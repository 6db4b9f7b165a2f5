/*
 * Makes blocking HTTP GET and form POST requests with HttpURLConnection and returns the response
 * body as a UTF-8 string. Both public methods go through send. send applies the connect and read
 * timeouts inherited from HttpRequestBase, writes the body built by form for POST, and reads the
 * whole response. Any exception is printed and returned as null, including the one getInputStream
 * throws for an error status. The connection is disconnected in every case.
 */
package com.draremex.framwork.http.sync;

import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.util.IOUtil;
import com.draremex.framwork.util.TransformUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * 同步网络请求的实现,GET和表单POST,UTF-8编码
 */
public class HttpApacheImpl extends HttpRequestBase {
	private static final String CHARSET = "UTF-8";

	@Override
	public String get(String url) {
		return send(url, false, null);
	}

	@Override
	public String post(String url, Map<String, Object> params) {
		return send(url, true, params);
	}

	private String send(String url, boolean post, Map<String, Object> params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(con_out_time);
			conn.setReadTimeout(read_out_time);
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
				// The body must be written before getInputStream is called, because reading the
				// response sends the request.
				OutputStream out = conn.getOutputStream();
				out.write(form(params).getBytes(CHARSET));
				out.close();
			}
			return new String(IOUtil.readStream(conn.getInputStream()), CHARSET);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private String form(Map<String, Object> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		// A null or empty map gives an empty body.
		if (CheckUtil.isNotNullMap(params)) {
			Iterator<Map.Entry<String, Object>> it = TransformUtil.transformMapToIterator(params);
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = it.next();
				// The separator goes before every pair except the first. Two entries a=1 and b="x
				// y" give a=1&b=x+y, in iteration order.
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
			}
		}
		return sb.toString();
	}
}
