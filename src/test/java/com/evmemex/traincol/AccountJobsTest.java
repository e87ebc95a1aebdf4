/*
 * Drives the account screens end to end under Robolectric, starting from the launcher and passing
 * from screen to screen the way a user would. Each click that starts a screen only records an
 * intent; next(...) turns that intent into the following activity, and waitUntil polls while a
 * server reply arrives asynchronously. Each test makes its own account through registerSubscriber
 * or a time-based email, so tests do not depend on one another's accounts. The helpers at the end
 * (loginScreen, settle, menuButton, assertRowOpens) are shared with AccountRulesTest.
 */
package com.evmemex.traincol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evmemex.traincol.activity.AuthActivity;
import com.evmemex.traincol.activity.ChatActivity;
import com.evmemex.traincol.activity.ForgotPasswordActivity;
import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.LoginActivity;
import com.evmemex.traincol.activity.RegistrationActivity;
import com.evmemex.traincol.activity.ResetPasswordActivity;
import com.evmemex.traincol.activity.SplashActivity;
import com.evmemex.traincol.activity.UserProfileActivity;
import com.evmemex.traincol.activity.admin.RequestFragment;
import com.evmemex.traincol.activity.user.AskQueryActivity;
import com.evmemex.traincol.activity.user.BookingHistoryActivity;
import com.evmemex.traincol.activity.user.FaqsActivity;
import com.evmemex.traincol.fragment.HomeFragment;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Profile.GetProfileRequestData;
import com.evmemex.traincol.model.Profile.LogoutResponse;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Sign in, sign up, forgot and reset password, the drawer and sign out, from the app's start. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Checks everything sign-in leaves behind: the home screen, the stored user with its role and
     * session token, and the stored device token.
     */
    @Test
    public void signInStoresTheUserAndOpensHome() {
        String email = registerSubscriber("Sally");
        LoginActivity login = loginScreen();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        // The home screen is started only after the server answers, so calling next before an
        // intent is recorded would find nothing.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = next(login);

        // A subscriber's home container holds HomeFragment. An administrator gets RequestFragment
        // instead, as the sign-up test below checks.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        User user = SharedPrefsUtil.getUser();
        assertTrue(SharedPrefsUtil.isLoggedIn());
        assertEquals("subscriber", user.getUserType());
        assertEquals(email, user.getUserEmail());
        assertEquals("Sally", user.getFirstName());
        assertNotNull(user.getUserId());
        assertFalse(user.getUserToken().isEmpty());
        // A one-element array serves as a holder the lambda can write into, since a captured local
        // must be effectively final. The Firebase token arrives asynchronously, hence the wait
        // before comparing it with what sign-in stored.
        String[] deviceToken = new String[1];
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> deviceToken[0] = result.getToken());
        waitUntil(() -> deviceToken[0] != null);
        assertEquals(deviceToken[0], SharedPrefsUtil.getFCMToken());
    }

    @Test
    public void signUpAsAdministratorReturnsToSignInAndThatAccountSignsIn() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.txtRegister).performClick();
        RegistrationActivity registration = next(login);
        // nanoTime makes the address new on every run, so the server does not refuse it as already
        // registered.
        String email = "ada" + System.nanoTime() + "@mail.test";
        type(registration, R.id.edtFirstName, "Ada");
        type(registration, R.id.edtLastName, "Admin");
        type(registration, R.id.edtMobileNumber, "5550199");
        type(registration, R.id.edtEmailAddress, email);
        type(registration, R.id.edtPassword, PASSWORD);
        type(registration, R.id.edtConfirmPassword, PASSWORD);
        // The user type cannot be typed in; a click opens a bottom sheet, and the chosen row is
        // written back into the field, as the next assertion checks.
        registration.findViewById(R.id.txtUserType).performClick();
        pickFromBottomSheet(registration, "administrator");
        assertEquals("administrator", ((EditText) registration.findViewById(R.id.txtUserType)).getText().toString());

        registration.findViewById(R.id.btnRegistration).performClick();
        waitUntil(() -> shadowOf(registration).peekNextStartedActivity() != null);
        // A successful sign-up does not sign the user in. It returns to the sign-in screen, so the
        // new account is then signed in separately.
        assertTrue(next(registration) instanceof LoginActivity);

        HomeActivity home = signIn(email, PASSWORD);
        assertEquals("administrator", SharedPrefsUtil.getUser().getUserType());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RequestFragment);
    }

    @Test
    public void forgotPasswordShowsTheServersAnswerAndClosesOnOk() {
        String email = registerSubscriber("Fran");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.txtForgotPassword).performClick();
        ForgotPasswordActivity forgot = next(login);
        type(forgot, R.id.edtEmail, email);
        forgot.findViewById(R.id.btnReset).performClick();

        // The server's answer names the email it was sent to, so the text proves the typed address
        // reached the server.
        AlertDialog dialog = messageDialog(forgot);
        assertEquals("A link to reset your password has been sent to " + email + ".", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's handler runs through the main looper; without idle, isFinishing
        // would still be false.
        idle();
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void resetPasswordPostsTheSignedInUsersEmail() {
        String email = registerSubscriber("Rita");
        HomeActivity home = signIn(email, PASSWORD);
        // The header of the navigation drawer opens the profile screen, whose toolbar text on the
        // right acts as the reset-password link.
        home.findViewById(R.id.txtNavHeader).performClick();
        UserProfileActivity profile = next(home);
        TextView resetLink = profile.findViewById(R.id.txtToolbaRight);
        assertEquals(View.VISIBLE, resetLink.getVisibility());
        assertEquals("Reset password", resetLink.getText().toString());
        resetLink.performClick();
        ResetPasswordActivity reset = next(profile);
        type(reset, R.id.edtOldPassword, PASSWORD);
        type(reset, R.id.edtNewPassword, "newpass1");
        type(reset, R.id.edtConfirmPassword, "newpass1");
        reset.findViewById(R.id.btnReset).performClick();
        // The reset screen closes only once the reply is in. The toast then carries the same
        // server text as forgot-password, which shows the signed-in user's email was posted.
        waitUntil(reset::isFinishing);
        assertEquals("A link to reset your password has been sent to " + email + ".", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensFromTheMenuButtonAndItsRowsOpenTheSubscribersScreens() {
        HomeActivity home = signIn(registerSubscriber("Dora"), PASSWORD);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer counts as open only after settle has let it animate while being drawn.
        menuButton(home).performClick();
        settle(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Each row click both starts its screen and closes the drawer. That is why the drawer is
        // shut after the three rows and must be reopened before the Chat row.
        assertRowOpens(home, "Booking History", BookingHistoryActivity.class);
        assertRowOpens(home, "FAQs", FaqsActivity.class);
        assertRowOpens(home, "Ask a Query", AskQueryActivity.class);
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // A second way in: the options item android.R.id.home, which is what the toolbar's home
        // button sends, also opens the drawer.
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertRowOpens(home, "Chat", ChatActivity.class);
    }

    @Test
    public void signOutAsksClearsTheSessionAndReturnsToSignIn() {
        HomeActivity home = signIn(registerSubscriber("Otto"), PASSWORD);
        // Kept before logging out, so the old token can be sent again once the session is cleared.
        User user = SharedPrefsUtil.getUser();
        menuButton(home).performClick();
        settle(home);
        drawerRow(home, "Logout").performClick();
        settle(home);
        AlertDialog dialog = messageDialog(home);
        assertEquals(home.getString(R.string.are_you_sure_you_want_to_logout), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sign-in start screen opens only after the logout reply, so the test waits for that
        // intent.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);

        assertTrue(next(home) instanceof AuthActivity);
        assertFalse(SharedPrefsUtil.isLoggedIn());
        assertEquals("", SharedPrefsUtil.getFCMToken());
        // The old session token is dead on the server.
        GetProfileRequestData data = new GetProfileRequestData();
        data.setUserId(user.getUserId());
        data.setUserToken(user.getUserToken());
        // call turns the callback-style wrapper into a plain return value, so the test can read
        // the reply to logging out a second time with the stale token.
        BaseModel<BaseDataModel<LogoutResponse>> answer = call(cb -> net().postLogout(new BaseRequestModel<>(data), cb));
        assertEquals(0, (int) answer.getResultData().getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher through the splash delay to the sign-in screen. */
    static LoginActivity loginScreen() {
        SplashActivity splash = launch();
        // Moves the main looper's clock forward by three seconds, so a splash delay of up to that
        // length fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The splash screen opens AuthActivity, which in turn opens the sign-in screen, so two
        // next calls are needed.
        AuthActivity auth = next(splash);
        return next(auth);
    }

    /**
     * Runs the main looper for a second, drawing the screen as it goes: the drawer slides only as
     * it is drawn, which Robolectric does not do by itself.
     */
    static void settle(Activity activity) {
        // The canvas only has to accept drawing; its size is arbitrary and its pixels are never
        // read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // The number of rounds, together with frames(), sets how long the drawer's slide gets.
        // With too few, the drawer stops part-way and the isDrawerOpen checks fail.
        for (int i = 0; i < 20; i++) {
            frames();
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The toolbar's navigation (menu) button. */
    static View menuButton(HomeActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolBar);
        // The navigation button has no id. It is taken as the toolbar's first ImageButton child,
        // so another ImageButton added before it would be picked up instead.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no menu button");
    }

    static void assertRowOpens(HomeActivity home, String label, Class<? extends Activity> screen) {
        drawerRow(home, label).performClick();
        // getNextStartedActivity removes the intent it returns, so each call checks only its own
        // click. If nothing was started, it returns null and the getComponent call fails.
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
