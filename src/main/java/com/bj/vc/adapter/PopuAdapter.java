package com.bj.vc.adapter;

import com.melvalix.framework.view.SuperAdapter;

/**
 * 标题栏右上角弹出菜单的列表（界面里只声明了这个类型的字段，没有创建它）
 */
public abstract class PopuAdapter extends SuperAdapter<String> {
}
