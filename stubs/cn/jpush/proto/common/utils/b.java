// Stand-in for the JPush SDK's log helper (not served by any registry).
package cn.jpush.proto.common.utils;

import android.util.Log;

public final class b {
	public static void a(String message) {
		Log.w("JPush", message);
	}
}
