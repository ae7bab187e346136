/*
 * Single-method callback that hands a string to whoever implements it.
 */
package com.p2p.mopuprint.inter;

/**
 * 返回首页并打开滑动菜单的回调
 */
public interface CallBack {
    void backFirstFragment(String s);
}
