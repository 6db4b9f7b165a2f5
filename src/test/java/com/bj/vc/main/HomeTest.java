/*
 * Covers the home screen: its banner pager, the six-module grid, the header buttons and how the
 * user button's target changes with the stored login flag, the update dialog, and the title menu
 * popup on two inner screens. home() is the shared entry point. It builds and sets up the activity
 * and returns only once the banner adapter exists and all six grid rows are in place, so every
 * test starts from a loaded screen.
 */
package com.bj.vc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.center.CallUsActivity;
import com.bj.vc.center.ExerciseActivity;
import com.bj.vc.center.Exercise_DetailActivity;
import com.bj.vc.center.HelpActivity;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.login.LoginActivity;
import com.bj.vc.viewpagefragment.NewsFragmentActivity;
import com.valrilor.baojianapp.ui.HealthManagmentActivity;
import com.valrilor.baojianapp.ui.ProductActivity;
import com.valrilor.baojianapp.ui.ProductContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

public class HomeTest extends AppTestBase {

	private static ActivityController<BJMain> home() {
		ActivityController<BJMain> c = Robolectric.buildActivity(BJMain.class).setup();
		GridView grid = c.get().findViewById(R.id.grid);
		ViewPager pager = c.get().findViewById(R.id.pager);
		waitFor(() -> pager.getAdapter() != null && grid.getAdapter().getCount() == 6);
		return c;
	}

	/**
	 * Clicks one header view and hands the expected target to next, so each call checks a single
	 * button's destination.
	 */
	private static void click(Activity a, int id, Class<?> to) {
		a.findViewById(id).performClick();
		next(a, to);
	}

	@Test
	public void j01_homeShowsBannersModulesAndButtons() {
		ActivityController<BJMain> c = home();
		BJMain a = c.get();
		ViewPager pager = a.findViewById(R.id.pager);
		GridView grid = a.findViewById(R.id.grid);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((ViewGroup) a.findViewById(R.id.viewPoints)).getChildCount());
		ImageView img = pager.getChildAt(0).findViewById(R.id.img);
		waitFor(() -> img.getDrawable() != null);
		assertEquals("走进宝健", text(row(grid, 0), R.id.name));
		assertEquals("健康管理", text(row(grid, 5), R.id.name));
		click(a, R.id.user, LoginActivity.class);
		click(a, R.id.select, SelectActivity.class);
		click(a, R.id.help, HelpActivity.class);
		click(a, R.id.us, CallUsActivity.class);
		// The flag is written and pause/resume cycled before the click; after that the same user
		// button is expected to open the user centre rather than login.
		a.getSharedPreferences("mmq", 0).edit().putBoolean("isLogin", true).commit();
		c.pause().resume();
		click(a, R.id.user, UserCenterActivity2.class);
		c.pause().stop().destroy();
		assertFalse(a.handler.hasCallbacks(a.runnable));
	}

	@Test
	public void j02_newerVersionOffersUpdateAndEqualOneDoesNot() {
		BJMain a = home().get();
		// The update dialog appears on its own after start, so the test waits for it instead of
		// triggering anything.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Draining the main looper lets any work posted by the click run before the started intent
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://www.vendor-site.example/app/userDown.php", i.getDataString());

		// Clearing the first dialog means the null check below passes only if the second home
		// screen, built after the version code is raised to 2, shows none.
		ShadowAlertDialog.reset();
		shadowOf(a.getPackageManager()).getInternalMutablePackageInfo("com.bj.vc").setLongVersionCode(2);
		home();
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void j03_modulesAndBannersOpenTheirScreens() {
		BJMain a = home().get();
		GridView grid = a.findViewById(R.id.grid);
		Class<?>[] screens = { RunInBJActivity.class, BJComActivity.class, Rural_landscape.class,
				NewsFragmentActivity.class, ExerciseActivity.class, HealthManagmentActivity.class };
		// Grid position i maps to screens[i] and module code 101 + i; for example row 3 opens the
		// news screen with auto 104.
		for (int i = 0; i < 6; i++) {
			row(grid, i).performClick();
			assertEquals(String.valueOf(101 + i), next(a, screens[i]).getStringExtra("auto"));
		}
		ViewPager pager = a.findViewById(R.id.pager);
		// Jumping to item 1 without animation and then idling lets the pager lay out its
		// neighbours, so the child loop can reach the three banners the set expects.
		pager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		// A set keeps the check independent of child order; each entry pairs the started class
		// name with its bannerId extra.
		Set<String> opened = new HashSet<String>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
			Intent in = shadowOf(a).getNextStartedActivity();
			opened.add(in.getComponent().getClassName() + " " + in.getStringExtra("bannerId"));
		}
		assertEquals(Set.of(ProductContentActivity.class.getName() + " 2001",
				Exercise_DetailActivity.class.getName() + " 501", Rural_Detail.class.getName() + " 601"), opened);
	}

	@Test
	public void j04_titleMenuOpensUserCentreAndHome() {
		// The two screens place their menu button under different ids, paired by index with menu.
		Activity[] screens = {
				start(Rural_landscape.class, new Intent().putExtra("auto", "103")), start(ProductActivity.class, null) };
		int[] menu = { R.id.header_right_but, R.id.ll_title_right };
		for (int i = 0; i < screens.length; i++) {
			// Each entry gets a freshly opened popup: clicking it must dismiss the popup, and msg
			// leads to the user centre while main leads back home.
			for (int entry : new int[] { R.id.msg, R.id.main }) {
				screens[i].findViewById(menu[i]).performClick();
				PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				assertTrue(p.isShowing());
				p.getContentView().findViewById(entry).performClick();
				assertFalse(p.isShowing());
				next(screens[i], entry == R.id.msg ? UserCenterActivity2.class : BJMain.class);
			}
		}
	}
}
