/*
 * Tests password recovery and change against the stub server, whose state lasts for the whole JVM.
 * Recovery sets a new password for account 10000002 and logs in with it. changedPasswordTakes
 * changes the default account's password and back again. server.sentCode returns the code the
 * server issued for a phone number, so the tests can type it in.
 */
package com.bj.vc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.center.UserCenterActivity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PwdTypeActivityTest extends AppTestBase {

	/** J09 */
	@Test
	public void findPassword() {
		PwdTypeActivity t = start(PwdTypeActivity.class, null);
		t.findViewById(R.id.user).performClick();
		FindPwdActivity u = open(t, FindPwdActivity.class);
		// The phone number arrives from a request, so the test waits before checking the dial
		// intent.
		waitFor(() -> "400-800-1234".equals(text(u, R.id.tel)));
		u.findViewById(R.id.btn_copy_phone).performClick();
		Intent dial = shadowOf(u).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-800-1234", dial.getDataString());

		t.findViewById(R.id.call).performClick();
		FindPwdActivity f = open(t, FindPwdActivity.class);
		assertEquals("手机找回密码", text(f, R.id.header_title));
		set(f, R.id.card_num, "10000002");
		set(f, R.id.call, "13800138001");
		f.findViewById(R.id.btn).performClick();
		waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		set(f, R.id.edit, server.sentCode("13800138001"));
		f.findViewById(R.id.ok).performClick();
		// peek leaves the intent queued so that open can take it next.
		waitFor(() -> shadowOf(f).peekNextStartedActivity() != null);
		EditPwdActivity e = open(f, EditPwdActivity.class);
		set(e, R.id.pwd, "5678");
		set(e, R.id.ok_pwd, "5678");
		e.findViewById(R.id.ok).performClick();
		waitFor(() -> e.findViewById(R.id.login_lay).getVisibility() == View.VISIBLE);
		e.findViewById(R.id.login).performClick();
		next(login(open(e, LoginActivity.class), "10000002", "5678"), UserCenterActivity2.class);
	}

	/** J10 */
	@Test
	public void changePassword() {
		ChangePwdActivity a = start(ChangePwdActivity.class, null);
		String[][] steps = {{"", "", "", "请输入原密码"}, {"1234", "", "", "请输入新密码"},
				{"1234", "5678", "", "请再次输入密码"}, {"1234", "5678", "5679", "两次输入密码不一致!"}};
		// Each row sets all three fields, so only the rule named in its toast fails; none of these
		// refusals may show the loading dialog.
		for (String[] s : steps) {
			set(a, R.id.old, s[0]);
			set(a, R.id.pwd, s[1]);
			set(a, R.id.ok_pwd, s[2]);
			a.findViewById(R.id.ok).performClick();
			assertEquals(s[3], ShadowToast.getTextOfLatestToast());
			assertFalse(a.getLoadingDialog().isShowing());
		}
		set(a, R.id.ok_pwd, "5678");
		// Only ok_pwd changes from the last row, which makes 1234, 5678, 5678 valid; the dialog
		// shows at once, and the wait is for the request to end.
		a.findViewById(R.id.ok).performClick();
		assertTrue(a.getLoadingDialog().isShowing());
		waitFor(() -> !a.getLoadingDialog().isShowing());
	}

	/** J10: the change reaches the server, so the new password is the old one of the next change */
	@Test
	public void changedPasswordTakes() {
		login();
		ChangePwdActivity a = start(ChangePwdActivity.class, null);
		// 123456 becomes 654321 and then 123456 again, so the default login still works for later
		// tests.
		String[] pwds = {"123456", "654321", "123456"};
		for (int i = 0; i < 2; i++) {
			set(a, R.id.old, pwds[i]);
			set(a, R.id.pwd, pwds[i + 1]);
			set(a, R.id.ok_pwd, pwds[i + 1]);
			// Cleared so that the second wait cannot be met by the first success toast.
			ShadowToast.reset();
			a.findViewById(R.id.ok).performClick();
			waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		}
	}
}
