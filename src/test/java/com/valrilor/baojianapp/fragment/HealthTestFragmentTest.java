/*
 * Checks that HealthTestFragment, added to a HealthTestActivity, shows the question text and the
 * first two option names held in the static ApplicationInfor.dataMap.
 */
package com.valrilor.baojianapp.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.melvalix.framework.app.ApplicationInfor;
import com.valrilor.baojianapp.ui.HealthTestActivity;

import org.junit.Test;

public class HealthTestFragmentTest extends AppTestBase {

	/** J36 */
	@Test
	public void showsTheQuestionHeldInDataMap() {
		// The question map is set before the activity and fragment are created, and its
		// com_questionOption list maps in order to radio1 and radio2.
		ApplicationInfor.dataMap = JSON.parseObject("{\"auto_id\":\"81\",\"content_name\":\"你入睡需要多久？\",\"com_questionOption\":"
				+ "[{\"auto_id\":\"811\",\"content_name\":\"半小时内\"},{\"auto_id\":\"812\",\"content_name\":\"一小时以上\"}]}");
		HealthTestActivity a = start(HealthTestActivity.class, new Intent().putExtra("autoId", "8"));
		HealthTestFragment f = new HealthTestFragment();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		idle();
		View v = f.getView();
		assertEquals("你入睡需要多久？", text(v, R.id.tv_test_question));
		assertEquals("半小时内", text(v, R.id.radio1));
		assertEquals("一小时以上", text(v, R.id.radio2));
	}
}
