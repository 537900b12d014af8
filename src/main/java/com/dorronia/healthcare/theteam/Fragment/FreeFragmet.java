/*
 * Lists the clients linked to the stored employee id whose membershipStatusid is "1", in a
 * vertical RecyclerView inside a pull-to-refresh layout. fetchingJSON sends a GET request, builds
 * a fresh MyclientModel list from the data1 array, sets a new MyClientAdapter and toggles the
 * norecord message. It runs from a post on the refresh layout in onCreateView, again from onStart,
 * and on every swipe. The refresh spinner is switched on before each request and off in both
 * callbacks.
 */
package com.dorronia.healthcare.theteam.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorronia.healthcare.theteam.Adapter.MyClientAdapter;
import com.dorronia.healthcare.theteam.ApiFolder.RequestHandler;
import com.dorronia.healthcare.theteam.ApiFolder.SharedPrefManager;
import com.dorronia.healthcare.theteam.Model.MyclientModel;
import com.dorronia.healthcare.theteam.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeFragmet extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private MyClientAdapter rvAdapter;
    // DataModel objects
    ArrayList<MyclientModel> dataModelArrayList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView norecord;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashbord, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_container);
        norecord = view.findViewById(R.id.norecord);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        setHasOptionsMenu(true);
        // The post runs the spinner start and first request after the view is laid out. onStart
        // also calls fetchingJSON, so the first display queues two requests.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                mSwipeRefreshLayout.setRefreshing(true);

                // Fetching data from server
                fetchingJSON();
            }
        });
        return view;
    }


    private void fetchingJSON() {
        // The employee id comes from getKeyEndid and is appended to the query as is.
        String userid = SharedPrefManager.getInstance(getActivity()).getKeyEndid();
        mSwipeRefreshLayout.setRefreshing(true);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://app.clinicnet.example/api/Employee/GetAllClientOfEmployeeInSelesApp?ReferenceId=" + userid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            JSONArray jsonArray = jsonResponse.getJSONArray("data1");
                            dataModelArrayList = new ArrayList<MyclientModel>();
                            // isNull(0) is true both for an empty array and for a JSON null first
                            // element. In either case no rows are built, and the message is shown
                            // below.
                            if (!jsonArray.isNull(0)) {
                                norecord.setVisibility(View.GONE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Only entries with status "1" become rows. If every entry has
                                    // another status, the list stays empty and norecord, hidden
                                    // just above, is made visible again below.
                                    if (jsonObject.getString("membershipStatusid").equals("1")) {
                                        MyclientModel myclientModel = new MyclientModel();
                                        myclientModel.setRegistrationId(jsonObject.getString("registrationId"));
                                        myclientModel.setHospitalName(jsonObject.getString("hospitalName"));
                                        myclientModel.setCityName(jsonObject.getString("cityName"));
                                        myclientModel.setHospitalLogoUrl(jsonObject.getString("hospitalLogoUrl"));
                                        // Joins plot number, landmark, locality and city with
                                        // single spaces. For example, "12", "Gate", "Old Town" and
                                        // "Pune" give "12 Gate Old Town Pune".
                                        myclientModel.setHospitaladdress(jsonObject.getString("hospitalPlotNumber") + " " + jsonObject.getString("hospitalLandmark") + " " + jsonObject.getString("locality") + " " + jsonObject.getString("cityName"));
                                        myclientModel.setHospitalEmail(jsonObject.getString("hospitalEmail"));
                                        myclientModel.setHospitalHelpline(jsonObject.getString("hospitalHelpline"));
                                        myclientModel.setMembershipStatusid(jsonObject.getString("membershipStatusid"));
                                        myclientModel.setAdminName(jsonObject.getString("adminName"));
                                        myclientModel.setAdminEmail(jsonObject.getString("adminEmail"));
                                        myclientModel.setAdminPhone(jsonObject.getString("adminPhone"));
                                        myclientModel.setCreateddate(jsonObject.getString("createdDate"));
                                        dataModelArrayList.add(myclientModel);
                                    }
                                }
                            }
                            if (dataModelArrayList.isEmpty()) {
                                norecord.setVisibility(View.VISIBLE);
                            }
                            // A new adapter and layout manager are set on every response rather
                            // than updating the existing adapter.
                            rvAdapter = new MyClientAdapter(dataModelArrayList, getActivity());
                            recyclerView.setAdapter(rvAdapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Bad JSON or a missing key shows the exception text, and the previous
                            // adapter stays on screen.
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                        // Reached after both success and JSON failure, so a parsed response always
                        // stops the spinner.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only stop the spinner, leaving the old list and message as they
                // were.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        RequestHandler.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        fetchingJSON();
    }

    @Override
    public void onRefresh() {
        // A swipe reloads the whole list through the same request path.
        fetchingJSON();
    }
}
