/*
 * Runs the home screen, which shows today's date, the punch-in or punch-out button, a client-name
 * search and shortcuts to other screens. onCreate reads the first stored user's id, the stored
 * client names, the device token and one GPS fix into fields that the click handlers reuse later.
 * punchIn and punchOut work as a pair: punchIn saves a seconds timestamp under "AttId" in shared
 * preferences and adds an attendance row, and punchOut reads that key back to find and close the
 * same row. Both flip the two buttons and the persisted PunchIn state, so the right button shows
 * the next time the screen opens. onCreate also schedules a broadcast to MyAppReciever at the next
 * midnight.
 */
package fensadex.example.dell.kpai;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Database.AttendanceBean;
import fensadex.example.dell.kpai.Database.ClientBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.ExtraFiles.MyAppReciever;
import fensadex.example.dell.kpai.ExtraFiles.PunchIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity whose fields carry the user id, the location, the token and the date computed in
 * onCreate into the punch and search handlers.
 */
public class Home extends Activity {

    int userId;
    private SharedPreferences permissionStatus;
    Button   btn_punchIn_Home, btn_punchOut_Home, btn_searchClient;
    ImageButton btn_createVisit, btn_todayVisit, btn_upcomingVisit, btn_expenses, btn_notification;
    /**
     * Holds the punch state as read once in onCreate; the punch methods update the buttons and
     * PunchIn directly but not this field.
     */
    boolean notPunchedIn;
    PunchIn punchInState;

    /**
     * The two timestamps are seconds since the epoch as decimal strings, and punchinId holds the
     * "AttId" value that punchOut reads back.
     */
    String punchintimestamp, punchouttimestamp, punchinId = "0", lat, lng, deviceToken, todaydate;

    TextView txt_todayDate;
    AutoCompleteTextView autoClientSearch;
    NotificationManager mNotificationManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);

        btn_searchClient = findViewById(R.id.ux_btn_serchClient_homePage);
        btn_createVisit = findViewById(R.id.ux_btn_createVisit_homePage);
        btn_todayVisit = findViewById(R.id.ux_btn_todaysVisit_homePage);
        btn_notification = findViewById(R.id.ux_btn_notification_homePage);
        btn_upcomingVisit = findViewById(R.id.ux_btn_upcomingVisit_homePage);
        btn_expenses = findViewById(R.id.ux_btn_expenses_homePage);
        txt_todayDate = findViewById(R.id.ux_txt_date_homepage);

        DatabaseAccess db = DatabaseAccess.getInstance(this);
        db.open();
        // The first row of the local user table supplies the id used in every request and
        // attendance row, so that table must hold at least one row before this screen opens.
        userId = db.getuser().get(0).getUser_id();

        List<ClientBean> clientList = db.getClients();

        final List<String> clientsSearch = new ArrayList<>();

        for(int clientIndex = 0; clientIndex < clientList.size(); clientIndex++) {
            // Each suggestion is first name, a single space, then last name; the search handler
            // later splits on that space to recover the first name.
            clientsSearch.add(clientList.get(clientIndex).getFirst_name() + " " + clientList.get(clientIndex).getLast_name());
        }

        // create adapter with suggestions
        ArrayAdapter<String> adapterClientsSearch = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, clientsSearch);

        autoClientSearch = findViewById(R.id.ux_ed_searchclient_homePage);
        autoClientSearch.setAdapter(adapterClientsSearch);
        // AutoCompleteTextView treats a threshold of zero or less as one, so suggestions appear
        // once one character is typed.
        autoClientSearch.setThreshold(0);

        btn_punchIn_Home = findViewById(R.id.ux_btn_punchIn_homepage);
        btn_punchOut_Home = findViewById(R.id.ux_btn_punchOut_homepage);

        long date = System.currentTimeMillis();

        // The pattern uses the default locale, so the month abbreviation follows the device
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
        String dateString = sdf.format(date);
        txt_todayDate.setText(dateString);

        // The red icon marks an empty local notification table, and the green one means at least
        // one notification is stored.
        if (db.getAllNotificationDBs().isEmpty()){
            btn_notification.setImageResource(R.drawable.notification_icon_red);
        } else {
            btn_notification.setImageResource(R.drawable.notification_icon_green);
        }


        punchInState = new PunchIn(this);
        // notPunchedIn is true when PunchIn reports the user is NOT punched in. In that case the
        // punch-in button is the one shown.
        notPunchedIn = !punchInState.isPunchIn();

        // INVISIBLE hides a button but keeps its space, so the two buttons can share a spot
        // without the layout shifting when they swap.
        if (notPunchedIn) {
            btn_punchIn_Home.setVisibility(View.VISIBLE);
            btn_punchOut_Home.setVisibility(View.INVISIBLE);
        } else {
            btn_punchIn_Home.setVisibility(View.INVISIBLE);
            btn_punchOut_Home.setVisibility(View.VISIBLE);
        }

        SharedPreferences prefLogin = getSharedPreferences("Login", MODE_PRIVATE);
        // The token is null if none was saved under "Login"; it is passed through as is into each
        // attendance row.
        deviceToken = prefLogin.getString("devicetoken", null);

        // One location read is shared by the search request and every punch-in for the life of
        // this activity.
        GPSTracker gps = new GPSTracker(this);
        double latitude_user = gps.getLatitude();
        double longitude_user = gps.getLongitude();
        lat = String.valueOf(latitude_user);
        lng = String.valueOf(longitude_user);

        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

        // alarm at the coming midnight
        Calendar calendar = Calendar.getInstance();
        // Adding one day and then zeroing hour, minute and second gives the midnight that ends
        // today. Example: at 15:40 the trigger becomes 00:00:00 on the next day, plus whatever
        // milliseconds the Calendar already held.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Intent intent = new Intent(getApplicationContext(), MyAppReciever.class);

        // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent each time the
        // screen is created.
        PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Because set replaces any alarm for an equal PendingIntent, reopening this screen moves
        // the one pending alarm instead of adding another; RTC_WAKEUP wakes the device at that
        // time.
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        // Unlike the displayed date, this form uses dashes; it is the date stored with each
        // punch-in's attendance row.
        todaydate = df.format(c.getTime());

        btn_punchIn_Home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                punchIn();

            }
        });

        btn_punchOut_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                punchOut();
            }
        });


        btn_searchClient.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The adapter's count reflects its current list, which the dropdown filtering
                // narrows to the names matching what was typed, so zero here means no suggestion
                // is available.
                int results =  autoClientSearch.getAdapter().getCount();

                if (results == 0){

                    autoClientSearch.setError("NO ClientBean Match with your Search");

                } else if (autoClientSearch.getText().toString().isEmpty()){

                    Toast.makeText(Home.this, "Enter client name", Toast.LENGTH_SHORT).show();

                } else {

                    String searchClientURL = "https://app.example/api/client_search.php";

                    Map<String, String> params = new HashMap<String, String>();

                    params.put("mr_id", String.valueOf(userId));
                    params.put("type", "1");
                    params.put("search", autoClientSearch.getText().toString());
                    params.put("latitude", lat);
                    params.put("longitude", lng);

                    JSONObject requestBody = new JSONObject(params);
                    RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

                    JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, searchClientURL, requestBody,
                            new com.android.volley.Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {

                                    try {
                                        String data = response.getString("message");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });

                    requestQueue.add(jor);
                    // Only the first space-separated word is passed on. Example: "North Clinic"
                    // sends "North"; text with a leading space yields an empty first word.
                    String[] clientnameArray = autoClientSearch.getText().toString().split(" ");
                    String clientFname = clientnameArray[0];
                    Intent go = new Intent(Home.this, SearchClient.class);
                    go.putExtra("searchName", clientFname);
                    startActivity(go);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        });

        btn_createVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Home.this, CreateClient.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        btn_todayVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Home.this, TodaysVisit.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        btn_upcomingVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Home.this, UpcomingVisits.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        btn_expenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Home.this, Expenses.class);
                // The user id goes along as the "userID" extra.
                i.putExtra("userID",userId);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        btn_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Home.this, NotificationActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });


    }




    /**
     * Saves the punch-in locally and then sends a request with the user id. The UI and PunchIn
     * state flip right away, without waiting for the server.
     */
    public void punchIn() {
        // Integer division gives whole seconds. Example: 1,234,567 ms becomes 1234, stored as the
        // string "1234".
        Long tsLong = System.currentTimeMillis() / 1000;
        String CurrentTimeStamp = tsLong.toString();

        punchintimestamp = CurrentTimeStamp;
        SharedPreferences sharedPreferences = getApplicationContext().
                getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The punch-in timestamp doubles as the lookup key for this attendance row, which is how
        // punchOut finds it later.
        editor.putString("AttId", punchintimestamp);
        // commit writes synchronously, so the key is on disk before the row is added and before
        // any punch-out can read it.
        editor.commit();

        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        DatabaseAccess db = DatabaseAccess.getInstance(this);
        db.open();
        // The new row has an empty punch-out time and status "1"; punchOut later fills the time
        // and sets status "2".
        db.addAttendaance(new AttendanceBean(userId, 0, punchintimestamp, "", lat, lng, android_id,
                deviceToken, String.valueOf(1), todaydate));


        String searchClientURL = "https://app.example/api/client_search.php";

        Map<String, String> params = new HashMap<String, String>();

        params.put("mr_id", String.valueOf(userId));

        JSONObject requestBody = new JSONObject(params);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, searchClientURL, requestBody,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            String data = response.getString("message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.add(jor);


        btn_punchIn_Home.setVisibility(View.INVISIBLE);
        btn_punchOut_Home.setVisibility(View.VISIBLE);
        // Persisting the state is what makes onCreate show the punch-out button next time.
        punchInState.setpunchin(true);
    }

    /**
     * Closes the attendance row opened by the last punchIn and restores the punch-in button; it
     * relies on "AttId" having been saved by that punchIn.
     */
    public void punchOut() {
        Long tsLong = System.currentTimeMillis() / 1000;
        String CurrentTimeStamp = tsLong.toString();


        punchouttimestamp = CurrentTimeStamp;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // Falls back to "123" when no punch-in was ever recorded, and that value is then used as
        // the lookup key.
        punchinId = prefs.getString("AttId", "123");
        // This constructs a separate DatabaseAccess instead of the shared getInstance one that
        // punchIn and onCreate use.
        DatabaseAccess databaseAccess = new DatabaseAccess(this);
        databaseAccess.open();
        // Maps the stored punch-in timestamp back to the attendance row id that punchIn's insert
        // produced.
        int attendanceid = databaseAccess.getAttendanceId(punchinId);
        String searchClientURL = "https://app.example/api/client_search.php";

        Map<String, String> params = new HashMap<String, String>();

        params.put("mr_id", String.valueOf(userId));

        // Writes the punch-out time and status "2" into the row before the request is built, so
        // the local update happens regardless of the network.
        databaseAccess.updateAttendance(attendanceid, punchouttimestamp, String.valueOf(2));

        JSONObject requestBody = new JSONObject(params);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, searchClientURL, requestBody,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            String data = response.getString("message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.add(jor);

        // The buttons and the persisted state change right after the request is queued,
        // independent of its outcome.
        btn_punchIn_Home.setVisibility(View.VISIBLE);
        btn_punchOut_Home.setVisibility(View.INVISIBLE);
        punchInState.setpunchin(false);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with CalligraphyContextWrapper, as in the expenses screen, so
        // this activity's inflated views get the library's fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


}
