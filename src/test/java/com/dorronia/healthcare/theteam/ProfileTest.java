/*
 * Checks ProfileActivity as reached from Home's profile item. The setup stores a login and
 * captures the intent that Home started, and each test starts the profile from that intent. One
 * test waits for the employee's fields and both images to be filled; the other checks the
 * no-internet dialog.
 */
package com.dorronia.healthcare.theteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dorronia.healthcare.theteam.Activity.ProfileActivity;

import org.junit.Before;
import org.junit.Test;

// The profile
public class ProfileTest extends AppTestBase {

    private Intent profile;

    @Before
    public void openFromHome() {
        login("vikram", "vikram456", "E102");
        // openHome taps the profile item, which starts ProfileActivity and leaves Home's fragment
        // unchanged.
        profile = shadowOf(openHome(R.id.navigation_profile)).getNextStartedActivity();
    }

    @Test
    public void showsTheEmployeeAndPhoto() throws Exception {
        ProfileActivity screen = start(ProfileActivity.class, profile);
        View view = screen.getWindow().getDecorView();
        // The name text stays empty until the response is applied, so its first non-empty value
        // shows that the data has arrived.
        waitFor(() -> !text(view, R.id.pName).isEmpty());
        assertEquals("Vikram Rao", text(view, R.id.pName));
        assertEquals("vikram@clinicnet.example", text(view, R.id.pMail));
        assertEquals("Nagpur", text(view, R.id.city));
        assertEquals("Married", text(view, R.id.marital));
        // The images load separately through Picasso, so they need their own wait.
        waitFor(() -> ((ImageView) screen.findViewById(R.id.ProfilePic)).getDrawable() != null
                && ((ImageView) screen.findViewById(R.id.imageView2)).getDrawable() != null);
        screen.findViewById(R.id.backimg).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noConnectionShowsTheDialog() {
        disconnect();
        start(ProfileActivity.class, profile);
        assertNoInternetDialogCloses();
    }
}
