/*
 * Base screen like BaseActivity: portrait, no title bar, a subclass layout and title, a header
 * whose left area finishes the activity, and a loading dialog. It also creates a loading view from
 * LoadFactory and a popup menu. The menu's two entries open the user center or the main screen and
 * then close the popup, and showPopu displays it below right_lay.
 */
package com.bj.vc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.main.BJMain;
import com.bj.vc.view.CustomProgressDialog;
import com.bj.vc.vo.Trade;
import com.draremex.framwork.view.loading.ILoad;
import com.draremex.framwork.view.loading.LoadFactory;
import com.melvalix.framework.app.ApplicationInfor;
import com.melvalix.service.user.User;

/**
 * 基础容器类
 *
 */
public abstract class BeanActivity extends Activity implements
        View.OnClickListener {

    /**
     * 共用头部
     */
    private RelativeLayout rlBack;
    private TextView title;
    private Button right;
    private PopupWindow popupWindow;

    private ILoad load;

    public com.bj.vc.view.CustomProgressDialog getLoadingDialog() {
        return LoadingDialog;
    }

    /**
     * Null until onCreate runs, so getLoadingDialog returns null before then.
     */
    private CustomProgressDialog LoadingDialog;

    protected abstract int contentViewId();

    protected abstract String titleId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Content is set before any lookup; the layout must contain the header ids and, for
        // showPopu, right_lay.
        setContentView(contentViewId());

        rlBack = (RelativeLayout) findViewById(R.id.rl_head_left);
        title = (TextView) findViewById(R.id.header_title);
        right = (Button) findViewById(R.id.header_right_but);
        load = LoadFactory.newsLoad(BeanActivity.this);
        LoadingDialog = new CustomProgressDialog(BeanActivity.this,
                R.style.CustomProgressDialog);
        LoadingDialog.setCanceledOnTouchOutside(false);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(titleId() + "");
        hideText();
        LayoutInflater mLayoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's size comes from the PopupWindow constructor:
        // popmenu_width wide and as tall as its content.
        View view = mLayoutInflater.inflate(R.layout.popumain, null);
        TextView msg = (TextView) view.findViewById(R.id.msg);
        TextView main = (TextView) view.findViewById(R.id.main);
        msg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BeanActivity.this,
                        UserCenterActivity2.class);
                startActivity(intent);
                // Dismissing after starting the next screen keeps the menu from still showing when
                // the user comes back.
                popupWindow.dismiss();
            }
        });
        main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BeanActivity.this, BJMain.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, getResources().getDimensionPixelSize(
                R.dimen.popmenu_width), LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable with outside touch turned on lets a tap outside the popup dismiss
        // it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Focusable lets the popup take key input, so the back key closes it.
        popupWindow.setFocusable(true);

    }

    public void showPopu() {
        // Anchors below right_lay, shifted 10 pixels right and 11 pixels up.
        popupWindow.showAsDropDown(findViewById(R.id.right_lay), 10, -11);

        // Flags changed while the popup is showing take effect only through the update call below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * Null until onCreate has created it.
     */
    public ILoad getLoading() {
        return load;
    }

    public void toast(String text) {
        CustomToast.showToast(getApplicationContext(), text);
    }

    /**
     * 钥盘
     */
    public void hideText() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            view.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void gone() {
        right.setVisibility(View.GONE);
    }

    public User getCurrentUser() {
        return ((ApplicationInfor) this.getApplication()).getCurrentUser();
    }

    public Trade getTrade() {
        return ((ApplicationInfor) this.getApplication()).getTrade();
    }

}
