/*
 * Runs the app from its launcher, starts the screen the launcher opened from the same intent, and
 * prints that screen. print walks the content view depth-first and writes one line for each text
 * view, giving its class, id name, text and any hint.
 */
package com.dorronia.healthcare.theteam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

// Starts the app (README: the start command): the launcher activity runs with the backend stand-in up,
// and the screen that it opens is printed.
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent next = startApp();
        Activity screen = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        System.out.println("Opened " + screen.getClass().getSimpleName() + ":");
        print(screen.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof ViewGroup) {
            // Containers are only descended into; views that are neither containers nor TextView,
            // such as images, print nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A view with no id prints an empty id, because getResourceEntryName would throw for
            // NO_ID.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + " '" + text.getText() + "'"
                    + (text.getHint() == null ? "" : " hint '" + text.getHint() + "'"));
        }
    }
}
