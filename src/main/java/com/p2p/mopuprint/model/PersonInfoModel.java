/*
 * Gson target for the user-info reply: status and msg sit at the top level and the profile sits in
 * data, with every profile field kept as a string. In the tests, is_identification values 1, 2 and
 * 0 appear as the verified, under-review and unverified labels.
 */
package com.p2p.mopuprint.model;

/**
 * 用户信息
 */
public class PersonInfoModel {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String realname;
        private String thumb;
        private String is_identification;

        public String getUsername() {
            return username;
        }

        public String getRealname() {
            return realname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getIs_identification() {
            return is_identification;
        }
    }
}
