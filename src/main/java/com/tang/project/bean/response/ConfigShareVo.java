package com.tang.project.bean.response;

/**
 * The share text the server hands out for "分享给好友".
 */
public class ConfigShareVo {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
