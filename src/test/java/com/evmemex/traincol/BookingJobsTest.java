/*
 * Drives a freshly registered subscriber through Home's category search, the results list and its
 * price, facility and rating filters, the property and package screens, service selection and the
 * address dialog, then checks the stored booking through NetworkCall. The static helpers below
 * build on one another. search runs choose and then opens the results screen with next. property
 * waits until the opened screen has filled its price. rows and names scroll each position into
 * view so that every row is bound. returnResult passes a finished child screen's result to its
 * parent by hand, because Robolectric does not deliver it on its own.
 */
package com.evmemex.traincol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.PackageDetailActivity;
import com.evmemex.traincol.activity.user.AvailablePropertyActivity;
import com.evmemex.traincol.activity.user.PropertyDetailsActivity;
import com.evmemex.traincol.activity.user.SelectServicesActivity;
import com.evmemex.traincol.fragment.HomeFragment;
import com.evmemex.traincol.model.Base.BaseDataAllBookingDetailModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AllBookingHistoryRequestData;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.utils.DateTimeUtil;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Search, results, property, package, services and booking for a signed-in subscriber. Each test
 * searches or books its own day, far ahead (500 days and on), so that no other test's booking
 * holds its slot.
 */
public class BookingJobsTest extends AppTestBase {

    @Test
    public void searchOpensResults() {
        // registerSubscriber builds its email from System.nanoTime, so each test signs in as a new
        // account with no earlier bookings.
        HomeActivity home = signIn(registerSubscriber("Sam"), PASSWORD);
        View root = homeView(home);
        click(root.findViewById(R.id.txtSearchProperty));
        // Tapping the search field opens the category sheet, and homeView has already waited for
        // exactly three categories to load.
        DialogFragment sheet = dialog(home, "GenericBottomSheetDialog");
        assertTrue(texts(sheet.getView()).containsAll(Arrays.asList("Meeting Room", "Banquet Hall", "Holiday Home")));

        // With from 10 below to 12, choose also picks a start hour and an end hour as well as the
        // day 500 days ahead.
        AvailablePropertyActivity results = search(home, "Meeting Room", 500, 10, 12);
        assertEquals("1", results.getIntent().getStringExtra("categoryID"));
        assertEquals(Arrays.asList("Board Room A", "Focus Room"), names(results));
    }

    @Test
    public void resultsFiltersRequeryAndCallOwner() {
        // from and to are both 0, so from < to is false and the hall is searched by day alone,
        // with no hours picked.
        AvailablePropertyActivity results = search(signIn(registerSubscriber("Rhea"), PASSWORD), "Banquet Hall", 501, 0, 0);
        assertEquals(Arrays.asList("Grand Banquet", "Garden Hall"), names(results));

        click(results.findViewById(R.id.llRange));
        // Ticking the $150 price range requeries the list and leaves Garden Hall as the only
        // match.
        filter(results, "$150");
        waitUntil(() -> names(results).equals(Collections.singletonList("Garden Hall")));

        click(results.findViewById(R.id.llfacilities));
        // Adding the Decoration facility on top of the price range matches nothing, so the error
        // text shows and the list is hidden.
        filter(results, "Decoration");
        waitUntil(() -> results.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.findViewById(R.id.recyclerview).getVisibility());

        click(results.findViewById(R.id.llRange));
        filter(results, "$150"); // shown ticked: the tap unticks it
        // With the price range unticked, only the Decoration filter remains, and Grand Banquet
        // alone matches it.
        waitUntil(() -> names(results).equals(Collections.singletonList("Grand Banquet")));

        click(row(list(results), "Grand Banquet").findViewById(R.id.btnCallOwner));
        // getNextStartedActivity takes the dial intent off the queue, so a later next call will
        // not open it as a screen.
        Intent dial = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550121", dial.getDataString());

        click(results.findViewById(R.id.llRate));
        RecyclerView rates = dialog(results, "AvailabilityDateDialog").getView().findViewById(R.id.recyclerview);
        click(rates.findViewHolderForAdapterPosition(0).itemView); // 5 stars: Grand Banquet has 4.7
        // The 5-star filter drops Grand Banquet, rated 4.7 and the only remaining match, so the
        // results come back empty.
        waitUntil(() -> results.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
    }

    @Test
    public void propertyScreenFromCategoryAndFromResult() {
        HomeActivity home = signIn(registerSubscriber("Cato"), PASSWORD);
        // Tapping a category row on Home opens the property screen directly, with no date or hours
        // chosen.
        click(row(homeView(home).findViewById(R.id.recyclerview), "Banquet Hall"));
        PropertyDetailsActivity property = property(home);
        List<String> shown = texts(property.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Grand Banquet", "$250",
                "1 Queen's Park West, Port of Spain", "Sound System, Parking", "Security staff: $40.00\nCleaning fee: $35.00")));
        // Opened from a category with no hours chosen, the time row stays hidden; from a result
        // searched with hours, it shows them.
        assertEquals(View.GONE, property.findViewById(R.id.layout_time).getVisibility());
        click(property.findViewById(R.id.btnViewGallery));
        dialog(property, "ViewGalleryDialog").dismiss();
        click(property.findViewById(R.id.imgProperty));
        dialog(property, "Rotate360ImageDialog").dismiss();
        click(property.findViewById(R.id.btnCheckAvailability));
        // Checking availability before any date is picked only shows a message asking for a date.
        shows(property, property.getString(R.string.please_select_date));
        click(property.findViewById(R.id.llCheckIn));
        // Check-in is 502 days ahead and check-out 503; the check-out field shows the date in
        // DateTimeUtil's full format.
        pickStay(property, 502, 503);
        assertEquals(DateTimeUtil.getFullDateFormat(day(503).getTimeInMillis()), text(property, R.id.txtCheckOut));
        click(property.findViewById(R.id.btnCheckAvailability));
        shows(property, property.getString(R.string.pd_property_available));

        // A second search from the same Home; Book Now on a result carries the day and the hours 9
        // to 11 into the property screen.
        AvailablePropertyActivity results = search(home, "Meeting Room", 502, 9, 11);
        click(row(list(results), "Focus Room").findViewById(R.id.btnBookNow));
        property = property(results);
        assertEquals("Focus Room", property.getSupportActionBar().getTitle());
        assertEquals(DateTimeUtil.getFullDateFormat(day(502).getTimeInMillis()), text(property, R.id.txtCheckIn));
        assertEquals("09:00:00", text(property, R.id.txt_start_time));
        assertEquals("11:00:00", text(property, R.id.txt_end_time));
    }

    @Test
    public void packageDetailReturnsTheChosenSubPackage() {
        HomeActivity home = signIn(registerSubscriber("Pia"), PASSWORD);
        click(row(homeView(home).findViewById(R.id.recyclerview), "Meeting Room"));
        PropertyDetailsActivity property = property(home);
        click(property.findViewById(R.id.btnShowPackages));
        // The inner row call looks inside the Half day package row's own sub-package list; tapping
        // Up to 12 people opens the package screen.
        click(row(row(property.findViewById(R.id.rvPackages), "Half day").findViewById(R.id.rvSubPackages), "Up to 12 people"));
        PackageDetailActivity pkg = next(property);
        // Worked bill: 320 + 30 = 350 total; VAT 43.75 is 12.5% of 350, giving 393.75; adding COTT
        // 0, insurance 15 and caution fee 75 gives the grand total of 483.75.
        assertEquals(Arrays.asList("Capacity", "12", "Board Room A", "$320", "Security & Cleaning", "$30", "Total", "$350",
                "VAT", "$43.75", "Sub Total", "$393.75", "COTT", "$0", "Public Liability Insurance", "$15",
                "Caution Fee (Refundable)", "$75", "Grand Total", "$483.75", "Included Services", "Coffee Break, Projector, Wi-Fi, "), rows(pkg.findViewById(R.id.rvPackages)));

        // The toolbar's right action finishes the package screen with RESULT_OK, the package and
        // sub-package ids, and the total as a string.
        click(pkg.findViewById(R.id.txtToolbaRight));
        Intent result = shadowOf(pkg).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pkg).getResultCode());
        assertEquals(1, result.getIntExtra("packageId", 0));
        assertEquals(12, result.getIntExtra("subpackageID", 0));
        assertEquals("483.75", result.getStringExtra("total"));
        // The property screen's title then joins the sub-package name and the returned total.
        returnResult(property, pkg);
        assertEquals("Up to 12 people $483.75", text(property, R.id.txtPackageTitle));
    }

    @Test
    public void servicesAndAddressMakeABookingSeenInHistoryAndRequests() {
        HomeActivity home = signIn(registerSubscriber("Booker"), PASSWORD);
        AvailablePropertyActivity results = search(home, "Banquet Hall", 504, 0, 0);
        click(row(list(results), "Garden Hall").findViewById(R.id.btnBookNow));
        PropertyDetailsActivity property = property(results);
        click(property.findViewById(R.id.btnSelectServices));
        SelectServicesActivity services = next(property);
        // Catering is ticked with quantity 10; the bill is 150 + 25 + 200 = 375, and the total row
        // shows it without decimals.
        tick(services, "Catering", "10");
        assertEquals(Arrays.asList("Property price", "$ 150.00", "Cleaning fee", "$ 25.00", "Catering", "$ 200.00", "Total", "$375"),
                bill(services));

        click(services.findViewById(R.id.btnBookingNow));
        // An empty coupon code submits the booking with no discount code.
        address(services, "7 Saddle Road", "00123", "");
        // On success the app's message dialog (tag show_dialog) carries the pending-approval text.
        DialogFragment done = dialog(services, "show_dialog");
        assertTrue(texts(done.getDialog().getWindow().getDecorView()).contains(
                "Your booking request has been sent and is waiting for the administrator's approval."));
        click(((AlertDialog) done.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Results are handed back along the chain, services to property to results; results then
        // finishes with RESULT_OK and Home's search field is cleared.
        returnResult(property, services);
        returnResult(results, property);
        assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());
        assertTrue(results.isFinishing());
        assertEquals("", text(home, R.id.txtSearchProperty));
        // the next search asks for its own date
        View root = homeView(home);
        click(root.findViewById(R.id.txtSearchProperty));
        pickFromBottomSheet(home, "Banquet Hall");
        // A category with no date must not search: Home shows the date message and starts no
        // screen.
        click(root.findViewById(R.id.btnSearch));
        shows(home, home.getString(R.string.please_select_date));
        assertNull(shadowOf(home).peekNextStartedActivity());

        // Request status 3 with today's date, not the stay's date, finds this account's one
        // booking, made today for a day 504 days ahead.
        List<AllBookingHistoryResponseData> mine = bookings(3, DateTimeUtil.getYYYYMMDD(System.currentTimeMillis()));
        assertEquals(1, mine.size());
        AllBookingHistoryResponseData booking = mine.get(0);
        assertEquals("Garden Hall", booking.getProperty_name());
        assertEquals("375", booking.getBooking_price());
        // The backend returns the stay's first day as MM/dd/yyyy.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(day(504).getTime()), booking.getBooking_date_from());
        // Signing in as the administrator replaces the user stored in SharedPrefsUtil, so bookings
        // then asks as the administrator; status 1 lists the requests waiting for a decision.
        signInAsAdmin();
        boolean pending = false;
        for (AllBookingHistoryResponseData row : bookings(1, null)) {
            // The |= sets the flag if any listed row has this booking's id, whatever its position.
            pending |= row.getBooking_id().equals(booking.getBooking_id());
        }
        assertTrue(pending);
    }

    // ------------------------------------------------------------------ helpers, also for BookingRulesTest

    static View homeView(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                RecyclerView categories = f.getView().findViewById(R.id.recyclerview);
                // Waits until all three categories have arrived, so that callers can tap a
                // category row straight away.
                waitUntil(() -> categories.getAdapter().getItemCount() == 3);
                return f.getView();
            }
        }
        // Home showed no HomeFragment, so there is no search form to use.
        throw new AssertionError("no HomeFragment");
    }

    /** Home's search: a category from the sheet, a date so many days ahead, hours when from < to. */
    static void choose(HomeActivity home, String category, int daysAhead, int from, int to) {
        View root = homeView(home);
        click(root.findViewById(R.id.txtSearchProperty));
        pickFromBottomSheet(home, category);
        click(root.findViewById(R.id.txtDate));
        DatePickerDialog picker = dialog(home, "date_picker");
        Calendar c = day(daysAhead);
        // The picker is given Calendar's fields as they are, month included, and the OK tap then
        // confirms the selected day.
        picker.onDayOfMonthSelected(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(picker.getView().findViewById(R.id.mdtp_ok));
        // Hours are picked only when from is below to, so passing equal values (0, 0) searches by
        // day alone.
        if (from < to) {
            click(root.findViewById(R.id.txt_start_time));
            pickHour(home, from);
            click(root.findViewById(R.id.txt_end_time));
            pickHour(home, to);
        }
    }

    static AvailablePropertyActivity search(HomeActivity home, String category, int daysAhead, int from, int to) {
        choose(home, category, daysAhead, from, to);
        click(homeView(home).findViewById(R.id.btnSearch));
        AvailablePropertyActivity results = next(home);
        // Either outcome counts as answered: rows in the list, or the error text shown for an
        // empty result.
        waitUntil(() -> list(results).getAdapter().getItemCount() > 0 || results.findViewById(R.id.txtError).isShown());
        return results;
    }

    /** Picks the hour in the time picker that is open, within the bounds the app gave it. */
    static void pickHour(FragmentActivity activity, int hour) {
        TimePickerDialog picker = dialog(activity, "time_picker");
        // isOutOfRange checks the hour against the bounds the app set on the picker, so an hour
        // outside them fails here with its number.
        assertTrue("hour " + hour + " is out of the picker's bounds", !picker.isOutOfRange(new Timepoint(hour)));
        ((RadialPickerLayout) picker.getView().findViewById(R.id.mdtp_time_picker)).setTime(new Timepoint(hour));
        // The OK tap confirms the hour set on the radial layout.
        click(picker.getView().findViewById(R.id.mdtp_ok));
    }

    /** Check-in and check-out in the property screen's AvailabilityDateDialog. */
    static void pickStay(FragmentActivity activity, int inDays, int outDays) {
        // The property screen's date dialog uses the same AvailabilityDateDialog tag as the
        // results screen's filter dialogs.
        View dates = dialog(activity, "AvailabilityDateDialog").getView();
        Calendar in = day(inDays), out = day(outDays);
        ((DatePicker) dates.findViewById(R.id.dpCheckIn)).updateDate(in.get(Calendar.YEAR), in.get(Calendar.MONTH), in.get(Calendar.DAY_OF_MONTH));
        ((DatePicker) dates.findViewById(R.id.dpCheckOut)).updateDate(out.get(Calendar.YEAR), out.get(Calendar.MONTH), out.get(Calendar.DAY_OF_MONTH));
        // Done applies both dates to the property screen's check-in and check-out fields.
        click(dates.findViewById(R.id.btnDone));
    }

    /** Taps the filter dialog's row with the text, then its done action. */
    static void filter(FragmentActivity activity, String text) {
        View view = dialog(activity, "AvailabilityDateDialog").getView();
        RecyclerView rows = view.findViewById(R.id.recyclerview);
        // The filter's options load after the dialog opens, so wait for at least one row before
        // looking for the text.
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        click(row(rows, text));
        click(view.findViewById(R.id.txtRightTopbar));
    }

    static PropertyDetailsActivity property(Activity from) {
        PropertyDetailsActivity property = next(from);
        // The price text fills only once the property's details have arrived, which marks the
        // screen as loaded.
        waitUntil(() -> text(property, R.id.txtPrice).length() > 0);
        return property;
    }

    /** Ticks a service and answers the quantity dialog. */
    static void tick(SelectServicesActivity services, String service, String quantity) {
        // Ticking the checkbox opens the QuantityDialog, which must be answered before the bill
        // changes.
        click(row(services.findViewById(R.id.rvServices), service).findViewById(R.id.chbServices));
        View q = dialog(services, "QuantityDialog").getView();
        ((EditText) q.findViewById(R.id.edtQty)).setText(quantity);
        click(q.findViewById(R.id.btnDone));
    }

    /** Fills the booking's AddressDialog and submits it; waits for the booking's answer. */
    static void address(SelectServicesActivity services, String address, String zip, String coupon) {
        View a = dialog(services, "AddressDialog").getView();
        ((EditText) a.findViewById(R.id.edtAddress)).setText(address);
        ((EditText) a.findViewById(R.id.edtZipCode)).setText(zip);
        ((EditText) a.findViewById(R.id.edtCouponCode)).setText(coupon);
        click(a.findViewById(R.id.btnSubmit));
        // The show_dialog fragment appears once the booking request has been answered, so later
        // steps see its result.
        waitUntil(() -> services.getSupportFragmentManager().findFragmentByTag("show_dialog") != null);
    }

    /** The bill's rows, name then amount, with the total last. */
    static List<String> bill(SelectServicesActivity services) {
        return rows(services.findViewById(R.id.rvServicePrice));
    }

    /** The texts of every row of the list. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // row scrolls each position into view, which binds it, so rows beyond the screen are
            // read too, in adapter order.
            out.addAll(texts(row(list, i)));
        }
        return out;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    /** The property names that the results list shows. */
    static List<String> names(AvailablePropertyActivity results) {
        List<String> out = new ArrayList<>();
        RecyclerView list = list(results);
        // A hidden list, as when the error text shows, yields an empty list rather than the
        // adapter's stale rows.
        if (list.getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.txtName)).getText().toString());
        }
        return out;
    }

    /** The signed-in user's bookings through the app's NetworkCall (request_status 3, 1 or 2). */
    static List<AllBookingHistoryResponseData> bookings(int requestStatus, String date) {
        AllBookingHistoryRequestData data = new AllBookingHistoryRequestData();
        // Uses whichever user signed in last, as stored in SharedPrefsUtil.
        data.setUserId(SharedPrefsUtil.getUser().getUserId());
        data.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        data.setRequestStatus(requestStatus);
        // A limit of 1000 on page 1 fetches every booking in one request.
        data.setLimit(1000);
        data.setPage(1);
        data.setBooking_date(date);
        BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>> answer =
                call(cb -> net().postBookingHistoryApi(new BaseRequestModel<>(data), cb));
        List<AllBookingHistoryResponseData> out = new ArrayList<>();
        // Any status other than 1 yields an empty list instead of failing, so an account with no
        // bookings reads as zero.
        if (answer.getResultData().getStatus() == 1) out.addAll(answer.getResultData().getApiData());
        return out;
    }

    /** Hands a finished screen's result to the one that started it, as Android does. */
    static void returnResult(Activity parent, Activity child) {
        // The child must already have called finish; otherwise its result code and intent are not
        // final.
        assertTrue(child.isFinishing());
        // Passing the child's own intent lets the parent match the result to the request it made.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * Calendar.add carries across month and year ends, so 500 days ahead is a valid date; the
     * current time of day is kept.
     */
    static Calendar day(int daysAhead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        return c;
    }
}
