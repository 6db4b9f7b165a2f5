package com.valrilor.baojianapp.fragment;

import android.support.v4.app.Fragment;

/**
 * 健康模块Fragment基类
 */
public class MyBaseFragment extends Fragment {

}
