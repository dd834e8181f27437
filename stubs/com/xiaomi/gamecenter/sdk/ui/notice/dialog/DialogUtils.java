/* Stand-in for the Xiaomi SDK's notice dialog helpers: only the notice's type. */
package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public class DialogUtils {

    public static int getNoticeType(NoticeConfig noticeConfig) {
        return noticeConfig.getType();
    }
}
