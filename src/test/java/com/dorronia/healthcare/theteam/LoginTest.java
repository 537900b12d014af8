/*
 * Exercises the launcher and LoginWithPassword. typeLogin starts the login screen, fills both
 * fields and taps submit. Each test then checks where the app went and what SharedPrefManager
 * holds. Good and wrong passwords reach the Backend server, which returns an employee only when
 * both the login id and the password match. The empty-field and offline cases must be handled
 * before any request is sent.
 */
package com.dorronia.healthcare.theteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.dorronia.healthcare.theteam.Activity.Home;
import com.dorronia.healthcare.theteam.Activity.LoginWithPassword;
import com.dorronia.healthcare.theteam.ApiFolder.SharedPrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The start and the login
public class LoginTest extends AppTestBase {

    private LoginWithPassword typeLogin(String loginId, String password) {
        LoginWithPassword screen = start(LoginWithPassword.class, new Intent());
        ((EditText) screen.findViewById(R.id.loginid)).setText(loginId);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.sumbit).performClick();
        return screen;
    }

    @Test
    public void startOpensLoginOnFreshInstallAndHomeOnceLoggedIn() throws Exception {
        assertEquals(LoginWithPassword.class.getName(), startApp().getComponent().getClassName());
        // Storing a login between the two runs is the only change, so it alone must switch the
        // launcher's target from login to Home.
        login("asha", "asha123", "E101");
        assertEquals(Home.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void goodLoginStoresEmployeeAndOpensHome() throws Exception {
        LoginWithPassword screen = typeLogin("asha", "asha123");
        // peek leaves the intent in place so that the next line can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The login screen must finish itself after opening Home.
        assertTrue(screen.isFinishing());
        SharedPrefManager user = SharedPrefManager.getInstance(app);
        assertEquals("asha", user.getUsername());
        assertEquals("asha123", user.getPassword());
        assertEquals("E101", user.getKeyEndid());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        LoginWithPassword screen = typeLogin("asha", "wrong");
        // The latest dialog right after submit is taken to be the progress dialog. It closing
        // shows that the response has been handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A failed login must store nothing.
        assertFalse(SharedPrefManager.getInstance(app).isLoggedIn());
    }

    @Test
    public void emptyFieldsNoConnectionAndNetworkErrorTakeTheirBranch() throws Exception {
        LoginWithPassword screen = typeLogin("", "");
        assertEquals("Empty Box", ((EditText) screen.findViewById(R.id.loginid)).getError().toString());
        assertEquals("Empty Box", ((EditText) screen.findViewById(R.id.password)).getError().toString());
        // Both empty fields are flagged before any request is made, so no progress dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // Keeps the Backend port so it can be restored. Without restoring it, later tests in the
        // same JVM would send requests to port 1.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        try {
            typeLogin("asha", "asha123");
            // The refused connection must end in a toast from the error branch.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("http.proxyPort", port);
        }

        // The app checks for a connection before sending any request, so the dialog is already up
        // when typeLogin returns, with no wait.
        disconnect();
        typeLogin("asha", "asha123");
        assertNoInternetDialogCloses();
        assertFalse(SharedPrefManager.getInstance(app).isLoggedIn());
    }

    @Test
    public void eyeButtonShowsAndHidesThePassword() {
        LoginWithPassword screen = start(LoginWithPassword.class, new Intent());
        EditText password = screen.findViewById(R.id.password);
        screen.findViewById(R.id.passwordshow).performClick();
        // The first tap must set exactly the visible-password variation, with no class bits, and
        // switch the icon to show.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(R.drawable.show, shadowOf(screen.findViewById(R.id.passwordshow).getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.passwordshow).performClick();
        // The second tap must restore the text class plus the password variation, and switch the
        // icon back to hide.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(R.drawable.hide, shadowOf(screen.findViewById(R.id.passwordshow).getBackground()).getCreatedFromResId());
    }
}
