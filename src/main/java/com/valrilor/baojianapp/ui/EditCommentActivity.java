/*
 * Lets the user write a comment of at most mNum characters and submit it. onCreate binds views,
 * sets the title and bottom-bar labels, builds the title-bar popup, shows the remaining count and
 * attaches a TextWatcher that updates that count and trims input past the limit. Tapping the
 * bottom bar rejects empty text, then commit reads login values from the "mmq" SharedPreferences
 * and sends the comment with the "itemId" extra of the launching intent. Without a stored userId,
 * commit only shows a toast.
 */
package com.valrilor.baojianapp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.adapter.PopuAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.main.BJMain;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.framwork.app.AppManager;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;

import java.util.Map;

public class EditCommentActivity extends MyBaseActivity {

	private EditText mContent;
	private TextView tvTitle, tvBottom, mHasNum;
	private ImageView ivBottom;
	private LinearLayout llTitleBack;
	private LinearLayout llTitleRight, llBottomEditComment;
	private PopupWindow popupWindow;
	private PopuAdapter mAdapter;
	/**
	 * Character limit, also shown as the starting remaining count before anything is typed.
	 */
	private int mNum = 300;

	private boolean showKeyboard = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_comment);
		// Must run before the lines below, which use the views it binds.
		initView();
		tvTitle.setText("我要评论");
		tvBottom.setText("发表");
		ivBottom.setImageResource(R.drawable.message);
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.popumain, null);
		TextView msg = (TextView) view.findViewById(R.id.msg);
		TextView main = (TextView) view.findViewById(R.id.main);
		msg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		main.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(EditCommentActivity.this, BJMain.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		// Same popup menu as the topic list: one item only dismisses it, the other opens BJMain
		// and then dismisses it.
		popupWindow = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.popmenu_width), LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		mHasNum.setText(String.valueOf(mNum));
		mContent.addTextChangedListener(new TextWatcher() {
			// Latest text seen by onTextChanged; afterTextChanged tests its length against mNum.
			private CharSequence mTemp;
			private int mSelectionStart, mSelectionEnd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mTemp = s;
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Remaining count, e.g. 280 characters typed shows 20; it goes negative while the
				// text is over the limit.
				int number = mNum - editable.length();
				mHasNum.setText(String.valueOf(number));
				mSelectionStart = mContent.getSelectionStart();
				mSelectionEnd = mContent.getSelectionEnd();
				// Over the limit, the character just before the cursor is removed. Example: typing
				// a 301st character at the end gives delete(300, 301). The edit fires this watcher
				// again, which recomputes the label.
				if (mTemp.length() > mNum) {
					editable.delete(mSelectionStart - 1, mSelectionEnd);
					int tempSelection = mSelectionEnd;
					// setText resets the cursor, so the saved end position is restored right
					// after.
					mContent.setText(editable);
					mContent.setSelection(tempSelection);
				}
			}
		});

		llTitleBack.setOnClickListener(mClickListener);
		llTitleRight.setOnClickListener(mClickListener);
		llBottomEditComment.setOnClickListener(mClickListener);
	}

	private void initView() {
		mContent = (EditText) findViewById(R.id.et_textarea);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvBottom = (TextView) findViewById(R.id.tv_bottom);
		mHasNum = (TextView) findViewById(R.id.tv_text_num);
		ivBottom = (ImageView) findViewById(R.id.iv_buttom);
		llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) findViewById(R.id.ll_title_right);
		llBottomEditComment = (LinearLayout) findViewById(R.id.ll_bottom);
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_title_back:
				AppManager.getAppManager().finishActivity(EditCommentActivity.this);
				break;
			case R.id.ll_title_right:
				showPopu();
				break;
			case R.id.ll_bottom:
				// Only empty text is rejected here; text made only of spaces passes on to commit.
				if (TextUtils.isEmpty(mContent.getText())) {
					showToast("请输入评论内容!");
				} else {
					commit();
				}
				break;
			}
		}

	};

	/**
	 * 将内容提交到连接去
	 */
	private void commit() {

		String text = mContent.getText().toString();
		// Each value is null when the key was never stored.
		SharedPreferences sharedPreferences = getSharedPreferences("mmq", MODE_PRIVATE);
		String userId = sharedPreferences.getString("userId", null);
		String md5 = sharedPreferences.getString("md5", null);
		String requestId = sharedPreferences.getString("requestId", null);

		HttpParamsHelper params = new HttpParamsHelper();
		params.put("token_id", userId);
		params.put("token_verify", md5);
		params.put("requestid", requestId);
		params.put("content_body", text);
		params.put("comtopic_id", getIntent().getStringExtra("itemId"));
		// The check runs after the parameters are built; without a userId no request is sent and
		// the activity stays open.
		if (TextUtils.isEmpty(userId)) {
			CustomToast.showToast(this, "请登陆后再评论!");
		} else {
			// The comment text, the login values and the topic id are all appended as query
			// parameters to the submit URL.
			AsyncHttpClient.getAsyncNoCache(bjUrl.SUBMIT_COMMENT + params.toString(), new IHandler<GetModel>() {
				@Override
				public void handler(GetModel result) {
					super.handler(result);
					// Shows the "msg" field of the first reply record; the "" + prefix turns a
					// missing field into the text "null".
					Map<String, Object> data = result.getResult().get(0);
					CustomToast.showToast(EditCommentActivity.this, "" + data.get("msg"));

				}
			});
			// Runs right after the request starts, so the activity closes before the reply arrives
			// and the reply's toast appears afterwards.
			finish();
		}
	}

	private void showPopu() {
		// Opens the menu below the title-bar button, 10 px right and 12 px up; update() applies
		// the flags set after showing.
		popupWindow.showAsDropDown(findViewById(R.id.ll_title_right), 10, -12);
		popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
		popupWindow.setOutsideTouchable(true); // 设置PopupWindow可触摸补充
		popupWindow.update();
	}
}
