/*
 * Shows a paged product list for the category code passed in the launching intent, with sale-count
 * and price buttons that re-sort it. Every request goes through getAsyncData, which builds on the
 * shared page counter: page 1 creates a fresh adapter and replaces the list, and any later page
 * appends to all_list. The sort buttons record the chosen sort in sortStyle and isSort, and pullup
 * reads them to request the next page in the same order. A popup menu, a search entry, a scan
 * button and item taps open other screens.
 */
package com.valrilor.baojianapp.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.main.BJMain;
import com.bj.vc.util.HttpParamsHelper;
import com.valrilor.baojianapp.adapter.ProductListAdapter;
import com.valrilor.baojianapp.ui.scan2code.MipcaActivityCapture;
import com.draremex.framwork.app.AppManager;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.pullrefresh.PullToRefreshBase;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductItemActivity extends MyBaseActivity {
	/**
	 * Sort code used by pullup, matching the staus value of the last sort click (1 or 2 from the
	 * price button, 3 or 4 from the sale button); ignored while isSort is false.
	 */
	int sortStyle = 1;

	private TextView tvSearch;
	private RelativeLayout rlSaleNumButton, rlPriceButton, rlSearch;
	private TextView tvSaleNum, tvPrice;
	private ImageView ivSaleNum, ivPrice,ivScanCode;
	private LinearLayout llTitleBack;
	private LinearLayout llTitleRight;
	private PopupWindow popupWindow;
	private static final int SCANNIN_GREQUEST_CODE = 1;

	private ListView productListView;
	private AutoCompleteTextView mAutoCompleteTextView;
	/**
	 * Rows currently shown; after a first-page load this is the result list itself, and later
	 * pages are appended to it.
	 */
	List<Map<String, Object>> all_list = new ArrayList<Map<String, Object>>();
	private PullToRefreshListView pListView;

	private String productListFinalUrl;
	private String productListFinalSortUrl;// 排序
	private TextView tvProductProperty;
	private TextView tvProductID;
	private String titleString;
	private ProductListAdapter adapter;
	private TextView tvTitle;
	private String autoCode;
	/**
	 * Page number of the last request; getAsyncData treats 1 as a reload that resets the adapter,
	 * and any other value as an append.
	 */
	private int page = 1;
	LinearLayout ll_order_list_nooder;
	private View nooder;
	private ImageView img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_item);

		initView();
		titleString = getIntent().getStringExtra("title");
		autoCode = getIntent().getStringExtra("autoCode");

		tvTitle.setText(titleString);
		// Starts with the sale-count label in the highlight colour and price in grey, matching the
		// default staus 4 of firstLoad.
		tvSaleNum.setTextColor(0xfff88324);
		tvPrice.setTextColor(0xff848484);
		changeButton();

		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popView = mLayoutInflater.inflate(R.layout.popumain, null);
		TextView msg = (TextView) popView.findViewById(R.id.msg);
		TextView main = (TextView) popView.findViewById(R.id.main);
		msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProductItemActivity.this, UserCenterActivity2.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProductItemActivity.this, BJMain.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(popView, getResources().getDimensionPixelSize(R.dimen.popmenu_width),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Gives the popup a background so that touches outside it dismiss it, as
		// setOutsideTouchable needs on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		llTitleBack.setOnClickListener(mClickListener);
		llTitleRight.setOnClickListener(mClickListener);
		ivScanCode.setOnClickListener(mClickListener);
		rlSearch.setOnClickListener(mClickListener);

		// nooder must be set before firstLoad, since the request callbacks show or hide it.
		setNooder(ll_order_list_nooder);
		// page starts at 1, so the first page is always requested here.
		if (page == 1) {
			firstLoad(bjUrl.PRODUCT_LIST);
		}
		pListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pulling up at the end of the list loads the next page; any refresh that is not a
				// pull-up just stops the spinner.
				if (pListView.isReadyForPullUp()) {
					pullup();
				} else if (pListView.isReadyForPullDown()) {

				} else {
					pListView.onRefreshComplete();
				}

			}
		});
		// Runs after firstLoad because getAsyncData creates the page-1 adapter synchronously, so
		// it is that adapter that is attached here.
		initAdapter();
		itemJump();
	}

	private void initAdapter() {
		productListView = pListView.getRefreshableView();
		productListView.setAdapter(adapter);
	}

	/**
	 * Resets to page 1 and requests the unsorted list with staus 4 and 10 rows per page.
	 */
	private void firstLoad(String url) {
		page = 1;
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("auto_code", autoCode);
		params.put("staus", 4);
		params.put("page", page);
		params.put("row", 10);
		params.put("per", 1);
		Log.i("", "--------------------------------------------------------------------初次加载URL" + bjUrl.PRODUCT_LIST + params.toString());
		this.getAsyncData(url + params.toString());
	}

	private boolean isSort = false;
	private String TAG = "ProductItemActivity";
	/**
	 * Advances page before building the request, then reuses the current sort: with isSort true
	 * the staus value equals sortStyle (e.g. after one price click, sortStyle 1 gives staus 1),
	 * otherwise it is 4 as in firstLoad.
	 */
	private void pullup() {

		page++;
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("auto_code", autoCode);
		if (isSort) {
			switch (sortStyle) {
			case 1:

				params.put("staus", 1);
				params.put("page", page);
				params.put("row", 10);
				params.put("per", 1);

				getAsyncData(bjUrl.PRODUCT_LIST + params.toString());

				Log.i(TAG, "--------------------------------------------------------------------上拉价格升序URL" + bjUrl.PRODUCT_LIST
						+ params.toString());
				break;
			case 2:

				params.put("staus", 2);
				params.put("page", page);
				params.put("row", 10);
				params.put("per", 1);

				getAsyncData(bjUrl.PRODUCT_LIST + params.toString());
				Log.i("", "--------------------------------------------------------------------上拉价格降序URL" + bjUrl.PRODUCT_LIST
						+ params.toString());

				break;
			case 3:

				params.put("staus", 3);
				params.put("page", page);
				params.put("row", 10);
				params.put("per", 1);

				getAsyncData(bjUrl.PRODUCT_LIST + params.toString());
				Log.i("", "--------------------------------------------------------------------上拉销量升序URL" + bjUrl.PRODUCT_LIST
						+ params.toString());
				break;
			case 4:

				params.put("staus", 4);
				params.put("page", page);
				params.put("row", 10);
				params.put("per", 1);

				getAsyncData(bjUrl.PRODUCT_LIST + params.toString());
				Log.i("", "--------------------------------------------------------------------上拉销量降序L" + bjUrl.PRODUCT_LIST
						+ params.toString());
				break;

			default:
				break;
			}
		} else {
			params.put("staus", 4);
			params.put("page", page);
			params.put("row", 10);
			params.put("per", 1);

			getAsyncData(bjUrl.PRODUCT_LIST + params.toString());
			Log.i("", "--------------------------------------------------------------------上拉未排序URL"
					+ bjUrl.PRODUCT_LIST.toString() + params.toString());
		}

	}

	/**
	 * Shared request path; on page 1 it shows the loading view and swaps in an empty adapter,
	 * which callers must then attach with initAdapter.
	 */
	private void getAsyncData(final String url) {
		Log.i("sss", "==商品列表==" + url);
		if (page == 1) {
			getLoading().loading();
			adapter = new ProductListAdapter(this);
		}
		AsyncHttpClient.getAsync(url, null, true, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				List<Map<String, Object>> data = result.getResult();
				// The list stays visible whenever page is not 1, even on an empty result; only an
				// empty or null first page shows the no-data view. E.g. page 3 returning nothing
				// keeps the list and add_adapter shows a toast.
				if (CheckUtil.isNotNull(data) && data.size() != 0 || page != 1) {
					pListView.setVisibility(View.VISIBLE);
					nooder.setVisibility(View.GONE);
				} else {
					noDataDisPlay();
				}
				if (page == 1) {
					load_adapter(data);
				} else {
					add_adapter(data);
				}
				pListView.onRefreshComplete();
			}

			@Override
			public void finish() {
				super.finish();
				// Hides the loading view that page 1 opened.
				getLoading().dimiss();
			}

			@Override
			public void fail() {
				super.fail();
				// A failed first page turns the empty view into a tap-to-retry button; a failed
				// later page only shows a toast.
				if (page == 1) {
					nooder.setClickable(true);
					pListView.setVisibility(View.GONE);
					nooder.setVisibility(View.VISIBLE);
					img.setBackgroundResource(R.drawable.dianji);
					nooder.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// retry the request that failed
							getAsyncData(url);
							// The retry runs with page still 1, so getAsyncData builds a new
							// adapter and this call attaches it.
							initAdapter();
						}
					});
				} else {
					CustomToast.showToast(ProductItemActivity.this, "未找到相关商品!");
				}
				pListView.onRefreshComplete();
			}
		});
	}

	/**
	 * Replaces the shown rows with the first page; an empty or null page leaves the adapter empty.
	 */
	private void load_adapter(List<Map<String, Object>> data) {
		if (CheckUtil.isNotNullList(data)) {

			all_list = data;
			adapter.initData(all_list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Appends a later page to all_list and hands the whole list back to the adapter.
	 */
	private void add_adapter(List<Map<String, Object>> data) {
		if (CheckUtil.isNotNullList(data)) {
			all_list.addAll(data);
			adapter.initData(all_list);
			adapter.notifyDataSetChanged();
		} else {
			CustomToast.showToast(ProductItemActivity.this, "抱歉，没有找到相关信息！");
		}
	}

	/**
	 * Shows the no-data image and makes the empty view non-clickable so an earlier retry tap
	 * cannot fire.
	 */
	private void noDataDisPlay() {
		nooder.setVisibility(View.VISIBLE);
		nooder.setClickable(false);
		img.setBackgroundResource(R.drawable.no_list);
		pListView.setVisibility(View.GONE);
	}

	public void setNooder(View v) {
		nooder = v;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When rows are already loaded, the list is shown again and the empty view hidden on
		// return to this screen.
		if (CheckUtil.isNotNullList(all_list)) {
			nooder.setVisibility(View.GONE);
			pListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One listener for the search box, back, menu and scan views, dispatched by view id; the
	 * intent field is reused across clicks.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		private Intent intent;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_search:
				intent = new Intent(ProductItemActivity.this, ProductSearchActivity.class);
				startActivity(intent);
				break;

			case R.id.ll_title_back:
				AppManager.getAppManager().finishActivity();
				break;
			case R.id.ll_title_right:
				showPopu();
				break;

			case R.id.iv_scan_code:
				intent = new Intent(ProductItemActivity.this, MipcaActivityCapture.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}

	};

	private void itemJump() {
		productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ProductItemActivity.this, ProductContentActivity.class);

				tvProductID = (TextView) view.findViewById(R.id.tv_id);
				String itemId = (String) tvProductID.getText();
				tvProductProperty = (TextView) view.findViewById(R.id.tv_property);
				intent.putExtra("itemId", itemId);
				intent.putExtra("title", titleString);
				startActivity(intent);
			}

		});

	}

	private void initView() {
		rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) findViewById(R.id.ll_title_right);
		rlSaleNumButton = (RelativeLayout) findViewById(R.id.rl_button_sale_num);
		rlPriceButton = (RelativeLayout) findViewById(R.id.rl_button_price);
		tvSaleNum = (TextView) findViewById(R.id.tv_sale);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		ivSaleNum = (ImageView) findViewById(R.id.iv_sale_num_sort);
		ivPrice = (ImageView) findViewById(R.id.iv_price);
		pListView = (PullToRefreshListView) findViewById(R.id.list);

		ivScanCode = (ImageView) findViewById(R.id.iv_scan_code);
		ll_order_list_nooder = (LinearLayout) findViewById(R.id.ll_order_list_nooder);
		img = (ImageView) findViewById(R.id.iv_order_noorder);
	}

	private void showPopu() {

		// Drops the popup under the title's right-hand view, shifted 10 px right and 12 px up.
		popupWindow.showAsDropDown(findViewById(R.id.ll_title_right), 10, -12);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	/**
	 * Records which sort button was pressed last: true for sale count, false for price.
	 */
	private boolean leftButtonOrange = true;
	private String sortSaleUp = "3";
	private String sortSaleFall = "4";
	private String sortPriceUp = "1";
	private String sortPriceFall = "2";

	/**
	 * Each button keeps its own flag, starting true, so clicks on it alternate its sort: sale
	 * count gives staus 3 then 4, price gives 1 then 2. Switching buttons does not reset the other
	 * button's flag.
	 */
	private void changeButton() {
		rlSaleNumButton.setOnClickListener(new View.OnClickListener() {
			boolean flag = true;

			@Override
			public void onClick(View arg0) {

				if (leftButtonOrange) {
					// Recolours both buttons first; the flag branch below then sets the sale icon,
					// so the down icon survives on a second click.
					changeButton1();
				} else {
					changeButton1();
				}
				if (flag) {
					page = 1;
					HttpParamsHelper params = new HttpParamsHelper();
					params.put("auto_code", autoCode);
					params.put("staus", 3);
					params.put("page", page);
					params.put("row", 10);
					params.put("per", 1);
					productListFinalSortUrl = bjUrl.PRODUCT_LIST + params.toString();

					ivSaleNum.setBackgroundResource(R.drawable.sort_sale_yes_up);
					flag = false;

					sortStyle = 3;
				} else {
					page = 1;
					HttpParamsHelper params = new HttpParamsHelper();
					params.put("auto_code", autoCode);
					params.put("staus", 4);
					params.put("page", page);
					params.put("row", 10);
					params.put("per", 1);
					productListFinalSortUrl = bjUrl.PRODUCT_LIST + params.toString();

					ivSaleNum.setBackgroundResource(R.drawable.sort_sale_yes_down);
					flag = true;

					sortStyle = 4;
				}
				isSort = true;
				leftButtonOrange = true;
				// Empties the shown rows before the page-1 request, so the new sort replaces them
				// rather than mixing with them.
				all_list.removeAll(all_list);
				getAsyncData(productListFinalSortUrl);

				// Must follow getAsyncData, which has just created the new adapter for page 1.
				initAdapter();
			}
		});
		rlPriceButton.setOnClickListener(new View.OnClickListener() {
			boolean flag = true;

			@Override
			public void onClick(View arg0) {
				// Same order as the sale button: recolour first, then the branch picks the price
				// up or down icon.
				if (leftButtonOrange) {
					changeButton2();
				} else {
					changeButton2();
				}
				if (flag) {
					page = 1;
					HttpParamsHelper params = new HttpParamsHelper();
					params.put("auto_code", autoCode);
					params.put("staus", 1);
					params.put("page", page);
					params.put("row", 10);
					params.put("per", 1);
					productListFinalSortUrl = bjUrl.PRODUCT_LIST + params.toString();

					ivPrice.setBackgroundResource(R.drawable.sort_price_yes_up);
					flag = false;

					sortStyle = 1;
				} else {
					page = 1;
					HttpParamsHelper params = new HttpParamsHelper();
					params.put("auto_code", autoCode);
					params.put("staus", 2);
					params.put("page", page);
					params.put("row", 10);
					params.put("per", 1);
					productListFinalSortUrl = bjUrl.PRODUCT_LIST + params.toString();

					ivPrice.setBackgroundResource(R.drawable.sort_price_yes_down);
					flag = true;
					sortStyle = 2;
				}
				isSort = true;
				leftButtonOrange = false;
				all_list.removeAll(all_list);
				getAsyncData(productListFinalSortUrl);
				initAdapter();
			}
		});
	}

	/**
	 * Marks sale count as the active sort in colour and icon and resets the price icon to its
	 * neutral image.
	 */
	private void changeButton1() {
		tvSaleNum.setTextColor(0xfff88324);
		ivSaleNum.setBackgroundResource(R.drawable.sort_sale_yes_up);
		tvPrice.setTextColor(0xff848484);
		ivPrice.setBackgroundResource(R.drawable.sort_price_no);
	}

	/**
	 * Mirror of changeButton1 for the price button.
	 */
	private void changeButton2() {
		tvSaleNum.setTextColor(0xff848484);
		ivSaleNum.setBackgroundResource(R.drawable.sort_sale_no);
		tvPrice.setTextColor(0xfff88324);
		ivPrice.setBackgroundResource(R.drawable.sort_price_yes_up);
	}

}
