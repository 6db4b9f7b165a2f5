/*
 * Image task for AsyncController: in the background it first tries the file cache at the requested
 * size, falls back to downloading through BitmapClient, and caches any fresh download. The loaded
 * bitmap is then handed to the handler on the UI thread.
 */
package com.draremex.framwork.http.async;

import android.graphics.Bitmap;

import com.draremex.client.BitmapClient;
import com.draremex.framwork.http.cache.file.CacheFactory;
import com.draremex.framwork.http.cache.file.IFileCache;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.LoadImgModel;
import com.draremex.framwork.util.CheckUtil;

public class SyncLoadImgDispose implements IAsyncDispose<LoadImgModel> {

	IFileCache cache =  CacheFactory.getFileCache();
	private LoadImgModel loadImg = null;
	private IHandler<LoadImgModel> handler = null;

	private SyncLoadImgDispose(){};

	public static SyncLoadImgDispose with (){
		return new SyncLoadImgDispose();
	}

	/**
	 * 设置要加载的图片模型和回调
	 * @param loadImg
	 * @param handler
	 * @return 当前对象
	 */
	public SyncLoadImgDispose setLoadImgModelHandler(LoadImgModel loadImg,IHandler<LoadImgModel> handler){
		this.loadImg = loadImg;
		this.handler = handler;
		return this;
	}

	@Override
	public void refreshUI(LoadImgModel t) {
		if(!CheckUtil.isNotNull(t)){
			// Unlike the GET and POST tasks, finish is not called here on either branch.
			handler.fail();
		}else {
			/**
			 * 判断imageView是否跟加载的图片资源相同
			 * 避免加载错误照成的图片错乱问题
			 */
			if(t.getView().getTag().equals(t.getUrl())){
				handler.handler(t);
			}
		}
	}

	@Override
	public LoadImgModel doBackground() {
		LoadImgModel model = null;
		if(CheckUtil.isNotNull(loadImg) && CheckUtil.isNotNull(handler)){
			Bitmap result = cache
					.getAsBitmap(
							loadImg.getUrl(),
							loadImg.getWidth(),
							loadImg.getHeight());
			if(!CheckUtil.isNotNull(result)){
				result = BitmapClient.readBitmapNet(
                    loadImg.getUrl(),
                    loadImg.getWidth(),
                    loadImg.getHeight()
                );
				if(CheckUtil.isNotNullBitmap(result)){
					// Only network results are written to the cache, keyed by URL; cache hits are
					// not written again.
					cache.put(loadImg.getUrl(), result);
				}
			}
			if(CheckUtil.isNotNullBitmap(result)){
				loadImg.setBitmap(result);
				model = loadImg;
			}
		}
		return model;
	}
}
