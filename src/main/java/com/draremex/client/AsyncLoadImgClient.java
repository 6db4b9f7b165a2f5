/*
 * Loads an image into an ImageView. A memory cache hit calls the handler at once, on the calling
 * thread. A miss runs SyncLoadImgDispose through AsyncController, stores the result in memory and
 * then forwards it to the caller's handler. The short overload uses the view's current size and
 * simply sets the bitmap.
 */
package com.draremex.client;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.draremex.framwork.http.async.AsyncController;
import com.draremex.framwork.http.async.SyncLoadImgDispose;
import com.draremex.framwork.http.cache.ram.BitmapMemeryCache;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.LoadImgModel;
import com.draremex.framwork.util.CheckUtil;

/**
 * 异步加载图片:先取内存缓存,再取文件缓存和网络
 */
public class AsyncLoadImgClient {

	public static void loadImg(String url, ImageView view) {
		// Before layout, getWidth and getHeight return 0, so the requested size is 0 x 0.
		loadImg(url, view, view.getWidth(), view.getHeight(), new IHandler<LoadImgModel>() {
			@Override
			public void handler(LoadImgModel result) {
				result.getView().setImageBitmap(result.getBitmap());
			}
		});
	}

	public static void loadImg(String url, ImageView view, int width, int height, final IHandler<LoadImgModel> handler) {
		// Tags the view with the URL it was most recently asked to show.
		view.setTag(url);
		LoadImgModel model = LoadImgModel.with().setUrl(url).setView(view).setWidth(width).setHeight(height);
		Bitmap bitmap = BitmapMemeryCache.get(url);
		if (CheckUtil.isNotNullBitmap(bitmap)) {
			BitmapMemeryCache.put(url, bitmap);
			handler.handler(model.setBitmap(bitmap));
			return;
		}
		AsyncController.with().setiDispose(SyncLoadImgDispose.with().setLoadImgModelHandler(model, new IHandler<LoadImgModel>() {
			@Override
			public void handler(LoadImgModel result) {
				// Cached before the caller's handler runs, so a later request for the same URL
				// hits memory.
				BitmapMemeryCache.put(result.getUrl(), result.getBitmap());
				handler.handler(result);
			}

			@Override
			public void fail() {
				// Failures skip the cache and go straight to the caller's handler.
				handler.fail();
			}
		})).excute();
	}
}
