/*
 * Abstract activity giving subclasses shared helpers: swapping fragments into
 * R.id.fragment_container with back stack entries, hiding the keyboard, showing snackbars, dialogs
 * and bottom sheets, checking connectivity, opening the dialer, and sending a chat push message
 * over HTTP with Volley. Its only state is a static Volley RequestQueue, created on the first push
 * send and shared by all instances after that. Subclasses must have a layout containing
 * R.id.fragment_container before fragmentChange runs.
 */
package com.evmemex.traincol.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evmemex.traincol.R;
import com.evmemex.traincol.dialog.DialogHelper;
import com.evmemex.traincol.enumeration.FragmentState;
import com.evmemex.traincol.firebaseNotification.FirebaseChatModel;
import com.evmemex.traincol.genericbottomsheet.GenericBottomModel;
import com.evmemex.traincol.genericbottomsheet.GenericBottomSheetDialog;
import com.evmemex.traincol.listener.iDialogButtonClick;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so one queue serves every activity; sendPushNotification builds it from the
     * application context, so it does not hold on to an activity that may be destroyed.
     */
    private static RequestQueue requestQueue;

    void fragmentChange(Fragment fragment, FragmentState fragmentState) {
        // ADD stacks the new fragment over the current one, while any other state replaces
        // whatever is in the container.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragmentState == FragmentState.ADD) {
            fragmentTransaction.add(R.id.fragment_container, fragment);
        } else {
            fragmentTransaction.replace(R.id.fragment_container, fragment);
        }
        // Every change is recorded under the fragment's simple class name, so Back undoes it and
        // the name can be used to pop to it; commit schedules the transaction rather than running
        // it at once.
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view currently
        // has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showSnackBar(View content, String message) {
        Snackbar.make(content, message, Snackbar.LENGTH_LONG).show();
    }

    public void openDialog(String message) {
        // Overloads without a callback pass null to DialogHelper, and every dialog uses the same
        // 'show_dialog' tag.
        DialogHelper.newInstance(message, null).show(getSupportFragmentManager(), "show_dialog");
    }

    public void openDialog(String title, String message) {
        DialogHelper.newInstance(title, message, null).show(getSupportFragmentManager(), "show_dialog");
    }

    public void openDialog(String title, String message, iDialogButtonClick callback) {
        DialogHelper.newInstance(title, message, callback).show(getSupportFragmentManager(), "show_dialog");
    }

    public void openDialog(String title, String message, String btnText, iDialogButtonClick callback) {
        DialogHelper.newInstance(title, message, btnText, callback).show(getSupportFragmentManager(), "show_dialog");
    }

    public void openDialog(String message, iDialogButtonClick callback) {
        DialogHelper.newInstance(message, callback).show(getSupportFragmentManager(), "show_dialog");
    }

    public void openBottomSheet(String header, List<GenericBottomModel> list, GenericBottomSheetDialog.RecyclerItemClick callback) {
        GenericBottomSheetDialog dailog = new GenericBottomSheetDialog();
        dailog.setDatalist(list);
        // The header is set only when one is given; otherwise the sheet keeps its own default.
        if (header != null)
            dailog.setHeader(header);
        dailog.setCallback(callback);
        dailog.show(getSupportFragmentManager(), dailog.getClass().getSimpleName());
    }

    public boolean isNetworkAvailable(View content) {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // All three checks must pass, and a null NetworkInfo means there is no active network.
            connected = networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();
            // A false result also shows the no-connection snackbar on the passed view, so callers
            // need not report it themselves.
            if (!connected) {
                showSnackBar(content, getString(R.string.no_internet_connection));
            }
            return connected;
        } catch (Exception e) {
            // Any exception returns false, because connected becomes true only just before the
            // return inside the try block.
            Log.e("connectivity", e.toString());
        }
        return connected;
    }

    public void openDialCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is used.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    public void sendPushNotification(FirebaseChatModel currentUser, FirebaseChatModel otherUser, String msg) {
        String token = otherUser.getUserToken();
        JSONObject json = null;
        try {
            // The same object is placed under both 'data' and 'notification', with the title set
            // to the sender's name and the body to the message text.
            JSONObject notification = new JSONObject();
            json = new JSONObject();
            notification.put("title", currentUser.getUserName());
            notification.put("body", msg);
            json.put("to", token);
            json.put("data", notification);
            json.put("notification", notification);
            String key = "notification_type";
            String value;
            // The sender's type picks the category: a user type of 'subscriber' in any letter case
            // gives user_msg, and anything else gives admin_msg.
            if (SharedPrefsUtil.getUser().getUserType().equalsIgnoreCase("subscriber")) {
                value = "user_msg";
            } else
                value = "admin_msg";
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The endpoint comes from the traincol.push_url system property, with FCM's legacy send
        // URL as the default. Both listeners are empty, so success and failure are ignored.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, System.getProperty("traincol.push_url", "https://fcm.googleapis.com/fcm/send"), json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The server key is read from the traincol.push_key system property and sent in
                // the legacy key= Authorization header.
                headers.put("Authorization", "key=" + System.getProperty("traincol.push_key", ""));
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // Created on the first send only; later calls from any activity reuse it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        // A 60 second timeout with zero retries, so each message is attempted once.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsObjRequest);
    }
}
