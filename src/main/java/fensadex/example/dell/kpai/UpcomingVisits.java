/*
 * Lists client visits from the current date onward as a table built in code, and posts the user id
 * and GPS position to a remote endpoint. onCreate reads coordinates from GPSTracker and the user
 * id from the "UserID" preferences, queues a Volley POST, then fills the table at once from
 * DatabaseAccess without waiting for the reply. Each visit becomes a clickable TableRow preceded
 * by a white spacer, showing name, location with phone, and start time with date. A tap opens
 * ClientProfile with the visit's details and closes this screen, and Up and Back both leave with
 * the same slide animation.
 */
package fensadex.example.dell.kpai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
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

public class UpcomingVisits extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_visits);

        // getSupportActionBar() returns null when the theme has no action bar, so these calls rely
        // on a theme that provides one.
        getSupportActionBar().setTitle("Upcoming Visits");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The position is read once; String.valueOf makes text such as "12.5" from each double for
        // the request body.
        GPSTracker gps = new GPSTracker(UpcomingVisits.this);
        double latitude_user = gps.getLatitude();
        double longitude_user = gps.getLongitude();

        String lat = String.valueOf(latitude_user);
        String lng = String.valueOf(longitude_user);

        // If no id was saved, user id 1 is sent.
        SharedPreferences preferencesUserID = getSharedPreferences("UserID", MODE_PRIVATE);
        int userId = preferencesUserID.getInt("userId", 1);

        String upcomingVisitURL = "https://www.fieldvisits.example/api/upcoming_visit.php";

        //Creating a JSONObject for request body
        Map<String, String> params = new HashMap<String, String>();

        // All values are put as Strings, so the JSON body carries user_id as text, for example "7"
        // rather than 7.
        params.put("user_id", String.valueOf(userId));
        params.put("latitude", lat);
        params.put("longitude", lng);

        JSONObject requestBody = new JSONObject(params);
        //creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        //Creating a json request
        JsonObjectRequest jor = new JsonObjectRequest(
                Request.Method.POST,
                upcomingVisitURL,
                requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The message is read and discarded; a missing key raises
                            // JSONException, which is caught and printed only.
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


        // Volley sends the request off the main thread and calls the listeners later, so the table
        // below is built before any reply arrives.
        requestQueue.add(jor);


        DatabaseAccess databaseAccess;

        // The layout's display_linear1 table receives one spacer and one row per visit.
        final TableLayout tableLayout = findViewById(R.id.display_linear1);



        tableLayout.setPadding(30,30,30,0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Integer division of the screen width: on a 1080 px screen the columns are 270, 540 and
        // 270, together the full width.
        int firstColumnWidth= width/4;
        int secondColumnWidth= width/2;
        int thirdColumnWidth=width/4;
        Calendar c = Calendar.getInstance();
        // Only the date part is formatted, with the default locale and time zone, and passed to
        // getClientsbyComingDate as dd-MM-yyyy.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());

        databaseAccess = DatabaseAccess.getInstance(this);
        // open() is called before any query below.
        databaseAccess.open();


        // Both the loop test and the fetch below call getClientsbyComingDate, so the query is
        // repeated for each test and each row; rows follow the list's order.
        for (int i = 0; i < databaseAccess.getClientsbyComingDate(formattedDate).size(); i++) {


            VisitDateBean ClientByComingDate = databaseAccess.getClientsbyComingDate(formattedDate).get(i);
            String name = ClientByComingDate.getFname() + " " + ClientByComingDate.getLname();
            String location = ClientByComingDate.getVisitLocation();
            final int clientID = ClientByComingDate.getClientId();
            final String fname = ClientByComingDate.getFname();
            final String lname = ClientByComingDate.getLname();

            final String contact = ClientByComingDate.getPhone();
            final String email = ClientByComingDate.getEmail();
            final String houseno = ClientByComingDate.getAddress();
            final String street = ClientByComingDate.getStreet();
            final String city = ClientByComingDate.getCity();
            final String state = ClientByComingDate.getState();
            final String country = ClientByComingDate.getCountry();
            // Integer.parseInt throws NumberFormatException when the pin is null, empty or not a
            // whole number, ending onCreate with that exception.
            final int pin = Integer.parseInt(ClientByComingDate.getPin());
            final String meetingdate = ClientByComingDate.getMeetingdate();
            final String meetingtime = ClientByComingDate.getStartvisittime();


            TableRow row = new TableRow(this);
            row.setMinimumHeight(200);
            row.setBackgroundColor(Color.parseColor("#EBEBF1"));
            row.setPadding(0, 40, 0, 40);


            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);

            row.setLayoutParams(lp);
            // Setting a click listener also makes the row clickable; each listener captures this
            // iteration's final locals, so a tap sends that visit's values.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(UpcomingVisits.this, ClientProfile.class);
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
                    // Finishing after starting the profile drops this list from the back stack, so
                    // Back from the profile does not return here.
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

            // The middle cell stacks location above phone number in one vertical LinearLayout, so
            // each row keeps three cells.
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

            TextView txt_time = new TextView(this);
            // Unlike the today list, the time cell also shows the date, with a blank line between,
            // for example "10:00", " " and the date on three lines.
            txt_time.setText(meetingtime+"\n"+" \n" + meetingdate);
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

            // The spacer goes in before its row, so the table opens with a spacer and ends on a
            // visit.
            tableLayout.addView(txt_spacer);
            tableLayout.addView(row);
        }


    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        return true;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy hands this activity's views to that library
        // for font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set right after super finishes the activity, so Back plays the same
        // slide as the Up arrow.
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);

    }

}
