// Stands in for the CC video (bokecc) SDK's player screen, which no registry serves: shows the video it was given.
package com.bokecc.sdk.mobile.demo.play;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MediaPlayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("auto"));
		setContentView(text);
	}
}
