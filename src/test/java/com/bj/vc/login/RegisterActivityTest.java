/*
 * Tests registration in three screens. Step one checks the phone number, sends and checks a
 * verification code, and passes phone and password on. Step two picks a region, looks up and
 * confirms a service person, checks the ID number and registers. The done screen shows the new
 * card and logs in. refusals walks both steps' local checks in order.
 */
package com.bj.vc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.main.BJMain;
import com.bj.vc.main.TsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

public class RegisterActivityTest extends AppTestBase {

	private static String newTel() {
		// Always 11 digits: 139 followed by 10000000 to 99999999; nextInt returning 0 gives
		// 13910000000.
		return "139" + (10000000 + new Random().nextInt(90000000));
	}

	/** J06 */
	@Test
	public void stepOne() {
		String tel = newTel();
		RegisterActivity a = start(RegisterActivity.class, null);
		Button btn = a.findViewById(R.id.btn);
		set(a, R.id.call, "1380013");
		// A 7-digit number must be refused.
		btn.performClick();
		assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.pact).performClick();
		assertEquals("2146", next(a, TsDetailActivity.class).getStringExtra("auto"));

		set(a, R.id.call, tel);
		btn.performClick();
		waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		// After two seconds of main-looper time, the button must read 59 seconds and not be
		// clickable.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("倒计时59秒", btn.getText().toString());
		assertFalse(btn.isClickable());

		set(a, R.id.code, "000000");
		set(a, R.id.pwd, "1234");
		set(a, R.id.ok_pwd, "1234");
		((CheckBox) a.findViewById(R.id.box)).setChecked(true);
		// Every field is valid except the code, so the refusal comes back from the request.
		a.findViewById(R.id.ok).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		set(a, R.id.code, server.sentCode(tel));
		a.findViewById(R.id.ok).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = next(a, Next_RegActivity.class);
		assertEquals(tel, next.getStringExtra("tel"));
		assertEquals("1234", next.getStringExtra("pwd"));
	}

	/** J07, J08 */
	@Test
	public void stepTwoAndDone() throws Exception {
		String tel = newTel();
		// Asks the server for a code directly, through the JVM proxy settings, so that sentCode
		// has one to pass to step two.
		new URL(bjUrl.reg_code + "&tel=" + tel).openStream().close();
		Intent in = new Intent().putExtra("tel", tel).putExtra("code", server.sentCode(tel))
				.putExtra("pwd", "1234").putExtra("mail", "");
		ActivityController<Next_RegActivity> c = Robolectric.buildActivity(Next_RegActivity.class, in).setup();
		Next_RegActivity a = c.get();
		a.findViewById(R.id.city).performClick();
		Activity s = a;
		// Province, city, then area: each level opens from the previous screen's started intent
		// and waits until its list has more than one row.
		for (Class<? extends Activity> level : Arrays.asList(ProvinceActivity.class, CityActivity.class, AreaActivity.class)) {
			s = open(s, level);
			ListView list = s.findViewById(R.id.list);
			waitFor(() -> list.getAdapter().getCount() > 1);
			if (level == CityActivity.class) {// back from the area list, pick another city
				row(list, 0).performClick();
				shadowOf(s).getNextStartedActivity();
			}
			row(list, 1).performClick();
		}
		// The area screen's result goes back to the same step-two instance, whose label joins the
		// three picked names.
		c.newIntent(shadowOf(s).getNextStartedActivity());
		assertEquals("广东省深圳市南山区", text(a, R.id.city));

		a.findViewById(R.id.code).performClick();
		waitFor(() -> "20000003".equals(text(a, R.id.id)));
		a.findViewById(R.id.ll_check).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("陈刚", text(pop.getContentView(), R.id.tv_name));
		pop.getContentView().findViewById(R.id.btn_yes).performClick();
		assertTrue(((CheckBox) a.findViewById(R.id.cb_check)).isChecked());

		set(a, R.id.person, "张伟");
		set(a, R.id.card, "4403051990030700");
		// A 16-character ID number must be refused; the 18-character one ending in X then passes.
		a.findViewById(R.id.ok).performClick();
		assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
		set(a, R.id.card, "44030519900307001X");
		a.findViewById(R.id.ok).performClick();
		waitFor(a::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		Intent ok = next(a, Ok_RegActivity.class);
		Ok_RegActivity d = start(Ok_RegActivity.class, ok);
		// The card number must be 1000 followed by four digits.
		assertTrue(text(d, R.id.card).matches("星辰会员卡号：1000\\d{4}"));
		assertEquals("姓名：张伟", text(d, R.id.name_you));
		assertEquals("身份证号：44030519900307001X", text(d, R.id.person_card));
		assertEquals("服务人卡号：20000003", text(d, R.id.card_id));
		assertEquals("服务人姓名：陈刚", text(d, R.id.name));
		d.findViewById(R.id.ok).performClick();
		next(d, UserCenterActivity2.class);
		assertTrue(d.getSharedPreferences("mmq", 0).getBoolean("isLogin", false));
		assertFalse(d.getSharedPreferences("login", 0).getString("token_verify", "").isEmpty());

		// A second instance from the same intent checks that the back button opens the home
		// screen.
		Ok_RegActivity b = start(Ok_RegActivity.class, ok);
		b.findViewById(R.id.header_left_but).performClick();
		next(b, BJMain.class);
	}

	/** J06, J07 refusals */
	@Test
	public void refusals() {
		RegisterActivity r = start(RegisterActivity.class, null);
		// Each row fixes only the previous problem, so the refusals come in check order: missing
		// code, a 3-character password outside 4 to 8, a mismatch, then the unticked agreement
		// box.
		String[][] steps = {{"", "1234", "1234", "请输入验证码"}, {"123456", "123", "123", "请输入4~8位密码"},
				{"123456", "1234", "1235", "两次输入密码不一致!"}, {"123456", "1234", "1234", "请勾选宝健协议"}};
		set(r, R.id.call, newTel());
		for (String[] s : steps) {
			set(r, R.id.code, s[0]);
			set(r, R.id.pwd, s[1]);
			set(r, R.id.ok_pwd, s[2]);
			r.findViewById(R.id.ok).performClick();
			assertEquals(s[3], ShadowToast.getTextOfLatestToast());
		}

		// An empty intent leaves no region and no service person, so confirm and lookup are each
		// refused with a toast.
		Next_RegActivity a = start(Next_RegActivity.class, new Intent());
		a.findViewById(R.id.ok).performClick();
		assertEquals("请核实服务人", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.code).performClick();
		waitFor(() -> "请先选择地区".equals(ShadowToast.getTextOfLatestToast()));
		set(a, R.id.id, "29999999");
		// An unknown number must be refused and leave the confirmation box unchecked.
		a.findViewById(R.id.ll_check).performClick();
		waitFor(() -> "服务人不存在，请核实编号".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(((CheckBox) a.findViewById(R.id.cb_check)).isChecked());
	}
}
