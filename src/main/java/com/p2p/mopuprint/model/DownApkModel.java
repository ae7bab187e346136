/*
 * Gson target for the version check that UpdateManager.checkApkVersion parses. The check acts only
 * when status is 1 and prompts only when hasfile is 1. It downloads from filename only when
 * filename is non-empty.
 */
package com.p2p.mopuprint.model;

/**
 * 版本检查
 */
public class DownApkModel {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int hasfile;
        private String serverVersion;
        private String filename;

        public int getHasfile() {
            return hasfile;
        }

        public String getServerVersion() {
            return serverVersion;
        }

        public String getFilename() {
            return filename;
        }
    }
}
