package com.draremex.framwork.http.net;

/**
 * 监听网络链接状态
 */
public class TANetChangeObserver {
    
    /**
     * 网络链接时的处理方法
     */
    public void onConnect(TANetWorkUtil.netType type) {
        
    }
    
    /**
     * 网络未链接时的处理方法
     */
    public void onDisConnect() {
        
    }
    
}
