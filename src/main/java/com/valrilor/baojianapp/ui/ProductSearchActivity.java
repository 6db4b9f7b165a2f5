/*
 * Product search screen. A button sends the entered keywords to the product search URL and fills a
 * list with the results. Tapping a result opens ProductContentActivity with the item id read from
 * the tapped row. Empty input is rejected with a toast before any request is made. The loading
 * indicator is shown before the request and dismissed in finish.
 */
package com.valrilor.baojianapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.valrilor.baojianapp.adapter.ProductListAdapter;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.app.AppManager;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.melvalix.framework.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 商品搜索
 */
public class ProductSearchActivity extends MyBaseActivity implements View.OnClickListener {
	private EditText etSearch;
	private ListView lvResult;
	private ProductListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_search);
		etSearch = (EditText) findViewById(R.id.edit_left);
		lvResult = (ListView) findViewById(R.id.search_result_list);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.edit_right).setOnClickListener(this);
		adapter = new ProductListAdapter(this);
		lvResult.setAdapter(adapter);
		lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ProductSearchActivity.this, ProductContentActivity.class);
				// The id comes from the row's tv_id text view, not from the adapter, so the row
				// layout must fill that view.
				intent.putExtra("itemId", ((TextView) view.findViewById(R.id.tv_id)).getText() + "");
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.edit_right:
			// Adding an empty string turns the Editable into a String; whitespace-only input
			// counts as empty.
			String words = etSearch.getText() + "";
			if (StringUtil.isEmpty(words)) {
				CustomToast.showToast(this, "请输入搜索关键词");
			} else {
				search(words);
			}
			break;
		}
	}

	private void search(String words) {
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("search_words", words);
		getLoading().loading();
		// HttpParamsHelper builds the query string that is appended to the search URL.
		AsyncHttpClient.getAsyncNoCache(bjUrl.PRODUCT_SEARCH + params.toString(), new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				List<Map<String, Object>> data = result.getResult();
				// A null or empty result leaves the list and its earlier contents as they were.
				if (CheckUtil.isNotNullList(data)) {
					lvResult.setVisibility(View.VISIBLE);
					adapter.initData(data);
				}
			}

			@Override
			public void fail() {
				super.fail();
				// On failure the list is hidden and the user is told nothing was found.
				lvResult.setVisibility(View.GONE);
				CustomToast.showToast(ProductSearchActivity.this, "未找到相关商品!");
			}

			@Override
			public void finish() {
				super.finish();
				// finish is the only place the indicator is dismissed.
				getLoading().dimiss();
			}
		});
	}
}
