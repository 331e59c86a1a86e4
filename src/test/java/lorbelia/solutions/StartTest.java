/*
 * Starts the app the way the launcher does, by resolving the manifest's launch intent. It checks
 * which screen the splash then opens: OTPActivity when no one is signed in, NavigationActivity for
 * a saved phone number the server knows, and WaitingActivity for one it does not know.
 */
package lorbelia.solutions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import lorbelia.solutions.models.PrefUtils;

/**
 * The start: the launcher activity from the manifest opens the phone sign-in after its wait.
 * README's start command runs this test.
 */
public class StartTest extends ShopTest {

    @Test
    public void launcherOpensPhoneSignInAfterItsWait() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the manifest, so the next assertion also checks that the launcher
        // entry is SplashActivity.
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        assertEquals(SplashActivity.class, splash.getClass());

        Intent next = waitForStarted(splash);
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        // Checks that OTPActivity can be created from the intent the splash built.
        start(OTPActivity.class, next);
    }

    @Test
    public void signedInPhoneUserIsCheckedAgainAtTheStart() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Saved before the splash starts, which is when it reads them.
        PrefUtils.setlogin("0", RuntimeEnvironment.getApplication());
        PrefUtils.setmnumber("9000000001", RuntimeEnvironment.getApplication());
        Intent next = waitForStarted(start(SplashActivity.class, launch));
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", PrefUtils.getUser(RuntimeEnvironment.getApplication()).getUser().get(0).getUser_id());

        // An unknown number must lead to WaitingActivity, not to navigation.
        PrefUtils.setmnumber("9000000099", RuntimeEnvironment.getApplication());
        next = waitForStarted(start(SplashActivity.class, launch));
        assertEquals(WaitingActivity.class.getName(), next.getComponent().getClassName());
    }
}
