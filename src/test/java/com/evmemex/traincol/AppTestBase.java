package com.evmemex.traincol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.LoginActivity;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.BookingApproveDenyRequestData;
import com.evmemex.traincol.model.Login.LoginRequestData;
import com.evmemex.traincol.model.Login.LoginResponseData;
import com.evmemex.traincol.model.SignUp.SignUpRequestData;
import com.evmemex.traincol.model.SignUp.SignupResponseData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utils.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.sun.net.httpserver.HttpServer;

/**
 * Runs the app's own activities under Robolectric against the backend stand-in, started once in
 * this JVM on a free port; the two settings point the app at it. Below, the helpers that more
 * than one test class uses.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String ADMIN_EMAIL = "admin@traincol.test";
    public static final String ADMIN_PASSWORD = "admin123";
    public static final String PASSWORD = "secret12";
    /** A day as the screens show it ("05 Mar 2031"). */
    static final DateTimeFormatter DAY_SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        System.setProperty(NetworkCall.BASE_URL_PROPERTY, base);
        System.setProperty("traincol.push_url", base + "push");
    }

    /**
     * State that outlives Robolectric's reset between tests: SharedPrefsHelper keeps the
     * preferences it opened first, ButterKnife's click debouncer stays off for good when a test
     * ends before the runnable that turns it back on has run, the Firebase stand-in keeps the
     * listeners of earlier tests' screens, and SnackbarManager keeps an earlier test's snack bar
     * as the one showing, so that the next test's first one would wait in line (see
     * snackBarsGone). Reset before and after each test, so that no test inherits them.
     */
    @Before
    @After
    public void resetProcessState() throws Exception {
        Field instance = SharedPrefsHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field snackBars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackBars.setAccessible(true);
        snackBars.set(null, null);
        dropFirebaseListeners();
    }

    /** The screens shown so far stop hearing the Firebase stand-in, as on another device. */
    public static void dropFirebaseListeners() {
        firebaseListeners().clear();
    }

    /** How many listeners the screens left on the Firebase stand-in's node at the path. */
    static long listenersOn(String path) {
        return firebaseListeners().stream().filter(r -> {
            try {
                Field at = r.getClass().getDeclaredField("path");
                at.setAccessible(true);
                return path.equals(String.join("/", (List<String>) at.get(r)));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }).count();
    }

    private static List<?> firebaseListeners() {
        try {
            Field registrations = Class.forName("com.google.firebase.database.MemoryTree").getDeclaredField("registrations");
            registrations.setAccessible(true);
            return (List<?>) registrations.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A new subscriber account, registered through the app's own NetworkCall; returns its email. */
    public static String registerSubscriber(String firstName) {
        SignUpRequestData data = new SignUpRequestData();
        String email = firstName.toLowerCase() + System.nanoTime() + "@mail.test";
        data.setFirstName(firstName);
        data.setLastName("Tester");
        data.setUserEmail(email);
        data.setUserMobileNumber("5550100");
        data.setPassword(PASSWORD);
        BaseModel<BaseDataModel<SignupResponseData>> answer =
                call(cb -> net().postSignupApi(new BaseRequestModel<>(data), cb));
        assertEquals(answer.getResultData().getMessage(), 1, (int) answer.getResultData().getStatus());
        return email;
    }

    /** The account's session, signed in through the app's NetworkCall as LoginActivity sends it. */
    static LoginResponseData login(String email, String password) {
        LoginRequestData data = new LoginRequestData();
        data.setUsername(email);
        data.setPassword(password);
        data.setDeviceType("2");
        data.setDeviceToken("");
        BaseModel<BaseDataModel<LoginResponseData>> answer =
                call(cb -> net().postLoginApi(new BaseRequestModel<>(data), cb));
        return answer.getResultData().getApiData();
    }

    /** The administrator approves (1) or denies (2) a booking with a message, sent as the screens send it. */
    static void decide(String bookingId, int status, String message) {
        LoginResponseData admin = login(ADMIN_EMAIL, ADMIN_PASSWORD);
        BookingApproveDenyRequestData data = new BookingApproveDenyRequestData();
        data.setUserId(admin.getUserId());
        data.setUserToken(admin.getUserToken());
        data.setBookingId(bookingId);
        data.setBookingStatus(status);
        data.setBooking_status_message(message);
        BaseModel<BaseDataModel> answer = call(cb -> net().postBookingApproveDeny(new BaseRequestModel<>(data), cb));
        assertEquals(answer.getResultData().getMessage(), 1, (int) answer.getResultData().getStatus());
    }

    static NetworkCall net() {
        return NetworkCall.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Sends a request through NetworkCall and runs the main looper until it is answered; an error fails. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<IResponseCallback<T>> request) {
        Object[] out = new Object[1];
        request.accept(new IResponseCallback<T>() {
            @Override
            public void onSuccess(T t) {
                out[0] = t;
            }

            @Override
            public void onError(String message, int responseCode) {
                out[0] = new AssertionError(message + " (" + responseCode + ")");
            }
        });
        waitUntil(() -> out[0] != null);
        if (out[0] instanceof AssertionError) {
            throw (AssertionError) out[0];
        }
        return (T) out[0];
    }

    /** Runs the body with the app pointed at another server, then points it back at the stand-in. */
    static <T> T withBaseUrl(String url, Supplier<T> body) {
        String shared = System.getProperty(NetworkCall.BASE_URL_PROPERTY);
        System.setProperty(NetworkCall.BASE_URL_PROPERTY, url);
        try {
            return body.get();
        } finally {
            System.setProperty(NetworkCall.BASE_URL_PROPERTY, shared);
        }
    }

    /** A server on a free loopback port that answers each request's body with answer's JSON. */
    static HttpServer serve(Function<String, String> answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            byte[] body = answer.apply(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A loopback address where nothing listens, so that a request to it fails with no reply. */
    static String deadUrl() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through LoginActivity, as a user does, and returns the Home screen it opens. */
    public static HomeActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    public static HomeActivity signInAsAdmin() {
        return signIn(ADMIN_EMAIL, ADMIN_PASSWORD);
    }

    /** Runs the main looper, where Retrofit answers, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs what is due on the main looper, without moving its clock. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the views lay out (frames run on the paused main looper's clock). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    public static <T extends Activity> T launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that a screen shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text into the screen's field, in place of what it held. */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A click as a user's: ButterKnife's debounce is let go before and after. */
    static void click(View v) {
        idle();
        assertTrue(v.performClick());
        idle();
    }

    /** The dialog fragment with the tag, once its dialog is showing. */
    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        T dialog = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        waitUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    /** The app's message dialog (BaseActivity.openDialog), once it is showing. */
    static AlertDialog messageDialog(FragmentActivity activity) {
        return (AlertDialog) dialog(activity, "show_dialog").getDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The list of the bottom sheet (GenericBottomSheetDialog) that the screen shows. */
    static RecyclerView bottomSheet(FragmentActivity activity) {
        return dialog(activity, "GenericBottomSheetDialog").getDialog().findViewById(R.id.rvBottomSheet);
    }

    /** Taps the bottom sheet's row with this text. */
    static void pickFromBottomSheet(FragmentActivity activity, String text) {
        click(rowOf(bottomSheet(activity), text));
    }

    /**
     * Asserts that a message (a Snackbar's, after the one before it has gone) comes to show, letting
     * the clock run while it waits, and that none of the others shows with it; then lets it go.
     */
    static void shows(Activity activity, String text, String... others) {
        shows(activity.getWindow().getDecorView(), text, others);
    }

    static void shows(View window, String text, String... others) {
        try {
            waitUntil(() -> {
                frames();
                return texts(window).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(window));
        }
        for (String other : others) {
            assertFalse(other, texts(window).contains(other));
        }
        snackBarsGone(window);
    }

    /**
     * Runs the clock until the window shows no snack bar. A snack bar shown while another is up
     * waits in line, and SnackbarManager holds it only weakly: a GC then drops it, and it never
     * shows. So no step may show one before the last has gone.
     */
    static void snackBarsGone(View window) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return snackIn(window) == null;
        });
    }

    /** The text of the snack bar showing now (a new one replaces the last), or null. */
    static String snack(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return snackIn(activity.getWindow().getDecorView());
    }

    private static String snackIn(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        String found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = snackIn(((ViewGroup) view).getChildAt(i));
                found = text != null ? text : found;
            }
        }
        return found;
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

    /**
     * The list's row that shows the text, scrolled into view: it scrolls across the whole list,
     * binding each row on the way, so it is not for a list that pages as its rows bind (findRow).
     */
    static View row(RecyclerView list, String text) {
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) return holder.itemView;
        }
        throw new AssertionError("no row " + text);
    }

    /** The list's row that shows this text, once it is there. */
    static View rowOf(RecyclerView list, String shown) {
        waitUntil(() -> findRow(list, shown) != null);
        return findRow(list, shown);
    }

    /** The laid-out row that shows this text, or null; it scrolls nothing, so it binds no other row. */
    static View findRow(RecyclerView list, String shown) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The drawer row with this label. */
    static View drawerRow(HomeActivity home, String label) {
        RecyclerView rows = home.findViewById(R.id.rvNavigation);
        View row = findRow(rows, label);
        if (row == null) {
            throw new AssertionError("no drawer row " + label + " in " + texts(rows));
        }
        return row;
    }

    /** Taps the drawer row with the given label and returns the screen it opens. */
    static <T extends Activity> T fromDrawer(HomeActivity home, @StringRes int label) {
        drawerRow(home, home.getString(label)).performClick();
        return next(home);
    }
}
