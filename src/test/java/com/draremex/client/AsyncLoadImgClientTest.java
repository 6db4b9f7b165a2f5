/*
 * Loads one server picture into a view and checks that it is shown, tagged with its URL, and
 * stored in both the file cache and the memory cache. It then checks that a direct network read
 * can be asked for a 4 by 4 size.
 */
package com.draremex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bj.vc.AppTestBase;
import com.draremex.framwork.http.cache.file.CacheFactory;
import com.draremex.framwork.http.cache.ram.BitmapMemeryCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AsyncLoadImgClientTest extends AppTestBase {

	@Test
	public void serverPictureReachesViewAndCaches() {
		String url = "http://www.vendor-site.example/upload/banner1.png";
		final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		AsyncLoadImgClient.loadImg(url, view);
		waitFor(() -> view.getDrawable() != null);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(8, shown.getWidth());
		assertEquals(url, view.getTag());
		assertNotNull(CacheFactory.getFileCache().getAsBitmap(url));
		assertNotNull(BitmapMemeryCache.get(url));
		// The shown picture is 8 wide, so a read asked for 4 by 4 returning width 4 shows the size
		// request is applied.
		assertEquals(4, BitmapClient.readBitmapNet(url, 4, 4).getWidth());
	}
}
