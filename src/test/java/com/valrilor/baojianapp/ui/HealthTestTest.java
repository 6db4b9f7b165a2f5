/*
 * Walks through the health test screens. TestActivity's grid opens HealthTestActivity with an
 * autoId and a title. HealthTestActivity steps through the questions with previous and next.
 * TestResultActivity shows the result for parallel lists of question and answer ids.
 */
package com.valrilor.baojianapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class HealthTestTest extends AppTestBase {

	/** J33 */
	@Test
	public void testListOpensATest() {
		TestActivity a = start(TestActivity.class, null);
		GridView grid = a.findViewById(R.id.pull_gridview);
		// Two tests are listed, and the first must open with autoId 7, the id the question tests
		// below use.
		waitFor(() -> grid.getCount() == 2);
		View item = row(grid, 0);
		assertEquals("三道题测一测你是否处于亚健康状态。", text(item, R.id.tv_test_item2));
		grid.performItemClick(item, 0, 0);
		Intent i = next(a, HealthTestActivity.class);
		assertEquals("7", i.getStringExtra("autoId"));
		assertEquals("亚健康自测", i.getStringExtra("bigQuestion"));
	}

	/** J34 */
	@Test
	public void answerQuestionsOneByOne() {
		Intent i = new Intent().putExtra("autoId", "7").putExtra("bigQuestion", "亚健康自测");
		HealthTestActivity a = start(HealthTestActivity.class, i);
		waitFor(() -> text(a, R.id.tv_test_question).equals("你经常感到疲劳吗？"));
		assertEquals("经常", text(a, R.id.radio3));
		assertEquals(View.GONE, a.findViewById(R.id.radio4).getVisibility());
		// The total of three questions shows on tv_right_num_no, while tv_center_num later shows
		// the current question's number.
		assertEquals("3", text(a, R.id.tv_right_num_no));
		// Next with no option chosen only shows a toast and stays on the first question.
		a.findViewById(R.id.tv_next).performClick();
		assertEquals("请选择选项!", ShadowToast.getTextOfLatestToast());
		assertEquals("你经常感到疲劳吗？", text(a, R.id.tv_test_question));
		a.findViewById(R.id.radio2).performClick();
		a.findViewById(R.id.tv_next).performClick();
		assertEquals("你每周运动几次？", text(a, R.id.tv_test_question));
		assertEquals("2", text(a, R.id.tv_center_num));
		// Going back restores radio2 as checked, which is the answer already given to question 71.
		a.findViewById(R.id.tv_pre).performClick();
		assertEquals("你经常感到疲劳吗？", text(a, R.id.tv_test_question));
		assertTrue(((RadioButton) a.findViewById(R.id.radio2)).isChecked());
		a.findViewById(R.id.tv_next).performClick();
		a.findViewById(R.id.radio3).performClick();
		a.findViewById(R.id.tv_next).performClick();
		// On the last question the next button shows the submit label, and a click after an answer
		// opens the result screen.
		assertEquals("提交", text(a, R.id.tv_next));
		a.findViewById(R.id.radio1).performClick();
		a.findViewById(R.id.tv_next).performClick();
		Intent res = next(a, TestResultActivity.class);
		// Each answer id follows the chosen radio in order: radio2 on 71 gave 712, radio3 on 72
		// gave 723, and radio1 on 73 gave 731.
		assertEquals(Arrays.asList("71", "72", "73"), res.getStringArrayListExtra("questionIdList"));
		assertEquals(Arrays.asList("712", "723", "731"), res.getStringArrayListExtra("answerIdList"));
	}

	@Test
	public void previousBeforeLoadAndOnFirstQuestion() {
		Intent i = new Intent().putExtra("autoId", "7").putExtra("bigQuestion", "亚健康自测");
		// This activity starts offline so no question loads, and previous is then clicked with
		// nothing shown; the test only needs that click not to throw.
		offline(() -> {
			HealthTestActivity b = start(HealthTestActivity.class, i);
			idle();
			b.findViewById(R.id.tv_pre).performClick();
		});
		HealthTestActivity a = start(HealthTestActivity.class, i);
		waitFor(() -> text(a, R.id.tv_test_question).equals("你经常感到疲劳吗？"));
		a.findViewById(R.id.tv_pre).performClick();
		a.findViewById(R.id.tv_next).performClick();
		assertEquals("请选择选项!", ShadowToast.getTextOfLatestToast());
		assertEquals("你经常感到疲劳吗？", text(a, R.id.tv_test_question));
		a.findViewById(R.id.radio1).performClick();
		a.findViewById(R.id.tv_next).performClick();
		assertTrue(a.findViewById(R.id.tv_pre).isClickable());
	}

	/** J35 */
	@Test
	public void resultOfTheAnswersIsShown() {
		Intent i = new Intent().putExtra("autoId", "7").putExtra("bigQuestion", "亚健康自测")
				.putStringArrayListExtra("questionIdList", new ArrayList<>(Arrays.asList("71", "72", "73")))
				.putStringArrayListExtra("answerIdList", new ArrayList<>(Arrays.asList("712", "723", "731")));
		TestResultActivity a = start(TestResultActivity.class, i);
		assertEquals("亚健康自测", text(a, R.id.tv_question));
		WebView wv = a.findViewById(R.id.wv_content_body);
		// The WebView's data is read only after the shadow has recorded a load.
		waitFor(() -> shadowOf(wv).getLastLoadData() != null);
		assertTrue(shadowOf(wv).getLastLoadData().data.contains("注意休息"));
	}
}
