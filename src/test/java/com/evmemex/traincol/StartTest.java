/*
 * Checks both ways out of the splash screen by moving the main looper's clock. With no stored
 * user, nothing starts before three seconds, then AuthActivity starts and goes on to
 * LoginActivity. With a stored user marked as signed in, the splash opens HomeActivity.
 */
package com.evmemex.traincol;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evmemex.traincol.activity.AuthActivity;
import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.LoginActivity;
import com.evmemex.traincol.activity.SplashActivity;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.utils.SharedPrefsUtil;

import org.junit.Test;

import java.time.Duration;

/** The start: the splash screen opens sign-in, or Home for a stored user. */
public class StartTest extends AppTestBase {

    @Test
    public void splashOpensSignInWithoutUserAndHomeWithOne() {
        SplashActivity splash = launch();
        // Idling 2900 ms and then 100 ms more brackets the delay at three seconds: nothing has
        // started just before it, and the next activity starts right at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AuthActivity auth = next(splash);
        assertTrue(next(auth) instanceof LoginActivity);

        User user = new User();
        user.setUserType("subscriber");
        SharedPrefsUtil.setUser(user);
        SharedPrefsUtil.setLogedin(true);
        splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(next(splash) instanceof HomeActivity);
    }
}
