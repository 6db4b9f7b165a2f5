/*
 * Base fragment that shows and hides a spinning loading indicator inside its view. A subclass
 * builds its own view and passes it to initView, which looks up the loading container and image
 * and loads the rotation animation. The subclass then calls loading to show the spinner and dimiss
 * to hide the container. Both use fields that only initView sets, so calling them first fails on a
 * null reference.
 */
package com.draremex.framwork.view.framgent;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draremex.client.BitmapClient;
import com.draremex.framwork.app.CodeApplication;
import com.draremex.test.R;

public abstract class BeanFragment extends Fragment {

	LinearLayout loading;
	Animation loadingAni;
	ImageView refrash_img;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the support Fragment default, which is null, so subclasses must override this to
		// supply a view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void initView(View view) {
		loading = (LinearLayout) view.findViewById(R.id.loadingView);
		loadingAni = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_icon);
		refrash_img = (ImageView) view.findViewById(R.id.refrash_img);

	}

	/**
	 * 加载加载图片
	 */
	public void loading() {
		loading.setVisibility(View.VISIBLE);
		// Stops any running rotation before the image is replaced and the animation started again.
		refrash_img.clearAnimation();
		Bitmap loadingBitmap = BitmapClient.readBitmapResource(
				CodeApplication.appContext.getResources(),
				R.drawable.base_loading_large_icon, 50, 50);
		if (loadingBitmap != null) {
			refrash_img.setImageBitmap(loadingBitmap);
		}
		refrash_img.startAnimation(loadingAni);
		// Fixes the image at 50 by 50 pixels, matching the size requested for the decoded bitmap.
		android.widget.LinearLayout.LayoutParams refrash_img_params = new android.widget.LinearLayout.LayoutParams(
				50, 50);
		refrash_img.setLayoutParams(refrash_img_params);
		refrash_img.setVisibility(View.VISIBLE);

	}

	/**
	 * 解除图片
	 */
	public void dimiss() {
		if (loading.getVisibility() == View.VISIBLE)
			loading.setVisibility(View.GONE);
	}

}
