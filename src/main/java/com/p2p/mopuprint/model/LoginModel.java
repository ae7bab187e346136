/*
 * Gson target for the login reply; it declares no getters, so its fields can only be read through
 * reflection.
 */
package com.p2p.mopuprint.model;

/**
 * 登录返回
 */
public class LoginModel {
    private int status;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private String uid;
        private String username;
        private String realname;
    }
}
