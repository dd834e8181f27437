/*
 * Turns each notice dialog callback into a call to b.a().a with a numeric event code. The code is
 * 200 plus ten times the type plus an event digit: show 0, close 1, back 2, click 3, backup click
 * 4. For example, a back press on a type 2 notice gives 222. Close and back also pass "2" if the
 * user agreed and "1" if not, while the other callbacks pass null. Each call also passes the
 * owning HyDJ's noticeIndex and the notice id.
 */
package com.xiaomi.hy.dj;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.OnNoticeReportListener;
import com.xiaomi.hy.dj.f.b;

// Reports notice dialog events; the event code depends on the notice type (0, 2 or 1).
class NoticeReportListener implements OnNoticeReportListener {

    /**
     * noticeIndex is read from here at the moment of each report, not copied when the listener is
     * built.
     */
    final HyDJ hyDJ;

    NoticeReportListener(HyDJ hyDJ) {
        this.hyDJ = hyDJ;
    }

    @Override
    public void onClose(NoticeConfig noticeConfig, boolean isAgree) {
        int noticeType = DialogUtils.getNoticeType(noticeConfig);
        // A type of 3 or higher matches no branch, so -1 is still reported.
        int eventCode = -1;
        // A negative type reports nothing at all.
        if (noticeType > -1) {
            if (noticeType == 0) {
                eventCode = 201;
            } else if (noticeType == 2) {
                eventCode = 221;
            } else if (noticeType == 1) {
                eventCode = 211;
            }

            // For example, closing a type 1 notice after agreeing sends 211 with "2".
            b.a().a(hyDJ.noticeIndex, ReportType.MESS, eventCode, noticeConfig.getNoticeId(), isAgree ? "2" : "1");
        }
    }

    @Override
    public void onShow(NoticeConfig noticeConfig) {
        int noticeType = DialogUtils.getNoticeType(noticeConfig);
        int eventCode = -1;
        if (noticeType > -1) {
            if (noticeType == 0) {
                eventCode = 200;
            } else if (noticeType == 2) {
                eventCode = 220;
            } else if (noticeType == 1) {
                eventCode = 210;
            }
            b.a().a(hyDJ.noticeIndex, ReportType.MESS, eventCode, noticeConfig.getNoticeId(), null);
        }
    }

    @Override
    public void onClick(NoticeConfig noticeConfig) {
        int noticeType = DialogUtils.getNoticeType(noticeConfig);
        int eventCode = -1;
        if (noticeType > -1) {
            // Type 0 has no click code, so a click on a type 0 notice reports -1.
            if (noticeType == 2) {
                eventCode = 223;
            } else if (noticeType == 1) {
                eventCode = 213;
            }

            b.a().a(hyDJ.noticeIndex, ReportType.MESS, eventCode, noticeConfig.getNoticeId(), null);
        }
    }

    @Override
    public void onBack(NoticeConfig noticeConfig, boolean isAgree) {
        int noticeType = DialogUtils.getNoticeType(noticeConfig);
        int eventCode = -1;
        if (noticeType > -1) {
            if (noticeType == 0) {
                eventCode = 202;
            } else if (noticeType == 2) {
                eventCode = 222;
            } else if (noticeType == 1) {
                eventCode = 212;
            }
            b.a().a(hyDJ.noticeIndex, ReportType.MESS, eventCode, noticeConfig.getNoticeId(), isAgree ? "2" : "1");
        }
    }

    @Override
    public void onBackupClick(NoticeConfig noticeConfig) {
        int noticeType = DialogUtils.getNoticeType(noticeConfig);
        int eventCode = -1;
        if (noticeType > -1) {
            // As with onClick, only types 1 and 2 have a code here, and a type 0 notice reports
            // -1.
            if (noticeType == 2) {
                eventCode = 224;
            } else if (noticeType == 1) {
                eventCode = 214;
            }

            b.a().a(hyDJ.noticeIndex, ReportType.MESS, eventCode, noticeConfig.getNoticeId(), null);
        }
    }
}
