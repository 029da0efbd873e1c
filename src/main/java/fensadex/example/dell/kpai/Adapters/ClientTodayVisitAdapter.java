/*
 * Builds one list row per VisitBean for a day's visits, showing its date, start time, duration and
 * Start/Stop buttons. getView opens the database for each row and reads that visit's stored status
 * and start date to decide which button shows. The Start button stores the GPS position and a
 * timestamp through updateStartvisit and sets the StartVisit flag to 1. The Stop button opens
 * Feedback with the visit id and sets the flag to 2. The fields from startVisit to minend are
 * overwritten on every getView call, so they hold the values of the row built most recently.
 */
package fensadex.example.dell.kpai.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.VisitBean;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.ExtraFiles.StartVisit;
import fensadex.example.dell.kpai.R;
import fensadex.example.dell.kpai.SecondaryFiles.Feedback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClientTodayVisitAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference and indexed directly by list position.
     */
    private List<VisitBean> mData;
    private Context mContext;
    StartVisit  startVisit;
    /**
     * Read once per getView, but the Stop listener reads this field when clicked, so it sees the
     * value from the last row built, not from its own row.
     */
    int VisitStarted;
    /**
     * startTime and endTime are reset to null for each row before parsing, so a failed parse never
     * reuses an earlier row's time.
     */
    Date startTime;
    Date endTime;
    String hoursend;
    String minend;


    public ClientTodayVisitAdapter(List<VisitBean> data, Context context) {
        mData = data;
        mContext=context;

            }


    @Override
    public int getCount() {

        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {

        // A recycled row would keep another visit's ids, texts and listeners, so each row is
        // inflated and filled anew.
        View view = null;


        if (view == null) {

            // The database is opened for every row built; both listeners capture this same
            // instance for their writes.
            final DatabaseAccess db= DatabaseAccess.getInstance(mContext);
            db.open();
            startVisit=new StartVisit(mContext);
            VisitStarted=startVisit.IsVisitStart();
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.todayvisit_rowlayout, parent, false);
            final   TextView txt_starttimeofvisit=view.findViewById(R.id.ux_txt_starttimevalue_todayVisitRowlayoutPage);
            final   TextView txt_endtimeofvisit=view.findViewById(R.id.ux_txt_endtimevalue_todayVisitRowlayoutPage);
            TextView txt_dateofvisit=view.findViewById(R.id.ux_txt_startvisitdate_todayVisitRowlayoutPage);
            final  TextView txt_unvisited=view.findViewById(R.id.ux_txt_unvisited_todayVisitRowlayoutPage);
            // The visit id selects the database record below and offsets the button ids.
            final  int  idVisit = mData.get(position).getS_id();
            String dateofstartvisit = mData.get(position).getVisit_date();
            String starttimeofvisit = mData.get(position).getVisit_time();
            String endtimeofvisit = mData.get(position).getEnd_time_of_visit();
            // Only the text before the first space is shown, dropping any time part of the stored
            // date.
            txt_dateofvisit.setText(dateofstartvisit.split(" ")[0]);
            txt_starttimeofvisit.setText(starttimeofvisit);



                // Both times must be "HH:mm". A failed parse leaves startTime or endTime null, and the
                // row shows no duration.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                startTime = null;
                endTime = null;
                try {
                    startTime = simpleDateFormat.parse(starttimeofvisit);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    endTime = simpleDateFormat.parse(endtimeofvisit);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            if (startTime != null && endTime != null) {
                // Both times are parsed with no date, so they fall on the same day and days is
                // normally 0. Example: 09:15 to 11:40 gives 8,700,000 ms, hours = 8,700,000 /
                // 3,600,000 = 2, min = (8,700,000 − 7,200,000) / 60,000 = 25.
                long difference = endTime.getTime() - startTime.getTime();
                int days = (int) (difference / (1000 * 60 * 60 * 24));
                int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);

                // An end time earlier than the start gives negative hours, which are shown by
                // their magnitude.
                if (hours < 0) {
                    hours = -hours;

                }
                // Pads a single digit to two, e.g. 7 becomes "07", so 2 h 25 min reads "02 Hours
                // :25 Min".
                if(hours<10){
                    hoursend  = String.valueOf("0"+hours);
                }else{
                    hoursend = String.valueOf(hours);
                }
                if(min<10){
                    minend=String.valueOf("0"+min);
                }else{
                    minend = String.valueOf(min);
                }
                // The duration goes into the end-time field; when either parse failed, that field
                // keeps its layout text.
                txt_endtimeofvisit.setText(hoursend+" Hours :"+minend+" Min");
            }


           final  Button btn_StartVisit=view.findViewById(R.id.ux_btn_StartVisit_todayVisitRowlayoutPage);
            final  Button btn_StopVisit=view.findViewById(R.id.ux_btn_StopVisit_todayVisitRowlayoutPage);


            // Give each row's buttons an id unique to its visit
            btn_StartVisit.setId(btn_StartVisit.getId() + idVisit);
           // Looking up the shifted id returns the same Button just renumbered; the visibility
           // changes and listeners below go through these references.
           final Button btn_StartVisitById =view.findViewById(R.id.ux_btn_StartVisit_todayVisitRowlayoutPage + idVisit);
            btn_StopVisit.setId(btn_StopVisit.getId() + idVisit);
            final  Button btn_StopVisitById =view.findViewById(R.id.ux_btn_StopVisit_todayVisitRowlayoutPage + idVisit);

                // Only the first record returned for this id decides the row's state.
                List<VisitBean>   visit= db.getVisit(idVisit);
            String visitColor = visit.get(0).getVisit_status();
            String visitStart = visit.get(0).getStartvisit_date();
            // A null status or start date throws here and is swallowed, leaving the buttons at
            // their layout visibility and no "Unvisited" label.
            try{
                // Only a visit with an empty status gets its buttons set and the "Unvisited"
                // label; an empty start date means not begun, so Start shows, otherwise Stop
                // shows.
                if(visitColor.isEmpty()){

                    if(visitStart.isEmpty()){
                        btn_StartVisitById.setVisibility(View.VISIBLE);
                        btn_StopVisitById.setVisibility(View.INVISIBLE);

                    }else{
                        btn_StartVisitById.setVisibility(View.INVISIBLE);
                        btn_StopVisitById.setVisibility(View.VISIBLE);
                    }
                    txt_unvisited.setText("Unvisited");
                    txt_unvisited.setBackgroundResource(R.color.colorBlue);
                }
            }catch (NullPointerException e){

            }

            // Start reads the current coordinates, stamps the time as "dd-MM-yyyy HH:mm:ss", saves
            // both for this visit, then swaps Start for Stop.
            btn_StartVisitById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GPSTracker gps = new GPSTracker(mContext);
                    double latitude_user = gps.getLatitude(); // returns latitude
                    double longitude_user = gps.getLongitude();


                    String lat = String.valueOf(latitude_user);
                    String lng = String.valueOf(longitude_user);
                    DateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    dateFormatter.setLenient(false);
                    Date today = new Date();
                    String startvisitdate = dateFormatter.format(today);
                    db.updateStartvisit(idVisit,lat,lng,startvisitdate);
                    btn_StartVisitById.setVisibility(View.INVISIBLE);
                    btn_StopVisitById.setVisibility(View.VISIBLE);
              // Flag 1 marks a visit as running for the Stop listeners' checks.
              startVisit.setstartvisit(1);
                }
            });
            // Whatever branch runs on VisitStarted, both buttons end hidden once Feedback has been
            // launched.
            btn_StopVisitById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(VisitStarted==0){

                        btn_StartVisitById.setVisibility(View.VISIBLE);
                        btn_StopVisitById.setVisibility(View.INVISIBLE);
                    }else if ((VisitStarted==1)){
                        btn_StartVisitById.setVisibility(View.INVISIBLE);
                        btn_StopVisitById.setVisibility(View.VISIBLE);

                    }else if((VisitStarted==2)){
                        btn_StartVisitById.setVisibility(View.INVISIBLE);
                        btn_StopVisitById.setVisibility(View.INVISIBLE);
                    }
                    Intent gotofeedback=new Intent(mContext,Feedback.class);
                    // The visit id travels to Feedback under the key "visitid".
                    gotofeedback.putExtra("visitid",idVisit);
                    mContext.startActivity(gotofeedback);
                    btn_StartVisitById.setVisibility(View.INVISIBLE);
                    btn_StopVisitById.setVisibility(View.INVISIBLE);
                    // Flag 2 marks the visit as finished; the branch above hides both buttons for
                    // this value.
                    startVisit.setstartvisit(2);
                }
            });



        }
        return view;

    }

}
