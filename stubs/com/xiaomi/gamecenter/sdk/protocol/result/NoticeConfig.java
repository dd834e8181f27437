/* Stand-in for the Xiaomi SDK's notice: its id and its type. */
package com.xiaomi.gamecenter.sdk.protocol.result;

public class NoticeConfig {

    private final String noticeId;
    private final int type;

    public NoticeConfig(String noticeId, int type) {
        this.noticeId = noticeId;
        this.type = type;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getType() {
        return type;
    }
}
