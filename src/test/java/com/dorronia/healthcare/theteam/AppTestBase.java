/*
 * Base class for the Robolectric tests. Before each test it starts the Backend HTTP server, keeps
 * the application context and registers Picasso's provider, and it offers helpers that drive
 * screens. Requests run on background threads while the UI updates on the main looper, which
 * Robolectric runs only when told to. So waitFor keeps idling the looper, with short sleeps in
 * between, until a condition holds. Login state is written straight into SharedPrefManager so that
 * tests can skip the login screen.
 */
package com.dorronia.healthcare.theteam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import com.dorronia.healthcare.theteam.Activity.Home;
import com.dorronia.healthcare.theteam.ApiFolder.SharedPrefManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

// Hosts the app as Android would: the backend stand-in answers and Picasso's provider is created.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Context app;

    @Before
    public void hostApp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Without this, Picasso.get() in the app has no context from which to build its instance.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    // Starts the launcher activity, lets its timer run, and gives the intent of the screen it opened
    protected Intent startApp() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Moves the paused main looper's clock forward two seconds so that the launcher's delayed
        // step runs. If the delay were longer, no activity would have been started and this method
        // would return null.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected void login(String loginId, String password, String employeeId) {
        SharedPrefManager.getInstance(app).userLogin(loginId, password, employeeId);
    }

    // Opens Home and taps one item of its navigation
    protected Home openHome(int item) {
        Home home = start(Home.class, new Intent());
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Fragment transactions commit asynchronously, so the looper must run before the new
        // fragment exists.
        idle();
        return home;
    }

    protected static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // The no-internet dialog is showing, and its button closes it
    protected static void assertNoInternetDialogCloses() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.buttonOk).performClick();
        assertFalse(dialog.isShowing());
    }

    protected void disconnect() {
        // With no active network, CheakInternet.checkConnection returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // Runs the main looper until the answer from another thread has arrived
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows ten seconds of wall-clock time. Once that passes, the assertion fails the test
        // instead of letting it loop forever.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            // Gives the background threads time to deliver results before the next idle.
            Thread.sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
