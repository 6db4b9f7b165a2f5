/*
 * Sends the push library's notification broadcasts to the app. A received notification must take a
 * wake lock, and an opened one must start the home screen with huiyuan set to home. MsgActivity is
 * then started with Msg.is_map set; it must finish at once, set Msg.ilp_msg and send the broadcast
 * checked below.
 */
package com.bj.vc.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bj.vc.AppTestBase;
import com.bj.vc.MsgActivity;
import com.bj.vc.bjUrl.Msg;
import com.bj.vc.main.BJMain;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTestBase {

	@Test
	public void j12_notificationWakesAndOpensHomeAndMsgActivityBroadcastsAndCloses() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ShadowPowerManager.getLatestWakeLock());
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(BJMain.class.getName(), home.getComponent().getClassName());
		assertEquals("home", home.getStringExtra("huiyuan"));

		Msg.is_map = true;
		try {
			MsgActivity m = start(MsgActivity.class, null);
			assertTrue(m.isFinishing() && Msg.ilp_msg);
			assertTrue(shadowOf(app).getBroadcastIntents().stream()
					.anyMatch(i -> "example.broadcast.action".equals(i.getAction())));
		} finally {
			// Msg.is_map is static and outlives this test, so it is reset even when an assertion
			// fails.
			Msg.is_map = false;
		}
	}
}
