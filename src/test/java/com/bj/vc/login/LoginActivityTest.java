package com.bj.vc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.center.UserCenterActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

	/** J05: empty card / password refused without a request; a wrong password clears the field; the member logs in. */
	@Test
	public void login() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText card = a.findViewById(R.id.card), pwd = a.findViewById(R.id.pwd);
		a.findViewById(R.id.ok).performClick();
		assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
		card.setText("10000001");
		a.findViewById(R.id.ok).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(a.getLoadingDialog().isShowing());

		pwd.setText("654321");
		a.findViewById(R.id.ok).performClick();
		waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", pwd.getText().toString());

		pwd.setText("123456");
		a.findViewById(R.id.ok).performClick();
		waitFor(a::isFinishing);
		assertEquals(UserCenterActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.getSharedPreferences("mmq", 0).getBoolean("isLogin", false));
		SharedPreferences login = a.getSharedPreferences("login", 0);
		assertEquals("1", login.getString("token_id", null));
		assertEquals("5f2b9c0e7a1d4e3f8b6c2a9d0e1f3a4b", login.getString("token_verify", null));
	}
}
