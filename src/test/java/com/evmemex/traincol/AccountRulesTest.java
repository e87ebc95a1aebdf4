/*
 * Pins the rules behind the account screens: the order of the sign-up form checks, the server's
 * refusals shown as snackbar or dialog text, the drawer rows of the administrator role, and the
 * password visibility boxes. Most screens are built directly with Robolectric.buildActivity
 * instead of being reached from the launcher, so each check starts from an empty form.
 * assertRefused clicks the screen's button and expects a snackbar and no started screen.
 */
package com.evmemex.traincol;

import static com.evmemex.traincol.AccountJobsTest.assertRowOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.LoginActivity;
import com.evmemex.traincol.activity.RegistrationActivity;
import com.evmemex.traincol.activity.admin.BookedSpaceActivity;
import com.evmemex.traincol.activity.admin.ListYourPropertyActivity;
import com.evmemex.traincol.activity.admin.ReportActivity;
import com.evmemex.traincol.activity.admin.UserListActivity;
import com.evmemex.traincol.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules that sign-in, sign-up and the drawer rest on. */
public class AccountRulesTest extends AppTestBase {

    /**
     * Each field is filled only after its refusal, so every click reveals the next rule. This
     * fixes the order of checks in RegistrationActivity, and reordering those checks makes this
     * test fail.
     */
    @Test
    public void signUpChecksStopAtTheFirstBadFieldInOrder() {
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Spaces alone count as empty, so the text is trimmed before being checked.
        type(screen, R.id.edtFirstName, "   ");
        assertRefused(screen, R.string.please_enter_first_name);
        type(screen, R.id.edtFirstName, "Ann");
        assertRefused(screen, R.string.please_enter_last_name);
        type(screen, R.id.edtLastName, "Lee");
        assertRefused(screen, R.string.please_enter_mobile_number);
        type(screen, R.id.edtMobileNumber, "5550123");
        assertRefused(screen, R.string.please_enter_email);
        // A filled field in the wrong form gets its own message, separate from the empty-field
        // one.
        type(screen, R.id.edtEmailAddress, "ann@");
        assertRefused(screen, R.string.please_enter_valid_email);
        type(screen, R.id.edtEmailAddress, "ann" + System.nanoTime() + "@mail.test");
        assertRefused(screen, R.string.please_enter_password);
        type(screen, R.id.edtPassword, PASSWORD);
        assertRefused(screen, R.string.please_enter_confirm_password);
        // The mismatch is checked only after both password fields are non-empty.
        type(screen, R.id.edtConfirmPassword, PASSWORD + "x");
        assertRefused(screen, R.string.your_password_and_confirm_password_does_not_match);
        type(screen, R.id.edtConfirmPassword, PASSWORD);
        // With every text field valid, the missing user type is the last thing refused.
        assertRefused(screen, R.string.please_select_user_type);
    }

    @Test
    public void signUpWithATakenEmailShowsTheServersMessage() {
        String email = registerSubscriber("Tom");
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(screen, R.id.edtFirstName, "Tim");
        type(screen, R.id.edtLastName, "Two");
        type(screen, R.id.edtMobileNumber, "5550124");
        type(screen, R.id.edtEmailAddress, email);
        type(screen, R.id.edtPassword, PASSWORD);
        type(screen, R.id.edtConfirmPassword, PASSWORD);
        screen.findViewById(R.id.txtUserType).performClick();
        pickFromBottomSheet(screen, "subscriber");
        screen.findViewById(R.id.btnRegistration).performClick();
        // The refusal comes from the server, so the test waits for the snackbar. The screen stays
        // put, with no screen started.
        waitUntil(() -> ("The email address " + email + " is already registered.").equals(snack(screen)));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void signInRefusesEmptyFieldsWithoutSendingAndShowsTheWrongPasswordMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A single space is refused like an empty field, before any request is built.
        type(login, R.id.edtEmail, " ");
        assertRefused(login, R.string.please_enter_username_email);
        type(login, R.id.edtEmail, ADMIN_EMAIL);
        assertRefused(login, R.string.please_enter_password);
        // Nothing was sent: the device token is stored only when the request is built.
        assertEquals("", SharedPrefsUtil.getFCMToken());

        type(login, R.id.edtPassword, "wrong-password");
        login.findViewById(R.id.btnLogin).performClick();
        // Local checks show a snackbar, while this server refusal appears in a dialog.
        assertEquals("The password is incorrect.", message(messageDialog(login)));
        assertFalse(SharedPrefsUtil.isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void administratorGetsTheRequestsTitleAndTheDrawerRowsOfTheRole() {
        HomeActivity home = signInAsAdmin();
        assertEquals(home.getString(R.string.request), home.getSupportActionBar().getTitle());

        // Unlike a subscriber's Chat row, which opens ChatActivity, the administrator's chat row
        // opens UserListActivity.
        assertRowOpens(home, home.getString(R.string.list_your_property), ListYourPropertyActivity.class);
        assertRowOpens(home, home.getString(R.string.booked_spaces), BookedSpaceActivity.class);
        assertRowOpens(home, home.getString(R.string.report), ReportActivity.class);
        assertRowOpens(home, home.getString(R.string.chat), UserListActivity.class);
    }

    @Test
    public void passwordBoxesShowAndHideThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertToggles(login, R.id.chbPwdVisibility, R.id.edtPassword);
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        assertToggles(registration, R.id.chbPwdVisibility, R.id.edtPassword);
        assertToggles(registration, R.id.chbConfirmPwdVisibility, R.id.edtConfirmPassword);
    }

    // ------------------------------------------------------------------ helpers

    /** A click on the screen's button shows this message and starts nothing; then the message goes. */
    private static void assertRefused(Activity screen, int message) {
        // The button is picked by screen type; any screen that is not a LoginActivity gets the
        // registration button.
        screen.findViewById(screen instanceof LoginActivity ? R.id.btnLogin : R.id.btnRegistration).performClick();
        assertEquals(screen.getString(message), snack(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Waits until the snackbar has gone, so the next assertRefused reads its own message and
        // not a leftover one.
        snackBarsGone(screen.getWindow().getDecorView());
    }

    private static void assertToggles(Activity screen, int box, int field) {
        EditText password = screen.findViewById(field);
        type(screen, field, "abc");
        screen.findViewById(box).performClick();
        // A checked box turns the field into plain visible text, and unchecking restores the
        // hidden-password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        // The cursor stays after the three typed letters, even though changing the input type
        // could otherwise move it.
        assertEquals(3, password.getSelectionStart());
        idle();
        screen.findViewById(box).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        idle();
    }
}
