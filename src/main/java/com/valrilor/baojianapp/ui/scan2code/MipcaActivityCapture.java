/*
 * Scans a code from the camera preview and opens the matching product. The camera opens once the
 * preview surface exists, either directly in onResume or later from surfaceCreated, and is
 * released in onPause. On the first decoded frame the preview callback is removed and the code is
 * looked up on the server. A returned auto_id opens the product screen and closes this one; a
 * missing id or a failed request shows a toast and turns the callback back on.
 */
package com.valrilor.baojianapp.ui.scan2code;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.valrilor.baojianapp.ui.ProductContentActivity;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Map;

/**
 * 二维码扫描：相机预览帧解码，按扫到的编码打开商品
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to decide whether
	 * the camera can be opened right away.
	 */
	private boolean hasSurface;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		// If the surface survived the pause, no new surfaceCreated call will come, so the camera
		// has to be opened here.
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The callback is removed before stopping and releasing, so no frame reaches
			// onPreviewFrame for a released camera; nulling the field lets notFound skip
			// re-arming.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
		} catch (IOException | RuntimeException e) {
			CustomToast.showToast(this, "相机打开失败");
			finish();
			return;
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Preview frames default to NV21, whose first width*height bytes are the luminance plane
		// read here; a 640x480 preview gives 307200 bytes, taken whole from offset 0,0.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width,
				size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			// Stops decoding before the lookup, so one scanned code sends only one request.
			camera.setPreviewCallback(null);
			findProduct(result.getText());
		} catch (NotFoundException e) {
			// 本帧没有二维码，等下一帧
		}
	}

	/**
	 * 按扫到的编码查找商品并打开
	 */
	private void findProduct(String code) {
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("code", code);
		AsyncHttpClient.getAsyncNoCache(bjUrl.scaner_code + params.toString(), new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				Map<String, Object> map = result.getResult().get(0);
				if (CheckUtil.isNotNullMap(map) && map.get("auto_id") != null) {
					Intent intent = new Intent(MipcaActivityCapture.this, ProductContentActivity.class);
					intent.putExtra("itemId", map.get("auto_id") + "");
					startActivity(intent);
					MipcaActivityCapture.this.finish();
				} else {
					notFound();
				}
			}

			@Override
			public void fail() {
				super.fail();
				notFound();
			}
		});
	}

	private void notFound() {
		CustomToast.showToast(this, "未找到相关商品!");
		// camera is null after onPause, so an answer that arrives late does not re-arm a released
		// camera.
		if (camera != null) {
			camera.setPreviewCallback(this);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
