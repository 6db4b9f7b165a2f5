/*
 * Makes the indicator dots: one new 15×15 px view with 5 px margins and the red background per
 * item. The count comes from `onContent`, and `getItem` is always null.
 */
package com.melvalix.framework.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.vc.R;
import com.melvalix.framework.app.ApplicationInfor;

public abstract class RedBannerAdapter extends BaseAdapter {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView  itemCore= new TextView(ApplicationInfor.appContext);
		LinearLayout.LayoutParams itemCoreParams = new LinearLayout.LayoutParams(15, 15);
		itemCoreParams.setMargins(5, 5, 5, 5);
		itemCore.setLayoutParams(itemCoreParams);
		itemCore.setBackgroundResource(R.drawable.red_bg);
		return itemCore;
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, which TabLinearLayout relies on when it inserts each view at its
		// id.
		return position;
	}
	@Override
	public int getCount() {
		return onContent();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	public abstract int onContent();
}
