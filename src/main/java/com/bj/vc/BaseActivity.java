/*
 * Base screen for subclasses that supply a layout id and a title. onCreate fixes portrait
 * orientation with no title bar and creates a loading dialog that an outside tap cannot cancel. It
 * also wires a shared header whose left area finishes the activity, and hides any open keyboard.
 * The other helpers show toasts, hide the right header button and read the user, trade and car
 * from the application.
 */
package com.bj.vc;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.vc.view.CustomProgressDialog;
import com.bj.vc.vo.Trade;
import com.melvalix.framework.app.ApplicationInfor;
import com.melvalix.service.user.User;

public abstract class BaseActivity extends Activity implements
        View.OnClickListener {
    /* 头部 */
    private RelativeLayout rlBack;
    private TextView title;
    private Button right;
    private CustomProgressDialog LoadingDialog;

    public CustomProgressDialog getLoadingDialog() {
        return LoadingDialog;
    }

    protected abstract int contentViewId();

    protected abstract String titleId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView below; requesting a window feature after content is set
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        LoadingDialog = new CustomProgressDialog(this,
                R.style.CustomProgressDialog);
        LoadingDialog.setCanceledOnTouchOutside(false);
        // The subclass layout must contain rl_head_left, header_right_but and header_title, or the
        // lookups return null and the calls below throw NullPointerException.
        setContentView(contentViewId());
        rlBack = (RelativeLayout) findViewById(R.id.rl_head_left);
        right = (Button) findViewById(R.id.header_right_but);
        title = (TextView) findViewById(R.id.header_title);
        // Appending an empty string turns a null title into the text null.
        title.setText(titleId() + "");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Acts only if a view already holds focus at this point.
        hideText();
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
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            view.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Works only after onCreate has looked up the right button.
     */
    public void gone() {
        right.setVisibility(View.GONE);
    }

    public User getCurrentUser() {
        // The manifest's application class must be ApplicationInfor, or this cast throws
        // ClassCastException.
        return ((ApplicationInfor) this.getApplication()).getCurrentUser();
    }

    public Trade getTrade() {
        return ((ApplicationInfor) this.getApplication()).getTrade();
    }

    public com.bj.vc.vo.Car getCar() {
        return ((ApplicationInfor) this.getApplication()).getCar();
    }
}
