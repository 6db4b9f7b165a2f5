/*
 * Receives JPush broadcasts and branches on the intent action. A registration event is only
 * logged, and a custom message or a notification has its payload printed. A notification also
 * briefly wakes the screen. Opening a notification launches BJMain with the push extras. No state
 * is kept between broadcasts; the static NotificationManager is fetched once from the application
 * context when the class loads.
 */
package com.bj.vc.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bj.vc.main.BJMain;
import com.melvalix.framework.app.ApplicationInfor;

public class JpushManager extends BroadcastReceiver {

	public static final int MESSAGE_NOTIFY = 0;
	private static String NOTIFICATION = "JPUSH";
	public static NotificationManager mNotificationManager = (NotificationManager) ApplicationInfor.getApplicationInfor().getSystemService(Context.NOTIFICATION_SERVICE);
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.i(NOTIFICATION, "ACTION_REGISTRATION_ID");
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message=bundle.getString(JPushInterface.EXTRA_MESSAGE);
            System.out.println("superking"+"____________推送消息————————"+message);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			  String extra=bundle.getString(JPushInterface.EXTRA_EXTRA);
			  System.out.println("superking"+"____________推送通知————————"+extra);
			  
			  AcquireWakeLock();
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				  // The notification's whole extras bundle is forwarded to BJMain, and
				  // huiyuan=home is added. NEW_TASK is needed because the start comes from a
				  // receiver context rather than an activity. CLEAR_TOP drops any activities
				  // stacked above an existing BJMain.
				  Intent i = new Intent(context, BJMain.class);
			      i.putExtras(bundle);
			  	  i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			  	 i.putExtra("huiyuan", "home");
			  	  context.startActivity(i);
		}
	}
	private MediaPlayer mPlayer=null;
	/**
	 * Forces the screen on. ACQUIRE_CAUSES_WAKEUP lights it when the lock is taken, and
	 * ON_AFTER_RELEASE keeps it lit for a short time after the release that follows at once. The
	 * 5000 ms timeout caps how long the lock could be held.
	 */
	private void AcquireWakeLock()
    {
        int levelAndFlags=PowerManager.FULL_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.ON_AFTER_RELEASE;
        PowerManager.WakeLock m_wakeObj=((PowerManager)ApplicationInfor.getApplicationInfor().getSystemService(Context.POWER_SERVICE)).newWakeLock(levelAndFlags,"");
        m_wakeObj.acquire(5000);
        m_wakeObj.release();
    }
}
