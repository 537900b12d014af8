/*
 * Shows the signed-in employee's details on two card layouts. The user picks one card, and the
 * picked card is saved as a gallery image and offered for sharing. onCreateView binds the views,
 * then either shows a no-connection dialog or calls generatevcard. The response from generatevcard
 * fills the first card, and Featchtwocard copies those fields into the second card. The choice is
 * kept in selectedCard, which the two layout click listeners set and the floating button reads.
 * The button needs write-storage permission before it captures a card with takeScreenshot or
 * takeScreenshottwo and passes the bitmap to saveBitmap.
 */
package com.dorronia.healthcare.theteam.Fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_vcard extends Fragment {
    ProgressDialog progressDialog;
    FloatingActionButton floatingActionButton;
    ImageView circular, circulartwo;
    TextView onecardtxt, twocard, hospitalname, pName, pPhone, email, pdesination;
    TextView hospiatladdresstwo, hsnametwo, pNametwo, pPhonetwo, pdesinatioontwo, emailtwo;
    TextView website, websitetwo;
    ConstraintLayout conslayout, conslayouttwo;
    /**
     * Holds "conslayout" or "conslayouttwo" after a card is tapped. It stays null until then, and
     * while it is null the save button shows a prompt instead of saving.
     */
    String selectedCard = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vcard, container, false);

        // The dialog is shown before the connection check, so every later path dismisses it: the
        // no-connection branch and both request callbacks.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        floatingActionButton = view.findViewById(R.id.floating);
        onecardtxt = view.findViewById(R.id.onecardtxt);
        twocard = view.findViewById(R.id.twocard);
        circular = view.findViewById(R.id.circular);
        hospitalname = view.findViewById(R.id.hospitalname);
        pName = view.findViewById(R.id.pName);
        pPhone = view.findViewById(R.id.pPhone);
        email = view.findViewById(R.id.email);
        website = view.findViewById(R.id.website);
        pdesination = view.findViewById(R.id.pdesinatioon);
        conslayout = view.findViewById(R.id.conslayout);

        circulartwo = view.findViewById(R.id.circulartwo);
        pNametwo = view.findViewById(R.id.pNametwo);
        pPhonetwo = view.findViewById(R.id.pPhonetwo);
        pdesinatioontwo = view.findViewById(R.id.pdesinatioontwo);
        hsnametwo = view.findViewById(R.id.hsnametwo);
        emailtwo = view.findViewById(R.id.emailtwo);
        websitetwo = view.findViewById(R.id.websitetwo);
        // The second card's address view is bound from the id hospiatladdress, which has no "two"
        // suffix.
        hospiatladdresstwo = view.findViewById(R.id.hospiatladdress);
        conslayouttwo = view.findViewById(R.id.conslayouttwo);


        // With no connection no request is made, so the cards keep their layout text, and the
        // dialog only closes itself without retrying.
        if (!CheakInternet.checkConnection(getActivity())) {
            progressDialog.dismiss();
            LayoutInflater inflater1 = LayoutInflater.from(getActivity());
            View simplealertview = inflater1.inflate(R.layout.custome_no_internet, null, false);
            TextView buttonOk = simplealertview.findViewById(R.id.buttonOk);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setView(simplealertview);
            final AlertDialog alertDialog = alertDialogBuilder.create();
            // Non-cancelable, so only the OK view in the custom layout can close it.
            alertDialog.setCancelable(false);
            alertDialog.show();

            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        } else {
            generatevcard();
        }



        conslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a card gives its tick the primary drawable and resets the other card's
                // tick, so only one card shows as chosen.
                onecardtxt.setBackground(getResources().getDrawable(R.drawable.ic_check_circle_primary));
                twocard.setBackground(getResources().getDrawable(R.drawable.ic_check_circle_black_24dp));
                selectedCard = "conslayout";
            }
        });
        conslayouttwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twocard.setBackground(getResources().getDrawable(R.drawable.ic_check_circle_primary));
                onecardtxt.setBackground(getResources().getDrawable(R.drawable.ic_check_circle_black_24dp));
                selectedCard = "conslayouttwo";
            }
        });
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the storage permission the click only asks for it, with request code 1.
                // Nothing is saved on that click, so the user must tap again after granting it.
                if (PermissionChecker.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else {
                    if (selectedCard!=null){
                        // Any selection other than "conslayout" takes the second card.
                        if (selectedCard == "conslayout") {
                            Bitmap bitmap = takeScreenshot();
                            saveBitmap(bitmap);
                        } else {
                            Bitmap bitmap = takeScreenshottwo();
                            saveBitmap(bitmap);
                        }
                    }
                    else {
                        Toast.makeText(getActivity(), "Please select card", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Captures the first card as a bitmap. getView() is dereferenced directly, so this must run
     * only while the fragment's view exists. Enabling the drawing cache lets getDrawingCache build
     * the bitmap from the card as currently drawn.
     */
    public Bitmap takeScreenshot() {
        View rootView = getView().findViewById(R.id.conslayout);
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    /**
     * Same capture as takeScreenshot, but for the second card's layout.
     */
    public Bitmap takeScreenshottwo() {
        View rootView = getView().findViewById(R.id.conslayouttwo);
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    // Stores the card image in the gallery and opens a share chooser for it
    public void saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // insertImage returns the content URI string of the new gallery entry under the title
        // VCARD, or null when it cannot store the image. On null the user gets a toast and nothing
        // is shared.
        String path = android.provider.MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "VCARD", null);
        if (path == null) {
            Toast.makeText(getActivity(), "Could not save VCARD", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri bmpUri = Uri.parse(path);
        // The share intent carries the image URI as EXTRA_STREAM with an empty subject and text,
        // and the chooser lets the user pick the receiving app.
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        // If no activity can handle the chooser, the exception is swallowed and the user sees
        // nothing.
        try {
            startActivity(Intent.createChooser(shareIntent, "Share VCARD"));
        } catch (ActivityNotFoundException e) {
        }
    }


    /**
     * Fetches the employee record, passing the stored login id and password as URL-encoded query
     * values. For example, a password "a&b" is sent as a%26b, so it cannot split the query.
     */
    private void generatevcard() {
        String userid = SharedPrefManager.getInstance(getActivity()).getUsername();
        String password = SharedPrefManager.getInstance(getActivity()).getPassword();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://app.clinicnet.example/api/Employee/GetEmployeeDetails?LoginId=" + Uri.encode(userid) + "&Password=" + Uri.encode(password),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only the first element of data1 is read. An empty array or a missing
                            // key throws JSONException, which leaves the card text unchanged and
                            // only closes the dialog.
                            JSONArray jsonArray = jsonObject.getJSONArray("data1");
                            jsonObject=jsonArray.getJSONObject(0);
                            pName.setText(jsonObject.getString("employeeName"));
                            pPhone.setText(jsonObject.getString("mobileNumber"));
                            email.setText(jsonObject.getString("employeeEmailId"));
                            pdesination.setText(jsonObject.getString("designation"));
                            // The second card is filled from the first card's views, so this call
                            // must come after the four setText calls above.
                            Featchtwocard();
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The toast takes its context from the dialog and shows the Volley error's text.
                Toast.makeText(progressDialog.getContext(), error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        // Queued on the shared RequestHandler queue, so the callbacks run later, after
        // onCreateView has returned.
        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

    /**
     * Copies name, designation, phone and email from the first card's text views into the second
     * card. No hospital name, address or website view is set here.
     */
    private void Featchtwocard() {
        pNametwo.setText(pName.getText().toString());
        pdesinatioontwo.setText(pdesination.getText().toString());
        pPhonetwo.setText(pPhone.getText().toString());
        emailtwo.setText(email.getText().toString());
    }
}
