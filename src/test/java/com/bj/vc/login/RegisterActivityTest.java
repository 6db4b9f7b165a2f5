package com.bj.vc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

	/** J06: phone checked, code sent and counted down, agreement opens, the code checked by the server. */
	@Test
	public void stepOne() {
		String tel = newTel();
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		EditText call = a.findViewById(R.id.call), code = a.findViewById(R.id.code);
		Button btn = a.findViewById(R.id.btn);
		call.setText("1380013");
		btn.performClick();
		assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.pact).performClick();
		Intent pact = shadowOf(a).getNextStartedActivity();
		assertEquals(TsDetailActivity.class.getName(), pact.getComponent().getClassName());
		assertEquals("2146", pact.getStringExtra("auto"));

		call.setText(tel);
		btn.performClick();
		waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("倒计时59秒", btn.getText().toString());
		assertFalse(btn.isClickable());

		code.setText("000000");
		((EditText) a.findViewById(R.id.pwd)).setText("1234");
		((EditText) a.findViewById(R.id.ok_pwd)).setText("1234");
		((CheckBox) a.findViewById(R.id.box)).setChecked(true);
		a.findViewById(R.id.ok).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		code.setText(server.sentCode(tel));
		a.findViewById(R.id.ok).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Next_RegActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(tel, next.getStringExtra("tel"));
		assertEquals("1234", next.getStringExtra("pwd"));
	}

	/** J07: region through three levels, automatic sponsor, sponsor confirmed, ID card checked, member registered. */
	@Test
	public void stepTwo() throws Exception {
		Intent ok = register(newTel());
		assertEquals(Ok_RegActivity.class.getName(), ok.getComponent().getClassName());
		assertEquals("陈刚", ok.getStringExtra(Ok_RegActivity.SERVER_NAME));
		assertEquals("20000003", ok.getStringExtra(Ok_RegActivity.SERVER_CARD_NUM));
		assertTrue(ok.getStringExtra(Ok_RegActivity.BJ_ID_NUM).matches("1000\\d{4}"));
	}

	/** J08: the new member shown; "ok" logs in and opens the user center; back goes home. */
	@Test
	public void done() throws Exception {
		Intent in = register(newTel());
		Ok_RegActivity a = Robolectric.buildActivity(Ok_RegActivity.class, in).setup().get();
		assertEquals("星辰会员卡号：" + in.getStringExtra(Ok_RegActivity.BJ_ID_NUM), text(a, R.id.card));
		assertEquals("姓名：张伟", text(a, R.id.name_you));
		assertEquals("身份证号：44030519900307001X", text(a, R.id.person_card));
		assertEquals("服务人姓名：陈刚", text(a, R.id.name));
		a.findViewById(R.id.ok).performClick();
		assertEquals(UserCenterActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.getSharedPreferences("mmq", 0).getBoolean("isLogin", false));
		assertFalse(a.getSharedPreferences("login", 0).getString("token_verify", "").isEmpty());

		Ok_RegActivity b = Robolectric.buildActivity(Ok_RegActivity.class, in).setup().get();
		b.findViewById(R.id.header_left_but).performClick();
		assertEquals(BJMain.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
	}

	/** The refusals both steps rest on: form rules of step 1, an unconfirmed or unknown sponsor and no region in step 2. */
	@Test
	public void refusals() {
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		String[][] steps = {{"", "1234", "1234", "请输入验证码"}, {"123456", "123", "123", "请输入4~8位密码"},
				{"123456", "1234", "1235", "两次输入密码不一致!"}, {"123456", "1234", "1234", "请勾选宝健协议"}};
		((EditText) r.findViewById(R.id.call)).setText(newTel());
		for (String[] s : steps) {
			((EditText) r.findViewById(R.id.code)).setText(s[0]);
			((EditText) r.findViewById(R.id.pwd)).setText(s[1]);
			((EditText) r.findViewById(R.id.ok_pwd)).setText(s[2]);
			r.findViewById(R.id.ok).performClick();
			assertEquals(s[3], ShadowToast.getTextOfLatestToast());
		}

		Next_RegActivity a = Robolectric.buildActivity(Next_RegActivity.class, new Intent()).setup().get();
		a.findViewById(R.id.ok).performClick();
		assertEquals("请核实服务人", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.code).performClick();
		waitFor(() -> "请先选择地区".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) a.findViewById(R.id.id)).setText("29999999");
		a.findViewById(R.id.ll_check).performClick();
		waitFor(() -> "服务人不存在，请核实编号".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(((CheckBox) a.findViewById(R.id.cb_check)).isChecked());
	}

	/** Step 2 as the user goes, after step 1 had the code sent; returns the intent for Ok_RegActivity. */
	private Intent register(String tel) throws Exception {
		new URL(bjUrl.reg_code + "&tel=" + tel).openStream().close();
		Intent in = new Intent().putExtra("tel", tel).putExtra("code", server.sentCode(tel))
				.putExtra("pwd", "1234").putExtra("mail", "");
		ActivityController<Next_RegActivity> c = Robolectric.buildActivity(Next_RegActivity.class, in).setup();
		Next_RegActivity a = c.get();
		a.findViewById(R.id.city).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		for (Class<? extends Activity> level : Arrays.asList(ProvinceActivity.class, CityActivity.class, AreaActivity.class)) {
			assertEquals(level.getName(), pick.getComponent().getClassName());
			Activity s = Robolectric.buildActivity(level, pick).setup().get();
			ListView list = s.findViewById(R.id.list);
			waitFor(() -> list.getAdapter().getCount() > 1);
			list.getAdapter().getView(1, null, list).performClick();
			pick = shadowOf(s).getNextStartedActivity();
		}
		c.newIntent(pick);
		assertEquals("广东省深圳市南山区", text(a, R.id.city));

		a.findViewById(R.id.code).performClick();
		waitFor(() -> "20000003".equals(text(a, R.id.id)));
		a.findViewById(R.id.ll_check).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("陈刚", text(pop.getContentView(), R.id.tv_name));
		pop.getContentView().findViewById(R.id.btn_yes).performClick();
		assertTrue(((CheckBox) a.findViewById(R.id.cb_check)).isChecked());

		((EditText) a.findViewById(R.id.person)).setText("张伟");
		EditText card = a.findViewById(R.id.card);
		card.setText("4403051990030700");
		a.findViewById(R.id.ok).performClick();
		assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
		card.setText("44030519900307001X");
		a.findViewById(R.id.ok).performClick();
		waitFor(a::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		return shadowOf(a).getNextStartedActivity();
	}

	static String newTel() {
		return "139" + (10000000 + new Random().nextInt(90000000));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
