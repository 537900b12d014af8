/*
 * Signs a user in with a login id and password. The submit handler checks that both fields are
 * non-blank and that a connection exists, then LoginUser sends the credentials as query parameters
 * of a GET through the shared Volley queue. When the response's data1 array has a first element,
 * the typed credentials and that element's employeeId are stored through SharedPrefManager and
 * Home replaces this screen, while any JSON failure is reported as an invalid login. The show
 * field keeps the password field's visibility state between taps of the toggle button.
 */
package com.dorronia.healthcare.theteam.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorronia.healthcare.theteam.ApiFolder.CheakInternet;
import com.dorronia.healthcare.theteam.ApiFolder.RequestHandler;
import com.dorronia.healthcare.theteam.ApiFolder.SharedPrefManager;
import com.dorronia.healthcare.theteam.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginWithPassword extends AppCompatActivity {

    EditText edt_loginid, password;
    Button btn_login,passwordshow;
    private ProgressDialog progressDialog;
    /**
     * Visibility toggle state: 1 means masked, so the next tap reveals, and 2 means revealed, so
     * the next tap masks; any other value would make the toggle do nothing.
     */
    int show=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        getSupportActionBar().hide();

        edt_loginid = findViewById(R.id.loginid);
        password = findViewById(R.id.password);
        btn_login = findViewById(R.id.sumbit);
        passwordshow = findViewById(R.id.passwordshow);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        passwordshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(show==1){
                    passwordshow.setBackgroundResource(R.drawable.show);
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the cursor after the last character so typing continues at the end
                    // after the input type changes.
                    password.setSelection(password.length());
                    show=2;
                }
                 else if(show==2){
                    passwordshow.setBackgroundResource(R.drawable.hide);
                    // Masking needs the text class flag combined with the password variation,
                    // while the reveal branch sets only the visible-password variation.
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    password.setSelection(password.length());
                    show=1;
                }
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When both fields are empty, both get an error marker, and the password field is
                // checked last, so it ends up holding focus.
                if (edt_loginid.getText().toString().trim().isEmpty()
                        || password.getText().toString().trim().isEmpty()) {
                    if (edt_loginid.getText().toString().isEmpty()) {
                        edt_loginid.requestFocus();
                        edt_loginid.setError("Empty Box");
                    }
                    if (password.getText().toString().isEmpty()) {
                        password.requestFocus();
                        password.setError("Empty Box");
                    }
                } else {

                    // When offline, a dialog inflated from custome_no_internet is shown whose
                    // button only dismisses it; no request is made, so the user has to tap submit
                    // again.
                    if (!CheakInternet.checkConnection(LoginWithPassword.this)){
                        LayoutInflater factory = LayoutInflater.from(LoginWithPassword.this);
                        View NoInt = factory.inflate(R.layout.custome_no_internet, null ,false);
                        Button btn_retry = NoInt.findViewById(R.id.buttonOk);
                        AlertDialog.Builder adb = new AlertDialog.Builder(LoginWithPassword.this);
                        adb.setView(NoInt);
                        final AlertDialog alertDialog = adb.create();
                        alertDialog.show();
                        btn_retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }else {

                        LoginUser();
                    }
                }
            }
        });
    }

    /**
     * Reads the current field values and URI-encodes them, so characters such as '&' or '+' in a
     * password stay inside their own parameter. The progress dialog is shown before queuing and
     * dismissed in whichever callback runs.
     */
    private void LoginUser() {
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://app.example/api/Employee/GetEmployeeDetails?LoginId=" + Uri.encode(edt_loginid.getText().toString())
                        + "&Password=" + Uri.encode(password.getText().toString()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray data_data = object.getJSONArray("data1");
                            // Throws JSONException when data1 is missing or empty, which lands in
                            // the catch and is shown as an invalid login rather than as a parse
                            // error.
                            JSONObject object1 = data_data.getJSONObject(0);

                            if (!object1.toString().isEmpty()) {

                                // Arguments are evaluated before userLogin runs, so a missing
                                // employeeId throws here before anything is stored and ends in the
                                // invalid-login toast.
                                SharedPrefManager.getInstance(getApplicationContext()).userLogin(
                                        edt_loginid.getText().toString() ,password.getText().toString() ,object1.getString("employeeId"));
                                Intent intent = new Intent(LoginWithPassword.this, Home.class);
                                startActivity(intent);
                                // Removing the login screen means Back from Home does not return
                                // here.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(LoginWithPassword.this, "Invalid login id or password", Toast.LENGTH_SHORT).show();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Network and HTTP failures show Volley's error text and leave the user on
                        // this screen.
                        Toast.makeText(LoginWithPassword.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }
}
