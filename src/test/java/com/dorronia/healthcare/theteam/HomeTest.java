/*
 * Drives Home directly. Each test stores a login and starts Home, then taps navigation items or
 * views inside the shown fragment. It then checks which fragment fills fragment_container or which
 * activity intent was started. shown() idles the looper first because fragment swaps commit
 * asynchronously. clicked() returns null when a click only swaps fragments.
 */
package com.dorronia.healthcare.theteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.dorronia.healthcare.theteam.Activity.Home;
import com.dorronia.healthcare.theteam.Activity.Homedetail_free;
import com.dorronia.healthcare.theteam.Activity.Homedetail_prime;
import com.dorronia.healthcare.theteam.Activity.ProfileActivity;
import com.dorronia.healthcare.theteam.Fragment.Fragment_vcard;
import com.dorronia.healthcare.theteam.Fragment.FreeFragmet;
import com.dorronia.healthcare.theteam.Fragment.HomeFragment;
import com.dorronia.healthcare.theteam.Fragment.webpageFragment;

import org.junit.Before;
import org.junit.Test;

// The main screen, the plans and the web page
public class HomeTest extends AppTestBase {

    private Home home;

    @Before
    public void openHome() {
        login("asha", "asha123", "E101");
        home = start(Home.class, new Intent());
    }

    private Fragment shown() {
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Intent clicked(int id) {
        shown().getView().findViewById(id).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue, so each started
        // intent is read once.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void navigationShowsEachScreen() {
        assertTrue(shown() instanceof HomeFragment);
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_clients);
        assertTrue(shown() instanceof FreeFragmet);
        navigation.setSelectedItemId(R.id.navigation_vcard);
        assertTrue(shown() instanceof Fragment_vcard);
        // Profile starts an activity instead of swapping fragments, so this check reads the
        // started intent.
        navigation.setSelectedItemId(R.id.navigation_profile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        navigation.setSelectedItemId(R.id.navigation_home);
        // Home must still be swapped in here, because the profile item returned false and left the
        // vcard item selected.
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void plansOpenDetailScreensThatCloseOnBack() {
        Intent free = clicked(R.id.conslayout);
        Intent prime = clicked(R.id.primecard);
        assertEquals(Homedetail_free.class.getName(), free.getComponent().getClassName());
        assertEquals(Homedetail_prime.class.getName(), prime.getComponent().getClassName());
        // The detail screens are started from the intents captured from the plan clicks, so they
        // receive whatever extras the home screen added.
        for (Activity detail : new Activity[] {start(Homedetail_free.class, free), start(Homedetail_prime.class, prime)}) {
            detail.findViewById(R.id.imgback).performClick();
            // The back image must finish the activity; isFinishing becomes true once finish has
            // been called.
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void cardsLoadTheirPagesInTheWebView() {
        // The card click replaces Home's fragment with webpageFragment and starts nothing, so the
        // returned intent is not used.
        clicked(R.id.cardView3);
        assertTrue(shown() instanceof webpageFragment);
        // getLastLoadedUrl records what loadUrl was given, so this checks the urllink argument,
        // not a fetched page.
        assertEquals("http://provider.clinicnet.example/Prime_Member/mobile_primemember",
                shadowOf((WebView) shown().getView()).getLastLoadedUrl());
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_home);
        // The home tab was selected first to put a HomeFragment back in place, so that card6 can
        // be found.
        clicked(R.id.card6);
        assertEquals("http://provider.clinicnet.example/Registration/mobile_registration",
                shadowOf((WebView) shown().getView()).getLastLoadedUrl());
    }
}
