/*
 * Tests each screen of a signed-in subscriber from start to finish, each test signing in with a
 * subscriber it registers. Bookings are made straight through the app's NetworkCall with the
 * stored user's id and token, then decided with a status of 1 or 2 and a message. Each screen is
 * then opened from Home's drawer, toolbar or header, and its rows are read back as lists of
 * visible texts. The static helpers pastDay, book and tapDay are also imported by
 * SubscriberRulesTest.
 */
package com.evmemex.traincol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.NotificationActivity;
import com.evmemex.traincol.activity.UserProfileActivity;
import com.evmemex.traincol.activity.user.AskQueryActivity;
import com.evmemex.traincol.activity.user.BookingHistoryActivity;
import com.evmemex.traincol.activity.user.FaqsActivity;
import com.evmemex.traincol.activity.user.PropertyDetailsActivity;
import com.evmemex.traincol.activity.user.ReviewActivity;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AddBookingRequestData;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * For a signed-in subscriber: booking history, review, FAQs, ask a query,
 * notifications and the profile.
 */
public class SubscriberJobsTest extends AppTestBase {

    @Test
    public void bookingHistoryShowsThePickedDaysBookingsAndOpensOne() {
        HomeActivity home = signIn(registerSubscriber("History"), PASSWORD);
        LocalDate day = pastDay();
        // Two one-hour bookings of property 101 on the same past day: the 09:00 one is left
        // waiting, and the 10:00 one is decided with status 1 and the message Enjoy.
        String waiting = book(101, day, 9);
        decide(book(101, day, 10), 1, "Enjoy");

        BookingHistoryActivity history = fromDrawer(home, R.string.booking_history);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The rows come newest first, so row 0 is the decided booking, made second, and it shows
        // its message and a review button because its past day is over; row 1, the waiting
        // booking, has only its status and payment texts.
        assertEquals(Arrays.asList("Board Room A", "Check : " + day.format(DAY_SHOWN) + " - " + day.format(DAY_SHOWN),
                "Booking confirmed", "PAYMENT PENDING", "Enjoy", "Write a review"), texts(row(list, 0)));
        assertEquals(Arrays.asList("Board Room A", "Check : " + day.format(DAY_SHOWN) + " - " + day.format(DAY_SHOWN),
                "Waiting for admin approval", "PAYMENT PENDING"), texts(row(list, 1)));

        // The bookings were made today: the day before has none.
        RecyclerView days = (RecyclerView) ((ViewGroup) history.findViewById(R.id.datePicker)).getChildAt(1);
        tapDay(days, LocalDate.now().minusDays(1));
        // An empty day shows as txtError visible and the list gone; picking today again must bring
        // both rows back before row 1 is clicked.
        waitUntil(() -> history.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        tapDay(days, LocalDate.now());
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);

        // Row 1 is the waiting booking, so the PropertyDetailsActivity intent must carry that
        // booking's id inside its serialized booking_data extra.
        row(list, 1).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(PropertyDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(waiting, ((AllBookingHistoryResponseData) intent.getSerializableExtra("booking_data")).getBooking_id());
    }

    @Test
    public void reviewPostsTheRatingForTheBookingItWasOpenedFor() {
        HomeActivity home = signIn(registerSubscriber("Review"), PASSWORD);
        // An approved booking on a past day is over, so its history row has the btnReview button
        // that opens ReviewActivity for it.
        decide(book(102, pastDay(), 14), 1, "");
        BookingHistoryActivity history = fromDrawer(home, R.string.booking_history);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.btnReview).performClick();
        ReviewActivity review = next(history);

        ((RatingBar) review.findViewById(R.id.ratingbarReviews)).setRating(4);
        type(review, R.id.edtDes, "Quiet and bright.");
        review.findViewById(R.id.btnSubmit).performClick();
        AlertDialog answer = messageDialog(review);
        // The server names the property of the booking it took the review for.
        String shown = texts(answer.getWindow().getDecorView()).get(0);
        // Only the start of the answer is checked: the average that follows depends on every
        // rating property 102 has received, not just this one.
        assertTrue(shown, shown.startsWith("Thank you for your review. Focus Room is now rated "));
        answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames();
        // After the answer dialog's positive button is pressed, the review screen must be
        // finishing.
        assertTrue(review.isFinishing());
    }

    @Test
    public void faqsOpenOneAnswerAtATime() {
        HomeActivity home = signIn(registerSubscriber("Faq"), PASSWORD);
        FaqsActivity faqs = fromDrawer(home, R.string.faqs);
        RecyclerView list = faqs.findViewById(R.id.recyclerview);
        // The count must be above 2 because rows 0 to 2 are read below.
        waitUntil(() -> list.getAdapter().getItemCount() > 2);
        // Row 0 starts expanded, with its question and answer, while row 1 shows only its
        // question.
        assertEquals(Arrays.asList("How do I book a space?", "Pick a category, a date and, for meeting rooms, the hours on the "
                + "home screen, then choose a space from the results and book it."), texts(row(list, 0)));
        assertEquals(Arrays.asList("When is my booking confirmed?"), texts(row(list, 1)));

        // Tapping row 1's question expands it and collapses row 0, so rows 0 and 2 keep one text
        // each and row 1 has two.
        row(list, 1).findViewById(R.id.txtQuestion).performClick();
        frames();
        assertEquals(1, texts(row(list, 0)).size());
        assertEquals(2, texts(row(list, 1)).size());
        assertEquals(1, texts(row(list, 2)).size());
    }

    @Test
    public void askQueryCreatesATicketForThePickedQuery() {
        HomeActivity home = signIn(registerSubscriber("Query"), PASSWORD);
        AskQueryActivity ask = fromDrawer(home, R.string.ask_query);
        // Tapping the question field opens a bottom sheet of queries; its row 2 is Payment
        // problem, and picking that row writes the title into the field.
        ask.findViewById(R.id.txtQuestion).performClick();
        RecyclerView queries = bottomSheet(ask);
        assertEquals("Payment problem", texts(row(queries, 2)).get(0));
        row(queries, 2).performClick();
        assertEquals("Payment problem", text(ask, R.id.txtQuestion));

        type(ask, R.id.edtDes, "I was charged twice.");
        ask.findViewById(R.id.btnSend).performClick();
        String answer = texts(messageDialog(ask).getWindow().getDecorView()).toString();
        // The check stops at the '#' because the ticket number cannot be known in advance.
        assertTrue(answer, answer.contains("Your query \"Payment problem\" has been sent as ticket #"));
    }

    @Test
    public void notificationsListTheAdministratorsDecisions() {
        HomeActivity home = signIn(registerSubscriber("Notice"), PASSWORD);
        home.imgToolbarNotification.performClick();
        NotificationActivity none = next(home);
        // Before any decision, the notice screen shows its error text instead of rows.
        waitUntil(() -> none.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);

        // nextInt(20000) gives 0 to 19999, so the day is 400 to 20399 days ahead, and the hour-0
        // bookings of properties 201 and 202 are unlikely to meet another test's bookings.
        LocalDate day = LocalDate.now().plusDays(400 + new Random().nextInt(20000));
        // Property 201 (Grand Banquet) is approved and 202 (Garden Hall) is denied, each with a
        // message that is appended to the notice text.
        decide(book(201, day, 0), 1, "See you there.");
        decide(book(202, day, 0), 2, "Closed that day.");
        home.imgToolbarNotification.performClick();
        NotificationActivity notices = next(home);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        // Two notices are expected, with the later decision first: row 0 is the denial of Garden
        // Hall.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Notice texts give the booked dates as MM/dd/yyyy, while the notice date row uses
        // DAY_SHOWN and is expected to be today.
        String from = day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        String today = LocalDate.now().format(DAY_SHOWN);
        assertEquals(Arrays.asList("Garden Hall", "Your booking of Garden Hall from " + from + " to " + from
                + " has been denied. Closed that day.", today), texts(row(list, 0)));
        assertEquals(Arrays.asList("Grand Banquet", "Your booking of Grand Banquet from " + from + " to " + from
                + " has been approved. See you there.", today), texts(row(list, 1)));
        assertEquals(View.GONE, notices.findViewById(R.id.txtError).getVisibility());
    }

    @Test
    public void profileUploadsThePickedPictureThenUpdatesTheStoredUser() throws Exception {
        String email = registerSubscriber("Profile");
        HomeActivity home = signIn(email, PASSWORD);
        home.findViewById(R.id.txtNavHeader).performClick();
        UserProfileActivity profile = next(home);
        assertEquals(Arrays.asList("Profile Tester", "Profile", "Tester", "5550100", email),
                Arrays.asList(text(profile, R.id.edtUsername), text(profile, R.id.edtFirstName),
                        text(profile, R.id.edtLastName), text(profile, R.id.edtMobileNumber), text(profile, R.id.edtEmailAddress)));

        // The picture: the permissions, then the picker, which answers with a PNG file.
        profile.findViewById(R.id.img_profile).performClick();
        // The tap first records a request with code 1. The permissions it asked for are granted to
        // the application and answered with three zeros (PERMISSION_GRANTED), and only then is the
        // chooser started.
        assertEquals(1, shadowOf(profile).getNextStartedActivityForResult().requestCode);
        String[] asked = shadowOf(profile).getLastRequestedPermission().requestedPermissions;
        shadowOf(profile.getApplication()).grantPermissions(asked);
        profile.onRequestPermissionsResult(1, asked, new int[]{0, 0, 0});
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File png = new File(profile.getCacheDir(), "picked.png");
        // A 40x30 PNG is written to the cache and returned as the chooser's result; a preview
        // bitmap 40 pixels wide shows the screen decoded this very file.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", png);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ImageView preview = profile.findViewById(R.id.img_profile);
        waitUntil(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 40);

        // The mobile number is changed before submitting, so the stored user must come back with
        // 5550199 once the screen finishes.
        type(profile, R.id.edtMobileNumber, "5550199");
        frames();
        profile.findViewById(R.id.btnSubmit).performClick();
        waitUntil(profile::isFinishing);
        User stored = SharedPrefsUtil.getUser();
        assertEquals("5550199", stored.getUserMobileNumber());
        // The stored user keeps this device's FCM token. Its image must be a URL under the base
        // URL's uploads/, which is fetched to confirm the 40-pixel-wide picture arrived.
        assertEquals(SharedPrefsUtil.getFCMToken(), stored.getUserFCMToken());
        assertTrue(stored.getUserImage(), stored.getUserImage().startsWith(System.getProperty(NetworkCall.BASE_URL_PROPERTY) + "uploads/"));
        BufferedImage uploaded = ImageIO.read(new URL(stored.getUserImage()));
        assertEquals(40, uploaded.getWidth());
    }

    // ------------------------------------------------------------------ helpers, also for SubscriberRulesTest

    /** A past day of its own for each test, so that its bookings clash with no other test's. */
    static LocalDate pastDay() {
        // nextInt(20000) gives 0 to 19999, so the day falls 400 to 20399 days before today.
        return LocalDate.now().minusDays(400 + new Random().nextInt(20000));
    }

    /** Books an hour of a property for the stored user through the app's NetworkCall; its id. */
    static String book(int propertyId, LocalDate day, int hour) {
        // The user stored at sign-in supplies the id and token that the booking call carries.
        User user = SharedPrefsUtil.getUser();
        AddBookingRequestData data = new AddBookingRequestData();
        data.setUserId(user.getUserId());
        data.setUserToken(user.getUserToken());
        data.setPropertyId(String.valueOf(propertyId));
        data.setFromDate(day.toString());
        data.setToDate(day.toString());
        // A one-hour slot: hour 9 gives start 09:00:00 and end 10:00:00.
        data.setStart_time(String.format("%02d:00:00", hour));
        data.setEnd_time(String.format("%02d:00:00", hour + 1));
        data.setBookingPrice("50.0");
        data.setExtraServices("");
        data.setCustomerAddress("1 Test Street");
        data.setCustomerZipcode("12345");
        data.setCoupon_code("");
        data.setPackage_detail("0-0");
        BaseModel<BaseDataModel> answer = call(cb -> net().postAddBooking(new BaseRequestModel<>(data), cb));
        // The booking must come back with status 1; otherwise the server's message becomes the
        // failure text.
        assertEquals(answer.getResultData().getMessage(), 1, (int) answer.getResultData().getStatus());
        // api_data arrives without a declared type here, so booking_id is read from it as a map
        // and turned into text.
        return String.valueOf(((Map<?, ?>) answer.getResultData().getApiData()).get("booking_id"));
    }

    /** Taps a day in the day row of the picker. */
    static void tapDay(RecyclerView days, LocalDate date) {
        frames();
        for (int i = 0; i < days.getChildCount(); i++) {
            List<String> cell = texts(days.getChildAt(i));
            // A cell's first text is the weekday and its second the day of the month: for a
            // Tuesday the 5th, "TUESDAY" cut to "TUE" matches the cell's weekday ignoring case,
            // and "5" matches the number.
            if (cell.get(1).equals(String.valueOf(date.getDayOfMonth()))
                    && cell.get(0).equalsIgnoreCase(date.getDayOfWeek().toString().substring(0, 3))) {
                days.getChildAt(i).performClick();
                return;
            }
        }
        // Only cells laid out as children of the row can match, so a day outside the shown row
        // fails here and prints every text the row held.
        fail("no day " + date + " in " + texts(days));
    }
}
