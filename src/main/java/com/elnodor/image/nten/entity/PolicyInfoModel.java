/*
 * Gson reads the response into code, msg and a nested Obj that holds pageUrl. There are no
 * setters.
 */
package com.elnodor.image.nten.entity;

/**
 * Answer of api/getPolicyInfo (Gson model): code 200 means obj.pageUrl names the policy page.
 */
public class PolicyInfoModel {
    private int code;
    private String msg;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Obj getObj() {
        return obj;
    }

    /**
     * Null-safe: without obj it prints pageUrl=null instead of throwing.
     */
    @Override
    public String toString() {
        return "PolicyInfoModel{code=" + code + ", msg=" + msg + ", pageUrl="
                + (obj == null ? null : obj.pageUrl) + "}";
    }

    /**
     * Static, so Gson can create it without an outer PolicyInfoModel.
     */
    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
