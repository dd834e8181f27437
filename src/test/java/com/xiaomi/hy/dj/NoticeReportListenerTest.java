package com.xiaomi.hy.dj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The test does the notice dialog's part: it calls the listener as the dialog does. */
@RunWith(RobolectricTestRunner.class)
public class NoticeReportListenerTest {

    private final HyDJ hyDJ = new HyDJ();
    private final NoticeReportListener listener = new NoticeReportListener(hyDJ);

    private static List<ShadowLog.LogItem> reports() {
        return ShadowLog.getLogsForTag("XiaomiReport");
    }

    private static void assertReport(String expected) {
        List<ShadowLog.LogItem> reports = reports();
        assertEquals(expected, reports.get(reports.size() - 1).msg);
    }

    @Test
    public void eachEventOfEachTypeSendsItsCode() {
        hyDJ.noticeIndex = 7;
        // Per type: show, close, back, click, backup click.
        int[][] codes = {{200, 201, 202, -1, -1}, {210, 211, 212, 213, 214}, {220, 221, 222, 223, 224}};
        for (int type = 0; type < 3; type++) {
            NoticeConfig notice = new NoticeConfig("n" + type, type);
            String sent = "7 MESS %d n" + type + " %s";
            listener.onShow(notice);
            assertReport(String.format(sent, codes[type][0], null));
            listener.onClose(notice, true);
            assertReport(String.format(sent, codes[type][1], "2"));
            listener.onClose(notice, false);
            assertReport(String.format(sent, codes[type][1], "1"));
            listener.onBack(notice, true);
            assertReport(String.format(sent, codes[type][2], "2"));
            listener.onBack(notice, false);
            assertReport(String.format(sent, codes[type][2], "1"));
            listener.onClick(notice);
            assertReport(String.format(sent, codes[type][3], null));
            listener.onBackupClick(notice);
            assertReport(String.format(sent, codes[type][4], null));
        }
        assertEquals(21, reports().size());
    }

    @Test
    public void negativeTypeSendsNothing() {
        NoticeConfig notice = new NoticeConfig("n", -1);
        listener.onShow(notice);
        listener.onClose(notice, true);
        listener.onBack(notice, true);
        listener.onClick(notice);
        listener.onBackupClick(notice);
        assertTrue(reports().isEmpty());
    }
}
