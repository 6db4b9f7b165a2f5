/*
 * Runs a multiple-choice health test for one subject. It fetches the subject's questions over
 * HTTP, then shows one question at a time with up to five radio options and Previous/Next buttons.
 * The page index mCurrentViewID, the 1-based choice per page in positionMap, and the ID maps
 * questionMap and answerMap are shared by the network callback and the click listener. Next only
 * advances after a choice sets isCheck. On the last page Next becomes a submit button that turns
 * each choice into its option ID and passes the ID lists to TestResultActivity.
 */
package com.valrilor.baojianapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.adapter.PopuAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.main.BJMain;
import com.bj.vc.util.HttpParamsHelper;
import com.valrilor.baojianapp.adapter.OptionsAdapter;
import com.valrilor.baojianapp.fragment.HealthTestFragment;
import com.draremex.framwork.app.AppManager;
import com.valrilor.baojianapp.widget.MyViewPager;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.screen.ScreenAdaptiveHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 根据主题一次读取题目和选项
 */
public class HealthTestActivity extends FragmentActivity {

	private List<RelativeLayout> onFocusList;
	// 存放Fragment集合
	private List<Fragment> mFragmentsList = new ArrayList<Fragment>();
	// 总的页数--题目的个数
	private static int PAGER_NUM = 0;
	/**
	 * Static, so the page count is shared by every instance of this activity and keeps its last
	 * value between launches until the callback sets it again.
	 */
	private static int createTime = 1;
	// 当前页控件的ID
	private int mCurrentViewID = 0;
	// 前一页ID
	private int prePosition = 0;
	// 记录RadioGroup的点击事件
	boolean isCheck = false;
	// 存放所有的题目ID
	List<String> questionIdList = new ArrayList<String>();
	// 存放所有的答案ID
	List<String> answerIdList = new ArrayList<String>();
	int size = 0;
	private ArrayList<View> pageViews = new ArrayList<View>();
	// map-key为题目---value为题目ID
	private HashMap<Integer, String> questionMap = new HashMap<Integer, String>();
	/**
	 * Option ID per page index. While paging it holds a placeholder, the last option's ID; the
	 * submit step overwrites each answered page with the ID of the option actually chosen.
	 */
	private HashMap<Integer, String> answerMap = new HashMap<Integer, String>();
	// 记录每题所选选项的位置(从1开始)
	private HashMap<Integer, Integer> positionMap = new HashMap<Integer, Integer>();
	// 定义存放选项的集合
	List<Integer> choicePosition = new ArrayList<Integer>();
	// 用于清空RadioBtn的选项
	List<RadioButton> buttons = new ArrayList<RadioButton>();
	int position = 0;
	/**
	 * Set and cleared inside the same Previous step, so outside that block it is false.
	 */
	boolean alreadyBack = false;
	// 总的题目数
	int totalQuestionNum = 1;
	// 当前题目数
	int currentNum = 1;

	/**
	 * Becomes true on the first successful Next; until then Previous does not move the progress
	 * counter.
	 */
	boolean start = false;
	private ViewGroup viewPoints;// 底部的点

	// 定义TextView存放文字和数字
	private TextView[] tv;
	// 定义TextView用于底部动态添加的文字信息
	private TextView mTv;

	private MyViewPager mVp;

	private TextView tvTitle, tvBigQuestion, tvTextQuestion;
	// 返回按钮
	private LinearLayout llTitleBack, llTitleRight;

	// 上一题、下一题按钮
	private TextView tvBtnPre, tvBtnNext;

	/**
	 * Their order matches the buttons list, so choice position p (1 to 5) is buttons.get(p - 1)
	 * and option index p - 1 in the question's option list.
	 */
	RadioButton rBtn1, rBtn2, rBtn3, rBtn4, rBtn5;
	RadioGroup group;

	// 左侧当前题目
	TextView leftNum;

	// 中间当前题目
	TextView centerNum;

	// 右侧当前题目
	TextView rightNum;

	TextView leftNumNo;

	// 中间被选题数
	TextView centerNumNo;

	// 总的题目数
	TextView rightNumNo;

	/**
	 * Progress strip: the left block marks the first question, the center block a middle one with
	 * its number in centerNum, and the right block the last one with the total in rightNum.
	 */
	RelativeLayout rlLeft;

	RelativeLayout rlCenter;

	RelativeLayout rlRight;

	private HealthTestFragment healthTestFragment;
	// 问题URL
	private String questionUrl;
	// 问题列表中的数据
	private List<Map<String, Object>> questionList;

	ListView lvOption;

	private OptionsAdapter optionsAdapter;

	private PopuAdapter mAdapter;
	// 大主题的问题和主题ID
	private String bigQuestion, autoId;
	// 右上角按键
	private PopupWindow popupWindow;
	/**
	 * 接收Intenet传递过来的Bundle对象
	 */
	private Bundle bundle;

	/**
	 * Inflates the layout, reads the subject ID and title from the Intent, builds the popup menu,
	 * and starts the question request. The click listener is attached after the request starts, so
	 * the buttons work before the questions arrive.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_health_test);
		initView();

		tvTitle.setText("健康测试");
		buttons.add(rBtn1);
		buttons.add(rBtn2);
		buttons.add(rBtn3);
		buttons.add(rBtn4);
		buttons.add(rBtn5);
		autoId = getIntent().getStringExtra("autoId");
		bigQuestion = getIntent().getStringExtra("bigQuestion");

		tvBigQuestion.setText(bigQuestion);

		// 右上角弹出菜单
		LayoutInflater mLayoutInflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View popView = mLayoutInflater.inflate(R.layout.popumain, null);
		TextView msg = (TextView) popView.findViewById(R.id.msg);
		TextView main = (TextView) popView.findViewById(R.id.main);
		msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthTestActivity.this,
						BJMain.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(popView,
				getResources().getDimensionPixelSize(R.dimen.popmenu_width),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a background drawable set, touches outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// 根据测试主题获取问题
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("subject_id", autoId);
		// The subject ID query string built by the helper is appended to the question endpoint.
		questionUrl = bjUrl.TEST_QUESTION + params.toString();
		// The request skips the cache. The callback fills page 0 and sets PAGER_NUM, which the
		// Next and Previous logic compares against.
		AsyncHttpClient.getAsyncNoCache(questionUrl,
				new IHandler<GetModel>() {

					@Override
					public void handler(GetModel result) {
						super.handler(result);
						// Takes the question list from the questionAsk field of the first result
						// entry. Each question map carries content_name, auto_id and a
						// com_questionOption list.
						questionList = (List<Map<String, Object>>) result
								.getResult().get(0).get("questionAsk");
						// 请求成功之后获取到数据
						// 总的题目数目
						totalQuestionNum = CheckUtil.isNotNullList(questionList) ? questionList.size() : 0;
						// An empty or missing list shows 0 as the total, and no page is loaded.
						rightNumNo.setText(String.valueOf(totalQuestionNum));

						if (CheckUtil.isNotNullList(questionList)) {
							// 根据题目的长度设置page的总数
							PAGER_NUM = questionList.size();
							// With a single question the first page is also the last, so Next is
							// labelled as submit right away and the first valid click submits.
							if (PAGER_NUM == 1) {
								tvBtnNext.setText("提交");
								tvBtnNext.setBackgroundResource(R.drawable.bg_btn_submit);
							}
							// 加载列表项数据
							tvTextQuestion.setText(""
									+ questionList.get(0).get(
											"content_name"));
							// 当前题目的ID--根据它来获得该题的选项
							String questionId = questionList
									.get(mCurrentViewID).get("auto_id")
									.toString();
							// Only the first question's options are read here; mCurrentViewID is
							// still 0 at this point.
							List<Map<String, Object>> options = (List<Map<String, Object>>) questionList
									.get(0).get("com_questionOption");
							// 通过题目id存取答案
							if (CheckUtil.isNotNullList(options)) {
								// Each pass overwrites answerId, so it ends as the ID of the last
								// option shown. It is only a placeholder until submit.
								String answerId = "";
								// Only indices 0 to 4 have a radio button; any sixth or later
								// option falls to default and is not shown.
								for (int i = 0; i < options.size(); i++) {
									switch (i) {
									case 0:
										rBtn1.setText(options.get(i)
												.get("content_name").toString());
										answerId = options.get(i)
												.get("auto_id").toString();
										rBtn1.setVisibility(View.VISIBLE);
										break;
									case 1:
										rBtn2.setText(options.get(i)
												.get("content_name").toString());
										answerId = options.get(i)
												.get("auto_id").toString();
										rBtn2.setVisibility(View.VISIBLE);
										break;
									case 2:
										rBtn3.setText(options.get(i)
												.get("content_name").toString());
										answerId = options.get(i)
												.get("auto_id").toString();
										rBtn3.setVisibility(View.VISIBLE);
										break;
									case 3:
										rBtn4.setText(options.get(i)
												.get("content_name").toString());
										answerId = options.get(i)
												.get("auto_id").toString();
										rBtn4.setVisibility(View.VISIBLE);
										break;
									case 4:
										rBtn5.setText(options.get(i)
												.get("content_name").toString());
										answerId = options.get(i)
												.get("auto_id").toString();
										rBtn5.setVisibility(View.VISIBLE);
										break;
									default:
										break;
									}
								}
								// Records the IDs for page 0, so the submit step has question IDs
								// for every page that was shown.
								questionMap.put(mCurrentViewID, questionId);
								answerMap.put(mCurrentViewID, answerId);
							} else {
								CustomToast.showToast(HealthTestActivity.this,
										"没有可选项");
							}
						} else {
							CustomToast.showToast(HealthTestActivity.this,
									"未找到问题!");
						}
					}
				});

		llTitleBack.setOnClickListener(mOnClickListener);
		llTitleRight.setOnClickListener(mOnClickListener);
		rBtn1.setOnClickListener(mOnClickListener);
		rBtn2.setOnClickListener(mOnClickListener);
		rBtn3.setOnClickListener(mOnClickListener);
		rBtn4.setOnClickListener(mOnClickListener);
		rBtn5.setOnClickListener(mOnClickListener);
		tvBtnPre.setOnClickListener(mOnClickListener);
		tvBtnNext.setOnClickListener(mOnClickListener);

	}

	/**
	 * 该方法用于设置题目布局中的滑块界面
	 */
	@SuppressLint("WrongViewCast")
	private void initTabLine() {
		// Sizes the question area from the screen height. For example, a 1920-pixel tall screen
		// gives 1920 * 4 / 9 = 853 pixels.
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// 按屏幕高度计算滑块高度
		int tabLineLength = (dm.heightPixels * 4) / 9;
		// 获取滑块布局
		FrameLayout tabline = (FrameLayout) findViewById(R.id.lay);
		ViewGroup.LayoutParams lp = tabline.getLayoutParams();
		lp.height = tabLineLength;

		tabline.setLayoutParams(lp);
	}

	/**
	 * 该方法用于刷新底部点
	 */
	private void refresh_data() {

		// Builds one numbered marker per question in viewPoints, labelled 1 to PAGER_NUM, with the
		// first one highlighted.
		tv = new TextView[PAGER_NUM];
		for (int i = 0; i < PAGER_NUM; i++) {
			// 这样写可以实现均匀分布
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mTv = new TextView(this);
			mTv.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			mTv.setLayoutParams(lp);
			mTv.setText(i + 1 + "");
			mTv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL); // 顶部水平居中
			mTv.setTextColor(Color.parseColor("#BEBEBE"));
			mTv.getPaint().setFakeBoldText(true); // 对标题设置粗体
			// With two markers, the second is pushed to the far side. Otherwise every marker after
			// the first gets an equal share of the width. The division by PAGER_NUM - 1 is only
			// reached when i is at least 1 and PAGER_NUM is not 2, so the divisor is never zero.
			if (PAGER_NUM == 2) {
				if (i == 0) {
					mTv.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					mTv.setPadding(0, 5, 0, 0);
					lp.setMargins(10, 0, 0, 0);
					mTv.setLayoutParams(lp);
				} else if (i == PAGER_NUM - 1) {
					// 按屏幕宽度设置左边距
					int margin = ScreenAdaptiveHelper.width - 130;
					// The left margin is the screen width less 130. A 1080-pixel wide screen gives
					// 950, so the second marker sits near the right edge.
					lp.setMargins(margin, 0, 0, 0);
					mTv.setPadding(0, 5, 0, 0);
					mTv.setLayoutParams(lp);
				}
			} else {
				if (i == 0) {
					mTv.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					mTv.setPadding(0, 5, 0, 0);
					lp.setMargins(10, 0, 0, 0);
					mTv.setLayoutParams(lp);
				} else {
					mTv.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					// 按屏幕宽度均分左边距
					int margin = (ScreenAdaptiveHelper.width - 130) / (PAGER_NUM - 1);
					// Example: width 1080 and four questions give (1080 - 130) / 3 = 316 pixels
					// before each marker after the first.
					lp.setMargins(margin, 0, 0, 0);
					mTv.setPadding(0, 5, 0, 0);
					mTv.setLayoutParams(lp);
				}
			}

			tv[i] = mTv;
			tv[i].getPaint().setFakeBoldText(true); // 对标题设置粗体
			// The first marker starts as the current one, so it alone gets the highlighted
			// background and white text.
			if (i == 0) {

				// 第一个文字的背景和颜色不一样
				tv[i].setBackgroundResource(R.drawable.bg_test_num);
				tv[i].setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				tv[i].setBackgroundColor(Color.parseColor("#EAEAEA"));
			}

			viewPoints.addView(tv[i]);

		}

	}

	/**
	 * 该方法用于加载滑块界面布局中的控件
	 */
	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvBigQuestion = (TextView) findViewById(R.id.tv_question_big);
		tvTextQuestion = (TextView) findViewById(R.id.tv_test_question);
		llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) findViewById(R.id.ll_title_right);
		// The right title button starts hidden, so the popup menu is not reachable from it until
		// something makes it visible.
		llTitleRight.setVisibility(View.GONE);
		tvBtnPre = (TextView) findViewById(R.id.tv_pre);
		tvBtnNext = (TextView) findViewById(R.id.tv_next);
		rBtn1 = (RadioButton) findViewById(R.id.radio1);
		rBtn2 = (RadioButton) findViewById(R.id.radio2);
		rBtn3 = (RadioButton) findViewById(R.id.radio3);
		rBtn4 = (RadioButton) findViewById(R.id.radio4);
		rBtn5 = (RadioButton) findViewById(R.id.radio5);
		group = (RadioGroup) findViewById(R.id.group);
		leftNum = (TextView) findViewById(R.id.tv_left_num);
		centerNum = (TextView) findViewById(R.id.tv_center_num);
		rightNum = (TextView) findViewById(R.id.tv_right_num);
		leftNumNo = (TextView) findViewById(R.id.tv_left_num_no);
		centerNumNo = (TextView) findViewById(R.id.tv_center_num_no);
		rightNumNo = (TextView) findViewById(R.id.tv_right_num_no);
		rlLeft = (RelativeLayout) findViewById(R.id.rl_left_num);
		rlCenter = (RelativeLayout) findViewById(R.id.rl_center_num);
		rlRight = (RelativeLayout) findViewById(R.id.rl_right_num);
	}

	/***
	 * map转化为list的方法
	 * 
	 * @param map
	 */
	public static List mapTransitionList(Map map) {
		// Copies the values in the map's iteration order. questionMap and answerMap are keyed by
		// the same page indices, so values at the same list position belong to the same page.
		List list = new ArrayList();
		Iterator iter = map.entrySet().iterator(); // 获得map的Iterator遍历
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();

			list.add(entry.getValue());
		}
		return list;
	}

	/***
	 * 重置按钮的方法
	 */
	private void resetRbtn() {
		// Hides all five options and clears the selection, so a page with fewer options shows no
		// leftovers from the previous page and starts unselected.
		rBtn1.setVisibility(View.GONE);
		rBtn2.setVisibility(View.GONE);
		rBtn3.setVisibility(View.GONE);
		rBtn4.setVisibility(View.GONE);
		rBtn5.setVisibility(View.GONE);
		//清空选择
		group.clearCheck();
	}

	/**
	 * One listener serves the options, the Previous, Next, back and menu buttons, and dispatches
	 * on the view ID.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.radio1:
				// Both branches store the same value. Each option click records its 1-based
				// position for the current page and sets isCheck, which lets Next proceed.
				isCheck = true;
				if (isCheck) {
					if (mCurrentViewID != PAGER_NUM - 1) {
						// 存入记录的点击按钮----点击按钮的话从1开始
						positionMap.put(mCurrentViewID, 1);
					} else {
						// 存入记录的点击按钮----点击按钮的话从1开始
						positionMap.put(mCurrentViewID, 1);
					}
				}
				break;
			case R.id.radio2:
				isCheck = true;
				if (isCheck) {

					if (mCurrentViewID != PAGER_NUM - 1) {
						// 存入记录的点击按钮
						positionMap.put(mCurrentViewID, 2);
					} else {
						// 存入记录的点击按钮
						positionMap.put(mCurrentViewID, 2);
					}

				}
				break;
			case R.id.radio3:
				isCheck = true;
				if (isCheck) {
					if (mCurrentViewID != PAGER_NUM - 1) {
						// 存入记录的点击按钮
						positionMap.put(mCurrentViewID, 3);
					} else {
						// 存入记录的点击按钮
						positionMap.put(mCurrentViewID, 3);
					}
				}
				break;
			case R.id.radio4:
				isCheck = true;
				if (isCheck) {
					if (mCurrentViewID != PAGER_NUM - 1) {
						// 存入记录的点击按钮
						positionMap.put(mCurrentViewID, 4);
					} else {
						// 存入记录的点击按钮
						positionMap.put(mCurrentViewID, 4);
					}
				}
				break;
			case R.id.radio5:
				isCheck = true;
				if (isCheck) {

					if (mCurrentViewID != PAGER_NUM - 1) {
						// 存入记录的点击按钮
						positionMap.put(mCurrentViewID, 5);
					} else {
						// 存入记录的点击按钮
						positionMap.put(mCurrentViewID, 5);
					}
				}
				break;
			case R.id.tv_pre:
				// Previous never needs a choice, so this flag is forced true and the warning in
				// the final else is not reached.
				isCheck = true;
				// 前一页的时候判断is是否有选中
				if (isCheck) {
					//若已经点开页面，则当前题数减一--左右移动页面
					if (start && mCurrentViewID > 0) {
						// Only after at least one Next and when not already on page 0. Returning
						// to 1 shows only the left block; any other number shows it in the center.
						currentNum--;
						
						if (currentNum == 1) {
							centerNumNo.setVisibility(View.GONE);
							rlCenter.setVisibility(View.GONE);
							rlLeft.setVisibility(View.VISIBLE);
							rlRight.setVisibility(View.GONE);

						} else {
							rlRight.setVisibility(View.GONE);
							rlCenter.setVisibility(View.VISIBLE);
							centerNum.setText(String.valueOf(currentNum));
						}

					}

					if (CheckUtil.isNotNullList(questionList) && mCurrentViewID > 0) {
						// Moving back keeps the page index at 0 or above. The page moved back from
						// is never the last one, so Next is always restored to its normal label.
						mCurrentViewID = mCurrentViewID - 1;
						if (mCurrentViewID != PAGER_NUM - 1) {
							tvBtnNext.setText("下一题");
							tvBtnNext.setBackgroundResource(R.drawable.bg_btn_next);
						}

						// 加载题目内容
						if (CheckUtil.isNotNullList(questionList)) {
							// 每次重置按钮
							resetRbtn();
							// 有返回情况下需要获取该题已选答案
							alreadyBack = true;
							if (alreadyBack) {
								// Restores the saved choice for the page returned to. This relies
								// on positionMap having an entry for that page, which holds
								// because Next only left it after a choice was stored.
								buttons.get(positionMap.get(mCurrentViewID)-1).setChecked(true);
								isCheck = true;
								alreadyBack = false;
							}
							tvTextQuestion
									.setText(""
											+ questionList.get(mCurrentViewID)
													.get("content_name"));
							// 当前题目的ID--根据它来获得该题的选项
							String questionId = questionList
									.get(mCurrentViewID).get("auto_id")
									.toString();
							// 获取项目列表
							List<Map<String, Object>> options = (List<Map<String, Object>>) questionList
									.get(mCurrentViewID).get("com_questionOption");

							// 需要判断选项列表获取的是否为空
							if (CheckUtil.isNotNullList(options)) {
								String answerId = "";
								for (int i = 0; i < options.size(); i++) {
									switch (i) {
									case 0:
										rBtn1.setText(options.get(i)
												.get("content_name").toString());
										answerId = options.get(i)
												.get("auto_id").toString();
										rBtn1.setVisibility(View.VISIBLE);
										break;
									case 1:
										rBtn2.setText(options.get(i)
												.get("content_name").toString());
										answerId = options.get(i)
												.get("auto_id").toString();
										rBtn2.setVisibility(View.VISIBLE);
										break;
									case 2:
										rBtn3.setText(options.get(i)
												.get("content_name").toString());
										answerId = options.get(i)
												.get("auto_id").toString();
										rBtn3.setVisibility(View.VISIBLE);
										break;
									case 3:
										rBtn4.setText(options.get(i)
												.get("content_name").toString());
										answerId = options.get(i)
												.get("auto_id").toString();
										rBtn4.setVisibility(View.VISIBLE);
										break;
									case 4:
										rBtn5.setText(options.get(i)
												.get("content_name").toString());
										answerId = options.get(i)
												.get("auto_id").toString();
										rBtn5.setVisibility(View.VISIBLE);
										break;
									default:
										break;
									}
									
								}
								// 一个题对一个题目ID存入Map中
								questionMap.put(mCurrentViewID, questionId);
								answerMap.put(mCurrentViewID, answerId);
							} else {
								CustomToast.showToast(HealthTestActivity.this,
										"未找到选项!");
							}
						} else {
							CustomToast.showToast(HealthTestActivity.this,
									"未找到问题!");
						}
					} else {
						// Already on the first page, so Previous is disabled until Next enables it
						// again.
						tvBtnPre.setClickable(false);
					}
					// alreadyBack was cleared above, so this sets isCheck from whether the page
					// now shown has a recorded choice. A revisited page that was answered lets
					// Next go on without clicking again.
					if (alreadyBack) {
						// 每次重置标记
						isCheck = false;
					} else {
						isCheck = positionMap.containsKey(mCurrentViewID);
					}
				} else {
					CustomToast.showToast(HealthTestActivity.this, "请选择选项!");
				}
				break;
			case R.id.tv_next:
				// Without a choice on this page, only the "please choose" toast is shown and
				// nothing moves.
				if (isCheck) {
					start = true;//可以点开下一页了
					// The counter is advanced before the submit check, so the strip already shows
					// the last block when submit runs.
					currentNum++;
					rlLeft.setVisibility(View.GONE);
					// 判断当前的题目数是否满足下一页跳转条件
					if (currentNum != totalQuestionNum) {
						rlCenter.setVisibility(View.VISIBLE);
						centerNum.setText(String.valueOf(currentNum));
					} else {
						rlCenter.setVisibility(View.GONE);
						rlRight.setVisibility(View.VISIBLE);
						rightNum.setText(String.valueOf(totalQuestionNum));
					}

					// Clears the options only when there is a following page to load. On the last
					// page the current selection stays visible.
					if (mCurrentViewID != PAGER_NUM - 1) {
						resetRbtn();
					}
					// 提交
					if (mCurrentViewID == PAGER_NUM - 1
							&& tvBtnNext.getText().equals("提交")) {
						// 声明一个Intent，把数据传给下一个activity
						rlCenter.setVisibility(View.GONE);
						// Submit runs only on the last page and only when the button reads the
						// submit label, which this code sets whenever the last page is reached.
						Intent intent = new Intent(HealthTestActivity.this,
								TestResultActivity.class);
						intent.putExtra("bigQuestion", bigQuestion);
						intent.putExtra("autoId", autoId);
						// 跳转到结果页面
						// 我们得将这里的数据封装给下一页
						// 所有的选择情况存于Map中
						mapTransitionList(positionMap);
						// Question IDs come from every page that was shown. The positionMap result
						// on the line above is discarded.
						questionIdList = mapTransitionList(questionMap);
						intent.putStringArrayListExtra("questionIdList",
								(ArrayList<String>) questionIdList);

						// 按所选选项取答案ID
						for (Integer k : positionMap.keySet()) {
							// Replaces each placeholder with the real option ID. For example,
							// positionMap {0=2, 1=1} gives answerMap[0] the auto_id of option
							// index 1 of question 0, and answerMap[1] that of option index 0 of
							// question 1.
							answerMap.put(k, ((List<Map<String, Object>>) questionList.get(k).get("com_questionOption")).get(positionMap.get(k) - 1).get("auto_id").toString());
						}
						answerIdList = mapTransitionList(answerMap);
						intent.putStringArrayListExtra("answerIdList",
								(ArrayList<String>) answerIdList);
						intent.putExtra("bigQuestion", bigQuestion);
						startActivity(intent);
						// Finishing removes the test from the back stack, so going back from the
						// result screen does not return to this test.
						finish();
					} else {
						if (mCurrentViewID != PAGER_NUM - 1) {
							// Advances one page and re-enables Previous, which may have been
							// disabled on page 0, then loads the new question and its options the
							// same way as page 0.
							mCurrentViewID = mCurrentViewID + 1;
							tvBtnPre.setClickable(true);
							if (CheckUtil.isNotNullList(questionList)) {
								tvTextQuestion
										.setText(""
												+ questionList.get(mCurrentViewID)
														.get("content_name"));
								// 当前题目的ID--根据它来获得该题的选项
								String questionId = questionList
										.get(mCurrentViewID).get("auto_id")
										.toString();
								// 获取项目列表
								List<Map<String, Object>> options = (List<Map<String, Object>>) questionList
										.get(mCurrentViewID).get("com_questionOption");

								// 需要判断选项列表获取的是否为空
								if (CheckUtil.isNotNullList(options)) {
									// As on page 0, this stays the last option's ID until submit
									// replaces it.
									String answerId = "";
									for (int i = 0; i < options.size(); i++) {
										switch (i) {
										case 0:
											rBtn1.setText(options.get(i)
													.get("content_name").toString());
											answerId = options.get(i)
													.get("auto_id").toString();
											rBtn1.setVisibility(View.VISIBLE);
											break;
										case 1:
											rBtn2.setText(options.get(i)
													.get("content_name").toString());
											answerId = options.get(i)
													.get("auto_id").toString();
											rBtn2.setVisibility(View.VISIBLE);
											break;
										case 2:
											rBtn3.setText(options.get(i)
													.get("content_name").toString());
											answerId = options.get(i)
													.get("auto_id").toString();
											rBtn3.setVisibility(View.VISIBLE);
											break;
										case 3:
											rBtn4.setText(options.get(i)
													.get("content_name").toString());
											answerId = options.get(i)
													.get("auto_id").toString();
											rBtn4.setVisibility(View.VISIBLE);
											break;
										case 4:
											rBtn5.setText(options.get(i)
													.get("content_name").toString());
											answerId = options.get(i)
													.get("auto_id").toString();
											rBtn5.setVisibility(View.VISIBLE);
											break;
										default:
											break;
										}

									}
									// 一个题对一个题目ID存入Map中
									questionMap.put(mCurrentViewID, questionId);
									answerMap.put(mCurrentViewID, answerId);
								} else {
									CustomToast.showToast(HealthTestActivity.this,
											"未找到选项!");
								}
							} else {
								CustomToast.showToast(HealthTestActivity.this,
										"未找到问题!");
							}
						}
						// Reaching the last page swaps Next to the submit label and background
						// that the submit check above looks for. For example, with three questions
						// this happens when moving from page 1 to page 2.
						if (mCurrentViewID == PAGER_NUM - 1) {

							tvBtnNext.setText("提交");
							tvBtnNext.setBackgroundResource(R.drawable.bg_btn_submit);
						}
					}
					// Each new page must get a fresh choice before Next works again. Previous may
					// set this back from positionMap.
					isCheck = false;
				} else {
					CustomToast.showToast(HealthTestActivity.this, "请选择选项!");
				}
				break;
			case R.id.ll_title_back:
				// Closes this activity through the app-wide activity manager instead of calling
				// finish directly.
				AppManager.getAppManager().finishActivity(
						HealthTestActivity.this);
				break;
			case R.id.ll_title_right:
				// There is no break, so control falls into default, which only breaks.
				showPopu();
			default:
				break;
			}
		}

	};

	private void showPopu() {
		// Shows the menu below the right title button, shifted 10 pixels right and 12 pixels up.
		// update() applies the focus and outside-touch settings to the popup as shown.
		popupWindow.showAsDropDown(findViewById(R.id.ll_title_right), 10,-12);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}
	
}
