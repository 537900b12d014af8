/*
 * Checks the visiting-card tab. It waits for the employee's details, then drives the share button
 * through four steps: the permission request, the no-card toast, card selection and the share
 * chooser. Sharing must write the card image into MediaStore and offer its content URI. The second
 * test makes that write fail and expects a toast and no chooser.
 */
package com.dorronia.healthcare.theteam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.dorronia.healthcare.theteam.Activity.Home;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// The visiting card
public class VcardTest extends AppTestBase {

    private Home home;

    private View vcard() {
        login("asha", "asha123", "E101");
        home = openHome(R.id.navigation_vcard);
        return home.findViewById(R.id.fragment_container);
    }

    @Test
    public void cardsShowTheEmployeeAndTheChosenOneIsShared() throws Exception {
        View screen = vcard();
        // Waits on the second card's name; the assertions that follow read the first card's name
        // and the second card's other fields.
        waitFor(() -> !text(screen, R.id.pNametwo).isEmpty());
        assertEquals("Asha Verma", text(screen, R.id.pName));
        assertEquals("9800000101", text(screen, R.id.pPhonetwo));
        assertEquals("asha@clinicnet.example", text(screen, R.id.emailtwo));
        assertEquals("Field Officer", text(screen, R.id.pdesinatioontwo));

        screen.findViewById(R.id.floating).performClick();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Drops any intents started so far, so that the null check after the next tap sees only
        // that tap.
        shadowOf(home).clearNextStartedActivities();

        // Granting on the application's shadow makes later permission checks pass without
        // answering the earlier request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.floating).performClick();
        // With the permission granted but no card chosen, sharing must stop at this toast.
        assertEquals("Please select card", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        screen.findViewById(R.id.conslayouttwo).performClick();
        // Tapping the second card must give it the primary check icon and give the first card the
        // black one.
        assertEquals(R.drawable.ic_check_circle_primary, shadowOf(screen.findViewById(R.id.twocard).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_check_circle_black_24dp, shadowOf(screen.findViewById(R.id.onecardtxt).getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.floating).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT; that intent's EXTRA_STREAM is
        // the saved image.
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // Reading at least one byte shows that the image content was written, not just that a row
        // was inserted.
        assertTrue(app.getContentResolver().openInputStream(image).read() >= 0);
    }

    @Test
    public void shareWhenTheGalleryRefusesTheImageStaysOnTheCard() {
        View screen = vcard();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the screen's first image goes in as id 1, and writing it fails
        shadowOf(home.getContentResolver()).registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> {
            throw new IllegalStateException("storage full");
        });
        // This time the first card is chosen, so the share path writes to the URI registered
        // above, gets the exception and must show the save-failure toast.
        screen.findViewById(R.id.conslayout).performClick();
        screen.findViewById(R.id.floating).performClick();
        assertEquals("Could not save VCARD", ShadowToast.getTextOfLatestToast());
        // No chooser may be started when saving fails.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void noConnectionShowsTheDialog() {
        disconnect();
        vcard();
        assertNoInternetDialogCloses();
    }
}
