/*
 * Checks that a QR code seen by the scanner opens the matching product. The test opens
 * MipcaActivityCapture from a product list, creates its surface so the camera is obtained, and
 * feeds it preview frames built by frame.
 */
package com.valrilor.baojianapp.ui.scan2code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valrilor.baojianapp.ui.ProductContentActivity;
import com.valrilor.baojianapp.ui.ProductItemActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class MipcaActivityCaptureTest extends AppTestBase {

	/** J30 */
	@Test
	public void scannedProductCodeOpensProduct() throws Exception {
		ProductItemActivity list = start(ProductItemActivity.class, new Intent().putExtra("autoCode", "1006"));
		list.findViewById(R.id.iv_scan_code).performClick();
		MipcaActivityCapture a = open(list, MipcaActivityCapture.class);
		a.surfaceCreated(((SurfaceView) a.findViewById(R.id.preview_view)).getHolder());
		// The camera is read from a private field named camera, so renaming that field breaks this
		// test.
		Camera camera = ReflectionHelpers.getField(a, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();

		shadowOf(camera).invokePreviewCallback(frame("6900000009999", size));
		waitFor(() -> "未找到相关商品!".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(camera).invokePreviewCallback(frame("6900000002012", size));
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("2012", next(a, ProductContentActivity.class).getStringExtra("itemId"));
		assertTrue(a.isFinishing());
	}

	/** An NV21 preview frame holding the QR code of the text. */
	private static byte[] frame(String text, Camera.Size size) throws Exception {
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		// NV21 holds a full-size luminance plane followed by chroma of half that size, so a 640 by
		// 480 preview needs 640*480*3/2 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// 128 is neutral chroma, and the loop below overwrites only the luminance bytes.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// The 300 by 300 code is drawn at the top left, with dark modules at luminance 0
				// and every other pixel at 255.
				boolean dark = x < qr.getWidth() && y < qr.getHeight() && qr.get(x, y);
				frame[y * size.width + x] = (byte) (dark ? 0 : 255);
			}
		}
		return frame;
	}
}
