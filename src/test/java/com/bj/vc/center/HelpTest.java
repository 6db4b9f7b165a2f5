/*
 * Tests the help and contact screens, branch search and the user guide against the stub server's
 * fixed data, so the expected row counts and titles depend on that data. Each step clicks a view,
 * then follows the started intent with next or open to check which screen comes next.
 */
package com.bj.vc.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.webkit.WebView;
import android.widget.ListView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.login.CityActivity;
import com.bj.vc.login.ProvinceActivity;
import com.bj.vc.main.PostDisActivity;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HelpTest extends AppTestBase {

	/** J21 */
	@Test
	public void helpAndContact() {
		HelpActivity help = start(HelpActivity.class, null);
		WebView web = help.findViewById(R.id.web);
		waitFor(() -> shadowOf(web).getLastLoadData() != null);
		assertTrue(shadowOf(web).getLastLoadData().data.contains("关于我们"));
		help.findViewById(R.id.slt).performClick();
		next(help, SelectNetActivity.class);

		CallUsActivity call = start(CallUsActivity.class, null);
		assertEquals("V 1.0", text(call, R.id.tv_version));
		call.findViewById(R.id.user_guide).performClick();
		next(call, User_znActivity.class);
		call.findViewById(R.id.suggestion).performClick();
		next(call, PostDisActivity.class);
		call.findViewById(R.id.call_us).performClick();
		next(call, HelpActivity.class);
	}

	/** J23 */
	@Test
	public void branchSearchByKeywordAndCity() {
		// Built through a controller so that the city picked two screens later can be delivered
		// back with newIntent.
		ActivityController<SelectNetActivity> c = Robolectric.buildActivity(SelectNetActivity.class).setup();
		SelectNetActivity a = c.get();
		ListView lv = list(a, R.id.list);
		waitFor(() -> lv.getCount() == 10);
		// With the keyword box still empty, the click must give the prompt toast.
		a.findViewById(R.id.right).performClick();
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
		set(a, R.id.adr, "路");
		a.findViewById(R.id.right).performClick();
		waitFor(() -> lv.getCount() == 7);

		a.findViewById(R.id.city).performClick();
		ProvinceActivity prov = open(a, ProvinceActivity.class);
		ListView pl = prov.findViewById(R.id.list);
		waitFor(() -> pl.getCount() == 3);
		row(pl, 1).performClick();
		CityActivity city = open(prov, CityActivity.class);
		ListView cl = city.findViewById(R.id.list);
		waitFor(() -> cl.getCount() == 2);
		row(cl, 0).performClick();
		// The city screen's result intent goes to this same SelectNetActivity instance; its city
		// label and list must then update, to 3 rows for the picked city.
		c.newIntent(shadowOf(city).getNextStartedActivity());
		assertEquals("广州市", text(a, R.id.city));
		waitFor(() -> lv.getCount() == 3);

		String name = text(row(lv, 0), R.id.name);
		row(lv, 0).performClick();
		NetDescActivity d = open(a, NetDescActivity.class);
		// The detail title and body must both show the name read from the first row.
		assertEquals(name, text(d, R.id.header_title));
		assertTrue(body(d).contains(name));
	}

	/** J24 */
	@Test
	public void guideOpensArticle() {
		User_znActivity a = start(User_znActivity.class, null);
		ListView lv = a.findViewById(R.id.list);
		waitFor(() -> lv.getCount() == 3);
		row(lv, 1).performClick();
		User_zn_ContentActivity c = open(a, User_zn_ContentActivity.class);
		assertEquals("如何找回密码", text(c, R.id.name));
		assertTrue(body(c).contains("客服电话"));
	}

	/** J23: a page that failed to come is asked for again */
	@Test
	public void failedBranchPageIsAskedAgain() {
		SelectNetActivity a = start(SelectNetActivity.class, null);
		PullToRefreshListView p = a.findViewById(R.id.list);
		waitFor(() -> p.getRefreshableView().getCount() == 10);
		// After the first page of 10 rows, a failed pull-up shows the toast; the retry must bring
		// the list to 11, so the page that failed is the one loaded.
		pullUpAfterFailure(p, "获取数据失败", 11);
	}

	/** J21: the loading dialog is shown on its own screen after another screen closed */
	@Test
	public void loadingDialogStaysWithItsScreen() {
		CallUsActivity a = start(CallUsActivity.class, null);
		// Another screen is created and destroyed first; the assertion checks that the dialog
		// still belongs to this screen and not to the last one created.
		Robolectric.buildActivity(HelpActivity.class).setup().destroy();
		a.getLoadingDialog().show();
		assertSame(a, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
	}
}
