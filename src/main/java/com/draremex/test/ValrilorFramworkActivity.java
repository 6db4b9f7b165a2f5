/*
 * Sets the main layout in onCreate and holds private routines that each exercise one framework
 * piece: an async task, the HTTP data DAO, the memory cache, the file cache, image loading and an
 * asynchronous GET. Their results are shown in the layout's text and img views.
 */
package com.draremex.test;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.client.AsyncHttpClient;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.client.BitmapClient;
import com.draremex.framwork.http.async.AsyncController;
import com.draremex.framwork.http.async.IAsyncDispose;
import com.draremex.framwork.http.cache.db.DBFactory;
import com.draremex.framwork.http.cache.db.IHttpDataDao;
import com.draremex.framwork.http.cache.file.ELTFileCache;
import com.draremex.framwork.http.cache.ram.BitmapMemeryCache;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.http.model.HttpData;
import com.draremex.framwork.http.model.LoadImgModel;

public class ValrilorFramworkActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}



	private void testAs(){
		// The Bitmap type argument ties doBackground's return type to refreshUI's parameter.
		AsyncController.with().setiDispose(new IAsyncDispose<Bitmap>() {
			@Override
			public void refreshUI(Bitmap t) {
				ImageView view = (ImageView)findViewById(R.id.img);
				view.setImageBitmap(t);
			}

			@Override
			public Bitmap doBackground() {
				// Decodes the launcher drawable, passing 100 and 100 as the requested size.
				Bitmap result = BitmapClient.readBitmapResource(getResources(), R.drawable.ic_launcher, 100, 100);
				//睡3秒，证明确实为异步
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return result;
			}
		}).excute();
	}
	
	private void testDB(){
		IHttpDataDao db = DBFactory.createDataDao();
		db.deleteDieData(6000L);
		db.findById("sample_user");
		db.save(new HttpData(), "id");
	}
	
	/**
	 * Decodes the launcher drawable at full size and stores it in the static memory cache under
	 * the key "key".
	 */
	private void memeryCache(){
		Bitmap reault = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		BitmapMemeryCache.put("key", reault);
	}
	
	
	private void testCache(){
		// One cache instance holds a String and a Bitmap under separate keys, which are read back
		// with get and getAsBitmap respectively.
		ELTFileCache cache = new ELTFileCache();
		cache.put("sample_user", "sample_user");
		String reslult = cache.get("sample_user");
		TextView text = (TextView)findViewById(R.id.text);
		text.setText(reslult);
		Bitmap reault = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		cache.put("bitmap", reault);
		Bitmap result = cache.getAsBitmap("bitmap");
		ImageView img = (ImageView)findViewById(R.id.img);
		img.setImageBitmap(result);
	}
	
	private void testLoadImg(){
		String url = "http://www.ibm.com/developerworks/cn/xml/x-androidstorage/fig01.gif";
		ImageView view = (ImageView)findViewById(R.id.img); 
		// The callback sets the bitmap on the view returned by result.getView(), not on the local
		// view variable.
		AsyncLoadImgClient.loadImg(url, view, 100, 100, new IHandler<LoadImgModel>() {
			@Override
			public void handler(LoadImgModel result) {
				result.getView().setImageBitmap(result.getBitmap());
			}
		});
	}
	
	private void testGet() {
		String url = "http://api.demo.example/index.php?com=com_appService&method=save&app_com=com_pro&content_type=img&children=all&data=1&app_method=lists&data=1&app_optionid=929&row=10&page=1";
		// The second argument, 929, equals the app_optionid in the URL. Because dbHeader and fail
		// are empty, only handler changes the screen.
		AsyncHttpClient.getAsync(url, "929",false, new IHandler<GetModel>() {
			@Override
			public void dbHeader() {
			}

			@Override
			public void fail() {
			}

			@Override
			public void handler(GetModel result) {
				TextView text = (TextView) findViewById(R.id.text);
				// Shows the result's toString form in the text view.
				text.setText(result.getResult().toString());
				// 处理结果，你可以更新UI //
			}
		});
	}
}
