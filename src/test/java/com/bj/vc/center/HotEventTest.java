package com.bj.vc.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HotEventTest extends AppTestBase {

	/** J16: the hot events list (module 105) opens an event's detail. */
	@Test
	public void eventsListOpensDetail() {
		Intent start = new Intent().putExtra("auto", "105");
		ExerciseActivity a = Robolectric.buildActivity(ExerciseActivity.class, start).setup().get();
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.search_result_list)).getRefreshableView();
		waitFor(() -> lv.getCount() == 3);
		lv.getAdapter().getView(0, null, lv).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(HotEventActivity.class.getName(), next.getComponent().getClassName());
		HotEventActivity e = Robolectric.buildActivity(HotEventActivity.class, next).setup().get();
		TextView name = e.findViewById(R.id.name);
		waitFor(() -> name.getText().toString().equals("夏日健康跑火热报名中"));
		assertEquals("2015-07-10", ((TextView) e.findViewById(R.id.time)).getText().toString());
		WebView web = e.findViewById(R.id.web);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("夏日健康跑"));
	}
}
