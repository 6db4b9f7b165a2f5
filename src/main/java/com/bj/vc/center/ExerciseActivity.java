/*
 * Shows a paged list of entries fetched from the server, and loads more pages when the user pulls
 * up. initData requests page 1 and pullup requests the next page, both through getAsyncData, whose
 * handlers share the page counter: page 1 replaces the adapter's rows and later pages are appended
 * to all_list. If the first page fails, the empty view becomes a tap-to-retry button. If a later
 * page fails, the counter is stepped back so the next pull-up asks for the same page again.
 */
package com.bj.vc.center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bj.vc.BeanActivity;
import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.adapter.ExerciseAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.pullrefresh.PullToRefreshBase;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExerciseActivity extends BeanActivity {
    PullToRefreshListView list;
    LinearLayout lay;
    ImageView img;
    /**
     * Page number of the latest request, starting at 1; the response handlers read it to choose
     * between replacing and appending, so it must be set before getAsyncData is called.
     */
    int page=1;
    /**
     * Rows shown so far; load_adapter replaces it with the first page and add_adapter appends each
     * later page to it.
     */
    List<Map<String, Object>> all_list = new ArrayList<Map<String, Object>>();
    ExerciseAdapter adapter;
    @Override
    protected int contentViewId() {
        return R.layout.exercise;
    }

    @Override
    protected String titleId() {
        return "热门活动";
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        list = (PullToRefreshListView) findViewById(R.id.search_result_list);
        lay = (LinearLayout) findViewById(R.id.lay);
        img = (ImageView) findViewById(R.id.img);
        adapter = new ExerciseAdapter(this,2);
        ListView mlist = list.getRefreshableView();
        mlist.setAdapter(adapter);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-up loads the next page. The pull-down branch is empty, and any other
                // state only ends the refresh animation.
                if (list.isReadyForPullUp()) {
                    pullup();
                } else if (list.isReadyForPullDown()) {

                } else {
                    list.onRefreshComplete();
                }
            }
        });
        initData();
    }

    private void initData() {
    	// Setting page back to 1 makes getAsyncData show the loading indicator and makes the
    	// response replace the list instead of appending to it.
    	page=1;
    	HttpParamsHelper params=new HttpParamsHelper();
        params.put("optionid", getIntent().getStringExtra("auto"));
        params.put("page", page);
        // Each request asks for 3 rows; optionid is taken from the "auto" intent extra.
        params.put("row", 3);
        params.put("per", 1);
        getAsyncData(bjUrl.hd + params.toString());
       
    }
    private void pullup(){
    	// The counter goes up before the request is sent; fail() steps it back, so after a failed
    	// page 2 the next pull-up asks for page 2 again.
    	page=page+1;
    	HttpParamsHelper params=new HttpParamsHelper();
        params.put("optionid", getIntent().getStringExtra("auto"));
        params.put("page", page);
        params.put("row", 3);
        params.put("per", 1);
        getAsyncData(bjUrl.hd + params.toString());
    }

    private void getAsyncData(final String url) {
        // Only the first page shows the full-screen loading indicator; later pages show only the
        // pull-to-refresh view's own state.
        if (page==1){
            getLoading().loading();
        }
		System.out.println("=========搜索结果========"+url);
        AsyncHttpClient.getAsync(url, null, true, new IHandler<GetModel>() {
            @Override
            public void handler(GetModel result) {
                super.handler(result);
                List<Map<String, Object>> data=result.getResult();
                // Because && binds tighter than ||, any later page keeps the list visible even
                // when it returns nothing, so rows already loaded stay on screen; for example,
                // page 2 with an empty result still takes this branch. Only an empty or null first
                // page switches to the no-data image.
                if(CheckUtil.isNotNull(data)&&data.size()!=0||page!=1){
	         	   list.setVisibility(View.VISIBLE);
	         	   lay.setVisibility(View.GONE);
                }else {
                	noDataDisPlay();
	         }
           	
             
               
                    if (page == 1) {
                    	
                        load_adapter(data);
                    } else {
                        add_adapter(data);
                    }
                    list.onRefreshComplete();
                }
                @Override
            public void finish() {
                super.finish();
                getLoading().dimiss();
            }

            @Override
            public void fail() {
                super.fail();
           
                // A failed first page leaves nothing to show, so the empty view becomes clickable
                // and retries the same url; page is still 1, so the retry shows the loading
                // indicator again.
                if (page == 1) {
                	   lay.setClickable(true);
                       list.setVisibility(View.GONE);
                       lay.setVisibility(View.VISIBLE);
                    img.setBackgroundResource(R.drawable.dianji);
                    lay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getAsyncData(url);
                        }
                    });
                   
                }else{
                	// Undoes the increment made in pullup, so the failed page is requested again
                	// on the next pull-up.
                	page--;
                	CustomToast.showToast(getApplicationContext(), "获取数据失败");
               	 
                }
                list.onRefreshComplete();
            }
        });
    }

    private void load_adapter(List<Map<String, Object>> data) {
    	
        // An empty or null first page leaves the adapter's earlier rows in place. Otherwise
        // all_list becomes the returned list object itself, and later pages are appended to that
        // list.
        if (CheckUtil.isNotNullList(data)) {
        	 all_list=data;
            adapter.initData(all_list);
            adapter.notifyDataSetChanged();
        }
    }

    private void add_adapter(List<Map<String, Object>> data) {
    	
        if (CheckUtil.isNotNullList(data)) {
        	all_list.addAll(data);
            adapter.initData(all_list);
            adapter.notifyDataSetChanged();
        } else {
            CustomToast.showToast(getApplicationContext(),
                    "抱歉，没有找到相关信息！");
      
        }
    }

    private void noDataDisPlay() {
        lay.setVisibility(View.VISIBLE);
        // This view is not clickable, so tapping the no-data image does not retry, unlike the
        // failure view set up in fail().
        lay.setClickable(false);
        img.setBackgroundResource(R.drawable.no_list);
        list.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View arg0) {

    }
}
