package com.evmemex.traincol;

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

import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.LoginActivity;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the app's own activities under Robolectric against the backend stand-in, started once in
 * this JVM on a free port; the two settings point the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String ADMIN_EMAIL = "admin@traincol.test";
    public static final String ADMIN_PASSWORD = "admin123";
    public static final String PASSWORD = "secret12";

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        System.setProperty("traincol.base_url", base);
        System.setProperty("traincol.push_url", base + "push");
    }

    /**
     * State that outlives Robolectric's reset between tests: SharedPrefsHelper keeps the
     * preferences it opened first, ButterKnife's click debouncer stays off for good when a test
     * ends before the runnable that turns it back on has run, and the Firebase stand-in keeps the
     * listeners of earlier tests' screens. Reset before and after each test, so that no test
     * inherits them.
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
        dropFirebaseListeners();
    }

    /** The screens shown so far stop hearing the Firebase stand-in, as on another device. */
    public static void dropFirebaseListeners() {
        try {
            Field registrations = Class.forName("com.google.firebase.database.MemoryTree").getDeclaredField("registrations");
            registrations.setAccessible(true);
            ((List<?>) registrations.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A new subscriber account, registered through the app's own NetworkCall; returns its email. */
    public static String registerSubscriber(String firstName) {
        SignUpRequestData data = new SignUpRequestData();
        String email = firstName.toLowerCase() + System.nanoTime() + "@mail.test";
        data.setFirstName(firstName);
        data.setLastName("Tester");
        data.setUserEmail(email);
        data.setUserMobileNumber("5550100");
        data.setPassword(PASSWORD);
        boolean[] done = new boolean[1];
        NetworkCall.getInstance(RuntimeEnvironment.getApplication()).postSignupApi(new BaseRequestModel<>(data),
                new IResponseCallback<BaseModel<BaseDataModel<SignupResponseData>>>() {
                    @Override
                    public void onSuccess(BaseModel<BaseDataModel<SignupResponseData>> model) {
                        done[0] = model.getResultData().getStatus() == 1;
                    }

                    @Override
                    public void onError(String message, int responseCode) {
                        fail(message);
                    }
                });
        waitUntil(() -> done[0]);
        return email;
    }

    /** Signs in through LoginActivity, as a user does, and returns the Home screen it opens. */
    public static HomeActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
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
            shadowOf(Looper.getMainLooper()).idle();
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
}
