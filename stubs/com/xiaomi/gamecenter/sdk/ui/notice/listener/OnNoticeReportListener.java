/* Stand-in for the Xiaomi SDK's notice dialog listener: the events the dialog reports. */
package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public interface OnNoticeReportListener {

    void onClose(NoticeConfig noticeConfig, boolean isAgree);

    void onShow(NoticeConfig noticeConfig);

    void onClick(NoticeConfig noticeConfig);

    void onBack(NoticeConfig noticeConfig, boolean isAgree);

    void onBackupClick(NoticeConfig noticeConfig);
}
