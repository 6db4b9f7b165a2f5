/*
 * Shows a grid of company-feature items fetched from the server, plus a header menu popup. On
 * create it builds the grid adapter and sizes a header image from the screen width. It also
 * prepares a popup with two entries, then requests the grid data using the "auto" extra as
 * "optionid". The header button reaches onClick, which calls showPopu to drop the popup below the
 * right header area. Each popup entry opens another screen and dismisses the popup.
 */
package com.bj.vc.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.vc.BaseActivity;
import com.bj.vc.MyGridView;
import com.bj.vc.R;
import com.bj.vc.adapter.TsAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.List;
import java.util.Map;

public class BJComActivity extends BaseActivity {
	TsAdapter adapter;
	PopupWindow popupWindow;
	private static String TAG = "BJComActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = (LinearLayout) findViewById(R.id.right_lay);
		Button btn = (Button) findViewById(R.id.header_right_but);
		btn.setBackgroundResource(R.drawable.run_more);
		// The activity itself is the listener, so this click lands in the onClick switch below.
		btn.setOnClickListener(this);
		adapter = new TsAdapter(this);
		MyGridView grid = (MyGridView) findViewById(R.id.grid);
		grid.setAdapter(adapter);
		initTabLine();
		View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.popumain, null);
		TextView msg = (TextView) view.findViewById(R.id.msg);
		TextView main = (TextView) view.findViewById(R.id.main);
		msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BJComActivity.this,
						UserCenterActivity2.class);

				startActivity(intent);

				// popupWindow is assigned further down in onCreate, before any click can arrive,
				// so it is set by the time this runs.
				popupWindow.dismiss();
			}
		});
		main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BJComActivity.this, BJMain.class);

				startActivity(intent);

				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(view, getResources()
				.getDimensionPixelSize(R.dimen.popmenu_width),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// On older Android versions a PopupWindow without a background does not close on outside
		// touches or back, so an empty drawable is set.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		initgrid();
	}

	private void initgrid() {
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("optionid", getIntent().getStringExtra("auto"));
		String url = bjUrl.ts_grid + params.toString();
		Log.i(TAG, ">>>>>>>" + url);
		AsyncHttpClient.getAsyncNoCache(bjUrl.ts_grid + params.toString(),
				new IHandler<GetModel>() {
					@Override
					public void handler(GetModel result) {
						super.handler(result);
						grid(result.getResult());

					}
				});
	}

	private void grid(List<Map<String, Object>> list) {
		// A null or empty list is ignored, so the adapter keeps whatever data it already had.
		if (CheckUtil.isNotNullList(list)) {
			adapter.initData(list);
		}
	}

	private void initTabLine() {
		Display display = getWindow().getWindowManager().getDefaultDisplay();

		DisplayMetrics dm = new DisplayMetrics();

		display.getMetrics(dm);

		int screenW = dm.widthPixels;

		// For a 1080-pixel-wide screen this gives 360. Only the image height is set to that value;
		// its width is left as the layout defines it.
		int linewidth = screenW / 3;

		ImageView tabLine = (ImageView) findViewById(R.id.img);
		ViewGroup.LayoutParams lp = tabLine.getLayoutParams();
		lp.height = linewidth;
		tabLine.setLayoutParams(lp);
	}

	@Override
	protected String titleId() {

		return "企业特色";
	}

	@Override
	protected int contentViewId() {
		return R.layout.comwh;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.header_right_but:
			showPopu();
			break;
		}
	}

	private void showPopu() {
		// The offsets are in pixels: 10 to the right and 14 upward from the bottom-left corner of
		// right_lay.
		popupWindow.showAsDropDown(findViewById(R.id.right_lay), 10, -14);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

}
