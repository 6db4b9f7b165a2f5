package com.bj.vc.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PostDisTest extends AppTestBase {

	/** J22: empty text, empty phone and bad phone refused; a good one sent and the screen closes. */
	@Test
	public void feedbackIsCheckedThenSent() {
		PostDisActivity a = Robolectric.buildActivity(PostDisActivity.class).setup().get();
		View send = a.findViewById(R.id.header_right_but);
		EditText tel = a.findViewById(R.id.tel);
		send.performClick();
		assertEquals("意见反馈不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.dis)).setText("希望增加更多网点");
		send.performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		tel.setText("1381234567");
		send.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		tel.setText("13812345678");
		send.performClick();
		waitFor(a::isFinishing);
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}
}
