/*
 * Walks a keyword search from the search box through the suggestion list and the grouped results
 * screen. It then opens product and article details, a members-only article reached after login,
 * and the paged full list behind the news group's more link.
 */
package com.bj.vc.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.center.Exercise_DetailActivity;
import com.bj.vc.center.SearchTwoActivity;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;
import com.valrilor.baojianapp.ui.ProductContentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

	/** J20 */
	@Test
	public void searchFindsProductsAndArticles() {
		SelectActivity sel = start(SelectActivity.class, null);
		// An empty keyword is refused with a toast.
		sel.findViewById(R.id.edit_right).performClick();
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
		set(sel, R.id.edit_left, "健康");
		ListView tips = sel.findViewById(R.id.list);
		waitFor(() -> tips.getCount() > 0);
		View tip = row(tips, 0);
		tip.performClick();
		// A suggestion passes its own shown text as the str extra to the results screen.
		assertEquals(text(tip, R.id.name), next(sel, Select_ResultActivity.class).getStringExtra("str"));

		sel.findViewById(R.id.edit_right).performClick();
		Select_ResultActivity res = open(sel, Select_ResultActivity.class);
		ListView lv = list(res, R.id.search_result_list);
		waitFor(() -> lv.getCount() == 2);
		// Results come back grouped, with products in row 0 and news in row 1, each holding its
		// items inside the lay container.
		View products = row(lv, 0), news = row(lv, 1);
		assertEquals("产品", text(products, R.id.name));
		assertEquals("资讯中心", text(news, R.id.name));

		View product = ((ViewGroup) products.findViewById(R.id.lay)).getChildAt(0);
		String productName = text(product, R.id.name);
		product.performClick();
		ProductContentActivity pc = open(res, ProductContentActivity.class);
		waitFor(() -> productName.equals(text(pc, R.id.tv_name)));

		View article = ((ViewGroup) news.findViewById(R.id.lay)).getChildAt(0);
		String articleName = text(article, R.id.name);
		article.performClick();
		Exercise_DetailActivity ed = open(res, Exercise_DetailActivity.class);
		waitFor(() -> articleName.equals(text(ed, R.id.name)));
		// Login comes before the second news item, whose detail is expected to show the
		// members-only title.
		login();
		((ViewGroup) news.findViewById(R.id.lay)).getChildAt(1).performClick();
		Exercise_DetailActivity member = open(res, Exercise_DetailActivity.class);
		waitFor(() -> "会员专享：健康年报".equals(text(member, R.id.name)));

		news.findViewById(R.id.more).performClick();
		SearchTwoActivity two = open(res, SearchTwoActivity.class);
		PullToRefreshListView more = two.findViewById(R.id.search_result_list);
		// The first page of the more screen holds 10 rows; a pull-up must add a page, so the count
		// grows past 10.
		waitFor(() -> more.getRefreshableView().getCount() == 10);
		pullUp(more);
		waitFor(() -> more.getRefreshableView().getCount() > 10);
		row(more.getRefreshableView(), 1).performClick();
		Exercise_DetailActivity member2 = open(two, Exercise_DetailActivity.class);
		waitFor(() -> "会员专享：健康年报".equals(text(member2, R.id.name)));
	}
}
