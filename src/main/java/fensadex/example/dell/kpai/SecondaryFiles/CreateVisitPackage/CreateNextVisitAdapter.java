/*
 * Builds a ListView form for scheduling a client's next visit, with four row kinds chosen purely
 * by position: client details at 0, date, start and end time and location at 1, reminder hint at
 * 2, and buttons at every position from 3 up. The date, time, location and reminder rows keep
 * their EditTexts in fields, and the create button later reads them, so those rows must have been
 * built before it is pressed. Pressing create saves a VisitBean through DatabaseAccess, posts part
 * of the same data as JSON with Volley, and finishes the hosting Activity without waiting for the
 * reply.
 */
package fensadex.example.dell.kpai.SecondaryFiles.CreateVisitPackage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.VisitBean;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Context passed in must be an Activity, because both buttons cast it to Activity to finish
 * the screen.
 */
public class CreateNextVisitAdapter extends BaseAdapter {
    /**
     * These view type codes run 0 to 3, matching the count of 4 that getViewTypeCount reports.
     */
    private static final int TYPE_DETAILS = 0;
    private static final int TYPE_DATETIME = 1;
    private static final int TYPE_REMINDER = 2;
    private static final int TYPE_BUTTONS = 3;
    /**
     * This raw list holds each client list added by addItem. Row 0 casts every element to
     * ArrayList<String>, so when that row is built the list may hold only ArrayLists of at least
     * eleven strings.
     */
    private ArrayList mDataDetails = new ArrayList();
    /**
     * Stores the index that each separator string received in mDataDetails.
     */
    private TreeSet mSeparatorsSet = new TreeSet();
    private LayoutInflater mInflater;
    /**
     * getItemViewType overwrites this field on every call, while getView works from its own local
     * copy.
     */
    int type;
    Context contextItem;
    /**
     * These are kept as fields so the create button's handler, which belongs to a different row,
     * can read what the user entered.
     */
    EditText txt_date_CreateNewDetails,ed_endvisittime_CreateNewDetails,txt_time_CreateNewDetails,ed_reminder,ed_visitlocation_CreateNewDetails;
    String created_date,meeting_date,visit_time,endvisittime_set,reminder,state,country,fname,email,contact,address,pin,lname,lat,lng,street,city,endtimeofvisit,visitlocation,impreminder;
    /**
     * Set from element 0 of the last list row 0 loops over, and stays 0 if row 0 has not been
     * built yet.
     */
    int clientId;
    public CreateNextVisitAdapter(Context context) {
        contextItem = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The same list reference is added four times, so one call makes getCount return 4, one row of
     * each kind. A second call makes it 8, and positions 3 to 7 all become button rows.
     */
    public void addItem(final List<String> item) {
        mDataDetails.add(item);
        mDataDetails.add(item);
        mDataDetails.add(item);
        mDataDetails.add(item);
        notifyDataSetChanged();
    }

    /**
     * The new separator goes at the end of the list, so its index is size minus one.
     */
    public void addSeparatorItem(final String item) {
        mDataDetails.add(item);
        // save separator position
        mSeparatorsSet.add(mDataDetails.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Only the position decides the type, not the stored content. Positions 0, 1 and 2 map to
     * details, date and time, and reminder, and anything from 3 up maps to buttons.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            type = TYPE_DETAILS;
        }else if(position == 1){
            type = TYPE_DATETIME;
        }else if(position == 2){
            type = TYPE_REMINDER;
        }else{
            type = TYPE_BUTTONS;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getCount() {
        return mDataDetails.size();
    }

    /**
     * Returns the whole backing list whatever the position, and row 0 relies on this to loop over
     * every stored client list.
     */
    @Override
    public ArrayList<ArrayList<String>> getItem(int position) {
        return mDataDetails;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is built and wired only when convertView is null. A recycled view is returned
     * unchanged, without new data or listeners.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);
            // The database is opened on every call, and the create handler below captures this
            // instance to save the visit.
            final DatabaseAccess databaseAccess = DatabaseAccess.getInstance(contextItem);
            databaseAccess.open();

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) contextItem.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (type == TYPE_DETAILS) {
                    // Inflating with a null parent means the row's own layout params from the XML
                    // root are not applied.
                    convertView = mInflater.inflate(R.layout.createnextvisit_cell_deatils, null);

                    ArrayList<ArrayList<String>> items = getItem(position);
                    // Every iteration overwrites the same fields and TextViews, so the last stored
                    // list decides what is shown. With addItem's four copies of one list, the four
                    // passes write identical values.
                    for (int k = 0; k < items.size(); k++) {
                        ArrayList<String> clientDetails = items.get(k);
                         // parseInt throws NumberFormatException if element 0 is not an integer
                         // string, and get throws for any list shorter than eleven elements.
                         clientId = Integer.parseInt(clientDetails.get(0));
                        fname = clientDetails.get(1);
                        lname = clientDetails.get(2);
                        email = clientDetails.get(3);
                        contact = clientDetails.get(4);
                        address = clientDetails.get(5);
                        street = clientDetails.get(6);
                        city = clientDetails.get(7);
                        state = clientDetails.get(8);
                        country = clientDetails.get(9);
                        pin = clientDetails.get(10);

                        TextView txt_name_CreatenewvisitDetails = convertView.findViewById(R.id.ux_txt_name_CreateNextVisitPage);
                        txt_name_CreatenewvisitDetails.setText(fname + " " + lname);
                        TextView txt_contact_CreatenewvisitDetails = convertView.findViewById(R.id.ux_txt_contact_CreateNextVisitPage);
                        txt_contact_CreatenewvisitDetails.setText(contact);
                        TextView txt_email_CreatenewvisitDetails = convertView.findViewById(R.id.ux_txt_email_CreateNextVisitPage);
                        txt_email_CreatenewvisitDetails.setText(email);
                        TextView txt_address_CreatenewvisitDetails = convertView.findViewById(R.id.ux_txt_address_CreateNextVisitPage);
                        txt_address_CreatenewvisitDetails.setText("House No.:" + address + "Street: " + street + " City: " + city + " State: " + state + " Country: " + country + " Pin: " + pin);
                    }
                } else {

                    if (type == TYPE_DATETIME) {
                        convertView = mInflater.inflate(R.layout.createnextvisit_cell_datetime, null);

                        txt_date_CreateNewDetails = convertView.findViewById(R.id.ux_ed_meetingdate_CreateNextVisitPage);

                        // myCalendar starts at the moment this row is built, and myear, mmonth and
                        // mday freeze that day as the earliest date that can be picked.
                        final Calendar myCalendar = Calendar.getInstance();
                        final int myear = myCalendar.get(Calendar.YEAR);
                        final int mmonth = myCalendar.get(Calendar.MONTH);
                        final int mday = myCalendar.get(Calendar.DAY_OF_MONTH);

                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The field is cleared first, so it is empty if anything below
                                // throws.
                                txt_date_CreateNewDetails.setText("");
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // A date before today is raised to today.
                                if (year < myear || year == myear && (monthOfYear < mmonth
                                        || monthOfYear == mmonth && dayOfMonth < mday)) {
                                    // Only the year, month and day are reset, and the time of day
                                    // from row creation stays. For example, picking day 10 of the
                                    // current month when today is day 15 shows day 15.
                                    myCalendar.set(myear, mmonth, mday);
                                }

                                // The US locale keeps the digits ASCII, and the dd-MM-yyyy pattern
                                // matches the one used for created_date at save time.
                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                txt_date_CreateNewDetails.setText(sdf.format(myCalendar.getTime()));
                            }
                        };

                        txt_date_CreateNewDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Because onDateSet writes back into myCalendar, the dialog
                                // reopens at the last accepted date rather than today.
                                new DatePickerDialog(contextItem, R.style.DialogTheme_timedate_picker, date, myCalendar
                                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                            }
                        });

                        // Single-element arrays let the anonymous listeners store values while the
                        // captured variables stay final. They hold the picked start time, and start
                        // at 0, so the first picker opens at 0:00.
                        final int hourStart[] = new int[1];
                        final int minuteStart[] = new int[1];
                        txt_time_CreateNewDetails = convertView.findViewById(R.id.ux_ed_start_visittime_CreateNextVisitPage);
                        txt_time_CreateNewDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The picker runs in 12-hour mode because is24HourView is false,
                                // but the text uses the raw 0 to 23 hour with no padding. Picking
                                // 2:05 PM gives selectedHour 14 and selectedMinute 5, which
                                // displays as "14:5 PM".
                                TimePickerDialog mTimePicker = new TimePickerDialog(contextItem, R.style.DialogTheme_timedate_picker, new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                        String AM_PM;
                                        if (selectedHour < 12) {
                                            AM_PM = "AM";
                                        } else {
                                            AM_PM = "PM";
                                        }
                                        txt_time_CreateNewDetails.setText(selectedHour + ":" + selectedMinute + " " + AM_PM);
                                        // Storing the choice makes the next start picker open at
                                        // it and gives the end picker its comparison hour.
                                        hourStart[0] = selectedHour;
                                        minuteStart[0] = selectedMinute;
                                    }
                                }, hourStart[0], minuteStart[0], false);
                                mTimePicker.setTitle("Select Time");
                                mTimePicker.show();
                            }
                        });

                        ed_endvisittime_CreateNewDetails = convertView.findViewById(R.id.ux_ed_end_visittime_CreateNextVisitPage);
                        ed_endvisittime_CreateNewDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // hour and minute are new zeroed arrays on every click, so the end
                                // picker always opens at 0:00.
                                final Calendar mcurrentTime = Calendar.getInstance();
                                final int hour[] = new int[1];
                                final int minute[] = new int[1];
                                TimePickerDialog mTimePicker = new TimePickerDialog(contextItem, R.style.DialogTheme_timedate_picker, new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                        String AM_PM;
                                        if (selectedHour < 12) {
                                            AM_PM = "AM";
                                        } else {
                                            AM_PM = "PM";
                                        }
                                        // Only hours are compared. With a start of 14 and an end
                                        // pick of 9, mcurrentTime's hour becomes 15 and goes into
                                        // hour[0], while the text still shows the picked 9.
                                        if (selectedHour < hourStart[0]) {
                                            mcurrentTime.set(Calendar.HOUR_OF_DAY, (hourStart[0] + 1));
                                        }
                                        ed_endvisittime_CreateNewDetails.setText(selectedHour + ":" + selectedMinute + " " + AM_PM);
                                        hour[0] = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                                        minute[0] = mcurrentTime.get(Calendar.MINUTE);
                                    }
                                }, hour[0], minute[0], false);
                                mTimePicker.setTitle("Select Time");
                                mTimePicker.show();
                            }
                        });

                        // Kept in a field for the create handler to read.
                        ed_visitlocation_CreateNewDetails = convertView.findViewById(R.id.ux_ed_location_visittime_CreateNextVisitPage);

                    } else if(type == TYPE_REMINDER){
                        convertView = mInflater.inflate(R.layout.createnextvisit_cell_reminder, null);
                        TextView txt_reminderhead_CreateNextvisitDetails = convertView.findViewById(R.id.ux_txt_reminderhint_CreateNextVisitPage);
                        txt_reminderhead_CreateNextvisitDetails.setText("Reminder Hint");
                        // Kept in a field for the create handler to read, as impreminder.
                        ed_reminder = convertView.findViewById(R.id.ux_ed_reminderhint_CreateNextVisitPage);
                        ed_reminder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {

                            }
                        });

                    }else {
                        // Every position from 3 up gets this layout, each with its own working
                        // pair of buttons.
                        convertView = mInflater.inflate(R.layout.createnextvisit_cell_buttons, null);

                        Button btn_cancel_CreateNextDetails = convertView.findViewById(R.id.ux_btn_cancel_CreateNextVisitPage);
                        btn_cancel_CreateNextDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Activity)contextItem).finish();
                            }
                        });

                        // Saving first writes to the local database and then posts to the API, and
                        // the screen closes right after the request is queued.
                        Button btn_createVisit_CreateNextDetails = convertView.findViewById(R.id.ux_btn_createvisit_CreateNextVisitPage);
                        btn_createVisit_CreateNextDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // These reads throw NullPointerException if row 1 or row 2 was
                                // never built, because their EditText fields are still null then.
                                visitlocation = ed_visitlocation_CreateNewDetails.getText().toString();
                                meeting_date = txt_date_CreateNewDetails.getText().toString();
                                visit_time = txt_time_CreateNewDetails.getText().toString();
                                endtimeofvisit = ed_endvisittime_CreateNewDetails.getText().toString();
                                impreminder = ed_reminder.getText().toString();


                                // Coordinates are read when the button is clicked, not when the
                                // form was opened.
                                GPSTracker gps = new GPSTracker(contextItem);
                                double latitude_user = gps.getLatitude();
                                double longitude_user = gps.getLongitude();
                                lat = String.valueOf(latitude_user);
                                lng = String.valueOf(longitude_user);

                                Date dNow = new Date();
                                // Without an explicit locale this uses the device default, unlike
                                // the US locale used for the meeting date.
                                SimpleDateFormat ft = new SimpleDateFormat("dd-MM-yyyy");
                                created_date = ft.format(dNow);

                                //Adding The Data Locally
                                VisitBean visitBean = new VisitBean(0, clientId, meeting_date, created_date, "", lat, lng, "", meeting_date, "", "", "", "", "", "", "", "",visitlocation,visit_time,endtimeofvisit,impreminder);
                                // The local row is written before and regardless of the network
                                // call, so it exists even if the POST fails.
                                databaseAccess.addVisits(visitBean);

                                //Updating The Data from API
                                String CreateVisitURL = "https://api.fieldvisit.example/api/visit_create.php";
                                // Only the client id, meeting date and time, reminder and
                                // coordinates are sent. The end time and location are stored
                                // locally but are not part of the request.
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("client_id", String.valueOf(clientId));
                                params.put("meeting_date", meeting_date);
                                params.put("meeting_time", visit_time);
                                params.put("reminder_hint", impreminder);
                                params.put("latitude", lat);
                                params.put("longitude", lng);
                                // The map becomes the JSON request body, with every value sent as
                                // a string, including the client id and coordinates.
                                JSONObject requestBody = new JSONObject(params);

                                // A new request queue is created on every click.
                                RequestQueue requestQueue = Volley.newRequestQueue(contextItem);
                                JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, CreateVisitURL, requestBody, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {

                                        try {
                                            String message = response.getString("message");
                                        } catch (JSONException e) {
                                            // A reply without a "message" key ends up here and
                                            // only prints the stack trace.
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }
                                });


                                //add request to request queue
                                requestQueue.add(jor);
                                ((Activity)contextItem).finish();
                            }
                        });
                    }
                }
            }
        // The row is returned whether it was built in this call or reused from convertView.
        return convertView;
        }

}
