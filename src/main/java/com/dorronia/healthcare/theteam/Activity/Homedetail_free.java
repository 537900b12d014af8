/*
 * Shows a detail screen built from the free_activity layout with the action bar hidden; the back
 * image closes this screen and returns to whichever activity launched it.
 */
package com.dorronia.healthcare.theteam.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorronia.healthcare.theteam.R;

public class Homedetail_free extends AppCompatActivity {

    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_activity);

       // getSupportActionBar() is null when the theme supplies no action bar, so this line relies
       // on the theme providing one.
       getSupportActionBar().hide();

        imgback=findViewById(R.id.imgback);

        // finish() pops this screen off the back stack rather than starting another activity.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RelativeLayout addmember=findViewById(R.id.detailqrcode);
        addmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
