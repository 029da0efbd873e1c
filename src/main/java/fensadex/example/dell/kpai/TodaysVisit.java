/*
 * Shows the signed-in user's client visits for the current date as a table built in code, and also
 * posts the user id and GPS position to a remote endpoint. All work happens in onCreate:
 * coordinates come from GPSTracker and the user id from the "UserID" preferences, the POST is
 * queued with Volley, and the table is filled at once from DatabaseAccess rows without waiting for
 * the reply. Each visit becomes a clickable TableRow followed by a white spacer, and a tap opens
 * ClientProfile with that client's details as extras and closes this screen. Up and Back both
 * leave with the same slide animation.
 */
package fensadex.example.dell.kpai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.VisitDateBean;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.SecondaryFiles.ClientProfile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TodaysVisit extends AppCompatActivity {
/**
 * Text forms of the device latitude and longitude, set once in onCreate and used only as the
 * latitude and longitude values of the request body.
 */
String lat;
String lng;

/**
 * The annotation tells lint this method needs API level 16 or higher; the body queues the network
 * call first and then builds the table synchronously from local data.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_todays_visit);

    // getSupportActionBar() returns null when the activity theme has no action bar, so these calls
    // rely on a theme that provides one.
    getSupportActionBar().setTitle("Today's Visits");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    LayoutInflater layoutInflater = LayoutInflater.from(this);

    // The position is read once here; String.valueOf turns each double into plain text, for
    // example 12.5 becomes "12.5".
    GPSTracker gps = new GPSTracker(TodaysVisit.this);
    double latitude_user = gps.getLatitude();
    double longitude_user = gps.getLongitude();

    lat=String.valueOf(latitude_user);
    lng=String.valueOf(longitude_user);


    // If no id was saved, the request goes out with user id 1.
    SharedPreferences preferencesUserID = getSharedPreferences("UserID", MODE_PRIVATE);
    int userId = preferencesUserID.getInt("userId", 1);
    String userEmail = preferencesUserID.getString("email", "User");

    String todayVisitURL = "https://www.fieldvisits.example/api/today_visit.php";

    //Creating a JSONObject for request body
    Map<String, String> params = new HashMap<String, String>();

    // Every value is put as a String, so JSONObject(params) produces string fields, for example
    // user_id "7" rather than the number 7.
    params.put("user_id", String.valueOf(userId));
    params.put("latitude", lat);
    params.put("longitude", lng);

    JSONObject requestBody = new JSONObject(params);
    //creating a request queue
    RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

    //Creating a json request
    JsonObjectRequest jor = new JsonObjectRequest(
            Request.Method.POST,
            todayVisitURL,
            requestBody,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The reply's message is read but not stored; getString throws
                        // JSONException when the key is missing, and the catch only prints the
                        // stack trace.
                        response.getString("message");


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

    //Adding our request to queue
    requestQueue.add(jor);


    // The layout's display_linear table receives one row and one spacer per visit; the padding is
    // 30 px on the left, top and right and none at the bottom.
    final TableLayout tableLayout = findViewById(R.id.display_linear);



    tableLayout.setPadding(30,30,30,0);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int height = displayMetrics.heightPixels;
    int width = displayMetrics.widthPixels;
    // Columns are fixed fractions of the screen width in pixels, with integer division: on a 1080
    // px screen they are 270, 540 and 216.
    int firstColumnWidth= width/4;
    int secondColumnWidth= width/2;
    int thirdColumnWidth=width/5;

    Calendar c = Calendar.getInstance();
    // The pattern uses 24-hour HH and the default locale and time zone, so "today" is the device's
    // local date.
    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    String formattedDate = df.format(c.getTime());

    // Splitting on the one space in the pattern puts the dd-MM-yyyy part at index 0, which is the
    // value passed to getClientsbyDate.
    String[] currentdate=formattedDate.split(" ");
    String date=currentdate[0];
    String time=currentdate[1];

    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
    // open() is called before any query below.
    databaseAccess.open();


        // Both the loop test and the fetch below call getClientsbyDate(date), so the query runs
        // again for each test and each row; rows appear in the list's order.
        for (int i = 0; i < databaseAccess.getClientsbyDate(date).size(); i++) {


            VisitDateBean ClientByDate = databaseAccess.getClientsbyDate(date).get(i);
            String name = ClientByDate.getFname() + " " + ClientByDate.getLname();
            String location = ClientByDate.getVisitLocation();
            final int clientID = ClientByDate.getClientId();
            final String fname = ClientByDate.getFname();
            final String lname = ClientByDate.getLname();

            final String contact = ClientByDate.getPhone();
            final String email = ClientByDate.getEmail();
            final String houseno = ClientByDate.getAddress();
            final String street = ClientByDate.getStreet();
            final String city = ClientByDate.getCity();
            final String state = ClientByDate.getState();
            final String country = ClientByDate.getCountry();
            // Integer.parseInt throws NumberFormatException when the pin is null, empty or not a
            // whole number, which aborts onCreate.
            final int pin = Integer.parseInt(ClientByDate.getPin());
            final String meetingdate = ClientByDate.getMeetingdate();
            final String meetingtime = ClientByDate.getStartvisittime();
            final String endtime = ClientByDate.getEndodvisittime();

            TableRow row = new TableRow(this);

            row.setMinimumHeight(200);

            row.setPadding(20, 40, 20, 20);


            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);

            row.setLayoutParams(lp);
            row.setBackgroundColor(Color.parseColor("#EBEBF1"));
            row.setClickable(true);
            // Each listener captures this iteration's final locals, so tapping a row sends that
            // visit's values; the extra keys are the names the receiving activity has to read.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(TodaysVisit.this, ClientProfile.class);
                    i.putExtra("clientid", clientID);
                    i.putExtra("fname", fname);
                    i.putExtra("lname", lname);
                    i.putExtra("email",email);
                    i.putExtra("contact",contact);
                    i.putExtra("address",houseno);
                    i.putExtra("street", street);
                    i.putExtra("city", city);
                    i.putExtra("state", state);
                    i.putExtra("country", country);
                    i.putExtra("pin",pin);
                    i.putExtra("date",meetingdate);
                    i.putExtra("time",meetingtime);

                    startActivity(i);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    // Finishing here removes the list from the back stack, so Back from the
                    // profile skips this screen.
                    finish();
                }
            });

            TextView txt_name = new TextView(this);
            txt_name.setText(name);
            txt_name.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            txt_name.setTextColor(getResources().getColor(R.color.colorRed));
            txt_name.setGravity(Gravity.CENTER);
            txt_name.setWidth(firstColumnWidth);
            txt_name.setTextSize(18);
            txt_name.setPadding(10, 10, 0, 20);
            row.addView(txt_name);

            // The middle cell stacks location over phone number in one vertical LinearLayout,
            // keeping each row at three cells.
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);


            TextView txt_location = new TextView(this);

            txt_location.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon, 0, 0, 0);
            txt_location.setCompoundDrawablePadding(10);
            txt_location.setText(location);

            txt_location.setTextColor(Color.BLACK);
            linearLayout.addView(txt_location);
            txt_location.setGravity(Gravity.LEFT);
            txt_location.setPadding(140, 10, 20, 20);

            // setWidth fixes the cell at half the screen width; the 140 px left padding is part of
            // that width.
            txt_location.setWidth(secondColumnWidth);
            TextView txt_contact = new TextView(this);


            txt_contact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_call_black_24dp, 0, 0, 0);
            txt_contact.setText(contact);

            txt_contact.setTextColor(Color.BLACK);

            linearLayout.addView(txt_contact);
            txt_contact.setGravity(Gravity.LEFT);
            txt_contact.setPadding(140, 10, 20, 20);

            txt_contact.setWidth(secondColumnWidth);
            row.addView(linearLayout);

            // The third cell shows only the visit start time.
            TextView txt_time = new TextView(this);
            txt_time.setText(meetingtime);
            txt_time.setTextColor(Color.BLACK);
            row.addView(txt_time);
            txt_time.setGravity(Gravity.CENTER);
            txt_time.setWidth(thirdColumnWidth);
            txt_time.setPadding(0, 10, 20, 20);

            // White spacer between rows
            TextView txt_spacer = new TextView(this);
            txt_spacer.setBackgroundColor(Color.WHITE);
            txt_spacer.setText(" ");
            txt_spacer.setTextColor(Color.WHITE);
            txt_spacer.setHeight(40);



            // The row is added before its spacer, so the table starts with a visit and ends with a
            // spacer.
            tableLayout.addView(row);
            tableLayout.addView(txt_spacer);


            }

}

    /**
     * Returning true tells the support library the Up navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        return true;
    }

    /**
     * Wrapping the base context with Calligraphy hands this activity's views to that library for
     * font handling.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after super finishes the activity, so the
        // slide applies to this exit, matching the Up arrow.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);

    }
}
