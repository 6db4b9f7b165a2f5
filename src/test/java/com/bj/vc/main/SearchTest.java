package com.bj.vc.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.center.Exercise_DetailActivity;
import com.bj.vc.center.SearchTwoActivity;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;
import com.valrilor.baojianapp.ui.ProductContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SearchTest extends AppTestBase {

	/** J20: suggestions, empty keyword refused, both result sections, "more" paged, product and article details. */
	@Test
	public void searchFindsProductsAndArticles() {
		SelectActivity sel = Robolectric.buildActivity(SelectActivity.class).setup().get();
		sel.findViewById(R.id.edit_right).performClick();
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
		((EditText) sel.findViewById(R.id.edit_left)).setText("健康");
		ListView tips = sel.findViewById(R.id.list);
		waitFor(() -> tips.getCount() > 0);
		View tip = tips.getAdapter().getView(0, null, tips);
		tip.performClick();
		assertEquals(text(tip, R.id.name), shadowOf(sel).getNextStartedActivity().getStringExtra("str"));

		sel.findViewById(R.id.edit_right).performClick();
		Select_ResultActivity res = open(sel, Select_ResultActivity.class);
		ListView lv = ((PullToRefreshListView) res.findViewById(R.id.search_result_list)).getRefreshableView();
		waitFor(() -> lv.getCount() == 2);
		View products = lv.getAdapter().getView(0, null, lv), news = lv.getAdapter().getView(1, null, lv);
		assertEquals("产品", text(products, R.id.name));
		assertEquals("资讯中心", text(news, R.id.name));

		View product = ((ViewGroup) products.findViewById(R.id.lay)).getChildAt(0);
		String productName = text(product, R.id.name);
		product.performClick();
		ProductContentActivity pc = open(res, ProductContentActivity.class);
		waitFor(() -> productName.equals(text(pc.getWindow().getDecorView(), R.id.tv_name)));

		View article = ((ViewGroup) news.findViewById(R.id.lay)).getChildAt(0);
		String articleName = text(article, R.id.name);
		article.performClick();
		Exercise_DetailActivity ed = open(res, Exercise_DetailActivity.class);
		waitFor(() -> articleName.equals(text(ed.getWindow().getDecorView(), R.id.name)));

		news.findViewById(R.id.more).performClick();
		SearchTwoActivity two = open(res, SearchTwoActivity.class);
		PullToRefreshListView more = two.findViewById(R.id.search_result_list);
		waitFor(() -> more.getRefreshableView().getCount() == 10);
		pullUp(more);
		waitFor(() -> more.getRefreshableView().getCount() > 10);
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Activity from, Class<T> to) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		return (T) Robolectric.buildActivity(to, next).setup().get();
	}

	/** Scrolls to the end of the list and drags it up past the footer, as a finger does. */
	static void pullUp(PullToRefreshListView p) {
		ListView lv = p.getRefreshableView();
		lv.setSelection(lv.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		float[] ys = { 400, 350, 0 };
		for (int i = 0; i <= ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < ys.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, ys[Math.min(i, ys.length - 1)], 0));
		}
	}
}
