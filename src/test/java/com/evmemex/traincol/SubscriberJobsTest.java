package com.evmemex.traincol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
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
import com.evmemex.traincol.model.Booking.BookingApproveDenyRequestData;
import com.evmemex.traincol.model.Login.LoginRequestData;
import com.evmemex.traincol.model.Login.LoginResponseData;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class SubscriberJobsTest extends AppTestBase {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    /** A past day of its own for each test, so that its bookings clash with no other test's. */
    static LocalDate pastDay() {
        return LocalDate.now().minusDays(400 + new Random().nextInt(20000));
    }

    /** Books an hour of a property for the stored user through the app's NetworkCall; its id. */
    static String book(int propertyId, LocalDate day, int hour) {
        User user = SharedPrefsUtil.getUser();
        AddBookingRequestData data = new AddBookingRequestData();
        data.setUserId(user.getUserId());
        data.setUserToken(user.getUserToken());
        data.setPropertyId(String.valueOf(propertyId));
        data.setFromDate(day.toString());
        data.setToDate(day.toString());
        data.setStart_time(String.format("%02d:00:00", hour));
        data.setEnd_time(String.format("%02d:00:00", hour + 1));
        data.setBookingPrice("50.0");
        data.setExtraServices("");
        data.setCustomerAddress("1 Test Street");
        data.setCustomerZipcode("12345");
        data.setCoupon_code("");
        data.setPackage_detail("0-0");
        String[] id = new String[1];
        NetworkCall.getInstance(RuntimeEnvironment.getApplication()).postAddBooking(new BaseRequestModel<>(data),
                new IResponseCallback<BaseModel<BaseDataModel>>() {
                    @Override
                    public void onSuccess(BaseModel<BaseDataModel> model) {
                        assertEquals(model.getResultData().getMessage(), 1, (int) model.getResultData().getStatus());
                        id[0] = String.valueOf(((Map<?, ?>) model.getResultData().getApiData()).get("booking_id"));
                    }

                    @Override
                    public void onError(String message, int code) {
                        fail(message);
                    }
                });
        waitUntil(() -> id[0] != null);
        return id[0];
    }

    /** The administrator's account, signed in through the app's NetworkCall. */
    static LoginResponseData admin() {
        LoginRequestData login = new LoginRequestData();
        login.setUsername(ADMIN_EMAIL);
        login.setPassword(ADMIN_PASSWORD);
        LoginResponseData[] admin = new LoginResponseData[1];
        NetworkCall.getInstance(RuntimeEnvironment.getApplication()).postLoginApi(new BaseRequestModel<>(login),
                new IResponseCallback<BaseModel<BaseDataModel<LoginResponseData>>>() {
                    @Override
                    public void onSuccess(BaseModel<BaseDataModel<LoginResponseData>> model) {
                        admin[0] = model.getResultData().getApiData();
                    }

                    @Override
                    public void onError(String message, int code) {
                        fail(message);
                    }
                });
        waitUntil(() -> admin[0] != null);
        return admin[0];
    }

    /** Waits for a call's answer, which must be a success. */
    static IResponseCallback<BaseModel<BaseDataModel>> succeeds(boolean[] done) {
        return new IResponseCallback<BaseModel<BaseDataModel>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel> model) {
                assertEquals(model.getResultData().getMessage(), 1, (int) model.getResultData().getStatus());
                done[0] = true;
            }

            @Override
            public void onError(String message, int code) {
                fail(message);
            }
        };
    }

    /** The administrator approves (1) or denies (2) a booking, through the app's NetworkCall. */
    static void decide(String bookingId, int status, String message) {
        LoginResponseData admin = admin();
        BookingApproveDenyRequestData data = new BookingApproveDenyRequestData();
        data.setUserId(admin.getUserId());
        data.setUserToken(admin.getUserToken());
        data.setBookingId(bookingId);
        data.setBookingStatus(status);
        data.setBooking_status_message(message);
        boolean[] done = new boolean[1];
        NetworkCall.getInstance(RuntimeEnvironment.getApplication()).postBookingApproveDeny(new BaseRequestModel<>(data), succeeds(done));
        waitUntil(() -> done[0]);
    }

    /** Taps the drawer row with the given label and returns the screen it opens. */
    static <T extends Activity> T fromDrawer(HomeActivity home, int label) {
        RecyclerView rows = home.findViewById(R.id.rvNavigation);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(home.getString(label))) {
                rows.getChildAt(i).performClick();
                return next(home);
            }
        }
        throw new AssertionError("no drawer row " + home.getString(label) + " in " + texts(rows));
    }

    /** Lets the views lay out (frames run on the paused main looper's clock). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row at the position, scrolled into view (which binds it). */
    static View row(RecyclerView list, int position) {
        frames();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            frames();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** The message dialog (BaseActivity.openDialog) that the screen shows. */
    static AlertDialog dialog(AppCompatActivity activity) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("show_dialog") != null);
        frames();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("show_dialog")).getDialog();
    }

    /** Taps a day in the day row of the picker. */
    static void tapDay(RecyclerView days, LocalDate date) {
        frames();
        for (int i = 0; i < days.getChildCount(); i++) {
            List<String> cell = texts(days.getChildAt(i));
            if (cell.get(1).equals(String.valueOf(date.getDayOfMonth()))
                    && cell.get(0).equalsIgnoreCase(date.getDayOfWeek().toString().substring(0, 3))) {
                days.getChildAt(i).performClick();
                return;
            }
        }
        fail("no day " + date + " in " + texts(days));
    }

    @Test
    public void bookingHistoryShowsThePickedDaysBookingsAndOpensOne() {
        HomeActivity home = signIn(registerSubscriber("History"), PASSWORD);
        LocalDate day = pastDay();
        String waiting = book(101, day, 9);
        decide(book(101, day, 10), 1, "Enjoy");

        BookingHistoryActivity history = fromDrawer(home, R.string.booking_history);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Board Room A", "Check : " + day.format(DAY) + " - " + day.format(DAY),
                "Booking confirmed", "PAYMENT PENDING", "Enjoy", "Write a review"), texts(row(list, 0)));
        assertEquals(Arrays.asList("Board Room A", "Check : " + day.format(DAY) + " - " + day.format(DAY),
                "Waiting for admin approval", "PAYMENT PENDING"), texts(row(list, 1)));

        // The bookings were made today: the day before has none.
        RecyclerView days = (RecyclerView) ((ViewGroup) history.findViewById(R.id.datePicker)).getChildAt(1);
        tapDay(days, LocalDate.now().minusDays(1));
        waitUntil(() -> history.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        tapDay(days, LocalDate.now());
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);

        row(list, 1).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(PropertyDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(waiting, ((AllBookingHistoryResponseData) intent.getSerializableExtra("booking_data")).getBooking_id());
    }

    @Test
    public void reviewPostsTheRatingForTheBookingItWasOpenedFor() {
        HomeActivity home = signIn(registerSubscriber("Review"), PASSWORD);
        decide(book(102, pastDay(), 14), 1, "");
        BookingHistoryActivity history = fromDrawer(home, R.string.booking_history);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.btnReview).performClick();
        ReviewActivity review = next(history);

        ((RatingBar) review.findViewById(R.id.ratingbarReviews)).setRating(4);
        ((EditText) review.findViewById(R.id.edtDes)).setText("Quiet and bright.");
        review.findViewById(R.id.btnSubmit).performClick();
        AlertDialog answer = dialog(review);
        // The server names the property of the booking it took the review for.
        String shown = texts(answer.getWindow().getDecorView()).get(0);
        assertTrue(shown, shown.startsWith("Thank you for your review. Focus Room is now rated "));
        answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames();
        assertTrue(review.isFinishing());
    }

    @Test
    public void faqsOpenOneAnswerAtATime() {
        HomeActivity home = signIn(registerSubscriber("Faq"), PASSWORD);
        FaqsActivity faqs = fromDrawer(home, R.string.faqs);
        RecyclerView list = faqs.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() > 2);
        assertEquals(Arrays.asList("How do I book a space?", "Pick a category, a date and, for meeting rooms, the hours on the "
                + "home screen, then choose a space from the results and book it."), texts(row(list, 0)));
        assertEquals(Arrays.asList("When is my booking confirmed?"), texts(row(list, 1)));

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
        ask.findViewById(R.id.txtQuestion).performClick();
        waitUntil(() -> ask.getSupportFragmentManager().findFragmentByTag("GenericBottomSheetDialog") != null);
        frames();
        RecyclerView queries = ((DialogFragment) ask.getSupportFragmentManager().findFragmentByTag("GenericBottomSheetDialog"))
                .getDialog().findViewById(R.id.rvBottomSheet);
        assertEquals("Payment problem", texts(row(queries, 2)).get(0));
        row(queries, 2).performClick();
        assertEquals("Payment problem", ((TextView) ask.findViewById(R.id.txtQuestion)).getText().toString());

        ((EditText) ask.findViewById(R.id.edtDes)).setText("I was charged twice.");
        ask.findViewById(R.id.btnSend).performClick();
        String answer = texts(dialog(ask).getWindow().getDecorView()).toString();
        assertTrue(answer, answer.contains("Your query \"Payment problem\" has been sent as ticket #"));
    }

    @Test
    public void notificationsListTheAdministratorsDecisions() {
        HomeActivity home = signIn(registerSubscriber("Notice"), PASSWORD);
        home.imgToolbarNotification.performClick();
        NotificationActivity none = next(home);
        waitUntil(() -> none.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);

        LocalDate day = LocalDate.now().plusDays(400 + new Random().nextInt(20000));
        decide(book(201, day, 0), 1, "See you there.");
        decide(book(202, day, 0), 2, "Closed that day.");
        home.imgToolbarNotification.performClick();
        NotificationActivity notices = next(home);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        String from = day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        String today = LocalDate.now().format(DAY);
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
        assertEquals(1, shadowOf(profile).getNextStartedActivityForResult().requestCode);
        String[] asked = shadowOf(profile).getLastRequestedPermission().requestedPermissions;
        shadowOf(profile.getApplication()).grantPermissions(asked);
        profile.onRequestPermissionsResult(1, asked, new int[]{0, 0, 0});
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File png = new File(profile.getCacheDir(), "picked.png");
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", png);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ImageView preview = profile.findViewById(R.id.img_profile);
        waitUntil(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 40);

        ((EditText) profile.findViewById(R.id.edtMobileNumber)).setText("5550199");
        frames();
        profile.findViewById(R.id.btnSubmit).performClick();
        waitUntil(profile::isFinishing);
        User stored = SharedPrefsUtil.getUser();
        assertEquals("5550199", stored.getUserMobileNumber());
        assertEquals(SharedPrefsUtil.getFCMToken(), stored.getUserFCMToken());
        assertTrue(stored.getUserImage(), stored.getUserImage().startsWith(System.getProperty("traincol.base_url") + "uploads/"));
        BufferedImage uploaded = ImageIO.read(new URL(stored.getUserImage()));
        assertEquals(40, uploaded.getWidth());
    }


    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
