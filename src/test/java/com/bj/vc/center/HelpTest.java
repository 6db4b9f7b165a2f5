package com.bj.vc.center;

import static com.bj.vc.main.SearchTest.open;
import static com.bj.vc.main.SearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

public class HelpTest extends AppTestBase {

	/** J21: about-us article and its branch-search button; contact screen's version and its three rows. */
	@Test
	public void helpAndContact() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		WebView web = help.findViewById(R.id.web);
		waitFor(() -> shadowOf(web).getLastLoadData() != null);
		assertTrue(shadowOf(web).getLastLoadData().data.contains("关于我们"));
		help.findViewById(R.id.slt).performClick();
		assertEquals(SelectNetActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

		CallUsActivity call = Robolectric.buildActivity(CallUsActivity.class).setup().get();
		assertEquals("V 1.0", text(call.getWindow().getDecorView(), R.id.tv_version));
		call.findViewById(R.id.user_guide).performClick();
		assertEquals(User_znActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
		call.findViewById(R.id.suggestion).performClick();
		assertEquals(PostDisActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
		call.findViewById(R.id.call_us).performClick();
		assertEquals(HelpActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
	}

	/** J23: empty keyword refused; a keyword finds branches in several cities; a city picked narrows them; a branch opens. */
	@Test
	public void branchSearchByKeywordAndCity() {
		ActivityController<SelectNetActivity> c = Robolectric.buildActivity(SelectNetActivity.class).setup();
		SelectNetActivity a = c.get();
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.list)).getRefreshableView();
		waitFor(() -> lv.getCount() == 10);
		a.findViewById(R.id.right).performClick();
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.adr)).setText("路");
		a.findViewById(R.id.right).performClick();
		waitFor(() -> lv.getCount() == 7);

		a.findViewById(R.id.city).performClick();
		ProvinceActivity prov = open(a, ProvinceActivity.class);
		ListView pl = prov.findViewById(R.id.list);
		waitFor(() -> pl.getCount() == 3);
		pl.getAdapter().getView(1, null, pl).performClick();
		CityActivity city = open(prov, CityActivity.class);
		ListView cl = city.findViewById(R.id.list);
		waitFor(() -> cl.getCount() == 2);
		cl.getAdapter().getView(0, null, cl).performClick();
		c.newIntent(shadowOf(city).getNextStartedActivity());
		assertEquals("广州市", text(a.getWindow().getDecorView(), R.id.city));
		waitFor(() -> lv.getCount() == 3);

		String name = text(lv.getAdapter().getView(0, null, lv), R.id.name);
		lv.getAdapter().getView(0, null, lv).performClick();
		NetDescActivity d = open(a, NetDescActivity.class);
		assertEquals(name, text(d.getWindow().getDecorView(), R.id.header_title));
		WebView dw = d.findViewById(R.id.web);
		waitFor(() -> shadowOf(dw).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(dw).getLastLoadDataWithBaseURL().data.contains(name));
	}

	/** J24: the guide list opens its article. */
	@Test
	public void guideOpensArticle() {
		User_znActivity a = Robolectric.buildActivity(User_znActivity.class).setup().get();
		ListView lv = a.findViewById(R.id.list);
		waitFor(() -> lv.getCount() == 3);
		lv.getAdapter().getView(1, null, lv).performClick();
		User_zn_ContentActivity c = open(a, User_zn_ContentActivity.class);
		assertEquals("如何找回密码", text(c.getWindow().getDecorView(), R.id.name));
		WebView web = c.findViewById(R.id.web);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("客服电话"));
	}
}
