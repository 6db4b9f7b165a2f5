/*
 * Drives the home screen under Robolectric with native graphics on a 360x640 dp xhdpi screen. It
 * waits until the banner adapter is set and the grid has children. Then it prints the banner and
 * dot counts, each banner's image tag, the module names and any dialog that is showing. Last, it
 * draws the whole window into a PNG.
 */
package com.bj.vc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.bj.vc.main.BJMain;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: the stand-in server, then the launcher BJMain under Robolectric; prints what the home
 * screen shows and writes target/home.png. Run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("stand-in server on 127.0.0.1:" + server.getPort());
		BJMain a = start(BJMain.class, null);
		ViewPager pager = a.findViewById(R.id.pager);
		GridView grid = a.findViewById(R.id.grid);
		waitFor(() -> pager.getAdapter() != null && grid.getChildCount() > 0);
		// Keeping every page attached lets the loop below find each banner among the pager's
		// children; idle then gives their images time to arrive.
		pager.setOffscreenPageLimit(pager.getAdapter().getCount());
		idle();
		System.out.println("banners: " + pager.getAdapter().getCount() + " pages, "
				+ ((ViewGroup) a.findViewById(R.id.viewPoints)).getChildCount() + " dots");
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView img = pager.getChildAt(i).findViewById(R.id.img);
			System.out.println("  banner " + (i + 1) + ": " + img.getTag() + (img.getDrawable() != null ? " (shown)" : ""));
		}
		StringBuilder modules = new StringBuilder("modules:");
		for (int i = 0; i < grid.getChildCount(); i++) {
			modules.append(' ').append(text(grid.getChildAt(i), R.id.name));
		}
		System.out.println(modules);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null && d.isShowing()) {
			System.out.println("dialog: " + shadowOf(d).getTitle() + " - " + shadowOf(d).getMessage());
		}
		View decor = a.getWindow().getDecorView();
		// At xhdpi, twice mdpi density, the 360x640 dp window gives about 720x1280 pixels at 4
		// bytes each.
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(b));
		File out = new File("target/home.png");
		// Creates target when it does not exist yet, so the output stream can be opened.
		out.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("screenshot: " + out.getAbsolutePath());
	}
}
