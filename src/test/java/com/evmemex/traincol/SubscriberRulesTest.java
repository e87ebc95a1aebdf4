/*
 * Tests the rules the subscriber's screens rest on. Two history tests book through
 * SubscriberJobsTest's helpers to check paging and status texts. A third serves staged answers
 * from a local HttpServer to control the order in which replies arrive. The profile and Ask a
 * query screens are built directly from a stored user or none, and their submit checks are driven
 * field by field.
 */
package com.evmemex.traincol;

import static com.evmemex.traincol.SubscriberJobsTest.book;
import static com.evmemex.traincol.SubscriberJobsTest.pastDay;
import static com.evmemex.traincol.SubscriberJobsTest.tapDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.UserProfileActivity;
import com.evmemex.traincol.activity.user.AskQueryActivity;
import com.evmemex.traincol.activity.user.BookingHistoryActivity;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The rules that the subscriber's own screens rest on: the history's pages and status texts, and
 * the checks of the profile and of a query.
 */
public class SubscriberRulesTest extends AppTestBase {

    @Test
    public void historyFetchesPagesOfTenAsTheLastRowShowsUntilTotalPage() {
        HomeActivity home = signIn(registerSubscriber("Pages"), PASSWORD);
        LocalDate day = pastDay();
        // Eleven one-hour bookings made today: with the default page size of ten, page 1 fills ten
        // rows and page 2 holds the eleventh.
        for (int hour = 0; hour < 11; hour++) {
            book(101, day, hour);
        }
        BookingHistoryActivity history = fromDrawer(home, R.string.booking_history);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Reaching row 9, the last row of page 1, is what must trigger the request for page 2.
        row(list, 9);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // Page 2 of 2: the last row asks for no third page (which the server answers with none).
        row(list, 10);
        // A request that should not happen gives nothing to wait for, so frames run for half a
        // second before the count is checked to be still 11 with no error showing.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            frames();
        }
        assertEquals(View.GONE, history.findViewById(R.id.txtError).getVisibility());
        assertEquals(11, list.getAdapter().getItemCount());

        // Offline, another day empties the list all the same: scrolling back binds no row that went.
        shadowOf((ConnectivityManager) history.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapDay(days(history), LocalDate.now().minusDays(1));
        // A large upward scroll would bind rows above again if the adapter still held any, so the
        // list must end with no children.
        list.scrollBy(0, -5000);
        frames();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void historyDropsTheAnswerForADayNoLongerPicked() throws Exception {
        // Today's request is recognised by its booking_date member, which holds today in the
        // yyyy-MM-dd form LocalDate prints.
        String today = "\"booking_date\":\"" + LocalDate.now() + "\"";
        // The latch holds today's answer in the server thread until the day before has been picked
        // and answered, so the replies arrive out of order.
        CountDownLatch picked = new CountDownLatch(1);
        HttpServer server = serve(body -> {
            if (!body.contains(today)) {
                // Any other day gets an answer with status 0 and no rows.
                return "{\"code\":200,\"result_data\":{\"status\":0,\"message\":\"No bookings\"}}";
            }
            try {
                picked.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return "{\"code\":200,\"result_data\":{\"status\":1,\"message\":\"\",\"api_data\":[{\"booking_id\":\"1\","
                    + "\"property_name\":\"Old Room\"}],\"other_data\":{\"total_page\":1}}}";
        });
        // A stored user with an id and token lets the screen send its requests without signing in;
        // the staged server ignores both.
        User user = new User();
        user.setUserId(1);
        user.setUserToken("t");
        SharedPrefsUtil.setUser(user);
        BookingHistoryActivity history;
        try {
            history = withBaseUrl(url(server), () -> {
                BookingHistoryActivity shown = Robolectric.buildActivity(BookingHistoryActivity.class).setup().get();
                // Today's first page is still on its way when the day before is picked.
                tapDay(days(shown), LocalDate.now().minusDays(1));
                waitUntil(() -> shown.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
                return shown;
            });
            // Releasing the latch lets today's answer through, and the loop sleeps until its
            // callback is posted to the main looper, failing after 15 seconds.
            picked.countDown();
            long end = System.currentTimeMillis() + 15000;
            while (shadowOf(Looper.getMainLooper()).isIdle()) { // until today's page has come
                assertTrue(System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
            // Only now does the late callback run, and the view it leaves is checked below.
            idle();
        } finally {
            // Counting down again in finally keeps the server thread from staying blocked if
            // anything above failed; a count already at zero is unchanged.
            picked.countDown();
            server.stop(0);
        }
        // Today's late page must be dropped: the error for the day before stays visible and the
        // adapter stays empty.
        assertEquals(View.VISIBLE, history.findViewById(R.id.txtError).getVisibility());
        assertEquals(0, history.<RecyclerView>findViewById(R.id.recyclerview).getAdapter().getItemCount());
    }

    @Test
    public void historyStatusTextsFollowPaymentThenBookingStatus() {
        HomeActivity home = signIn(registerSubscriber("Status"), PASSWORD);
        LocalDate day = pastDay();
        // Property 201 on a past day is denied with a message, which becomes the third status text
        // of its row.
        decide(book(201, day, 0), 2, "Closed that day.");
        // Approved but not over yet: no review.
        decide(book(301, LocalDate.now().plusDays(400 + day.getDayOfYear()), 0), 1, "");

        BookingHistoryActivity history = fromDrawer(home, R.string.booking_history);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the booking made last, the approved one, and it has only its status and payment
        // texts.
        assertEquals(Arrays.asList("Booking confirmed", "PAYMENT PENDING"), statusOf(row(list, 0)));
        // A denial is shown from payment_status 5, before booking_status.
        assertEquals(Arrays.asList("Booking denied by the admin", "BOOKING CANCELLED FROM ADMIN", "Closed that day."),
                statusOf(row(list, 1)));
    }

    @Test
    public void profileChecksStopAtTheFirstMissingOrWrongField() {
        User user = new User();
        user.setUserFullName("Rule Tester");
        user.setUserEmail("rule@mail.test");
        user.setUserMobileNumber("5550100");
        SharedPrefsUtil.setUser(user);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        String name = profile.getString(R.string.please_enter_username);
        String mobile = profile.getString(R.string.please_enter_mobile_number);
        String email = profile.getString(R.string.please_enter_email);
        String valid = profile.getString(R.string.please_enter_valid_email);

        // Each round fills one more field, so the messages passed to shows shrink from the front:
        // username, mobile number, email, then email format.
        type(profile, R.id.edtUsername, " ");
        type(profile, R.id.edtMobileNumber, "");
        type(profile, R.id.edtEmailAddress, "");
        profile.findViewById(R.id.btnSubmit).performClick();
        shows(profile, name, mobile, email, valid);
        type(profile, R.id.edtUsername, "Rule Tester");
        profile.findViewById(R.id.btnSubmit).performClick();
        shows(profile, mobile, email, valid);
        type(profile, R.id.edtMobileNumber, "5550100");
        profile.findViewById(R.id.btnSubmit).performClick();
        shows(profile, email, valid);
        // rule@mail is refused as an email, so only the validity message is left and the screen
        // does not finish.
        type(profile, R.id.edtEmailAddress, "rule@mail");
        profile.findViewById(R.id.btnSubmit).performClick();
        shows(profile, valid);
        assertFalse(profile.isFinishing());

        // Without the permissions, no picker.
        profile.findViewById(R.id.img_profile).performClick();
        assertEquals(1, shadowOf(profile).getNextStartedActivityForResult().requestCode);
        // The second of three answers is -1 (PERMISSION_DENIED), so the storage message shows and
        // no picker is started.
        profile.onRequestPermissionsResult(1, new String[3], new int[]{0, -1, 0});
        shows(profile, profile.getString(R.string.to_upload_profile_pic_you_have_to_allow_storage_permission));
        assertNull(shadowOf(profile).getNextStartedActivityForResult());
    }

    @Test
    public void askQueryWantsAQueryThenAText() {
        AskQueryActivity ask = Robolectric.buildActivity(AskQueryActivity.class).setup().get();
        String query = ask.getString(R.string.please_select_query);
        String text = ask.getString(R.string.please_enter_reply);
        // Text alone is not enough: sending without a picked query is refused.
        type(ask, R.id.edtDes, "Where is the room?");
        ask.findViewById(R.id.btnSend).performClick();
        shows(ask, query, text);

        ask.findViewById(R.id.txtQuestion).performClick();
        row(bottomSheet(ask), 0).performClick();
        // With a query picked, three spaces still count as no text, and no dialog tagged
        // show_dialog may appear.
        type(ask, R.id.edtDes, "   ");
        ask.findViewById(R.id.btnSend).performClick();
        shows(ask, text);
        assertNull(ask.getSupportFragmentManager().findFragmentByTag("show_dialog"));
    }

    // ------------------------------------------------------------------ helpers

    /** The history's row of days. */
    static RecyclerView days(BookingHistoryActivity history) {
        // The date picker's second child is the row of day cells; SubscriberJobsTest reads it the
        // same way.
        return (RecyclerView) ((ViewGroup) history.findViewById(R.id.datePicker)).getChildAt(1);
    }

    /** A history row's status texts, and its review button's when it shows. */
    static List<String> statusOf(View row) {
        List<String> all = texts(row);
        // The first two texts, the property name and the "Check : from - to" line, are skipped, as
        // the history rows in SubscriberJobsTest show.
        return all.subList(2, all.size());
    }
}
