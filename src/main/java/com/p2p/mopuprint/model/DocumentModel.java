/*
 * Gson target for the file and photo list reply: data holds one entry per item, and every field is
 * kept as the raw string the server sent. Fields are filled by reflection and are only readable
 * through getters.
 */
package com.p2p.mopuprint.model;

import java.io.Serializable;
import java.util.List;

/**
 * 文件和照片列表
 */
public class DocumentModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a single entry can travel in an Intent or Bundle extra; the outer wrapper
     * holding the list is not Serializable.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String pic_name;
        private String pic_url;
        private String is_show;
        private String insdate;
        private String insdate_show;

        public String getId() {
            return id;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getInsdate() {
            return insdate;
        }

        public String getInsdate_show() {
            return insdate_show;
        }
    }
}
