/*
 * Supplies banner pages from maps: every call builds a fresh full-size ImageView that shows the
 * bundled banner drawable. If the map passes the null check, the image is loaded asynchronously
 * from the URL the subclass picks. `convertView` is never reused.
 */
package com.melvalix.framework.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bj.vc.R;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.LoadImgModel;
import com.draremex.framwork.util.CheckUtil;
import com.melvalix.framework.app.ApplicationInfor;

import java.util.Map;

public abstract class BannerAdapter extends BaseBannerAdapter<Map<String, Object>> {
	@Override
	public View setConvertView(int position, Map<String, Object> data, View convertView, ViewGroup parent) {
		ImageView img = new ImageView(ApplicationInfor.appContext);
		Gallery.LayoutParams params = new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
				Gallery.LayoutParams.FILL_PARENT);
		img.setLayoutParams(params);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setImageResource(R.drawable.banner);
		if (CheckUtil.isNotNull(data)) {
			// Width and height are both 0 here because the new view has not been laid out yet. The
			// callback puts the bitmap on the view carried in the result, so it replaces the
			// placeholder drawable.
			AsyncLoadImgClient.loadImg(getImageUrl(data), img, img.getWidth(), img.getHeight(),
					new IHandler<LoadImgModel>() {
						@Override
						public void handler(LoadImgModel result) {
							result.getView().setImageBitmap(result.getBitmap());
						}
					});
		}
		return img;
	}

	protected abstract String getImageUrl(Map<String, Object> data);
}
