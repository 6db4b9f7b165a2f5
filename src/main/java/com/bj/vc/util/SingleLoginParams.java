/*
 * Adds single sign-on fields to a HttpParamsHelper and returns that same helper.
 */
package com.bj.vc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.draremex.framwork.util.MD5;
import com.melvalix.service.user.User;

/**
 * 单点登陆对应的参数
 */
public class SingleLoginParams {
	public static HttpParamsHelper singleParams(HttpParamsHelper httpParamsHelper, Context activity) {
		// 请求唯一Id
		long requestid = System.currentTimeMillis();
		// The current time in milliseconds is sent as the request id and is also the value hashed
		// together with the stored token below.
		String request = String.valueOf(requestid);
		httpParamsHelper.put("requestid", request);

		// Reads the login preferences. A missing token_verify or token_id falls back to an empty
		// string, in which case the hash covers only the request id.
		SharedPreferences sp = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		String token = sp.getString("token_verify", "");
		String token_id = sp.getString("token_id", "");

		// 密钥,MD5对requestid+token_verify验证
		token = MD5.md5(request + token);

		httpParamsHelper.put("token_verify", token);
		httpParamsHelper.put("token_id", token_id);
		User user = new User();
		httpParamsHelper.put("alias", user.getIMEI(activity));
		return httpParamsHelper;
	}
}
