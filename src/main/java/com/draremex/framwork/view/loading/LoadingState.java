/*
 * Drives the loading view inside an activity: a spinning image with a status text while loading, a
 * static image with a tap-to-retry message on failure, text alone for other results, and hiding
 * when done. The constructor looks up the views once, so the activity's content must already
 * contain R.id.loadingView, otherwise the lookup fails. Each state method except dimiss clears the
 * image's animation before changing it.
 */
package com.draremex.framwork.view.loading;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.client.BitmapClient;
import com.draremex.framwork.app.CodeApplication;
import com.draremex.framwork.view.screen.ScreenAdaptiveHelper;
import com.draremex.test.R;

/**
 * 基类控件加载状态
 * 
 * 
 */
public class LoadingState implements ILoad {
	/**
	 * Views and the animation are looked up once in the constructor and reused by every state
	 * method.
	 */
	private final TextView initText;
	private final Animation loadingAni;
	private final View loadingView;
	private final ImageView refrash_img;

	public LoadingState(Activity context) {
		loadingAni = AnimationUtils.loadAnimation(context, R.anim.rotate_icon);
		loadingView = context.findViewById(R.id.loadingView);
		initText = (TextView) loadingView.findViewById(R.id.initText);
		refrash_img = (ImageView) loadingView.findViewById(R.id.refrash_img);
	}

	@Override
	public void loading() {
		loadingView.setVisibility(View.VISIBLE);
		initText.setText(R.string.pull_to_refresh_refreshing_label);
		initText.setVisibility(View.VISIBLE);
		refrash_img.clearAnimation();
		Bitmap loadingBitmap = BitmapClient.readBitmapResource(
				CodeApplication.appContext.getResources(),
				R.drawable.base_loading_large_icon, 50, 50);
		if (loadingBitmap != null) {
			refrash_img.setImageBitmap(loadingBitmap);
		}
		refrash_img.startAnimation(loadingAni);
		android.widget.LinearLayout.LayoutParams refrash_img_params = new android.widget.LinearLayout.LayoutParams(
				50, 50);
		refrash_img.setLayoutParams(refrash_img_params);
		refrash_img.setVisibility(View.VISIBLE);

	}

	@Override
	public void loadingFail(final ILoadingRefresh li) {
		// Leaves loadingView's visibility as it is, so the failure message only appears if the
		// view is still showing.
		initText.setText(R.string.fail_reclick_toast);
		initText.setVisibility(View.VISIBLE);
		refrash_img.clearAnimation();
		// The bitmap is requested at 30 times wdp but displayed at 25 times wdp; with wdp of 2
		// that is 60 by 60 decoded, shown at 50 by 50.
		Bitmap loadingBitmap = BitmapClient.readBitmapResource(
				CodeApplication.appContext.getResources(),
				R.drawable.base_empty_view, 30 * ScreenAdaptiveHelper.wdp,
				30 * ScreenAdaptiveHelper.wdp);
		if (loadingBitmap != null) {
			refrash_img.setImageBitmap(loadingBitmap);
		}
		android.widget.LinearLayout.LayoutParams refrash_img_params = new android.widget.LinearLayout.LayoutParams(
				25 * ScreenAdaptiveHelper.wdp, 25 *ScreenAdaptiveHelper.wdp);
		refrash_img.setLayoutParams(refrash_img_params);
		// Makes the whole loading view tappable; each tap calls the given refresh callback.
		loadingView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				li.refresh();
			}
		});
	}

	@Override
	public void loadingText(int result) {
		initText.setText(result);
		initText.setVisibility(View.VISIBLE);
		refrash_img.clearAnimation();
		// Hides the image entirely, so only the given text remains visible.
		refrash_img.setVisibility(View.GONE);
	}

	@Override
	public void dimiss() {
		if (loadingView.getVisibility() == View.VISIBLE)
			loadingView.setVisibility(View.GONE);
	}

}
