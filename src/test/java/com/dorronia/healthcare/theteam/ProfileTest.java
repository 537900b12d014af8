package com.dorronia.healthcare.theteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronia.healthcare.theteam.Activity.Home;
import com.dorronia.healthcare.theteam.Activity.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

// J8 profile
public class ProfileTest extends AppTestBase {

    private Intent profile;

    @Before
    public void openFromHome() {
        login("vikram", "vikram456", "E102");
        Home home = start(Home.class, new Intent());
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        profile = shadowOf(home).getNextStartedActivity();
    }

    private String text(ProfileActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEmployeeAndPhoto() throws Exception {
        ProfileActivity screen = start(ProfileActivity.class, profile);
        waitFor(() -> !text(screen, R.id.pName).isEmpty());
        assertEquals("Vikram Rao", text(screen, R.id.pName));
        assertEquals("vikram@clinicnet.example", text(screen, R.id.pMail));
        assertEquals("Nagpur", text(screen, R.id.city));
        assertEquals("Married", text(screen, R.id.marital));
        waitFor(() -> ((ImageView) screen.findViewById(R.id.ProfilePic)).getDrawable() != null
                && ((ImageView) screen.findViewById(R.id.imageView2)).getDrawable() != null);
        screen.findViewById(R.id.backimg).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noConnectionShowsTheDialog() {
        disconnect();
        start(ProfileActivity.class, profile);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.buttonOk).performClick();
        assertFalse(dialog.isShowing());
    }
}
