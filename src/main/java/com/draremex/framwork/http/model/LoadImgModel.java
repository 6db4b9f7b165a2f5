/*
 * Bundles what an image load needs: the source URL, the ImageView to fill, the bitmap once
 * obtained, and a target width and height. with() makes an empty model, and each setter returns it
 * so that calls chain.
 */
package com.draremex.framwork.http.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * http图片加载用的model
 */
public class LoadImgModel {

	private String url;
	private ImageView view;
	private Bitmap bitmap;

	/**
	 * Both sizes stay 0 until they are set.
	 */
	private int width;
	private int height;

	public static LoadImgModel with() {
		return new LoadImgModel();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public LoadImgModel setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		return this;
	}

	public ImageView getView() {
		return view;
	}

	public LoadImgModel setView(ImageView view) {
		this.view = view;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public LoadImgModel setUrl(String url) {
		this.url = url;
		return this;
	}

	public int getWidth() {
		return width;
	}

	public LoadImgModel setWidth(int width) {
		this.width = width;
		return this;
	}

	public int getHeight() {
		return height;
	}

	public LoadImgModel setHeight(int height) {
		this.height = height;
		return this;
	}

}
