/*
 * Shows the notifications stored in the local database, after firing a POST with the device
 * coordinates whose reply is only written to a local holder. onCreate sends that request
 * asynchronously, then without waiting inserts two fixed entries, reads back every stored
 * notification and binds the list to MyNotificationAdapter. Up navigation opens Home explicitly
 * and finishes this screen, while Back returns to whatever started it; both play the reverse slide
 * animation.
 */
package fensadex.example.dell.kpai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.NotificationBean;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.ExtraFiles.MyNotificationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The database is opened here and used on the main thread for both the inserts and the
        // read below.
        DatabaseAccess db = DatabaseAccess.getInstance(NotificationActivity.this);
        db.open();
        ListView listNotification = findViewById(R.id.ux_list_notification);

        ArrayList<String> listadd = new ArrayList<>();
        ArrayList<NotificationBean> listget = new ArrayList<>();
        // A one-element final array lets the anonymous listener write the message back, since
        // captured locals must be effectively final; it is still "" when the list is built,
        // because the reply arrives later.
        final String[] data = {""};
        GPSTracker gps = new GPSTracker(this);
        double latitude_user = gps.getLatitude();
        double longitude_user = gps.getLongitude();
        String lat = String.valueOf(latitude_user);
        String lng = String.valueOf(longitude_user);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        Map<String, String> params = new HashMap<String, String>();
        params.put("noti", "asdfgg");
        params.put("latitude", lat);
        params.put("longitude", lng);
        JSONObject requestBody = new JSONObject(params);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, "fggfdfgjk", requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    data[0] = response.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so a failed request leaves the screen as it is.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(jor);

        listadd.add("item1");
        listadd.add("item2");
        // Each creation adds the two entries with ids equal to their positions, 0 and 1, before
        // the table is read.
        for (int i = 0; i < listadd.size(); i++) {

            NotificationBean notificationBean = new NotificationBean(i, listadd.get(i).toString());
            db.addNotificationDB(notificationBean);

        }

        // The adapter receives whatever the database returns, replacing the empty list created
        // above.
        listget = db.getAllNotificationDBs();
        MyNotificationAdapter adapter = new MyNotificationAdapter(listget, this);
        listNotification.setAdapter(adapter);

    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up starts a new Home activity instead of going back, then finishes so this screen leaves
        // the back stack; returning true marks the navigation as handled.
        Intent intentNoti = new Intent(NotificationActivity.this, Home.class);
        startActivity(intentNoti);

        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        finish();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the transition override must follow it to replace the
        // default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
