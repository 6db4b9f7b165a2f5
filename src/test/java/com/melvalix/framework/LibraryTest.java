/*
 * Covers framework helpers: BannerView with its adapter, dots and timed turning; the SortHelper
 * tabs; BaseGridAdapter's pairing of items into rows; and the GPS helpers that fill the
 * application's Trade. Each test builds its objects directly in a Robolectric activity and checks
 * the visible result.
 */
package com.melvalix.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.util.SortHelper;
import com.bj.vc.vo.Trade;
import com.melvalix.framework.app.ApplicationInfor;
import com.melvalix.framework.helper.BaiduGpsHelper;
import com.melvalix.framework.helper.GpsHelper;
import com.melvalix.framework.view.BannerAdapter;
import com.melvalix.framework.view.BannerView;
import com.melvalix.framework.view.BaseGridAdapter;
import com.melvalix.framework.view.TabLinearLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LibraryTest extends AppTestBase {

	private static Map<String, Object> banner(String img) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content_value", "http://www.vendor-site.example/" + img);
		return map;
	}

	@Test
	public void bannerShowsItsPagesDotsAndTurns() throws InterruptedException {
		Activity activity = start(Activity.class, null);
		BannerAdapter adapter = new BannerAdapter() {
			@Override
			protected String getImageUrl(Map<String, Object> data) {
				return "" + data.get("content_value");
			}
		};
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		data.add(banner("banner1.png"));
		data.add(banner("banner2.png"));
		adapter.reloadData(data);
		// A 50 ms delay lets the banner turn within the test. The field is static, so it stays set
		// for every BannerView made afterwards in the same class loader.
		BannerView.delay = 50;
		BannerView banner = new BannerView(activity).setAdapter(adapter).initBannerView();
		activity.setContentView(banner, new ViewGroup.LayoutParams(480, 200));
		Gallery gallery = (Gallery) banner.getChildAt(0);
		// The dots are the second child of the banner's second child, so a change to BannerView's
		// child order breaks these casts.
		TabLinearLayout dots = (TabLinearLayout) ((ViewGroup) banner.getChildAt(1)).getChildAt(1);
		assertEquals(2, gallery.getCount());
		assertEquals(2, dots.getChildCount());
		banner.setSelectedPosition(1);
		assertTrue(dots.getChildAt(1).isSelected());
		assertTrue(!dots.getChildAt(0).isSelected());
		banner.initTask();
		waitFor(() -> gallery.getSelectedItemPosition() == 1);
		// Replacing the content detaches the banner. The selection read after idling must then
		// stay the same across 200 ms, four times the delay, which checks that the turning
		// stopped.
		activity.setContentView(new View(activity));
		shadowOf(activity.getMainLooper()).idle();
		int shown = gallery.getSelectedItemPosition();
		Thread.sleep(200);
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(shown, gallery.getSelectedItemPosition());

		List<Map<String, Object>> tabs = new SortHelper().getSortsTabs();
		assertEquals(3, tabs.size());
		assertEquals(R.string.sort_tab_1, tabs.get(1).get("name"));
		assertNotEquals(0, tabs.get(2).get("icon"));
	}

	@Test
	public void gridPutsTwoItemsToARow() {
		final List<Object> got = new ArrayList<Object>();
		BaseGridAdapter grid = new BaseGridAdapter() {
			@Override
			public View setConvertView(int item1Pos, int item2Pos, Object item1, Object item2, View convertView, ViewGroup parent) {
				got.addAll(Arrays.asList(item1Pos, item2Pos, item1, item2));
				return convertView;
			}
		};
		// Five items pair into three rows: row 0 is a and b, row 1 is c and d, and row 2 is e with
		// no partner.
		grid.reloadData(new ArrayList<Object>(Arrays.asList("a", "b", "c", "d", "e")));
		assertEquals(3, grid.getCount());
		grid.getView(1, null, null);
		grid.getView(2, null, null);
		// Row 1 passes positions 2 and 3, and row 2 passes 4 and 5 with a null second item,
		// because position 5 is past the end of the five items.
		assertEquals(Arrays.asList(2, 3, "c", "d", 4, 5, "e", null), got);
	}

	@Test
	public void gpsFindsTheTradeAndLocationFeedsThePoint() {
		Activity activity = start(Activity.class, null);
		Trade trade = ((ApplicationInfor) activity.getApplication()).getTrade();
		trade.setGPSPoint(116.40, 39.91);
		final Map<String, Object>[] got = new Map[1];
		new GpsHelper(activity).AsyncGPS(new GpsHelper.GPSActionListener() {
			@Override
			public void succ(Map<String, Object> map) {
				got[0] = map;
			}

			@Override
			public void fail(Map<String, Object> result) {
			}
		});
		waitFor(() -> got[0] != null);
		// auto_id is joined to an empty string, so whatever its type, it compares as text with
		// getTrade_id.
		assertEquals("" + ((Map) ((List) got[0].get("datalist")).get(0)).get("auto_id"), trade.getTrade_id());

		new BaiduGpsHelper(activity).initBaiduGps();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(113.26);
		location.setLatitude(23.13);
		location.setTime(System.currentTimeMillis());
		// BaiduGpsHelper is initialised before the LocationManager shadow simulates a fix, and the
		// looper is idled afterwards. This makes sure any work posted to the main looper has run
		// before the trade's point is read.
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(113.26, trade.getPoint().getX(), 0.001);
		assertEquals(23.13, trade.getPoint().getY(), 0.001);
	}
}
