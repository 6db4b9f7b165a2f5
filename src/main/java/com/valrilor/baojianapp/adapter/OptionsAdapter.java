package com.valrilor.baojianapp.adapter;

import android.widget.BaseAdapter;

/**
 * 测试题目的选项列表
 */
public abstract class OptionsAdapter extends BaseAdapter {
}
