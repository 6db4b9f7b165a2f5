/*
 * Lists region entries, each with a name and a code, and on tap opens the next screen for the
 * adapter's type. The chosen region path is built in the shared Next_RegActivity.total_area
 * buffer. Each adapter remembers the buffer length at its creation, so a pick on this level
 * overwrites only this level and the levels below it. Types 1 and 2 step down to the city and
 * district screens, type 3 opens search results, type 4 returns to the branch screen, and any
 * other type returns the full path to Next_RegActivity.
 */
package com.bj.vc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.vc.R;
import com.bj.vc.center.SelectNetActivity;
import com.bj.vc.login.AreaActivity;
import com.bj.vc.login.CityActivity;
import com.bj.vc.login.Next_RegActivity;
import com.bj.vc.main.Select_ResultActivity;
import com.melvalix.framework.view.SuperAdapter;

import java.util.List;
import java.util.Map;

/**
 * 地区列表 type 1省份 2城市 3搜索提示 4网点城市 5城区
 */
public class CityAdapter extends SuperAdapter<Map<String, Object>> {
	private LayoutInflater mInflater;
	Context context;
	int type;
	String str;
	/**
	 * Captured once at construction, so the adapter must be created after the upper levels have
	 * appended their names; for example, a buffer holding "Guangdong" gives 9.
	 */
	int start=Next_RegActivity.total_area.length();
	
	public CityAdapter(Context context,int type){
		this.mInflater=LayoutInflater.from(context);
		this.context=context;
		this.type=type;
	}
	
	/** 本级重选时替换本级及下级已选的地区 */
	private void pick(String name){
		// With start 9, choosing "Shenzhen" and then "Zhuhai" leaves "GuangdongZhuhai" rather than
		// both names.
		Next_RegActivity.total_area.setLength(start);
		Next_RegActivity.total_area.append(name);
	}
	
	public void setStr(String str){
		this.str=str;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.city_item, null);
			holder=new ViewHolder();
			holder.name=(TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Concatenating with "" turns a missing key into the text "null" rather than throwing.
		final String name=data.get(position).get("content_name")+"";
		final String code=data.get(position).get("auto_code")+"";
		holder.name.setText(name);
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				switch (type) {
				case 1:
					intent=new Intent(context, CityActivity.class);
					intent.putExtra("code", code);
					// When str is set, a province tap forwards it and leaves the region path
					// untouched; the name is recorded only when str is not set.
					if(str!=null){
						intent.putExtra("str", str);
					}else{
						pick(name);
					}
					break;
				case 2:
					pick(name);
					intent=new Intent(context, AreaActivity.class);
					intent.putExtra("code", code);
					break;
				case 3:
					intent=new Intent(context, Select_ResultActivity.class);
					intent.putExtra("str", name);
					break;
				case 4:
					intent=new Intent(context, SelectNetActivity.class);
					intent.putExtra("city", name);
					intent.putExtra("city_code", code);
					// CLEAR_TOP with SINGLE_TOP brings an existing instance of the target back to
					// the top and closes the screens above it. That instance receives the extras
					// instead of a new instance being created.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
					break;
				default:
					pick(name);
					intent=new Intent(context, Next_RegActivity.class);
					// The path already includes this pick, because pick runs before the extra is
					// read.
					intent.putExtra("city", Next_RegActivity.total_area.toString());
					intent.putExtra("city_code", code);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
					break;
				}
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	public final class ViewHolder {
		public TextView name;
	}
	
	public void initData(List<Map<String, Object>> data) {
		reloadData(data);
	}
}
