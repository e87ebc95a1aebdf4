package com.evmemex.traincol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Not a test: starts the app from its manifest's launcher activity, as Android launches it, against
 * the backend that -Dtraincol.base_url names, and prints the screen it reaches (README). With
 * -Dtraincol.signin=EMAIL:PASSWORD it then signs in there and starts the app again, now with a
 * stored user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        print(startFromLauncher());
        String signIn = System.getProperty("traincol.signin");
        if (signIn != null) {
            int colon = signIn.indexOf(':');
            print(AppTestBase.signIn(signIn.substring(0, colon), signIn.substring(colon + 1)));
            print(startFromLauncher());
        }
    }

    private static Activity startFromLauncher() {
        Activity screen = AppTestBase.launch();
        System.out.println("started: " + screen.getClass().getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        while (shadowOf(screen).peekNextStartedActivity() != null) {
            screen = AppTestBase.next(screen);
            System.out.println("opened: " + screen.getClass().getName());
        }
        return screen;
    }

    private static void print(Activity screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : AppTestBase.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
