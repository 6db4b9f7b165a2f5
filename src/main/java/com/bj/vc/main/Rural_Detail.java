/*
 * Shows a swipeable image gallery for one item, with a page counter and a caption for each image,
 * under a black header with a share button. onCreate builds an auto_id parameter from the "auto"
 * or "bannerId" extra and fetches the item. The first record's "img" list then drives init, which
 * builds one page per image. The list field is kept so the page listener can read each image's
 * caption. The title comes from the "title" extra, or a fixed default when it is absent.
 */
package com.bj.vc.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.vc.BeanActivity;
import com.bj.vc.R;
import com.bj.vc.adapter.GalleryAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.melvalix.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 走进宝健　园区全景　－　详情
 *
 */
public class Rural_Detail extends BeanActivity{
	Button right;
	TextView num;
	TextView detail;
	ViewPager gallery;
	GalleryAdapter adapter;
	/**
	 * Image records of the loaded item; the page-change listener indexes it by page position.
	 */
	List<Map<String,Object>> list;
	Map<String,Object> map;
	RelativeLayout top_lay;
	private ImageView imageView;//将小圆点装在数组里
	private ImageView[]imageViews;// 装点的数组
	private ArrayList<View> pageViews = new ArrayList<View>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		right.setBackgroundResource(R.drawable.share);
		top_lay.setBackgroundColor(Color.parseColor("#000000"));
		right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/*");
				intent.putExtra(Intent.EXTRA_TEXT, "宝健APP下载链接" + bjUrl.download);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Rural_Detail.this.startActivity(Intent.createChooser(intent, "宝健APP"));
			}
		});
		HttpParamsHelper params=null;
		if(getIntent().hasExtra("auto")){
			params=new HttpParamsHelper();
			params.put("auto_id", getIntent().getStringExtra("auto"));
		}
		// Both checks set auto_id; when both extras are present, bannerId wins because it is
		// checked last.
		if(getIntent().hasExtra("bannerId")){
			params=new HttpParamsHelper();
			params.put("auto_id", getIntent().getStringExtra("bannerId"));
		}
		Log.d("lg", "bjUrl.Rural_desc + params.toString()"+bjUrl.Rural_desc + params.toString());
		AsyncHttpClient.getAsyncNoCache(bjUrl.Rural_desc + params.toString(), new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				// Only the first record of the response is used.
				map=result.getResult().get(0);
				init(map);
			}

		});
		
	}

	private void initView() {
		right=(Button) findViewById(R.id.header_right_but);
		num=(TextView) findViewById(R.id.num);
		detail=(TextView) findViewById(R.id.detail);
		gallery=(ViewPager) findViewById(R.id.pager);
		top_lay=(RelativeLayout) findViewById(R.id.top_lay);
	}
	
	private void init(Map<String, Object> map) {
		// The "img" value is cast to a raw List, and its elements are read as maps.
		list=(List)map.get("img");
		// Empties earlier pages before rebuilding them for this item.
		pageViews.removeAll(pageViews);
		if(CheckUtil.isNotNullList(list)){
			for (int i = 0; i < list.size(); i++) {
				View rela = this.getLayoutInflater().inflate(R.layout.main_top,null);
				final ImageView img=(ImageView) rela.findViewById(R.id.img);
				// content_img is the image URL for each page.
				AsyncLoadImgClient.loadImg(""+list.get(i).get("content_img"),img);
				pageViews.add(rela);
			}
			adapter= new GalleryAdapter(pageViews, this);
			gallery.setAdapter(adapter);
			// The counter is 1-based; with 4 images it starts at "1/4".
			num.setText("1/"+list.size());
			detail.setText(StringUtil.trimNull(""+list.get(0).get("content_desc")));
			gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int arg0) {
					// arg0 is zero-based, so page 2 of 4 shows "3/4"; the caption comes from the
					// same record.
					num.setText((arg0+1)+"/"+list.size());
					detail.setText(StringUtil.trimNull(""+list.get(arg0).get("content_desc")));
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected int contentViewId() {
		return R.layout.rural_details;
	}

	@Override
	protected String titleId() {
		// Falls back to the fixed title when no "title" extra is given.
		return getIntent().hasExtra("title")?getIntent().getStringExtra("title"):"园区全景";
	}


}
