/*
 * Drives the report queue with a String subclass whose send records each attempt and returns a
 * switchable result. Sends run on the controller's handler, so each test idles that looper before
 * checking. The stored count is read straight from the reports table. A separate test checks that
 * the L logger inserts its arguments into the format once, without formatting them again.
 */
package pl.tellezo.android.utils.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import pl.tellezo.android.utils.logger.DefaultLogger;
import pl.tellezo.android.utils.logger.L;

/**
 * Queued analytics reports (the SalesManago queue's base): a report whose send fails stays stored and goes out on a
 * later send pass, after which it is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractReportControllerTest {

    static class Queue extends AbstractReportController<String> {
        /**
         * Every attempt, successful or not, in order.
         */
        final List<String> sent = new ArrayList<>();
        /**
         * False by default, so the first pass fails.
         */
        boolean serverUp;

        Queue(Context context) {
            super(context, "test-reports.db");
        }

        @Override
        public boolean sendReport(String report) {
            sent.add(report);
            return serverUp;
        }

        @Override
        public String serializeReport(String report) {
            // Identity mapping in both directions: a report is stored as its own text.
            return report;
        }

        @Override
        public String deserializeReport(String report) {
            return report;
        }
    }

    @Before
    public void setUp() {
        // L is static, and the logging test reads its output, so the logger is set before every
        // test.
        L.setLogger(new DefaultLogger());
    }

    @Test
    public void keepsAFailedReportAndSendsItOnTheNextPass() {
        Queue queue = new Queue(RuntimeEnvironment.getApplication());

        // report queues work on the handler; nothing is sent until the looper idles.
        queue.report("app_opened");
        shadowOf(queue.handler.getLooper()).idle();
        assertEquals(List.of("app_opened"), queue.sent);
        // The failed report stays stored as one row.
        assertEquals(1, stored(queue));

        queue.serverUp = true;
        // A second pass with the server up sends the same report again and deletes it, leaving 0
        // rows.
        queue.sendReports();
        shadowOf(queue.handler.getLooper()).idle();
        assertEquals(List.of("app_opened", "app_opened"), queue.sent);
        assertEquals(0, stored(queue));
    }

    @Test
    public void aReportThatAlwaysFailsDoesNotHoldBackTheOthers() {
        // Only "broken" fails; every other report succeeds.
        Queue queue = new Queue(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean sendReport(String report) {
                super.sendReport(report);
                return !report.equals("broken");
            }
        };

        queue.report("broken");
        queue.report("app_opened");
        queue.report("route_started");
        shadowOf(queue.handler.getLooper()).idle();
        // containsAll rather than equality, because neither the order nor the number of retries is
        // fixed here.
        assertTrue(queue.sent.containsAll(List.of("app_opened", "route_started")));
        // Only the broken report stays stored.
        assertEquals(1, stored(queue));
    }

    @Test
    public void aPercentInAnArgumentIsLoggedAsItIs() {
        // The argument contains %d, which a second formatting pass would throw on or change. The
        // message must therefore read exactly "x 100%d", both with and without an exception.
        L.w("t", "x %s", "100%d");
        L.w("t", new Exception(), "x %s", "100%d");
        assertEquals(2, ShadowLog.getLogsForTag("t").size());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("t")) {
            assertEquals("x 100%d", item.msg);
        }
    }

    private static long stored(Queue queue) {
        // Counts rows in the database directly, so the check does not depend on the controller's
        // own methods.
        return DatabaseUtils.queryNumEntries(queue.database.getReadableDatabase(), "reports");
    }
}
