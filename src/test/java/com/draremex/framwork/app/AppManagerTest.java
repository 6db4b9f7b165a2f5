/*
 * Checks framework start-up state, text size adaptation on a dense screen, the activity stack kept
 * by the app manager, and the phone call helper.
 */
package com.draremex.framwork.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bj.vc.AppTestBase;
import com.draremex.framwork.helper.ActionPhoneHelper;
import com.draremex.framwork.view.screen.ScreenAdaptiveHelper;
import com.draremex.framwork.view.screen.TextAdaptiveHelper;
import com.draremex.test.R;
import com.draremex.test.ValrilorFramworkActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class AppManagerTest extends AppTestBase {

	@Test
	public void framworkActivityOpensAndScreenIsKnown() {
		ValrilorFramworkActivity main = start(ValrilorFramworkActivity.class, null);
		assertTrue(main.findViewById(R.id.text) instanceof TextView);
		assertTrue(CodeApplication.netState);
		// Screen metrics must already be positive once an activity has started.
		assertTrue(ScreenAdaptiveHelper.width > 0 && ScreenAdaptiveHelper.wdp > 0 && ScreenAdaptiveHelper.SCREEN_SIZE > 0);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void textAdaptsItsPixelSizeOnADenseScreen() {
		CodeActivity a = start(CodeActivity.class, null);
		// Inflating through the layout inflater gives the unadapted size, while setContentView on
		// the framework activity gives the adapted one, which must equal it times adjustFontSize.
		TextView plain = a.getLayoutInflater().inflate(R.layout.loading_view, null).findViewById(R.id.initText);
		a.setContentView(R.layout.loading_view);
		TextView adapted = a.findViewById(R.id.initText);
		assertEquals(plain.getTextSize() * TextAdaptiveHelper.adjustFontSize(), adapted.getTextSize(), 0.01);
	}

	@Test
	public void stackFinishesWhatItHoldsAndPhoneCalls() {
		CodeActivity first = start(CodeActivity.class, null);
		first.setContentView(R.layout.loading_view);
		assertTrue(first.id(R.id.initText).getView() instanceof TextView);
		CodeActivity second = start(CodeActivity.class, null);
		// With no argument the manager finishes the most recently started activity, here second,
		// and leaves first running.
		AppManager.getAppManager().finishActivity();
		assertTrue(second.isFinishing());
		assertFalse(first.isFinishing());
		AppManager.getAppManager().finishActivity(first);
		assertTrue(first.isFinishing());

		CodeActivity caller = start(CodeActivity.class, null);
		// The helper starts an ACTION_CALL intent whose data is the number under a tel: scheme.
		new ActionPhoneHelper(caller).actionPhone("4006001234");
		Intent call = shadowOf(caller).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4006001234", call.getDataString());
	}
}
