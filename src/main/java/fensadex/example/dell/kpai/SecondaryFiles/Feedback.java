package fensadex.example.dell.kpai.SecondaryFiles;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.R;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends AppCompatActivity implements  AdapterView.OnItemSelectedListener {
    Button btn_menu_Feedback,btn_todo_Feedback,btn_yellow_Feedback,btn_white_Feedback,btn_green_Feedback,btn_red_Feedback ;
    Spinner spn_Feedback ;
    EditText ed_cmnt_Feedback;
    /**
     * Stays null until one of the four colour buttons is tapped; each tap overwrites it, so the
     * last tap wins.
     */
    String color;
    /**
     * Set by onItemSelected; null while the hint entry is selected.
     */
    String mode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        getSupportActionBar().setTitle("Feedback");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        btn_menu_Feedback =findViewById(R.id.ux_btn_menu_FeedbackPage);

        btn_red_Feedback=findViewById(R.id.ux_btn_red_FeedbackPage);
        btn_green_Feedback=findViewById(R.id.ux_btn_green_FeedbackPage);
        btn_yellow_Feedback=findViewById(R.id.ux_btn_yellow_FeedbackPage);
        btn_todo_Feedback=findViewById(R.id.ux_btn_todo_FeedbackPage);
        btn_white_Feedback=findViewById(R.id.ux_btn_white_FeedbackPage);
        ed_cmnt_Feedback=findViewById(R.id.ux_ed_comment_FeedbackPage);

//to get the latitude and longitude values of the user

        GPSTracker gps = new GPSTracker(this);
        double latitude_user = gps.getLatitude();
        double longitude_user = gps.getLongitude();


        String lat = String.valueOf(latitude_user);
        String lng = String.valueOf(longitude_user);

        btn_green_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                color="green";

            }
        });

        btn_red_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                color="red";
            }
        });

        btn_yellow_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                color="yellow";
            }
        });
        btn_white_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                color="white";
            }
        });


        btn_todo_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// to get the latitude and longitude values of the user

                GPSTracker gps = new GPSTracker(Feedback.this);
                double latitude_user = gps.getLatitude();
                double longitude_user = gps.getLongitude();


                String lat = String.valueOf(latitude_user);
                String lng = String.valueOf(longitude_user);

                //for endvisitdatetime
                DateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                dateFormatter.setLenient(false);
                Date today = new Date();
                // endvisitdate marks the end of the visit as the moment of saving, to the second.
                String endvisitdate = dateFormatter.format(today);


                //for comment
                String comment= ed_cmnt_Feedback.getText().toString();
                DatabaseAccess databaseAccess=DatabaseAccess.getInstance(Feedback.this);
                databaseAccess.open();
                // Defaults to 1 when the extra is missing; the same id drives the local update and
                // the client lookup below.
                int visitid=getIntent().getIntExtra("visitid",1);

                //updatevisitfeedbackdata
                databaseAccess.updatevisit(visitid,color,endvisitdate,comment,mode,lat,lng
                );

                String feedbackURL = "https://sales-app.example/api/feedback_save.php";
                Map<String, String> params = new HashMap<String, String>();

                // mr_id comes from the UserID preferences and falls back to 1 when userId was
                // never saved.
                params.put("mr_id", String.valueOf(getSharedPreferences("UserID", MODE_PRIVATE).getInt("userId", 1)));
                // getVisit must return at least one row for visitid, otherwise get(0) throws
                // before the request is built.
                params.put("client_id", String.valueOf(databaseAccess.getVisit(visitid).get(0).getClient_id()));
                params.put("meeting_status", color);
                params.put("comment", ed_cmnt_Feedback.getText().toString());
                params.put("mode_transport",mode);
                params.put("latitude", lat);
                params.put("longitude", lng);


                // JSONObject(Map) turns the string map into the POST body, with one JSON field per
                // key.
                JSONObject requestBody = new JSONObject(params);

                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, feedbackURL, requestBody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // A response without a message key goes to the catch and only prints
                            // the stack trace.
                            String msg = response.getString("message");

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }


                }, error -> {

                });
                // Volley sends the request on its own threads, so finish() below runs without
                // waiting for the response; network errors reach the empty error lambda and go no
                // further.
                requestQueue.add(jor);

                finish();



            }
        });

        spn_Feedback=findViewById(R.id.ux_spn_FeedbackPage);



        try {
            // Reaches Spinner's private mPopup field by reflection to cap the dropdown at 400
            // pixels. If the field is missing, inaccessible or not a ListPopupWindow, the catch
            // leaves the default height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spn_Feedback);
            popupWindow.setHeight(400);
        }
        catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {

        }


        spn_Feedback.setOnItemSelectedListener(this);
        spn_Feedback.setPrompt("Modes of Transport");

// Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("By air");
        categories.add("By Train");
        categories.add("By Four wheeler");


        // spinnerAdapter hides its last entry from the dropdown, which lets the prompt sit in the
        // list as a hint.
        spinnerAdapter dataAdapter =
                new spinnerAdapter(this, android.R.layout.simple_list_item_1);
        // Four entries end up stored (three modes plus the hint), so getCount reports 3 and the
        // later setSelection(3) picks the hint at index 3.
        dataAdapter.addAll(categories);
        //Adding the hint to the last position
        dataAdapter.add("Modes of Transport");

// attaching data adapter to spinner
        spn_Feedback.setAdapter(dataAdapter);


// Set hint to the last position
        spn_Feedback.setSelection(dataAdapter.getCount());



    }

    /**
     * Also runs for the initial hint selection; position 3 is not below getCount() of 3, so mode
     * becomes null there.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();
        // Reads the selected item, which here is the same entry as position; the hint after the
        // counted entries is no mode.
        mode = position < parent.getCount() ? parent.getSelectedItem().toString() : null;

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_page, menu);
        return true;
    }


    /**
     * Only action_settings is matched, and it just consumes the click; everything else goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * ArrayAdapter that reports one fewer item than it holds.
     */
    public class spinnerAdapter extends ArrayAdapter<String> {

        public spinnerAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            // With 4 stored items it returns 3; with 0 it returns 0, so the count never goes
            // negative.
            int count = super.getCount();

            // the last item is the hint and is not counted
            return count>0 ? count-1 : count;
        }
    }
}
