/*
 * Steps the feedback form through its checks in the order the send button applies them. The checks
 * are empty text, an empty phone number, and a ten-digit number that is rejected. An eleven-digit
 * number is then accepted, after which the screen finishes and a success toast shows.
 */
package com.bj.vc.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PostDisTest extends AppTestBase {

	/** J22 */
	@Test
	public void feedbackIsCheckedThenSent() {
		PostDisActivity a = start(PostDisActivity.class, null);
		View send = a.findViewById(R.id.header_right_but);
		send.performClick();
		assertEquals("意见反馈不能为空", ShadowToast.getTextOfLatestToast());
		set(a, R.id.dis, "希望增加更多网点");
		send.performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		set(a, R.id.tel, "1381234567");
		send.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		set(a, R.id.tel, "19912345678");
		send.performClick();
		waitFor(a::isFinishing);
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}
}
