/*
 * Shows a splash layout for two seconds, then opens Home if SharedPrefManager reports a stored
 * login or LoginWithPassword otherwise, and finishes itself in both cases so Back never returns to
 * the splash.
 */
package com.dorronia.healthcare.theteam.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.dorronia.healthcare.theteam.ApiFolder.SharedPrefManager;
import com.dorronia.healthcare.theteam.R;

public class Spalsh extends AppCompatActivity {

    Context ctc;
    AlertDialog alertDialog;
    private final int SPLASH_DISPLAY_LENGTH = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        getSupportActionBar().hide();

        // new Handler() binds to the main thread's looper, so the routing Runnable runs on the UI
        // thread once the delay has passed.
        new Handler().postDelayed(new Runnable(){

            @Override
            public void run() {
                // This method will be executed once the timer is over

                if (SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()) {
                    Intent intent = new Intent(Spalsh.this, Home.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent i = new Intent(Spalsh.this, LoginWithPassword.class);
                    startActivity(i);
                    finish();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }
}
