/*
 * Feeds NoticeReportListener every dialog event for notices of types 0 to 2. It reads the reports
 * back from the log lines the report stub writes, one per report. Each line is checked for its
 * HyDJ notice index, event code, notice id and agree value.
 */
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

    private void sendAllEvents(NoticeConfig notice) {
        listener.onShow(notice);
        listener.onClose(notice, true);
        listener.onClose(notice, false);
        listener.onBack(notice, true);
        listener.onBack(notice, false);
        listener.onClick(notice);
        listener.onBackupClick(notice);
    }

    @Test
    public void eachEventOfEachTypeSendsItsCode() {
        hyDJ.noticeIndex = 7;
        // Codes are 200 plus ten times the type, plus 0 for show, 1 for close, 2 for back, 3 for
        // click and 4 for backup click. Agreeing sends 2 and refusing sends 1. For type 0, click
        // and backup click send -1. For example, type 2 back with refusal gives 222 1.
        String[] expected = {
                "200 null", "201 2", "201 1", "202 2", "202 1", "-1 null", "-1 null",
                "210 null", "211 2", "211 1", "212 2", "212 1", "213 null", "214 null",
                "220 null", "221 2", "221 1", "222 2", "222 1", "223 null", "224 null"};
        for (int type = 0; type < 3; type++) {
            sendAllEvents(new NoticeConfig("n" + type, type));
        }
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("XiaomiReport");
        assertEquals(expected.length, reports.size());
        for (int i = 0; i < expected.length; i++) {
            String[] codeAndExtra = expected[i].split(" ");
            // Each notice sends seven events, so report i belongs to notice n(i/7). For example, i
            // = 8 is n1's 211 2, prefixed by the index 7 set above.
            assertEquals("7 MESS " + codeAndExtra[0] + " n" + i / 7 + " " + codeAndExtra[1], reports.get(i).msg);
        }
    }

    @Test
    public void negativeTypeSendsNothing() {
        sendAllEvents(new NoticeConfig("n", -1));
        assertTrue(ShadowLog.getLogsForTag("XiaomiReport").isEmpty());
    }
}
