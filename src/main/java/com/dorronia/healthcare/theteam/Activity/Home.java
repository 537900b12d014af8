/*
 * Shows HomeFragment in fragment_container when the screen is created, then swaps that container's
 * fragment whenever a bottom navigation item is picked. loadFragment always returns true, so the
 * picked item is shown as selected. The profile item instead starts ProfileActivity and returns
 * false, which leaves the previous item highlighted and the current fragment in place.
 */
package com.dorronia.healthcare.theteam.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.dorronia.healthcare.theteam.Fragment.FreeFragmet;
import com.dorronia.healthcare.theteam.Fragment.Fragment_vcard;
import com.dorronia.healthcare.theteam.Fragment.HomeFragment;
import com.dorronia.healthcare.theteam.R;

public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // This also runs when the activity is recreated, so any fragment the system restored is
        // replaced by a fresh HomeFragment.
        loadFragment(new HomeFragment());

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        return loadFragment(new HomeFragment());
                    case R.id.navigation_clients:
                        return loadFragment(new FreeFragmet());
                    case R.id.navigation_vcard:
                        return loadFragment(new Fragment_vcard());
                    case R.id.navigation_profile:
                        // This case has no return of its own and falls through to return false.
                        startActivity(new Intent(Home.this, ProfileActivity.class));
                }
                return false;
            }
        });
    }

    /**
     * Every call gets a new fragment instance, so no state carries over between taps. commit() is
     * asynchronous, so the swap happens on a later pass of the main looper.
     */
    private boolean loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        return true;
    }
}
