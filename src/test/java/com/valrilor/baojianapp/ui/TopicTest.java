package com.valrilor.baojianapp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.login.LoginActivity;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TopicTest extends AppTestBase {

	static Intent next(Activity a, Class<?> c) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Logs the stand-in's member in through LoginActivity. */
	static void login() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.card)).setText("10000001");
		((EditText) a.findViewById(R.id.pwd)).setText("123456");
		a.findViewById(R.id.ok).performClick();
		waitFor(() -> a.getSharedPreferences("mmq", 0).getString("userId", null) != null);
	}

	private static void pullUp(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 400 - 30 * i, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	private static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/** J31 */
	@Test
	public void hotTopicsPageLikeAndOpen() {
		HotTopicActivity a = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
		ListView lv = list(a, R.id.list);
		waitFor(() -> lv.getCount() == 5);
		lv.setSelection(4);
		idle();
		pullUp(a.findViewById(R.id.list));
		waitFor(() -> lv.getCount() == 6);
		View item = lv.getAdapter().getView(0, null, lv);
		assertEquals("你每天喝够八杯水吗", text(item, R.id.tv_topic_title));
		item.findViewById(R.id.ll_zan).performClick();
		assertEquals("会员验证失败,请登录再试!", ShadowToast.getTextOfLatestToast());
		login();
		item.findViewById(R.id.ll_zan).performClick();
		waitFor(() -> "11".equals(text(item, R.id.tv_zan_num)));
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		lv.performItemClick(item, 0, 0);
		assertEquals("1", next(a, TopicContentActivity.class).getStringExtra("itemId"));
	}

	/** J32 */
	@Test
	public void topicCommentsAndNewComment() {
		Intent i = new Intent().putExtra("itemId", "2");
		TopicContentActivity t = Robolectric.buildActivity(TopicContentActivity.class, i).setup().get();
		View root = t.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.tv_topic_title).equals("晚睡对身体的影响"));
		t.findViewById(R.id.tv_more_comment).performClick();
		Intent toComments = next(t, CommentActivity.class);
		CommentActivity c = Robolectric.buildActivity(CommentActivity.class, toComments).setup().get();
		ListView lv = list(c, R.id.lv);
		waitFor(() -> lv.getAdapter() != null);
		int n = lv.getCount();
		assertEquals(n + "评论", text(c.getWindow().getDecorView(), R.id.tv_comment_num));
		c.findViewById(R.id.ll_bottom).performClick();
		Intent toEdit = next(c, EditCommentActivity.class);

		EditCommentActivity e = Robolectric.buildActivity(EditCommentActivity.class, toEdit).setup().get();
		View er = e.getWindow().getDecorView();
		assertEquals("300", text(er, R.id.tv_text_num));
		e.findViewById(R.id.ll_bottom).performClick();
		assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
		EditText et = e.findViewById(R.id.et_textarea);
		et.setText(new String(new char[300]).replace('\0', '睡'));
		et.setSelection(300);
		et.getText().insert(300, "多");
		assertEquals(300, et.length());
		assertEquals("0", text(er, R.id.tv_text_num));
		String words = "早睡早起" + System.nanoTime();
		et.setText(words);
		assertEquals(String.valueOf(300 - words.length()), text(er, R.id.tv_text_num));
		e.findViewById(R.id.ll_bottom).performClick();
		assertEquals("请登陆后再评论!", ShadowToast.getTextOfLatestToast());

		login();
		e = Robolectric.buildActivity(EditCommentActivity.class, toEdit).setup().get();
		((EditText) e.findViewById(R.id.et_textarea)).setText(words);
		e.findViewById(R.id.ll_bottom).performClick();
		waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		c = Robolectric.buildActivity(CommentActivity.class, toComments).setup().get();
		ListView lv2 = list(c, R.id.lv);
		waitFor(() -> lv2.getAdapter() != null);
		assertEquals(n + 1, lv2.getCount());
		assertEquals(words, text(lv2.getAdapter().getView(0, null, lv2), R.id.tv_comment));
	}
}
