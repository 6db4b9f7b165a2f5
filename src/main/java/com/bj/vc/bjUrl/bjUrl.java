/*
 * Holds the endpoint addresses the app calls, as public static strings, plus one helper that logs
 * a request URL with its parameters appended. Most addresses are built at class load by joining a
 * base host string with a path and query string, so they depend on the base fields that come
 * before them. The logging helper takes one of these addresses and a parameter map, and writes the
 * combined URL to the Android log without returning it.
 */
package com.bj.vc.bjUrl;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class bjUrl {

	/**
	 * Fields are static but not final, so any code can reassign them at runtime. The derived
	 * fields below are joined once at class initialisation, so reassigning url_head later does not
	 * change head or any address already built from it.
	 */
	public static String url_head = "http://www.vendor-site.example/";
	/**
	 * Unlike mHead further down, this shop base has no trailing slash, so a path appended to it
	 * needs its own leading slash.
	 */
	public static String BJ_shop="http://shop.vendor-site.example";
	/**
	 * Base for most service addresses below, which append an index.php query to this prefix.
	 */
	public static String head = url_head + "app/";
	public static String USER_CENTER = url_head + "appmember/index.php?com=com_apppcenter&method=index&app=welcome";
	public static String download =head + "userDown.php";
	/**
	 * Service addresses share the com=com_appService prefix and are told apart by app_com and
	 * task. Several of them, such as ts_grid, run_grid and change, resolve to the identical
	 * string.
	 */
	public static String scaner_code = head + "index.php?com=com_appService&method=appSev&app_com=com_shop&task=getproview";
	public static String Bj_Banner  = head + "index.php?com=com_appService&method=appSev&app_com=com_ad&task=top&optionid=109";
	public static String Juin_banner = head + "index.php?com=com_appService&method=appSev&app_com=com_ad&task=come&optionid=161";
	public static String juin_desc = head + "index.php?com=com_appService&method=appSev&app_com=com_module&task=module_desc";
	public static String version = head + "index.php?com=com_appService&method=appSev&app_com=com_appversion&task=com_appversion_info";
	/**
	 * Login, registration, verification-code and password addresses carry method=save, while the
	 * read-style lists and views carry method=appSev.
	 */
	public static String login = head + "index.php?com=com_appService&method=save&app_com=com_passport&task=app_doLogin";
	public static String collection = head + "index.php?com=com_appService&method=appSev&app_com=com_vpcenter&task=fav_goods";
	public static String reg = head + "index.php?com=com_appService&method=save&app_com=com_passport&task=app_register";
	public static String check = head + "index.php?com=com_appService&method=save&app_com=com_area&task=app_checkSponorInfo";
	public static String findPwd = head + "index.php?com=com_appService&method=save&app_com=com_passport&task=app_pwd_edit";
	public static String Rural_list = head + "index.php?com=com_appService&method=appSev&app_com=com_news&task=lists";
	public static String Rural_desc = head + "index.php?com=com_appService&method=appSev&app_com=com_news&task=view";
	public static String ts_desc = head + "index.php?com=com_appService&method=appSev&app_com=com_article&task=module_article";
	public static String main_grid = head + "index.php?com=com_appService&method=appSev&app_com=com_module&task=six_module";
	public static String ts_grid = head + "index.php?com=com_appService&method=appSev&app_com=com_module&task=module_more";
	public static String run_grid = head + "index.php?com=com_appService&method=appSev&app_com=com_module&task=module_more";
	public static String reg_code = head + "index.php?com=com_appService&method=save&app_com=com_passport&task=send_tel_vcode";
	public static String reg_next = head + "index.php?com=com_appService&method=save&app_com=com_passport&task=check_tel_vcode";
	public static String province_net = head + "index.php?com=com_appService&method=save&app_com=com_area&task=getProvince";
	public static String province = head + "index.php?com=com_appService&method=save&app_com=com_citycode&task=citycode_area";
	public static String city = head + "index.php?com=com_appService&method=save&app_com=com_citycode&task=citycode_city";
	public static String area = head + "index.php?com=com_appService&method=save&app_com=com_citycode&task=citycode_district";
	public static String auto_tuijian = head + "index.php?com=com_appService&method=save&app_com=com_area&task=app_GetSponsorInfo";
	public static String change = head + "index.php?com=com_appService&method=appSev&app_com=com_module&task=module_more";
	public static String tel =head + "index.php?com=com_appService&method=save&app_com=com_passport&task=get_service_tel";
	public static String edit_code = head+"index.php?com=com_appService&method=save&app_com=com_passport&task=send_tel_vcode";
	public static String msg_ok=head+"index.php?com=com_appService&method=save&app_com=com_passport&task=check_send_edit_pwd_telvcode";
	public static String change_pwd=head+"index.php?com=com_appService&method=save&app_com=com_passport&task=app_pwd_change";
	public static String zx_list=head+"index.php?com=com_appService&method=appSev&app_com=com_news&task=lists";
	public static String zx_desc=head+"index.php?com=com_appService&method=appSev&app_com=com_news&task=zixun_view";
	//这里是商品页面的接口，以下是接口地址
	public static String PRODUCT_BANNER = head+"index.php?com=com_appService&method=appSev&app_com=com_ad&task=app_shop_class_list&optionid=2181";
	public static String PRODUCT_TYPE =  head+"index.php?com=com_appService&method=appSev&app_com=com_shopproClass&task=app_shoppro_classes";
	public static String PRODUCT_LIST = head+"index.php?com=com_appService&method=appSev&app_com=com_shopProduct&task=lists";
    public static String PRODUCT_FINALL_BANNER = head+"index.php?com=com_appService&method=appSev&app_com=com_shopPicture&task=app_lists";
	public static String PRODUCT_FINALL = head+"index.php?com=com_appService&method=appSev&app_com=com_shop&task=bview";
	public static String PRODUCT_SEARCH = head+"index.php?com=com_appService&method=appSev&app_com=com_shopProduct&task=search_tip";
	public static String PRODUCT_2CODE_SEARCH = head+"index.php?com=com_appService&method=appSev&app_com=com_shopProduct&task=lists";//二维码的请求地址与商品列表是一样的
	public static String TOPIC_LIST = head+"index.php?com=com_appService&method=appSev&app_com=com_comtopic&task=lists";
	public static String TOPIC_FINALL = head+"index.php?com=com_appService&method=appSev&app_com=com_comtopic&task=view";
	public static String MORE_COMMENT= head+"index.php?com=com_appService&method=appSev&app_com=com_commenttopic&task=app_lists";
	/**
	 * The comtopic_id value is fixed inside the address, so every request sent to this string
	 * carries that same id unless the caller appends another parameter.
	 */
	public static String SUBMIT_COMMENT =head+"index.php?com=com_appService&method=save&app_com=com_commenttopic&task=app_commemttopic_save&comtopic_id=2";
	public static String TEST_LIST=head+"index.php?com=com_appService&method=appSev&app_com=com_question&task=app_lists";
	public static String TEST_QUESTION=head+"index.php?com=com_appService&method=appSev&app_com=com_questionAsk&task=app_lists";
	public static String TEST_SUBMIT=head+"index.php?com=com_appService&method=appSev&app_com=com_question&task=submit";
	/**
	 * As with SUBMIT_COMMENT, the commenttopic_id here is part of the stored string, not a
	 * parameter.
	 */
	public static String zan=head+"index.php?com=com_appService&method=save&app_com=com_commenttopic&task=commenttopic_hit&commenttopic_id=3";
	public static String search=head+"index.php?com=com_appService&method=appSev&app_com=com_shopProduct&task=search_tip";
	public static String search_all=head+"index.php?com=com_appService&method=appSev&app_com=com_shopProduct&task=product_zixun_search";
	public static String hd=head+"index.php?com=com_appService&method=appSev&app_com=com_news&task=lists";
	/**
	 * Second base host, with a trailing slash. The member-centre addresses built on it use a
	 * bj_app/wshop path and pick the page with an app= parameter rather than task=.
	 */
	public static String mHead ="http://shop.vendor-site.example/";
	public static String user_info = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=m_info";
	public static String myrecomment = mHead +  "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=my_recommend";
	public static String id_info = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=account_info";
	public static String info_edit = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=account_write";
	public static String order_slt = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=order_check";
	public static String order_detail = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=order_info";
	public static String yj_slt = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=performance_query";
	public static String yj_all = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=performance_all";
	public static String month_slt = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=performance_month";
	public static String dh_list = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=exchange_record";
	public static String out_jl = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=sales_incentive";
	public static String remider = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=renewal_reminder";
	public static String pwd_edit = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=eidt_password";
	public static String call_edit = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=eidt_tel";
	public static String msg = mHead + "bj_app/wshop/index.php?com=com_vpcenter&method=index&app=my_tipinfo";
	/**
	 * The remaining addresses return to the head base.
	 */
	public static String net_slt = head+"index.php?com=com_appService&method=appSev&app_com=com_website&task=app_list";
	public static String net_detail = head+"index.php?com=com_appService&method=appSev&app_com=com_website&task=app_view";
	public static String zn = head+"index.php?com=com_appService&method=appSev&app_com=com_news&task=zhinan_lists";
	public static String about_us = head+"index.php?com=com_appService&method=appSev&app_com=com_article&task=module_article&optionid=2147";
	public static String post_dis = head + "index.php?com=com_appService&method=save&app_com=com_guest&task=submit_info";
	public static String zx_more= head+"index.php?com=com_appService&method=appSev&app_com=com_shopProduct&task=zixun_search";
	public static String pro_more= head+"index.php?com=com_appService&method=appSev&app_com=com_shopProduct&task=product_search";
	
	/**
	 * Builds a URL by appending the map's entries to api as key=value pairs joined by ampersands,
	 * then only logs the result. A null map throws NullPointerException at the size check. Pair
	 * order follows the map's key iteration order, so a HashMap may log pairs in any order.
	 */
	public static void getLogurl(String api,Map<String, Object> map){
		StringBuilder detailURL = new StringBuilder(api);
		// On an empty map nothing is appended, not even the first ampersand, so the log shows api
		// unchanged.
		if (map.size() > 0) {
			detailURL.append("&");
			Set<String> keys=map.keySet();
			Iterator<String> it=keys.iterator();
			// The loop is bounded by map.size() while it advances the key iterator, so each key is
			// read exactly once.
			for (int i = 0; i < map.size(); i++) {
				String key=it.next();
				// The cast throws ClassCastException for any value that is not a String, such as
				// an Integer. A null value skips its pair entirely.
				String value=(String) map.get(key);
				if (value!=null) {
					detailURL.append(key);
					detailURL.append("=");
					detailURL.append(value);
				}
				// A separator follows only a non-null value that is not at the last index. Example
				// with api X and entries a=1, b=null, c=3 in that order: i=0 gives X&a=1&, i=1
				// adds nothing, i=2 adds c=3, giving X&a=1&c=3. If the last entry is the null one,
				// the ampersand written after the previous pair stays at the end.
				if (value!=null&&i<map.size()-1) {
					detailURL.append("&");
				}
			}
		}
		// Logged at info level under tag "tag". The built string is discarded afterwards, so
		// callers still need to send their own request.
		Log.i("tag", "===postUrl==>"+detailURL.toString());
	}
	
	
	
	
}
