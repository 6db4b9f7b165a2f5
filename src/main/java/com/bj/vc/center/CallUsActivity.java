/*
 * Shows the help screen from R.layout.help, prints the installed version name and sends taps on
 * its text rows to other screens. onCreate makes this activity the click listener for the rows,
 * and onClick picks the screen to open from the tapped view's id. The header text and layout come
 * from the titleId and contentViewId overrides.
 */
package com.bj.vc.center;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bj.vc.BaseActivity;
import com.bj.vc.R;
import com.bj.vc.main.PostDisActivity;

public class CallUsActivity extends BaseActivity {
	@Override
	protected String titleId() {
		return "帮助";
	}

	@Override
	protected int contentViewId() {
		return R.layout.help;
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		TextView update = (TextView) findViewById(R.id.update);
		TextView call = (TextView) findViewById(R.id.call_us);
		TextView about = (TextView) findViewById(R.id.user_guide);
		TextView app = (TextView) findViewById(R.id.suggestion);
		TextView view = (TextView) findViewById(R.id.tv);
		TextView tv_version=(TextView)findViewById(R.id.tv_version);
		// The version is read from the package manager at runtime, so it follows the installed
		// build; a versionName of 2.1 is shown as "V 2.1".
		tv_version.setText("V "+getVersionName());
		update.setOnClickListener(this);
		about.setOnClickListener(this);
		app.setOnClickListener(this);
		call.setOnClickListener(this);
	}

	/**
	 * Asks the package manager for this app's own PackageInfo, with flags 0, and returns its
	 * versionName.
	 */
	private String getVersionName() { 
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionName;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each case starts the activity that matches the tapped row's id; a tap on any other
		// registered view matches no case and does nothing.
		switch (v.getId()) {
		case R.id.call_us:
			
			intent = new Intent(this, HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.user_guide:
			intent = new Intent(this, User_znActivity.class);
			startActivity(intent);
			break;
		case R.id.suggestion:
			intent = new Intent(this, PostDisActivity.class);
			startActivity(intent);
			break;
		}
	}
	 

}
