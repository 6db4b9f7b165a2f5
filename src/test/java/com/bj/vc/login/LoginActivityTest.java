/*
 * Walks the login screen through its checks in order: empty card number, empty password, a wrong
 * password refused by the server, then a correct login. The correct login opens the member centre
 * and stores the session in the mmq and login preferences.
 */
package com.bj.vc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.center.UserCenterActivity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

	/** J05 */
	@Test
	public void logsIn() {
		LoginActivity a = start(LoginActivity.class, null);
		a.findViewById(R.id.ok).performClick();
		assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
		set(a, R.id.card, "10000001");
		a.findViewById(R.id.ok).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// The empty-field refusals must not show the loading dialog.
		assertFalse(a.getLoadingDialog().isShowing());

		set(a, R.id.pwd, "654321");
		a.findViewById(R.id.ok).performClick();
		waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After a refused login the password field must be cleared.
		assertEquals("", text(a, R.id.pwd));

		login(a, "10000001", "123456");
		next(a, UserCenterActivity2.class);
		assertTrue(a.getSharedPreferences("mmq", 0).getBoolean("isLogin", false));
		SharedPreferences login = a.getSharedPreferences("login", 0);
		assertEquals("1", login.getString("token_id", null));
		assertEquals("5f2b9c0e7a1d4e3f8b6c2a9d0e1f3a4b", login.getString("token_verify", null));
	}
}
