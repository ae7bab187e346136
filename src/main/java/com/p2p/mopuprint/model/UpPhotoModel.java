/*
 * Gson target for a photo upload reply: a status code plus the stored picture's name, URL and
 * volume, all of them kept as strings. Fields are filled by reflection only.
 */
package com.p2p.mopuprint.model;

/**
 * 照片上传返回
 */
public class UpPhotoModel {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pic_name;
        private String pic_url;
        private String volume;

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getVolume() {
            return volume;
        }
    }
}
