/*
 * Shows the signed-in employee's profile. It fetches the record with the login id and password
 * held in SharedPrefManager and writes fields of the first data1 element into text views and two
 * image views. onCreate checks connectivity before its load, and onResume loads again each time
 * the screen comes to the foreground, so a fresh start with a connection sends two requests.
 * Responses are applied whenever they arrive, with no progress indicator, and failures surface
 * only as toasts.
 */
package com.dorronia.healthcare.theteam.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorronia.healthcare.theteam.ApiFolder.CheakInternet;
import com.dorronia.healthcare.theteam.ApiFolder.RequestHandler;
import com.dorronia.healthcare.theteam.ApiFolder.SharedPrefManager;
import com.dorronia.healthcare.theteam.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {

    AlertDialog alertDialog;
    ImageView backimag;
    TextView pName, pMail, pMobile,statusProfile,pfather,pfatherMobile,pAddress,pdesination,pCity,pBirthDay,genderProfile;
    ImageView img,shadowimg;
    /**
     * Read again from SharedPrefManager on every load, so credentials saved elsewhere are picked
     * up on the next resume.
     */
    String USERID = null, password = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().hide();

        pName = findViewById(R.id.pName);
        pMail = findViewById(R.id.pMail);
        statusProfile = findViewById(R.id.marital);
        pdesination = findViewById(R.id.pdesination);
        pfather = findViewById(R.id.pfather);
        pfatherMobile = findViewById(R.id.pfatherMobile);
        genderProfile = findViewById(R.id.genderProfile);
        pMobile = findViewById(R.id.pMobile);
        pAddress = findViewById(R.id.pAddress);
        pCity = findViewById(R.id.city);
        pBirthDay = findViewById(R.id.pBirthDay);
        img = findViewById(R.id.ProfilePic);
        shadowimg = findViewById(R.id.imageView2);
        backimag=findViewById(R.id.backimg);


        // This check guards only the load in onCreate; the dialog's button just dismisses it, and
        // onResume, which follows onCreate, still attempts a load.
        if (!CheakInternet.checkConnection(ProfileActivity.this)) {
            LayoutInflater factory = LayoutInflater.from(ProfileActivity.this);
            View NoInt = factory.inflate(R.layout.custome_no_internet, null, false);
            Button btn_retry = NoInt.findViewById(R.id.buttonOk);
            AlertDialog.Builder adb = new AlertDialog.Builder(ProfileActivity.this);
            adb.setView(NoInt);
            final AlertDialog alertDialog = adb.create();
            alertDialog.show();
            btn_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } else {

           loadProfile();
        }

        backimag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadProfile();
    }

    /**
     * Builds a GET with URI-encoded credentials and queues it on the shared RequestHandler queue;
     * the views change only in the callbacks, which Volley delivers on the main thread.
     */
    public void loadProfile(){

        USERID = SharedPrefManager.getInstance(this).getUsername();
        password = SharedPrefManager.getInstance(this).getPassword();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://app.example/api/Employee/GetEmployeeDetails?LoginId=" + Uri.encode(USERID) + "&Password=" + Uri.encode(password),

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray data_data = object.getJSONArray("data1");
                            // A missing or empty data1 array throws here before any view changes,
                            // and the exception text is shown as a toast.
                            JSONObject object1 = data_data.getJSONObject(0);

                            // Each getString throws when its key is absent, so views set before a
                            // missing key show the new values while the later ones keep their old
                            // text.
                            pName.setText(object1.getString("employeeName"));
                            pMobile.setText(object1.getString("mobileNumber"));
                            pMail.setText(object1.getString("employeeEmailId"));
                            pAddress.setText(object1.getString("emplyeeAddress"));
                            pdesination.setText(object1.getString("designation"));
                            pfather.setText(object1.getString("employeeFatherName"));
                            pfatherMobile.setText(object1.getString("mobileNumber"));
                            pCity.setText(object1.getString("serviceCity"));
                            pBirthDay.setText(object1.getString("dateOfBirth"));
                            genderProfile.setText(object1.getString("gender"));
                            statusProfile.setText(object1.getString("maritalstatus"));

                            // The server value is a path appended to a fixed host, and the same
                            // picture is loaded into both the main image and the shadow image.
                            Picasso.get().load("http://site.example"+object1.getString("employeeImageUrl")).into(img);
                            Picasso.get().load("http://site.example"+object1.getString("employeeImageUrl")).into(shadowimg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ProfileActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // After a failed request the views keep whatever values they last showed.
                        Toast.makeText(ProfileActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Back only closes this screen, the same as tapping the back image.
     */
    @Override
    public void onBackPressed() {
       finish();
        }

}
