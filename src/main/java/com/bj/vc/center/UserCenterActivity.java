/*
 * Personal center screen that opens one of seven web pages in CenterWeb. onCreate gives the
 * header's right button a background and registers the activity as click listener for rows lay1 to
 * lay7. onClick maps each row to a bjUrl address and a title, passed as the "url" and "title"
 * extras.
 */
package com.bj.vc.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.vc.BaseActivity;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;

/**
 * 
 * 个人中心
 */
public class UserCenterActivity extends BaseActivity {

	TextView name,level;
	ImageView img,is;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button xx=(Button) findViewById(R.id.header_right_but);
		xx.setBackgroundResource(R.drawable.info_msg);
		name=(TextView) findViewById(R.id.name);
		level=(TextView) findViewById(R.id.level);
		img=(ImageView) findViewById(R.id.img1);
		is=(ImageView) findViewById(R.id.is);
		// setOnClickListener(this) needs the activity to be a View.OnClickListener; all seven rows
		// then arrive in onClick.
		RelativeLayout lay1=(RelativeLayout) findViewById(R.id.lay1);
		RelativeLayout lay2=(RelativeLayout) findViewById(R.id.lay2);
		RelativeLayout lay3=(RelativeLayout) findViewById(R.id.lay3);
		RelativeLayout lay4=(RelativeLayout) findViewById(R.id.lay4);
		RelativeLayout lay5=(RelativeLayout) findViewById(R.id.lay5);
		RelativeLayout lay6=(RelativeLayout) findViewById(R.id.lay6);
		RelativeLayout lay7=(RelativeLayout) findViewById(R.id.lay7);
		lay1.setOnClickListener(this);
		lay2.setOnClickListener(this);
		lay3.setOnClickListener(this);
		lay4.setOnClickListener(this);
		lay5.setOnClickListener(this);
		lay6.setOnClickListener(this);
		lay7.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each handled row starts CenterWeb with the same two extras, so a new row needs its
		// layout id here plus a url and a title.
		switch (v.getId()) {
		case R.id.lay1:// 个人信息
			Intent intent1=new Intent(this,CenterWeb.class);
			intent1.putExtra("url", bjUrl.user_info);
			intent1.putExtra("title", "个人信息");
			startActivity(intent1);
			break;
		case R.id.lay2:// 业绩查询
			Intent intent2=new Intent(this,CenterWeb.class);
			intent2.putExtra("url", bjUrl.yj_slt);
			intent2.putExtra("title", "业绩查询");
			startActivity(intent2);
			break;
		case R.id.lay3:// 个人订货
			Intent intent3=new Intent(this,CenterWeb.class);
			intent3.putExtra("url", bjUrl.order_slt);
			intent3.putExtra("title", "个人订货");
			startActivity(intent3);
			break;
		case R.id.lay4:// 兑换记录
			Intent intent4=new Intent(this,CenterWeb.class);
			intent4.putExtra("url", bjUrl.dh_list);
			intent4.putExtra("title", "兑换记录");
			startActivity(intent4);
			break;
		case R.id.lay5:// 销售激励
			Intent intent5=new Intent(this,CenterWeb.class);
			intent5.putExtra("url", bjUrl.out_jl);
			intent5.putExtra("title", "销售激励");
			startActivity(intent5);
			break;
		case R.id.lay6:// 续约提醒
			Intent intent6=new Intent(this,CenterWeb.class);
			intent6.putExtra("url", bjUrl.remider);
			intent6.putExtra("title", "续约提醒");
			startActivity(intent6);
			break;
		case R.id.lay7:// 设置
			// Same address as the personal info row; only the title differs.
			Intent intent7=new Intent(this,CenterWeb.class);
			intent7.putExtra("url", bjUrl.user_info);
			intent7.putExtra("title", "设置");
			startActivity(intent7);
			break;
		// Ids other than the seven rows are ignored.
		default:
			break;
		}
	}

	@Override
	protected String titleId() {
		// Fixed title for this screen.
		return "个人中心";
	}

	@Override
	protected int contentViewId() {
		return R.layout.center;
	}

}
