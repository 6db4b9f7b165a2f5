/*
 * Shows one test question with up to five radio-button answers. onCreateView inflates the layout,
 * binds the widgets in initView, derives a question URL from the activity's "autoId" extra, then
 * fills the question and answers from ApplicationInfor.dataMap through initfragment. loadData
 * reads the same shape of data from an uncached HTTP request, taking the first record's
 * "questionAsk" list. onlyOneCheck wires two radio groups so that checking one clears the other,
 * with the changeGroup flag stopping the listeners from re-triggering each other.
 */
package com.valrilor.baojianapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.valrilor.baojianapp.ui.HealthTestActivity;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.melvalix.framework.app.ApplicationInfor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HealthTestFragment extends MyBaseFragment {
	private View view;
	private int createTime;
	/**
	 * Example: if bjUrl.TEST_QUESTION contains "subject_id=7" and autoId is "12", this holds the
	 * same URL with "subject_id=12"; a missing extra gives "subject_id=null".
	 */
	private String currenTestUrl;

	private RadioGroup radioGroup1;
	private RadioGroup radioGroup2;
	/**
	 * True only while a listener is clearing the other group, so the callback that clearCheck
	 * fires is ignored.
	 */
	private Boolean changeGroup = false;

	private RadioButton rBtn1, rBtn2, rBtn3, rBtn4,rBtn5;
	TextView tvQuestion;

	private List<Map<String, Object>> all_list = new ArrayList<Map<String, Object>>();


	public HealthTestActivity healthTestActivity = new HealthTestActivity();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root element's layout_* attributes from the XML are not applied.
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.test_fragment_layout, null);
		// Must run after the view is inflated and before initfragment, which writes into the
		// widgets it looks up.
		initView();
		String autoId = getActivity().getIntent().getStringExtra("autoId");
		// replaceAll treats its first argument as a regex and replaces every match;
		// "subject_id=70" would also match on its "subject_id=7" prefix.
		currenTestUrl = bjUrl.TEST_QUESTION.replaceAll("subject_id=7",
				"subject_id=" + autoId);

		initfragment(ApplicationInfor.dataMap);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	private void loadData(String url) {
		AsyncHttpClient.getAsyncNoCache(url, new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				// Only the first result record is read; its "questionAsk" value is cast unchecked
				// to a list of question maps.
				List<Map<String, Object>> data = (List<Map<String, Object>>) result
						.getResult().get(0).get("questionAsk");
				// Each pass overwrites the same widgets, so the last question's text stays on
				// screen; buttons beyond its option count keep text from an earlier question.
				for (int i = 0; i < data.size(); i++) {
					List<Map<String, Object>> itemData = (List<Map<String, Object>>) data
							.get(i).get("com_questionOption");
					tvQuestion.setText(data.get(i).get("content_name")
							.toString());
					for (int j = 0; j < itemData.size(); j++) {
						// Option index 0 to 4 maps to rBtn1 to rBtn5; options past the fifth are
						// skipped, and fewer than five leave the remaining buttons unchanged.
						switch (j) {
						case 0:
							rBtn1.setText(itemData.get(j).get("content_name")
									.toString());
							break;
						case 1:
							rBtn2.setText(itemData.get(j).get("content_name")
									.toString());
							break;
						case 2:
							rBtn3.setText(itemData.get(j).get("content_name")
									.toString());
							break;
						case 3:
							rBtn4.setText(itemData.get(j).get("content_name")
									.toString());
							break;
						case 4:
							rBtn5.setText(itemData.get(j).get("content_name")
									.toString());
							break;
						}

					}
				}

			}

		});

	}




	/**
	 * Fills the widgets from a single question map: "content_name" for the question text and
	 * "com_questionOption" for the list of option maps.
	 */
	private void initfragment(Map<String, Object> map) {

		// If the map lacks "com_questionOption", itemData is null and the size() call below
		// throws.
		List<Map<String, Object>> itemData = (List<Map<String, Object>>) map.get("com_questionOption");
		tvQuestion.setText(map
				.get("content_name").toString());
		for (int j = 0; j < itemData.size(); j++) {
			switch (j) {
			case 0:
				rBtn1.setText(itemData.get(j).get("content_name")
						.toString());
				break;
			case 1:
				rBtn2.setText(itemData.get(j).get("content_name")
						.toString());
				break;
			case 2:
				rBtn3.setText(itemData.get(j).get("content_name")
						.toString());
				break;
			case 3:
				rBtn4.setText(itemData.get(j).get("content_name")
						.toString());
				break;
			case 4:
				rBtn5.setText(itemData.get(j).get("content_name")
						.toString());
				break;
			}

		}

	}

	/**
	 * 当多个RadioGroup互斥时,实现互斥特殊性可以再次初始化监听器。
	 */
	private void onlyOneCheck() {

		radioGroup1
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// checkedId is -1 when a group is cleared; that check together with
						// changeGroup keeps the clearCheck below from bouncing back into the other
						// group's listener.
						if (group != null && checkedId > -1 && !changeGroup) {
							if (group == radioGroup1) {
								changeGroup = true;
								// 清除掉其他分组的选中状态
								radioGroup2.clearCheck();
								changeGroup = false;
							} else if (group == radioGroup2) {
								changeGroup = true;
								// 清除掉其他分组的选中状态
								radioGroup1.clearCheck();
								changeGroup = false;
							}
						}
					}
				});
		radioGroup2
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (group != null && checkedId > -1 && !changeGroup) {
							if (group == radioGroup1) {
								changeGroup = true;
								// 清除掉其他分组的选中状态
								radioGroup2.clearCheck();
								changeGroup = false;
							} else if (group == radioGroup2) {
								changeGroup = true;
								// 清除掉其他分组的选中状态
								radioGroup1.clearCheck();
								changeGroup = false;
							}
						}
					}
				});
	}

	private void initView() {
		// Looks up the group, the five answer buttons and the question text inside view, so view
		// must already be inflated.
		radioGroup1 = (RadioGroup) view.findViewById(R.id.rg_option1);

		rBtn1 = (RadioButton) view.findViewById(R.id.radio1);
		rBtn2 = (RadioButton) view.findViewById(R.id.radio2);
		rBtn3 = (RadioButton) view.findViewById(R.id.radio3);
		rBtn4 = (RadioButton) view.findViewById(R.id.radio4);
		rBtn5 = (RadioButton) view.findViewById(R.id.radio5);

		tvQuestion = (TextView) view.findViewById(R.id.tv_test_question);
		
	}
}
