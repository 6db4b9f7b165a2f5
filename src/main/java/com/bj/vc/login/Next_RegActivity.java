/*
 * Collects the second step of member registration (name, identity card, region, optional address
 * and the inviting member's number) and posts it with the phone, password, code and mail from the
 * starting intent. The inviting member must be confirmed first: tapping the check row looks the
 * number up, a popup shows the member's name and number, and confirming stores that number in
 * returnId and ticks the box. Editing the number unticks it. The region arrives through
 * onNewIntent, whose city code also feeds the automatic-recommendation lookup. On success it opens
 * Ok_RegActivity with the server's data and finishes with result code 40.
 */
package com.bj.vc.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.vc.BeanActivity;
import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.http.model.PostModel;
import com.melvalix.framework.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Next_RegActivity extends BeanActivity {
    EditText person, card;
    EditText id, address;

    String tel;
    String pwd;
    String codes;
    String mail;
    private CheckBox cbCheck;
    private LinearLayout llCheck;
    TextView city;
    String name;

    private Button code;
    /**
     * Number confirmed in the popup, sent as is_checksponor; null until the user confirms.
     */
    private String returnId;
    /**
     * city_code is used only by getNum, while name is the region text sent as the city field.
     */
    String city_code;
    /**
     * Filled by getNum and sent as auto_sponsor; stays empty unless that lookup returns status
     * "1".
     */
    private String autoGetId = "";
    /**
     * This class only clears this shared static buffer, once before each region pick, so a new
     * selection starts from empty.
     */
    public static StringBuffer total_area = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The first step's values arrive as extras and go unchanged into the registration map.
        tel = getIntent().getStringExtra("tel");
        pwd = getIntent().getStringExtra("pwd");
        codes = getIntent().getStringExtra("code");
        mail = getIntent().getStringExtra("mail");
        id.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (cbCheck != null && cbCheck.isChecked()) {
                    cbCheck.setChecked(false);
                }
            }
        });
    }

    private void initView() {
        Button ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(this);
        person = (EditText) findViewById(R.id.person);
        card = (EditText) findViewById(R.id.card);
        id = (EditText) findViewById(R.id.id);
        address = (EditText) findViewById(R.id.address);
        cbCheck = (CheckBox) findViewById(R.id.cb_check);
        city = (TextView) findViewById(R.id.city);
        city.setOnClickListener(this);
        code = (Button) findViewById(R.id.code);
        code.setOnClickListener(this);
        llCheck = (LinearLayout) findViewById(R.id.ll_check);
        llCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Submission is allowed only after the inviting member has been confirmed through
                // the popup.
                if (cbCheck.isChecked()) {
                    reg();
                } else {
                    toast("请核实服务人");
                }
                break;
            case R.id.city:
                total_area.setLength(0);
                Intent intent = new Intent(
                        getApplicationContext(),
                        ProvinceActivity.class);
                startActivity(intent);
                break;
            case R.id.code:
                getNum();
                break;
            case R.id.ll_check:
                String refId = id.getText().toString();
                // A tap while the box is ticked does nothing; only editing the number unticks it.
                if (!cbCheck.isChecked()) {
                    if (!TextUtils.isEmpty(refId)) {
                        doCheck(refId);
                    } else {
                        toast("请输入邀请会员编号");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void doCheck(String id) {
        HttpParamsHelper params = new HttpParamsHelper();
        params.put("dist_id", id);
        // The number is looked up with a GET query; status "0" shows the server's msg, and any
        // other status opens the confirmation popup.
        String url = bjUrl.check + params.toString();
        getLoadingDialog().show();
        AsyncHttpClient.getAsyncNoCache(url, new IHandler<GetModel>() {
            @Override
            public void handler(GetModel result) {
                super.handler(result);
                Map<String, Object> dataMap = result.getResult().get(0);
                // A null first map gives no feedback; only the loading dialog is dismissed.
                if (dataMap != null) {
                    if (("" + dataMap.get("status")).equals("0")) {
                        toast("" + dataMap.get("msg"));
                    } else {
                        showCustomDialog(dataMap);
                    }
                }
            }

            @Override
            public void finish() {
                super.finish();
                getLoadingDialog().dismiss();
            }

            @Override
            public void fail() {
                super.fail();
                getLoadingDialog().dismiss();
            }
        });
    }

    private void showCustomDialog(Map<String, Object> dataMap) {
        View view = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_register_confirm_layout, null);
        // The popup fills the screen and is focusable, so it takes input until dismissed; the
        // background drawable lets touches outside it dismiss it.
        final PopupWindow popConfirm = new PopupWindow(view,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, true);
        popConfirm.setTouchable(true);
        popConfirm.setOutsideTouchable(true);
        popConfirm.setBackgroundDrawable(new BitmapDrawable());
        popConfirm.setFocusable(true);
        popConfirm.showAtLocation((View) findViewById(R.id.root),
                Gravity.CENTER, 0, 0);
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        name.setText("" + dataMap.get("DIST_NAME"));
        TextView cardNum = (TextView) view.findViewById(R.id.tv_card_num);
        // Final so the Yes listener can read it; this is the number the server returned, which may
        // differ from the typed text.
        final String distId = ("" + dataMap.get("DIST_ID"));
        cardNum.setText(distId);
        Button yes = (Button) view.findViewById(R.id.btn_yes);
        Button cannel = (Button) view.findViewById(R.id.btn_cannel);
        cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popConfirm != null) {
                    popConfirm.dismiss();
                }
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popConfirm != null) {
                    // Confirming records the server's number and ticks the box; the typed field is
                    // left as is, so both values are sent.
                    returnId = distId;
                    cbCheck.setChecked(true);
                    popConfirm.dismiss();
                }
            }
        });
    }


    private void getNum() {
        HttpParamsHelper paramsHelper = new HttpParamsHelper();
        // city_code is null until a region has arrived through onNewIntent.
        paramsHelper.put("area", city_code);
        String url = bjUrl.auto_tuijian + paramsHelper.toString();
        getLoadingDialog().show();
        AsyncHttpClient.getAsyncNoCache(url, new IHandler<GetModel>() {

            @Override
            public void handler(GetModel result) {
                super.handler(result);
                Map<String, Object> data = result.getResult().get(0);
                Log.i("sss", data.toString());
                if (("" + data.get("status")).equals("1")) {
                    // Setting the text fires the watcher, which unticks the box, so an
                    // automatically filled number must still be confirmed.
                    id.setText("" + data.get("data"));
                    autoGetId = data.get("data").toString();
                } else {
                    CustomToast.showToast(Next_RegActivity.this, "" + data.get("msg"));
                }

            }

            @Override
            public void finish() {
                super.finish();
                getLoadingDialog().dismiss();
            }
        });

    }

    private void reg() {
        // Checks stop at the first failure, in this order: name, card empty, card format via
        // StringUtil.isCard, region, inviting number; only when all pass is the loading dialog
        // shown and the request sent.
        if (StringUtil.isEmpty("" + person.getText())) {
            CustomToast.showToast(getApplicationContext(), "请输入姓名");

        } else if (StringUtil.isEmpty("" + card.getText())) {
            CustomToast.showToast(getApplicationContext(), "请输入身份证号");

        } else if (!StringUtil.isCard("" + card.getText())) {
            CustomToast.showToast(getApplicationContext(), "请输入正确身份证号");
        } else if (StringUtil.isEmpty("" + city.getText())) {
            CustomToast.showToast(getApplicationContext(), "请选择地区");

        } else if (StringUtil.isEmpty("" + id.getText())) {
            CustomToast.showToast(getApplicationContext(), "请输入邀请人编号");
        }
        else {
            getLoadingDialog().show();

            //注册接口
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tel", tel);
            map.put("vcode", codes);
            map.put("PWD", pwd);
            map.put("email", mail);
            map.put("content_name", "" + person.getText());
            map.put("id_card", "" + card.getText());
            map.put("city", name);
            // address is added only when non-empty; values such as returnId or mail go into the
            // map even when null.
            if (!TextUtils.isEmpty(address.getText().toString())) {
                map.put("address", address.getText().toString());
            }
            //自动推荐会员编号
            map.put("auto_sponsor", autoGetId);
            map.put("is_checksponor", returnId);
            map.put("bianhao", id.getText().toString());
            HttpParamsHelper params = new HttpParamsHelper();
            // The device alias goes in the query string while the form fields go in the POST body.
            params.put("alias", getCurrentUser().getIMEI(this));

            String url = bjUrl.reg + params.toString();
            bjUrl.getLogurl(bjUrl.reg, map);
            AsyncHttpClient.postAsync(url, map, new IHandler<PostModel>() {
                @Override
                public void handler(PostModel result) {
                    super.handler(result);
                    ok(result.getResult().get(0));
                }

                @Override
                public void finish() {
                    super.finish();
                    getLoadingDialog().dismiss();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void ok(Map<String, Object> data) {
        // A missing status becomes "null" and counts as failure; the message is shown either way.
        String status = "" + data.get("status");
        CustomToast.showToast(getApplicationContext(), "" + data.get("msg"));
        if (status.equals("1")) {
            // recommend describes the inviting member and data the new account; data is also
            // passed whole so Ok_RegActivity can sign in without another request.
            Map<String, Object> map = (Map<String, Object>) data.get("recommend");
            Map<String, Object> dt = (Map<String, Object>) data.get("data");
            Intent intent = new Intent(getApplicationContext(), Ok_RegActivity.class);
            intent.putExtra(Ok_RegActivity.BJ_ID_NUM, "" + dt.get("m_user"));
            intent.putExtra(Ok_RegActivity.NAME, "" + map.get("name"));
            intent.putExtra(Ok_RegActivity.ID_CARD, "" + map.get("id_card"));
            intent.putExtra(Ok_RegActivity.SERVER_CARD_NUM, "" + map.get("dist_id"));
            intent.putExtra(Ok_RegActivity.SERVER_NAME, "" + map.get("content_name"));
            intent.putExtra(Ok_RegActivity.SERVER_MOBILE, "" + map.get("mobile"));
            intent.putExtra(Ok_RegActivity.LOGIN_DATA, (Serializable) data.get("data"));
            startActivity(intent);
            // 40 is the code LoginActivity treats as a finished registration, closing itself as
            // well.
            setResult(40);
            finish();
        }

    }

    @Override
    protected String titleId() {
        return "确认注册";
    }

    @Override
    protected int contentViewId() {
        return R.layout.next_reg;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so later getIntent calls see the region extras; the
        // first step's extras were already copied into fields in onCreate.
        setIntent(intent);
        name = getIntent().getStringExtra("city");
        city_code = getIntent().getStringExtra("city_code");
        city.setText(name);

    }
}
