/*
 * Tests the member centre after login. The web page is loaded with the session's token_id and a
 * token_verify built from requestid. A logout link caught by the WebViewClient must close the
 * screen and clear the login state. Each row of the older centre screen must open a web page with
 * its own URL.
 */
package com.bj.vc.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.login.LoginActivity;
import com.draremex.framwork.util.MD5;

import org.junit.Test;

public class UserCenterActivityTest extends AppTestBase {

	/** J11 */
	@Test
	public void memberPageAndLogout() {
		UserCenterActivity2 a = open(login(), UserCenterActivity2.class);
		WebView web = a.findViewById(R.id.wv_user_center);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url.startsWith(bjUrl.USER_CENTER + "&"));
		Uri u = Uri.parse(url);
		assertEquals("1", u.getQueryParameter("token_id"));
		// token_verify must be the MD5 of the URL's requestid followed by the value
		// LoginActivityTest expects stored under token_verify after login.
		assertEquals(MD5.md5(u.getQueryParameter("requestid") + "5f2b9c0e7a1d4e3f8b6c2a9d0e1f3a4b"),
				u.getQueryParameter("token_verify"));

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"http://www.vendor-site.example/appmember/index.php?com=com_apppassport&method=logout");
		assertTrue(a.isFinishing());
		next(a, LoginActivity.class);
		assertFalse(a.getSharedPreferences("mmq", 0).getBoolean("isLogin", false));
		assertTrue(a.getSharedPreferences("login", 0).getAll().isEmpty());
	}

	/** J11 */
	@Test
	public void rowsOpenTheirPages() {
		UserCenterActivity a = start(UserCenterActivity.class, null);
		int[] rows = {R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay5, R.id.lay6, R.id.lay7};
		// Rows and URLs pair by index; the first and seventh rows both expect user_info.
		String[] urls = {bjUrl.user_info, bjUrl.yj_slt, bjUrl.order_slt, bjUrl.dh_list, bjUrl.out_jl, bjUrl.remider, bjUrl.user_info};
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(rows[i]).performClick();
			CenterWeb w = open(a, CenterWeb.class);
			assertEquals(urls[i], shadowOf((WebView) w.findViewById(R.id.web)).getLastLoadedUrl());
		}
	}
}
