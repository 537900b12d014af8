/*
 * Keeps a single Volley RequestQueue for the whole process. getInstance creates it on the first
 * call and returns the same object after that.
 */
package com.dorronia.healthcare.theteam.ApiFolder;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// The app's one Volley request queue
public class RequestHandler {

    private static RequestHandler mInstance;
    private final RequestQueue mRequestQueue;

    private RequestHandler(Context context) {
        // The application context is used so that the queue, which lives as long as the process,
        // holds no reference to the activity that first asked for it.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized so that two threads calling at once can't each build a queue. The context
     * passed by any later caller is ignored.
     */
    public static synchronized RequestHandler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestHandler(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}
