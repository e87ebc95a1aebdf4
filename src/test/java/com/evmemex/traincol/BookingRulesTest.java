/*
 * Robolectric tests of the rules behind searching and booking: the home search's filters and the
 * order in which it asks for missing choices, the results screen's rating and price filters, the
 * payment page surviving recreation, and the services bill through to the stored booking. Each
 * test signs in a newly registered subscriber and clicks through the screens with helpers shared
 * with BookingJobsTest, SubscriberJobsTest and AppTestBase. Results are read from the intents the
 * screens start, the dialogs they show, and the request bodies they send. The stored booking is
 * read back through the app's own network client in detail, using the signed-in user's id and
 * token from SharedPrefsUtil.
 */
package com.evmemex.traincol;

import static com.evmemex.traincol.BookingJobsTest.address;
import static com.evmemex.traincol.BookingJobsTest.bill;
import static com.evmemex.traincol.BookingJobsTest.bookings;
import static com.evmemex.traincol.BookingJobsTest.choose;
import static com.evmemex.traincol.BookingJobsTest.day;
import static com.evmemex.traincol.BookingJobsTest.filter;
import static com.evmemex.traincol.BookingJobsTest.homeView;
import static com.evmemex.traincol.BookingJobsTest.list;
import static com.evmemex.traincol.BookingJobsTest.pickHour;
import static com.evmemex.traincol.BookingJobsTest.pickStay;
import static com.evmemex.traincol.BookingJobsTest.property;
import static com.evmemex.traincol.BookingJobsTest.tick;
import static com.evmemex.traincol.SubscriberJobsTest.book;
import static com.evmemex.traincol.SubscriberJobsTest.pastDay;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.user.AvailablePropertyActivity;
import com.evmemex.traincol.activity.user.BookingHistoryActivity;
import com.evmemex.traincol.activity.user.PropertyDetailsActivity;
import com.evmemex.traincol.activity.user.SelectServicesActivity;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.BookingDetailsRequestData;
import com.evmemex.traincol.model.Booking.BookingDetailsresponseData;
import com.evmemex.traincol.model.Booking.ExtraService;
import com.evmemex.traincol.model.Property.PropertyListRequest;
import com.evmemex.traincol.utils.DateTimeUtil;
import com.evmemex.traincol.utils.SharedPrefsUtil;

import com.sun.net.httpserver.HttpServer;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The rules that searching and booking rest on. Days 505 and on are this class's own. */
public class BookingRulesTest extends AppTestBase {

    @Test
    public void homeBuildsTheFiltersOfHourlyAndWholeDaySearches() {
        HomeActivity home = signIn(registerSubscriber("Fay"), PASSWORD);
        // The date filter carries days in DateTimeUtil's yyyyMMdd-style form; for an hourly
        // category both ends are the same day.
        String day = DateTimeUtil.getYYYYMMDD(day(505).getTimeInMillis());
        // Picks the category, day 505 and the hours 10 to 12, so the time filter should read
        // 10:00:00 to 12:00:00.
        choose(home, "Meeting Room", 505, 10, 12);
        assertFilters(home, "Meeting Room", new String[]{"10:00:00", "12:00:00"}, new String[]{day, day});

        // A whole-day category chosen after an hourly one drops the hours: the day runs to the next.
        choose(home, "Banquet Hall", 505, 0, 0);
        // The whole-day category hides the hour pickers altogether.
        assertEquals(View.GONE, homeView(home).findViewById(R.id.layout_time).getVisibility());
        // Hours of 0 give midnight at both ends, so the date filter runs from day 505 to day 506.
        assertFilters(home, "Banquet Hall", new String[]{"00:00:00", "00:00:00"},
                new String[]{day, DateTimeUtil.getYYYYMMDD(day(506).getTimeInMillis())});
    }

    @Test
    public void homeSearchStopsAtTheFirstMissingChoice() {
        // Each search click reports only the first missing choice, in the order property, date,
        // start time, end time.
        HomeActivity home = signIn(registerSubscriber("Ned"), PASSWORD);
        View root = homeView(home);
        click(root.findViewById(R.id.btnSearch));
        shows(home, home.getString(R.string.please_select_property));
        click(root.findViewById(R.id.txtSearchProperty));
        pickFromBottomSheet(home, "Meeting Room");
        click(root.findViewById(R.id.btnSearch));
        shows(home, home.getString(R.string.please_select_date));
        // The start hour cannot be picked before a date; the picker is refused with its own
        // message.
        click(root.findViewById(R.id.txt_start_time));
        shows(home, "Please select start date");

        // Hours of 0 pick the day only, so the next search asks for the start time.
        choose(home, "Meeting Room", 505, 0, 0);
        click(root.findViewById(R.id.btnSearch));
        shows(home, home.getString(R.string.please_select_start_time));
        // The end hour is likewise refused until a start hour exists.
        click(root.findViewById(R.id.txt_end_time));
        shows(home, "Please select start time");
        // Hours run from 8 to 19 for the start, and from an hour after it to 20 for the end.
        click(root.findViewById(R.id.txt_start_time));
        TimePickerDialog start = dialog(home, "time_picker");
        // Hour 7 and hour 20 are both outside the start picker, which leaves 8 to 19.
        assertTrue(start.isOutOfRange(new Timepoint(7)) && start.isOutOfRange(new Timepoint(20)));
        pickHour(home, 9);
        click(root.findViewById(R.id.btnSearch));
        shows(home, home.getString(R.string.please_select_end_time));
        // A search with a missing choice starts no results screen.
        assertNull(shadowOf(home).peekNextStartedActivity());
        click(root.findViewById(R.id.txt_end_time));
        TimePickerDialog end = dialog(home, "time_picker");
        // With a start of 9, hour 9 is out, 20 is in and 21 is out, so the end runs from 10 to 20.
        assertTrue(end.isOutOfRange(new Timepoint(9)) && !end.isOutOfRange(new Timepoint(20)) && end.isOutOfRange(new Timepoint(21)));
    }

    @Test
    public void resultsRatingRowsKeepTheirRatingsAndEachFilterGoesOnce() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        // The server records every request body and always answers with an empty result, so only
        // the requests matter here.
        HttpServer server = serve(body -> {
            asked.add(body);
            return "{\"code\":200,\"result_data\":{\"status\":0,\"message\":\"No property found\"}}";
        });
        try {
            withBaseUrl(url(server), () -> {
                PropertyListRequest.FilterData title = new PropertyListRequest.FilterData();
                title.setFilterName("title");
                title.setValue("Banquet Hall");
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvailablePropertyActivity.class)
                        .putExtra("list", new ArrayList<>(Collections.singletonList(title))).putExtra("categoryID", "2");
                // Held sideways, fewer rating rows fit, so scrolling binds them again.
                RuntimeEnvironment.setQualifiers("+land");
                AvailablePropertyActivity results = Robolectric.buildActivity(AvailablePropertyActivity.class, intent).setup().get();
                // Pass 0 clicks row 0, which is 5 stars; pass 1 reopens the dialog and clicks row
                // 1, which is 4.5.
                for (int i = 0; i < 2; i++) { // 5 stars, then 4.5
                    click(results.findViewById(R.id.llRate));
                    RecyclerView rates = dialog(results, "AvailabilityDateDialog").getView().findViewById(R.id.recyclerview);
                    // Walking from row 9 up to row 0 scrolls rows back into view, so each is bound
                    // again; row r must show 5 - r*0.5, for example row 9 shows 0.5 and row 0
                    // shows 5.
                    for (int r = 9; r >= 0; r--) {
                        assertEquals(5 - r * 0.5f, ((RatingBar) row(rates, r).findViewById(R.id.ratingbar)).getRating(), 0);
                    }
                    click(row(rates, i));
                }
                click(results.findViewById(R.id.llRange));
                filter(results, "$150");
                // The fourth request body is the one sent after the price pick, and it is the one
                // checked.
                waitUntil(() -> asked.size() == 4);
                return results;
            });
        } finally {
            server.stop(0);
        }
        String last = asked.get(3);
        List<String> names = new ArrayList<>();
        // Collects the filter names in the order they appear in the last body.
        for (Matcher m = Pattern.compile("\"filter_name\":\"(\\w+)\"").matcher(last); m.find(); ) {
            names.add(m.group(1));
        }
        // The rating was picked twice but appears once, after title and price.
        assertEquals(last, Arrays.asList("title", "price", "rating"), names);
        // The rating sent is the later pick, 4.5, as a number.
        assertTrue(last, last.contains("{\"filter_name\":\"rating\",\"value\":4.5}"));
    }

    @Test
    public void paymentPageStaysAPaymentPageWhenItsScreenIsRecreated() {
        signIn(registerSubscriber("Payer"), PASSWORD);
        // One booking is made, so the history below holds exactly one row.
        book(201, pastDay(), 0);
        BookingHistoryActivity history = Robolectric.buildActivity(BookingHistoryActivity.class).setup().get();
        waitUntil(() -> list(history).getAdapter().getItemCount() == 1);
        click(row(list(history), 0));
        ActivityController<PropertyDetailsActivity> property =
                Robolectric.buildActivity(PropertyDetailsActivity.class, shadowOf(history).getNextStartedActivity()).setup();
        // A filled price shows that the booking's details have loaded.
        waitUntil(() -> text(property.get(), R.id.txtPrice).length() > 0);
        click(property.get().findViewById(R.id.rbPaypal));
        click(property.get().findViewById(R.id.rbFullPayment));
        // The full PayPal payment opens the payment dialog before the screen is recreated.
        dialog(property.get(), "PaymentWebviewDialog");
        property.recreate(); // as on a rotation
        View page = dialog(property.get(), "PaymentWebviewDialog").getView();
        // The top bar's right-hand text shows only when the recreated dialog is still set up as
        // the payment page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.txtRightTopbar).getVisibility());
    }

    @Test
    public void billFollowsTheServicesAndTheBookingSendsThem() {
        HomeActivity home = signIn(registerSubscriber("Bill"), PASSWORD);
        click(row(homeView(home).findViewById(R.id.recyclerview), "Meeting Room"));
        PropertyDetailsActivity property = property(home);
        // The property screen asks the dates, then the hours, before the services.
        click(property.findViewById(R.id.btnSelectServices));
        shows(property, property.getString(R.string.please_select_date));
        click(property.findViewById(R.id.llCheckIn));
        pickStay(property, 506, 506);
        click(property.findViewById(R.id.btnSelectServices));
        shows(property, property.getString(R.string.please_select_start_time));
        click(property.findViewById(R.id.layout_start_time));
        pickHour(property, 9);
        click(property.findViewById(R.id.btnSelectServices));
        shows(property, property.getString(R.string.please_select_end_time));
        click(property.findViewById(R.id.layout_end_time));
        pickHour(property, 12);
        click(property.findViewById(R.id.btnSelectServices));
        // next returns the services screen the property screen started.
        SelectServicesActivity services = next(property);

        // 120 an hour for 3 hours, and the cleaning fee.
        assertEquals(Arrays.asList("Property price", "$ 360.00", "Cleaning fee", "$ 15.00", "Total", "$375"), bill(services));
        // Projector is 15 each and Coffee Break 4 each, so 375 + 2*15 + 5*4 = 425.
        tick(services, "Projector", "2");
        tick(services, "Coffee Break", "5");
        assertEquals("$425", last(bill(services)));
        // Unticking Projector drops its line, so the total is 425 - 30 = 395.
        click(row(services.findViewById(R.id.rvServices), "Projector").findViewById(R.id.chbServices));
        assertEquals(Arrays.asList("Property price", "$ 360.00", "Cleaning fee", "$ 15.00", "Coffee Break", "$ 20.00", "Total", "$395"),
                bill(services));

        // A refused booking (an unknown coupon) leaves the bill as it was.
        click(services.findViewById(R.id.btnBookingNow));
        // The coupon is not known, so the booking is refused; the screen stays open behind the
        // dialog.
        address(services, "9 Hill Road", "00999", "NOPE");
        DialogFragment refused = dialog(services, "show_dialog");
        assertFalse(services.isFinishing());
        click(((AlertDialog) refused.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // One Projector adds 15, so the total is 395 + 15 = 410; lines follow the order in which
        // services were ticked.
        tick(services, "Projector", "1");
        assertEquals(Arrays.asList("Property price", "$ 360.00", "Cleaning fee", "$ 15.00", "Coffee Break", "$ 20.00",
                "Projector", "$ 15.00", "Total", "$410"), bill(services));

        // The address dialog wants the address, then the zip code.
        click(services.findViewById(R.id.btnBookingNow));
        DialogFragment form = dialog(services, "AddressDialog");
        View window = form.getDialog().getWindow().getDecorView();
        // Submitting with nothing filled asks for the address first.
        click(window.findViewById(R.id.btnSubmit));
        shows(window, services.getString(R.string.address_dialog_enter_address));
        ((EditText) window.findViewById(R.id.edtAddress)).setText("9 Hill Road");
        click(window.findViewById(R.id.btnSubmit));
        shows(window, services.getString(R.string.address_dialog_enter_zip_code));
        // An empty coupon lets the booking go through.
        address(services, "9 Hill Road", "00999", "");

        // The booking holds the total, and each extra service as id[price*qty], the last ticked first.
        BookingDetailsresponseData booking = detail(bookings(3, null).get(0).getBooking_id());
        assertEquals("410", booking.getBooking_price());
        List<String> extras = new ArrayList<>();
        for (ExtraService s : booking.getExtra_services()) {
            extras.add(s.getService_id() + "[" + s.getService_price() + "*" + s.getSelected_qty() + "]");
        }
        // Projector, id 2, at 15 for one comes before Coffee Break, id 3, at 4 for five.
        assertEquals(Arrays.asList("2[15.0*1]", "3[4.0*5]"), extras);
        assertEquals("09:00:00", booking.getStart_time());
        assertEquals("12:00:00", booking.getEnd_time());

        // Opened from the history, the booking's bill comes to its price.
        BookingHistoryActivity history = Robolectric.buildActivity(BookingHistoryActivity.class).setup().get();
        waitUntil(() -> list(history).getAdapter().getItemCount() == 1);
        click(row(list(history), 0));
        property = property(history);
        click(property.findViewById(R.id.btnSelectServices));
        assertEquals("$410", last(bill(next(property))));
    }

    // ------------------------------------------------------------------ helpers

    private static void assertFilters(HomeActivity home, String title, String[] time, String[] date) {
        // Pressing search must start AvailablePropertyActivity with exactly three filters, always
        // in the order title, time, date.
        click(homeView(home).findViewById(R.id.btnSearch));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AvailablePropertyActivity.class.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<PropertyListRequest.FilterData> filters = (List<PropertyListRequest.FilterData>) intent.getSerializableExtra("list");
        assertEquals(3, filters.size());
        assertEquals("title", filters.get(0).getFilterName());
        assertEquals(title, filters.get(0).getValue());
        assertEquals("time", filters.get(1).getFilterName());
        // The time and date values are two-element String arrays: start first, then end.
        assertArrayEquals(time, (String[]) filters.get(1).getValue());
        assertEquals("date", filters.get(2).getFilterName());
        assertArrayEquals(date, (String[]) filters.get(2).getValue());
    }

    private static String last(List<String> list) {
        // The list must not be empty, or get fails with an index error.
        return list.get(list.size() - 1);
    }

    private static BookingDetailsresponseData detail(String bookingId) {
        BookingDetailsRequestData data = new BookingDetailsRequestData();
        // The request carries the signed-in user's id and token, so the booking must belong to the
        // current user.
        data.setUser_id(SharedPrefsUtil.getUser().getUserId());
        data.setUser_token(SharedPrefsUtil.getUser().getUserToken());
        data.setBooking_id(Integer.valueOf(bookingId));
        BaseModel<BaseDataModel<BookingDetailsresponseData>> answer =
                call(cb -> net().postBookingDetailsApi(new BaseRequestModel<>(data), cb));
        // A missing booking fails with the server's message as the failure text.
        assertNotNull(answer.getResultData().getMessage(), answer.getResultData().getApiData());
        return answer.getResultData().getApiData();
    }
}
