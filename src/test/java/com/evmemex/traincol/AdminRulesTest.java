/*
 * Checks the edge rules under the administrator's screens. These cover decisions and cancellations
 * the server refuses, which must leave rows and screens in place, and paging that must stay whole
 * when rows shift or a page fails. They also cover the user list's listener being removed on
 * destroy, and which report radio buttons appear depending on which report rows arrive. Bookings,
 * decisions and dialog answers reuse AdminJobsTest's static helpers. withBaseUrl temporarily
 * points the app at a dead address, at a fresh BackendServer, or at a small HttpServer that
 * answers every path with a fixed report.
 */
package com.evmemex.traincol;

import static com.evmemex.traincol.AdminJobsTest.answer;
import static com.evmemex.traincol.AdminJobsTest.bars;
import static com.evmemex.traincol.AdminJobsTest.book;
import static com.evmemex.traincol.AdminJobsTest.confirm;
import static com.evmemex.traincol.AdminJobsTest.history;
import static com.evmemex.traincol.AdminJobsTest.pendingCount;
import static com.evmemex.traincol.AdminJobsTest.subscriber;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.admin.BookedSpaceActivity;
import com.evmemex.traincol.activity.admin.ReportActivity;
import com.evmemex.traincol.activity.admin.RequestDetailActivity;
import com.evmemex.traincol.activity.admin.UserListActivity;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.Booking.CancelBookingRequestData;
import com.evmemex.traincol.model.Login.LoginResponseData;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The rules under the administrator's screens: the decision and cancellation codes, paging, the
 * user list's listener, and the report's radio buttons.
 */
public class AdminRulesTest extends AppTestBase {

    @Test
    public void denyFromTheDetailSendsTwoAndARefusedDecisionKeepsTheScreenOpen() {
        // One booking is denied from the detail screen. The other is decided behind the screen's
        // back so that denying it is refused.
        LoginResponseData lena = subscriber("Lena");
        AdminJobsTest.Booked denied = book(lena, 201, false), taken = book(lena, 202, false);
        HomeActivity home = signInAsAdmin();
        RecyclerView list = home.findViewById(R.id.recyclerview);

        rowOf(list, denied.row).performClick();
        RequestDetailActivity detail = next(home);
        click(detail.findViewById(R.id.btnDeny));
        answer(detail, "No pets");
        // The deny goes through asynchronously, so the test polls the history until status 2
        // appears, and only then expects the detail to be finishing.
        AllBookingHistoryResponseData row = waitForStatus(lena, denied.id, 2);
        assertEquals("No pets", row.getBooking_status_message());
        assertTrue(detail.isFinishing());

        // Decided elsewhere meanwhile: the server refuses, the row and the screen stay.
        View stale = rowOf(list, taken.row);
        // The row is opened while the booking is still pending, so the detail screen opened next
        // holds stale state.
        stale.performClick();
        RequestDetailActivity second = next(home);
        // Approved through the API after the detail opened, so both of the denials that follow
        // reach a server that has already decided.
        decide(taken.id, 1, "");
        click(second.findViewById(R.id.btnDeny));
        answer(second, "Too late");
        // settle waits for the progress dialog to close, which happens once the refused request
        // has returned.
        settle();
        // The same refusal is tried from the list's own deny button.
        click(stale.findViewById(R.id.btnDeny));
        answer(home, "Too late");
        settle();
        assertFalse(second.isFinishing());
        assertTrue(findRow(list, taken.row) != null);
        // The booking keeps the approval it got through the API.
        assertEquals(1, history(lena, taken.id).getBooking_status());
    }

    @Test
    public void aCancellationTheServerRefusesShowsItsMessageAndKeepsTheBooking() {
        LoginResponseData ida = subscriber("Ida");
        AdminJobsTest.Booked booked = book(ida, 202, false);
        decide(booked.id, 1, "");
        signInAsAdmin();
        // The booked-spaces screen is built directly, running as the administrator who just signed
        // in.
        BookedSpaceActivity spaces = Robolectric.buildActivity(BookedSpaceActivity.class).setup().get();
        RecyclerView list = spaces.findViewById(R.id.recyclerview);
        View row = rowOf(list, booked.row);
        row.performClick();
        RequestDetailActivity detail = next(spaces);
        // The user cancels it meanwhile: the server refuses the administrator's cancellation.
        CancelBookingRequestData data = new CancelBookingRequestData();
        data.setUserId(ida.getUserId());
        data.setUserToken(ida.getUserToken());
        data.setBookingId(booked.id);
        // The user's own cancellation succeeds with status 1, so the administrator's later cancel
        // meets an already-cancelled booking.
        BaseModel<BaseDataModel> cancelled = call(cb -> net().postCancelBookingApi(new BaseRequestModel<>(data), cb));
        assertEquals(1, (int) cancelled.getResultData().getStatus());
        String refused = "Booking " + booked.id + " is already cancelled.";

        click(detail.findViewById(R.id.txtCancelBooking));
        confirm(detail);
        // Both the detail screen and the list must show the server's refusal text, and neither the
        // screen nor the row may go away.
        shows(detail, refused);
        assertFalse(detail.isFinishing());
        row.findViewById(R.id.txtCancelBooking).performClick();
        confirm(spaces);
        shows(spaces, refused);
        assertNotNull(findRow(list, booked.row));
    }

    @Test
    public void bookedSpacesKeepTheirPagesWholeAfterACancellationAndAFailedPage() {
        LoginResponseData nina = subscriber("Nina");
        List<AdminJobsTest.Booked> mine = new ArrayList<>();
        // Twelve approved bookings give the booked-spaces list more than one page of 10.
        for (int i = 0; i < 12; i++) {
            mine.add(book(nina, 202, false));
            decide(mine.get(i).id, 1, "");
        }
        signInAsAdmin();
        BookedSpaceActivity spaces = Robolectric.buildActivity(BookedSpaceActivity.class).setup().get();
        RecyclerView list = spaces.findViewById(R.id.recyclerview);
        // The first page holds 10 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Cancelling the newest moves the server's later pages up by one row.
        String cancelled = mine.get(11).row;
        // Cancelling the newest booking shifts the server's later pages up by one row.
        rowOf(list, cancelled).findViewById(R.id.txtCancelBooking).performClick();
        confirm(spaces);
        // The cancelled row must be gone and the list must again show 10 rows before the next page
        // is asked for.
        waitUntil(() -> findRow(list, cancelled) == null && list.getAdapter().getItemCount() == 10);
        // With a dead URL, scrolling to the last row asks for the next page. That request fails,
        // and the failure shows a snackbar.
        withBaseUrl(deadUrl(), () -> {
            list.scrollToPosition(9);
            waitUntil(() -> snack(spaces) != null);
            return null;
        });
        // Newest first: the second page begins with the first of these bookings.
        list.getAdapter().notifyDataSetChanged();
        // With the real URL restored, rebinding asks for the second page again.
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // After the cancellation, bookings 10 down to 1 fill rows 0 to 9, so row 10 must be
        // booking 0: no row skipped and none repeated across the page break.
        assertTrue(texts(row(list, 10)).contains(mine.get(0).row));
    }

    @Test
    public void requestsPageUpToTotalPageAndShowTheErrorWhenNoneIsPending() throws Exception {
        LoginResponseData piet = subscriber("Piet");
        List<String> mine = new ArrayList<>();
        // Eleven pending bookings ensure the requests list needs more than one page, whatever else
        // is pending.
        for (int i = 0; i < 11; i++) {
            mine.add(book(piet, 301, false).id);
        }
        // The server's total of pending bookings, including other tests', sets how many rows the
        // list must reach.
        int pending = pendingCount();
        HomeActivity home = signInAsAdmin();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Each pass scrolls to the last loaded row and waits for the list to grow. If a page never
        // arrived, waitUntil would time out.
        while (list.getAdapter().getItemCount() < pending) {
            int seen = list.getAdapter().getItemCount();
            list.scrollToPosition(seen - 1);
            waitUntil(() -> list.getAdapter().getItemCount() > seen);
        }
        // The last row is bound once more, and the extra pendingCount call leaves time for any
        // page request that binding triggered.
        list.scrollToPosition(pending - 1);
        idle();
        pendingCount(); // one more round trip, after any page that binding the last row asked for
        // The list must hold exactly the pending total, not a duplicated last page.
        assertEquals(pending, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.txtError).getVisibility());
        // Denying all eleven leaves no pending rows of this test behind for later tests.
        for (String id : mine) {
            decide(id, 2, "");
        }

        // A new backend on port 0 listens on a free port, and the test expects it to have no
        // pending bookings.
        BackendServer empty = BackendServer.start(0);
        try {
            // With nothing pending, sign-in must show the error text and hide the list.
            withBaseUrl("http://127.0.0.1:" + empty.getPort() + "/", () -> {
                HomeActivity none = signInAsAdmin();
                waitUntil(() -> none.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, none.findViewById(R.id.recyclerview).getVisibility());
                return none;
            });
        } finally {
            // The extra backend is stopped even if the wait above fails.
            empty.stop();
        }
    }

    @Test
    public void aDecisionInTheListLeavesNoPendingRowUnfetched() {
        LoginResponseData olga = subscriber("Olga");
        List<AdminJobsTest.Booked> mine = new ArrayList<>();
        // Eleven pending bookings, so one page of 10 leaves at least one row to fetch.
        for (int i = 0; i < 11; i++) {
            mine.add(book(olga, 301, false));
        }
        HomeActivity home = signInAsAdmin();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Newest first: the last of these bookings heads the list. Denying it moves the others up.
        rowOf(list, mine.get(10).row).findViewById(R.id.btnDeny).performClick();
        answer(home, "Full");
        // Waits until the denied row has left and the list is not empty.
        waitUntil(() -> findRow(list, mine.get(10).row) == null && list.getAdapter().getItemCount() > 0);
        int pending = pendingCount();
        // Loads pages until the list reaches the server's count. A row left unfetched by the shift
        // would make the wait time out.
        while (list.getAdapter().getItemCount() < pending) {
            int seen = list.getAdapter().getItemCount();
            list.scrollToPosition(seen - 1);
            waitUntil(() -> list.getAdapter().getItemCount() > seen);
        }
        // Denies the remaining ten to clean up; booking 10 was already denied above.
        for (AdminJobsTest.Booked booked : mine.subList(0, 10)) {
            decide(booked.id, 2, "");
        }
    }

    @Test
    public void userListStopsListeningWhenClosed() {
        ActivityController<UserListActivity> users = Robolectric.buildActivity(UserListActivity.class).setup();
        // After setup exactly one listener is registered on "user/new_users", and destroying the
        // activity must remove it.
        assertEquals(1, listenersOn("user/new_users"));
        users.pause().stop().destroy();
        assertEquals(0, listenersOn("user/new_users"));
    }

    @Test
    public void reportRadioButtonsFollowTheRowsThatCame() throws Exception {
        // One daily row in the JSON shape the report reads.
        String day = "{\"property_name\":\"Garden Hall\",\"property_image\":\"\",\"booking_date_from\":\"03/05/2031\","
                + "\"booking_date_to\":\"03/05/2031\",\"booking_price_currency\":\"$\",\"booking_price\":\"90\"}";
        // Seven weekly rows and twelve monthly rows.
        String week = rows(7), month = rows(12);

        // With no daily rows, the daily button is hidden and weekly is checked and charted first.
        ReportActivity report = report("[]", week, month);
        assertShown(report, false, true, true);
        assertTrue(((RadioButton) report.findViewById(R.id.rbWeekly)).isChecked());
        assertEquals("Weekly Report", bars(report).getLabel());
        assertEquals(View.GONE, report.findViewById(R.id.rvDaily).getVisibility());
        click(report.findViewById(R.id.rbMonthly));
        assertEquals(12, bars(report).getEntries().size());

        // With neither daily nor weekly rows, monthly is the button checked.
        report = report("[]", "[]", month);
        assertShown(report, false, false, true);
        assertTrue(((RadioButton) report.findViewById(R.id.rbMonthly)).isChecked());
        assertEquals("Monthly Report", bars(report).getLabel());

        report = report("[" + day + "]", "[]", month);
        assertShown(report, true, false, true);

        // With daily rows present and no monthly rows, the daily list is shown and the chart is
        // hidden.
        report = report("[" + day + "]", week, "[]");
        assertShown(report, true, true, false);
        assertEquals(View.VISIBLE, report.findViewById(R.id.rvDaily).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.barchart).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private static AllBookingHistoryResponseData waitForStatus(LoginResponseData who, String id, int status) {
        // A one-element array lets the lambda keep the last row it fetched, so the caller gets the
        // row that matched.
        AllBookingHistoryResponseData[] row = new AllBookingHistoryResponseData[1];
        waitUntil(() -> (row[0] = history(who, id)).getBooking_status() == status);
        return row[0];
    }

    /** Waits until the progress dialog that a decision showed has gone again. */
    private static void settle() {
        // A dialog must already have been shown in this test, because the check reads the most
        // recent one.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String rows(int count) {
        // The first row gets 100.00 and the others 0.00, so rows(3) gives
        // [{"percentage":"100.00"},{"percentage":"0.00"},{"percentage":"0.00"}].
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            out.append(i == 0 ? "" : ",").append("{\"percentage\":\"").append(i == 0 ? "100.00" : "0.00").append("\"}");
        }
        return out.append("]").toString();
    }

    /** ReportActivity against a server that answers getReport with these rows. */
    private static ReportActivity report(String daily, String weekly, String monthly) throws Exception {
        // The rows are wrapped in the code, result_data and api_data envelope the app parses, with
        // status 1.
        byte[] body = ("{\"code\":200,\"result_data\":{\"status\":1,\"message\":\"Report\",\"api_data\":{\"daily\":" + daily
                + ",\"weekly\":" + weekly + ",\"monthly\":" + monthly + "}}}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back below for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" answers every path with the same body, so whatever the activity asks
        // for, it gets this report.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            return withBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/", () -> {
                // The administrator is placed straight into shared preferences with a made-up id
                // and token, which this server never checks.
                User admin = new User();
                admin.setUserId(1);
                admin.setUserToken("t");
                admin.setUserType("administrator");
                SharedPrefsUtil.setUser(admin);
                ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
                // Waits until the error text is gone, then idles so the radio buttons and chart
                // settle before the asserts.
                waitUntil(() -> report.findViewById(R.id.txtError).getVisibility() == View.GONE);
                idle();
                return report;
            });
        } finally {
            // The server stops only after the activity has been built and has received its answer.
            server.stop(0);
        }
    }

    private static void assertShown(ReportActivity report, boolean daily, boolean weekly, boolean monthly) {
        // Each button must be VISIBLE when its flag is true and GONE otherwise.
        assertEquals(daily ? View.VISIBLE : View.GONE, report.findViewById(R.id.rbDaily).getVisibility());
        assertEquals(weekly ? View.VISIBLE : View.GONE, report.findViewById(R.id.rbWeekly).getVisibility());
        assertEquals(monthly ? View.VISIBLE : View.GONE, report.findViewById(R.id.rbMonthly).getVisibility());
    }
}
