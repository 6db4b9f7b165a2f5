package com.bj.vc.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.login.LoginActivity;
import com.draremex.framwork.util.MD5;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserCenterActivityTest extends AppTestBase {

	/** J11: after login the member page carries valid single-login parameters; the logout link ends the session. */
	@Test
	public void memberPageAndLogout() {
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) l.findViewById(R.id.card)).setText("10000001");
		((EditText) l.findViewById(R.id.pwd)).setText("123456");
		l.findViewById(R.id.ok).performClick();
		waitFor(l::isFinishing);
		UserCenterActivity2 a = Robolectric.buildActivity(UserCenterActivity2.class,
				shadowOf(l).getNextStartedActivity()).setup().get();
		WebView web = a.findViewById(R.id.wv_user_center);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url.startsWith(bjUrl.USER_CENTER + "&"));
		Uri u = Uri.parse(url);
		assertEquals("1", u.getQueryParameter("token_id"));
		assertEquals(MD5.md5(u.getQueryParameter("requestid") + "5f2b9c0e7a1d4e3f8b6c2a9d0e1f3a4b"),
				u.getQueryParameter("token_verify"));

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"http://www.vendor-site.example/appmember/index.php?com=com_apppassport&method=logout");
		assertTrue(a.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(a.getSharedPreferences("mmq", 0).getBoolean("isLogin", false));
		assertTrue(a.getSharedPreferences("login", 0).getAll().isEmpty());
	}

	/** J11: each of the seven rows opens CenterWeb on its page. */
	@Test
	public void rowsOpenTheirPages() {
		UserCenterActivity a = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		int[] rows = {R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay5, R.id.lay6, R.id.lay7};
		String[] urls = {bjUrl.user_info, bjUrl.yj_slt, bjUrl.order_slt, bjUrl.dh_list, bjUrl.out_jl, bjUrl.remider, bjUrl.user_info};
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(rows[i]).performClick();
			Intent in = shadowOf(a).getNextStartedActivity();
			assertEquals(CenterWeb.class.getName(), in.getComponent().getClassName());
			CenterWeb w = Robolectric.buildActivity(CenterWeb.class, in).setup().get();
			assertEquals(urls[i], shadowOf((WebView) w.findViewById(R.id.web)).getLastLoadedUrl());
		}
	}
}
