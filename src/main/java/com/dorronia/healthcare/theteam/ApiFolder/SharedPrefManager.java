/*
 * Stores and reads the logged-in employee's username, password and employee id in a private
 * preferences file. getInstance builds a new wrapper on every call, but all wrappers read the same
 * named file, so a login saved through one is seen through the next.
 */
package com.dorronia.healthcare.theteam.ApiFolder;

import android.content.Context;
import android.content.SharedPreferences;

// The logged-in user, kept in SharedPreferences
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "theteam";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_ENDID = "employeeId";

    private final SharedPreferences preferences;

    private SharedPrefManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefManager getInstance(Context context) {
        return new SharedPrefManager(context);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a read straight
     * after sees the new values.
     */
    public void userLogin(String username, String password, String employeeId) {
        preferences.edit()
                .putString(KEY_USERNAME, username)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_ENDID, employeeId)
                .apply();
    }

    /**
     * Logged in only means a username has been stored; the password and employee id are not
     * checked.
     */
    public boolean isLoggedIn() {
        return getUsername() != null;
    }

    /**
     * Returns null when nothing has been stored, and isLoggedIn relies on that.
     */
    public String getUsername() {
        return preferences.getString(KEY_USERNAME, null);
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public String getKeyEndid() {
        return preferences.getString(KEY_ENDID, null);
    }
}
