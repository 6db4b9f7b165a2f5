/*
 * Starts a direct phone call to the given number through the owning activity, using the CALL
 * action with a tel: URI.
 */
package com.draremex.framwork.helper;

import android.content.Intent;
import android.net.Uri;

import com.draremex.framwork.app.CodeActivity;

public class ActionPhoneHelper  {
	private final  CodeActivity activity;
	
	public ActionPhoneHelper(CodeActivity activity) {
		this.activity = activity;
	}
	
	public void actionPhone(String phone_num){
		Intent phoneIntent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + phone_num));
		activity.startActivity(phoneIntent);
	}
}
