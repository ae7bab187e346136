/*
 * Gson target for the wallet account reply. The data object holds three double amounts that are
 * filled by reflection and have no setters. Any amount missing from the JSON keeps its default of
 * 0.0.
 */
package com.p2p.mopuprint.model;

/**
 * 钱包账户
 */
public class AccountModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double allamong;
        private double money;
        private double print_money;

        public double getAllamong() {
            return allamong;
        }

        public double getMoney() {
            return money;
        }

        public double getPrint_money() {
            return print_money;
        }
    }
}
