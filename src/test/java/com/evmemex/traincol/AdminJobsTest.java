/*
 * Drives the administrator's screens under Robolectric against the backend reached through the
 * inherited net() and call helpers. Each test first creates its own data through direct API calls:
 * a subscriber who is logged in, and bookings placed on far-off days. It then signs in as
 * administrator and works the screens by clicking rows, buttons and dialogs. Finally it reads the
 * outcome back through the API, from the booking's status in the user's history and from the
 * user's notifications. The static helpers below are also used by AdminRulesTest, and the static
 * nextDay counter is shared by every booking of the run, so no two bookings get the same date.
 */
package com.evmemex.traincol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.admin.BookedSpaceActivity;
import com.evmemex.traincol.activity.admin.ListYourPropertyActivity;
import com.evmemex.traincol.activity.admin.ReportActivity;
import com.evmemex.traincol.activity.admin.RequestDetailActivity;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.model.Base.BaseDataAllBookingDetailModel;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AddBookingRequestData;
import com.evmemex.traincol.model.Booking.AllBookingHistoryRequestData;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.Login.LoginResponseData;
import com.evmemex.traincol.model.Notification.NotificationResponseData;
import com.evmemex.traincol.model.Profile.GetProfileRequestData;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/** The administrator's requests, request detail, booked spaces, categories and report. */
public class AdminJobsTest extends AppTestBase {

    /** Far-off days, a new one per booking, so that this class's rows are told apart from others'. */
    private static LocalDate nextDay = LocalDate.now().plusYears(5).plusDays(ThreadLocalRandom.current().nextInt(3000));

    /** A booking made by a subscriber, and the text its row shows ("From 05 Mar 2031 to ..."). */
    static final class Booked {
        /**
         * The booking_id the server returned, kept as text so it can be compared with the history
         * rows' getBooking_id.
         */
        String id;
        /**
         * Used with rowOf and findRow to pick this booking's row out of a list, and compared with
         * the detail screen's check-in and check-out texts.
         */
        String row;
    }

    // ------------------------------------------------------------------ tests

    @Test
    public void requestsApproveAndDenyWithMessageAndTheUserSeesTheAnswer() {
        // Two pending bookings by one subscriber: one is approved and one is denied, both straight
        // from their rows in the requests list.
        LoginResponseData rita = subscriber("Rita");
        Booked yes = book(rita, 301, false);
        Booked no = book(rita, 302, false);
        HomeActivity home = signInAsAdmin();
        RecyclerView list = home.findViewById(R.id.recyclerview);

        // The row's button opens the message dialog. Only after answer submits it does the row
        // leave the pending list, so the wait confirms that the decision went through.
        rowOf(list, yes.row).findViewById(R.id.btnApprove).performClick();
        answer(home, "See you there");
        waitUntil(() -> findRow(list, yes.row) == null);
        rowOf(list, no.row).findViewById(R.id.btnDeny).performClick();
        answer(home, "Closed that week");
        waitUntil(() -> findRow(list, no.row) == null);

        // The asserts fix the status codes: 1 for approved and 2 for denied. The message typed in
        // the dialog is stored as booking_status_message.
        AllBookingHistoryResponseData approved = history(rita, yes.id), denied = history(rita, no.id);
        assertEquals(1, approved.getBooking_status());
        assertEquals("See you there", approved.getBooking_status_message());
        assertEquals(2, denied.getBooking_status());
        assertEquals("Closed that week", denied.getBooking_status_message());
        // Joining the messages with List.toString lets contains match any single notification, and
        // the assertion message prints all of them if the check fails.
        String notices = notifications(rita).toString();
        assertTrue(notices, notices.contains("has been approved. See you there"));
        assertTrue(notices, notices.contains("has been denied. Closed that week"));
    }

    @Test
    public void requestDetailShowsTheBookingAndApprovesOrCancels() {
        // The subscriber is registered separately so the test keeps the email and can compare it
        // with the detail screen's email field.
        String email = registerSubscriber("Dora");
        LoginResponseData dora = login(email, PASSWORD);
        // Booked with breakfast so the detail's services list has an entry to check.
        Booked booked = book(dora, 301, true);
        HomeActivity home = signInAsAdmin();
        rowOf(home.findViewById(R.id.recyclerview), booked.row).performClick();
        RequestDetailActivity detail = next(home);
        // The detail screen loads the booking after it opens, so the test waits for the name
        // before reading the other fields.
        waitUntil(() -> "Dora Tester".equals(text(detail, R.id.txtCustomerName)));
        assertEquals("5550100", text(detail, R.id.txtCustomerNumber));
        assertEquals(email, text(detail, R.id.txtCustomerEmail));
        // Rebuilding the row text from the check-in and check-out fields shows that the detail
        // uses the same DAY_SHOWN format as the list row.
        assertEquals(booked.row, "From " + text(detail, R.id.txtCheckIn) + " to " + text(detail, R.id.txtCheckOut));
        assertTrue(texts(detail.findViewById(R.id.rvServices)).contains("Breakfast"));
        // Opened from the requests list, the detail hides its cancel link and offers approve and
        // deny instead.
        assertEquals(View.GONE, detail.findViewById(R.id.txtCancelBooking).getVisibility());
        waitUntil(() -> ((ImageView) detail.findViewById(R.id.imgRequest)).getDrawable() instanceof BitmapDrawable);
        detail.findViewById(R.id.btnApprove).performClick();
        answer(detail, "Approved from the detail");
        waitUntil(detail::isFinishing);
        assertEquals(1, history(dora, booked.id).getBooking_status());

        // Built directly rather than through the drawer, so the administrator signed in above is
        // still the user.
        BookedSpaceActivity spaces = Robolectric.buildActivity(BookedSpaceActivity.class).setup().get();
        rowOf(spaces.findViewById(R.id.recyclerview), booked.row).performClick();
        // Robolectric records the started activity instead of launching it, so the test builds
        // RequestDetailActivity itself from the captured intent, including its BOOKED_SPACE screen
        // extra.
        Intent intent = shadowOf(spaces).getNextStartedActivity();
        assertEquals(Screen.BOOKED_SPACE, intent.getSerializableExtra("screen"));
        RequestDetailActivity fromSpaces = Robolectric.buildActivity(RequestDetailActivity.class, intent).setup().get();
        // In booked-space mode the approve and deny buttons are hidden and only the cancel link is
        // used.
        assertEquals(View.GONE, fromSpaces.findViewById(R.id.llRequestButton).getVisibility());
        fromSpaces.findViewById(R.id.txtCancelBooking).performClick();
        confirm(fromSpaces);
        waitUntil(fromSpaces::isFinishing);
        // An administrator's cancellation leaves status 2, the same code as a denial.
        assertEquals(2, history(dora, booked.id).getBooking_status());
    }

    @Test
    public void bookedSpacesListsApprovedBookingsAndCancelsAfterConfirmation() {
        LoginResponseData omar = subscriber("Omar");
        Booked booked = book(omar, 202, false);
        // Approved through the API with an empty message so that the booking appears among the
        // booked spaces.
        decide(booked.id, 1, "");
        HomeActivity home = signInAsAdmin();
        BookedSpaceActivity spaces = fromDrawer(home, R.string.booked_spaces);
        RecyclerView list = spaces.findViewById(R.id.recyclerview);
        View row = rowOf(list, booked.row);
        assertEquals(View.GONE, row.findViewById(R.id.btnApprove).getVisibility());
        row.findViewById(R.id.txtCancelBooking).performClick();
        // The cancel link shows a dialog tagged "show_dialog". Its negative button only closes it,
        // so the status must still be 1 afterwards.
        DialogFragment dialog = dialog(spaces, "show_dialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !dialog.isAdded());
        assertEquals(1, history(omar, booked.id).getBooking_status());
        // The second click is confirmed, and then the row leaves the list and the status becomes
        // 2.
        row.findViewById(R.id.txtCancelBooking).performClick();
        confirm(spaces);
        waitUntil(() -> findRow(list, booked.row) == null);
        assertEquals(2, history(omar, booked.id).getBooking_status());
        assertTrue(notifications(omar).toString().contains("cancelled by the administrator"));
    }

    @Test
    public void listYourPropertyShowsTheCategoriesWithTheirPictures() {
        ListYourPropertyActivity categories = fromDrawer(signInAsAdmin(), R.string.list_your_property);
        RecyclerView list = categories.findViewById(R.id.recyclerview);
        // getChildCount counts laid-out views, so this waits until all three category rows are on
        // screen.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals(List.of("Meeting Room", "Banquet Hall", "Holiday Home"), texts(list));
        for (int i = 0; i < 3; i++) {
            ImageView picture = list.getChildAt(i).findViewById(R.id.imgProperty);
            // A BitmapDrawable shows that the row's picture has finished loading.
            waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void reportShowsTodaysBookingsAndTheChartsByTheRadioButtons() throws Exception {
        // Property 102 is booked on a far-off day. The test still expects it among the daily rows,
        // which it checks by the row text and by the name "Focus Room".
        Booked booked = book(subscriber("Rosa"), 102, false);
        ReportActivity report = fromDrawer(signInAsAdmin(), R.string.report);
        RecyclerView daily = report.findViewById(R.id.rvDaily);
        View chart = report.findViewById(R.id.barchart);
        // Today's rows come oldest first: this class's booking is the last one.
        waitUntil(() -> daily.getAdapter().getItemCount() > 0);
        // Scrolling to the last position makes that row laid out, so rowOf can find it.
        daily.scrollToPosition(daily.getAdapter().getItemCount() - 1);
        assertTrue(texts(rowOf(daily, booked.row)).contains("Focus Room"));
        // With daily rows present, the daily view is shown first and the chart stays hidden.
        assertEquals(View.GONE, chart.getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.rbWeekly).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.rbMonthly).getVisibility());

        click(report.findViewById(R.id.rbWeekly));
        assertEquals(View.GONE, daily.getVisibility());
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals("Weekly Report", bars(report).getLabel());
        assertEquals(7, bars(report).getEntries().size());
        // Weekly entries start at Monday as index 0: getDayOfWeek gives 1 to 7, so on a Wednesday
        // (3) the test reads entry 2.
        assertTrue(bars(report).getEntries().get(LocalDate.now().getDayOfWeek().getValue() - 1).getVal() > 0);
        click(report.findViewById(R.id.rbMonthly));
        assertEquals("Monthly Report", bars(report).getLabel());
        assertEquals(12, bars(report).getEntries().size());
        // Monthly entries start at January as index 0, so in March (month 3) the test reads entry
        // 2.
        assertTrue(bars(report).getEntries().get(LocalDate.now().getMonthValue() - 1).getVal() > 0);
        click(report.findViewById(R.id.rbDaily));
        assertEquals(View.VISIBLE, daily.getVisibility());
        assertEquals(View.GONE, chart.getVisibility());
    }

    // ------------------------------------------------------------------ helpers (also AdminRulesTest's)

    static LoginResponseData subscriber(String firstName) {
        // Every subscriber shares the PASSWORD constant, so logging in straight after registering
        // needs only the returned email.
        return login(registerSubscriber(firstName), PASSWORD);
    }

    /** Books a property for the next free far-off day, as SelectServicesActivity builds the request. */
    static Booked book(LoginResponseData who, int propertyId, boolean withBreakfast) {
        // Fills the booking request field by field in the form the app sends. Start and end times
        // are both midnight, and from and to are the same day.
        AddBookingRequestData data = new AddBookingRequestData();
        data.setUserId(who.getUserId());
        data.setUserToken(who.getUserToken());
        data.setStart_time("00:00:00");
        data.setEnd_time("00:00:00");
        data.setPropertyId(String.valueOf(propertyId));
        data.setBookingPrice("212.0");
        // This is the extra-services string that later shows up as Breakfast on the detail screen;
        // without breakfast it is empty.
        data.setExtraServices(withBreakfast ? "8[12.0*1]," : "");
        data.setCustomerAddress("1 Test Road");
        data.setCustomerZipcode("12345");
        data.setCoupon_code("");
        data.setPackage_detail("0-0");
        // Each try takes the next day from nextDay before calling the server, so a refused day is
        // never offered again. After ten refusals, or after any refusal other than "already
        // booked", the assert fails.
        for (int tries = 0; ; tries++) {
            LocalDate day = nextDay;
            nextDay = nextDay.plusDays(1);
            data.setFromDate(day.toString());
            data.setToDate(day.toString());
            // call passes the callback to postAddBooking and returns the answer it receives.
            BaseModel<BaseDataModel> answer = call(cb -> net().postAddBooking(new BaseRequestModel<>(data), cb));
            // A status of 1 means the booking was accepted.
            if (answer.getResultData().getStatus() == 1) {
                Booked booked = new Booked();
                // api_data arrives as a map. String.valueOf turns a numeric or string booking_id
                // into the same text that history compares against.
                booked.id = String.valueOf(((Map<?, ?>) answer.getResultData().getApiData()).get("booking_id"));
                booked.row = "From " + day.format(DAY_SHOWN) + " to " + day.format(DAY_SHOWN);
                return booked;
            }
            // Another test class holds that day: take the next one.
            assertTrue(answer.getResultData().getMessage(), tries < 10 && answer.getResultData().getMessage().contains("already booked"));
        }
    }

    /** The booking as its user's history (request_status 3) shows it. */
    static AllBookingHistoryResponseData history(LoginResponseData who, String bookingId) {
        // Reads the booking back through its own user. Only the first page of up to 100 rows is
        // searched, and a booking not found there raises an AssertionError.
        AllBookingHistoryRequestData data = new AllBookingHistoryRequestData();
        data.setUserId(who.getUserId());
        data.setUserToken(who.getUserToken());
        data.setRequestStatus(3);
        data.setLimit(100);
        data.setPage(1);
        BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>> answer =
                call(cb -> net().postBookingHistoryApi(new BaseRequestModel<>(data), cb));
        for (AllBookingHistoryResponseData row : answer.getResultData().getApiData()) {
            if (row.getBooking_id().equals(bookingId)) {
                return row;
            }
        }
        throw new AssertionError("booking " + bookingId + " not in its user's history");
    }

    /** How many bookings wait for a decision, as the administrator's list counts them. */
    static int pendingCount() {
        // Logs the administrator in again on each call. A limit of 100000 on page 1 returns every
        // pending row in one answer, and a null api_data counts as 0.
        LoginResponseData admin = login(ADMIN_EMAIL, ADMIN_PASSWORD);
        AllBookingHistoryRequestData data = new AllBookingHistoryRequestData();
        data.setUserId(admin.getUserId());
        data.setUserToken(admin.getUserToken());
        data.setRequestStatus(1);
        data.setLimit(100000);
        data.setPage(1);
        BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>> answer =
                call(cb -> net().postBookingHistoryApi(new BaseRequestModel<>(data), cb));
        return answer.getResultData().getApiData() == null ? 0 : answer.getResultData().getApiData().size();
    }

    static List<String> notifications(LoginResponseData who) {
        // The notification call takes the same user id and token body as the profile request.
        GetProfileRequestData data = new GetProfileRequestData();
        data.setUserId(who.getUserId());
        data.setUserToken(who.getUserToken());
        BaseModel<BaseDataModel<List<NotificationResponseData>>> answer =
                call(cb -> net().postNotificationApi(new BaseRequestModel<>(data), cb));
        List<String> out = new ArrayList<>();
        // A null api_data gives an empty list rather than an error.
        if (answer.getResultData().getApiData() != null) {
            for (NotificationResponseData n : answer.getResultData().getApiData()) {
                out.add(n.getNotificationMsg());
            }
        }
        return out;
    }

    /** Types the message in AddressDialog ("approve_deny") and submits it. */
    static void answer(AppCompatActivity activity, String message) {
        // The dialog is found by its fragment tag. Its message field must be filled before the
        // submit button is clicked, because the submit sends the message as it stands.
        DialogFragment dialog = dialog(activity, "AddressDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.edtMessage)).setText(message);
        dialog.getDialog().findViewById(R.id.btnSubmit).performClick();
    }

    /** Answers the confirmation dialog with its positive button. */
    static void confirm(AppCompatActivity activity) {
        // messageDialog returns the activity's confirmation dialog, whose positive button carries
        // out the pending action.
        messageDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The bars ReportActivity gave its chart last. */
    static BarDataSet bars(ReportActivity report) throws Exception {
        // Reads the activity's private bardataset field by reflection. The field name must match
        // exactly, or NoSuchFieldException propagates out of the test.
        Field field = ReportActivity.class.getDeclaredField("bardataset");
        field.setAccessible(true);
        return (BarDataSet) field.get(report);
    }
}
