/*
 * Drives the product screens: the hub's rows, ProductActivity's banner and category grid,
 * ProductItemActivity's paged and sorted list, ProductContentActivity's detail with buying and
 * collecting, and ProductSearchActivity. Lists are opened with a title and an autoCode and details
 * with an itemId, and each step checks the extra handed to the next screen.
 */
package com.valrilor.baojianapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.login.LoginActivity;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;
import com.valrilor.baojianapp.adapter.ProductBottomGVAdapter;
import com.valrilor.baojianapp.adapter.ProductListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

public class ProductTest extends AppTestBase {

	private static ProductItemActivity list(String code) {
		return start(ProductItemActivity.class, new Intent().putExtra("title", "营养保健食品").putExtra("autoCode", code));
	}

	private static String first(ListView lv) {
		return text(row(lv, 0), R.id.tv_name);
	}

	/** J25 */
	@Test
	public void hubRowsOpenTheirScreens() {
		HealthManagmentActivity hub = start(HealthManagmentActivity.class, null);
		hub.findViewById(R.id.rl_product).performClick();
		next(hub, ProductActivity.class);
		hub.findViewById(R.id.rl_test).performClick();
		next(hub, TestActivity.class);
		hub.findViewById(R.id.rl_topic).performClick();
		next(hub, HotTopicActivity.class);
	}

	/** J26 */
	@Test
	public void productsHomeShowsBannerAndCategories() {
		ProductActivity a = start(ProductActivity.class, null);
		ViewPager vp = a.findViewById(R.id.vp_product_top);
		AbsListView grid = a.findViewById(R.id.mgv_product_bottom);
		// The banner adapter and the five-item grid both arrive after start, so neither is read
		// before this condition holds.
		waitFor(() -> vp.getAdapter() != null && grid.getAdapter().getCount() == 5);
		assertEquals(2, vp.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_points)).getChildCount());
		View item = row(grid, 1);
		assertEquals("营养保健食品", text(item, R.id.tv_grid_bottom));
		grid.performItemClick(item, 1, 1);
		assertEquals("1002", next(a, ProductItemActivity.class).getStringExtra("autoCode"));
		((ProductBottomGVAdapter) grid.getAdapter()).initData(Collections.nCopies(6, new HashMap<>()));
		row(grid, grid.getAdapter().getCount() - 1);
	}

	@Test
	public void bannersStopWhenScreensClose() {
		// Robolectric's controllers let the test take each activity through pause, stop and
		// destroy. Both screens must first have their banner runnable posted on their handler.
		ActivityController<ProductActivity> home = Robolectric.buildActivity(ProductActivity.class).setup();
		ActivityController<ProductContentActivity> detail = Robolectric.buildActivity(ProductContentActivity.class,
				new Intent().putExtra("itemId", "2012")).setup();
		waitFor(() -> home.get().handler.hasCallbacks(home.get().runnable) && detail.get().handler.hasCallbacks(detail.get().runnable));
		home.pause().stop().destroy();
		detail.pause().stop().destroy();
		// After destroy, neither handler may still hold its runnable, so the banner stops turning
		// with its screen.
		assertFalse(home.get().handler.hasCallbacks(home.get().runnable));
		assertFalse(detail.get().handler.hasCallbacks(detail.get().runnable));
	}

	/** J27 */
	@Test
	public void productListPagesSortsAndOpens() {
		ProductItemActivity a = list("1002");
		PullToRefreshListView pull = a.findViewById(R.id.list);
		ListView lv = pull.getRefreshableView();
		// The first page shows 10 rows, and a pull-up brings the count to 11, with the new item at
		// index 10.
		waitFor(() -> lv.getCount() == 10);
		assertEquals("维生素C咀嚼片", first(lv));
		pullUp(pull);
		waitFor(() -> lv.getCount() == 11);
		assertEquals("深海鱼油软胶囊", text(row(lv, 10), R.id.tv_name));
		// Each sort button is clicked twice. Every click must reset the list to 10 rows, and the
		// first name changes between the two clicks on the same button.
		int[] buttons = { R.id.rl_button_price, R.id.rl_button_price, R.id.rl_button_sale_num, R.id.rl_button_sale_num };
		String[] firsts = { "益生菌固体饮料", "B族维生素片", "深海鱼油软胶囊", "维生素C咀嚼片" };
		for (int i = 0; i < 4; i++) {
			a.findViewById(buttons[i]).performClick();
			String want = firsts[i];
			// want is copied into a local so the lambda captures an effectively final value
			// instead of the loop index.
			waitFor(() -> lv.getCount() == 10 && want.equals(first(lv)));
		}
		lv.performItemClick(row(lv, 0), 0, 0);
		assertEquals("2003", next(a, ProductContentActivity.class).getStringExtra("itemId"));

		// Category 1001 has no items, so the empty notice shows and the list is hidden.
		ProductItemActivity empty = list("1001");
		waitFor(() -> empty.findViewById(R.id.ll_order_list_nooder).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.findViewById(R.id.list).getVisibility());
	}

	/** J28 */
	@Test
	public void productDetailShowsCollectsAndBuys() {
		// With itemId 999 no detail is shown, and buy starts no activity.
		ProductContentActivity none = start(ProductContentActivity.class, new Intent().putExtra("itemId", "999"));
		none.findViewById(R.id.tv_buy).performClick();
		assertNull(shadowOf(none).getNextStartedActivity());
		ProductContentActivity a = start(ProductContentActivity.class, new Intent().putExtra("itemId", "2012"));
		ViewPager vp = a.findViewById(R.id.vp_product_top);
		waitFor(() -> vp.getAdapter() != null && text(a, R.id.tv_name).length() > 0);
		assertEquals(2, vp.getAdapter().getCount());
		assertEquals("全家健康套装", text(a, R.id.tv_name));
		assertEquals("全家健康套装，助您保持健康活力", text(a, R.id.tv_effect));
		// The suggested price keeps a label and the currency sign, while the sale price shows only
		// the sign; both have two decimals.
		assertEquals("建议零售价:\u00a5182.00", text(a, R.id.tv_price_pre));
		assertEquals("\u00a5142.00", text(a, R.id.tv_price));
		WebView wv = a.findViewById(R.id.wv_form);
		assertTrue(shadowOf(wv).getLastLoadData().data.contains("全家健康套装：精选优质原料"));

		a.findViewById(R.id.tv_buy).performClick();
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pay.getAction());
		// Buying starts a view intent whose data ends with the buy method and the item id.
		assertTrue(pay.getDataString().endsWith("method=buy&auto_id=2012"));

		a.findViewById(R.id.tv_collect).performClick();
		// Collecting before login opens the login screen; after logging in, a second click gives
		// the success toast.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		login(open(a, LoginActivity.class), "10000001", "123456");
		a.findViewById(R.id.tv_collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** J29 */
	@Test
	public void productSearchListsAndOpens() {
		ProductItemActivity from = list("1002");
		from.findViewById(R.id.rl_search).performClick();
		ProductSearchActivity a = open(from, ProductSearchActivity.class);
		a.findViewById(R.id.edit_right).performClick();
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
		set(a, R.id.edit_left, "胶囊");
		a.findViewById(R.id.edit_right).performClick();
		ListView lv = a.findViewById(R.id.search_result_list);
		waitFor(() -> lv.getCount() == 3);
		View item = row(lv, 0);
		assertEquals("深海鱼油软胶囊", text(item, R.id.tv_name));
		lv.performItemClick(item, 0, 0);
		assertEquals("2004", next(a, ProductContentActivity.class).getStringExtra("itemId"));
		ProductListAdapter ad = (ProductListAdapter) lv.getAdapter();
		// A map with no fields must leave tv_effect empty when the row view is rebound.
		ad.initData(Collections.singletonList(new HashMap<>()));
		assertEquals("", text(ad.getView(0, item, lv), R.id.tv_effect));
	}
}
