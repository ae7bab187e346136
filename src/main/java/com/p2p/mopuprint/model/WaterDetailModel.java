/*
 * Gson target for the wallet transaction list: data holds one entry per transaction, and money is
 * kept as a string, unlike AccountModel's double amounts.
 */
package com.p2p.mopuprint.model;

import java.util.List;

/**
 * 钱包流水明细
 */
public class WaterDetailModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String title;
        private String insdate;

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getInsdate() {
            return insdate;
        }
    }
}
