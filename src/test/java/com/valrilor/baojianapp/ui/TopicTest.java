/*
 * Tests the topic screens: HotTopicActivity's paged list with likes, the retry after an offline
 * start, TopicContentActivity's detail, and the comment list and editor that a new comment goes
 * through. Likes and comments are refused until login.
 */
package com.valrilor.baojianapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TopicTest extends AppTestBase {

	/** J31 */
	@Test
	public void hotTopicsPageLikeAndOpen() {
		HotTopicActivity a = start(HotTopicActivity.class, null);
		ListView lv = list(a, R.id.list);
		waitFor(() -> lv.getCount() == 5);
		pullUp(a.findViewById(R.id.list));
		waitFor(() -> lv.getCount() == 6);
		View item = row(lv, 0);
		assertEquals("你每天喝够八杯水吗", text(item, R.id.tv_topic_title));
		item.findViewById(R.id.ll_zan).performClick();
		// Liking before login only shows a toast. After login the same row's count reads 11, and
		// the detail opened from it shows the same count.
		assertEquals("会员验证失败,请登录再试!", ShadowToast.getTextOfLatestToast());
		login();
		item.findViewById(R.id.ll_zan).performClick();
		waitFor(() -> "11".equals(text(item, R.id.tv_zan_num)));
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		lv.performItemClick(item, 0, 0);
		TopicContentActivity t = open(a, TopicContentActivity.class);
		waitFor(() -> text(t, R.id.tv_topic_title).equals("你每天喝够八杯水吗"));
		assertEquals("11", text(t, R.id.tv_zan_num));
	}

	@Test
	public void hotTopicsRetryAndPullUpAfterFailure() {
		HotTopicActivity[] h = new HotTopicActivity[1];
		// The activity is started offline so the first load fails and shows the empty notice, and
		// the array carries the activity out of the lambda.
		offline(() -> {
			h[0] = start(HotTopicActivity.class, null);
			waitFor(() -> h[0].findViewById(R.id.ll_order_list_nooder).getVisibility() == View.VISIBLE);
		});
		HotTopicActivity a = h[0];
		ListView lv = list(a, R.id.list);
		a.findViewById(R.id.ll_order_list_nooder).performClick();
		waitFor(() -> lv.getCount() > 0);
		assertEquals(5, lv.getCount());
		pullUpAfterFailure(a.findViewById(R.id.list), "未找到相关商品!", 6);
	}

	/** J32 */
	@Test
	public void topicCommentsAndNewComment() {
		TopicContentActivity t = start(TopicContentActivity.class, new Intent().putExtra("itemId", "4"));
		waitFor(() -> text(t, R.id.tv_topic_title).equals("健康早餐吃什么"));
		String count = text(t, R.id.tv_more_comment);
		t.findViewById(R.id.tv_more_comment).performClick();
		Intent toComments = next(t, CommentActivity.class);
		CommentActivity c = start(CommentActivity.class, toComments);
		ListView lv = list(c, R.id.lv);
		waitFor(() -> lv.getAdapter() != null);
		int n = lv.getCount();
		// The count read on the topic before the comments opened must match the list's own label
		// and its 11 rows.
		assertEquals("11评论", count);
		assertEquals(count, text(c, R.id.tv_comment_num));
		assertEquals(11, n);
		c.findViewById(R.id.ll_bottom).performClick();
		Intent toEdit = next(c, EditCommentActivity.class);

		EditCommentActivity e = start(EditCommentActivity.class, toEdit);
		assertEquals("300", text(e, R.id.tv_text_num));
		e.findViewById(R.id.ll_bottom).performClick();
		assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
		EditText et = e.findViewById(R.id.et_textarea);
		// Three hundred characters fill the box, and inserting one more leaves the length at 300
		// and the counter at 0, so input is capped at 300.
		et.setText(new String(new char[300]).replace('\0', '睡'));
		et.setSelection(300);
		et.getText().insert(300, "多");
		assertEquals(300, et.length());
		assertEquals("0", text(e, R.id.tv_text_num));
		// nanoTime makes the text differ between runs, so the new comment can be recognised as the
		// first row.
		String words = "早睡早起" + System.nanoTime();
		et.setText(words);
		// The counter shows the characters left, which is 300 minus the text length.
		assertEquals(String.valueOf(300 - words.length()), text(e, R.id.tv_text_num));
		e.findViewById(R.id.ll_bottom).performClick();
		assertEquals("请登陆后再评论!", ShadowToast.getTextOfLatestToast());
		assertFalse(e.isFinishing());

		login();
		// The editor is started again after login, and the comment list restarted afterwards must
		// hold one more row, with the new text first.
		e = start(EditCommentActivity.class, toEdit);
		set(e, R.id.et_textarea, words);
		e.findViewById(R.id.ll_bottom).performClick();
		waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		c = start(CommentActivity.class, toComments);
		ListView lv2 = list(c, R.id.lv);
		waitFor(() -> lv2.getAdapter() != null);
		assertEquals(n + 1, lv2.getCount());
		assertEquals(words, text(row(lv2, 0), R.id.tv_comment));
	}
}
