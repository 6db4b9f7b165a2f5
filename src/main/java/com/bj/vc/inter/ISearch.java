/*
 * Contract for running a search on given text inside a CodeActivity and supplying a URL.
 */
package com.bj.vc.inter;

import com.draremex.framwork.app.CodeActivity;

public interface ISearch {
    void search_action(String text, CodeActivity fragment);
    String getUrl();
}
