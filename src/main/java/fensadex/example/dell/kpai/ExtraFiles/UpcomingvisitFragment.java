/*
 * Fragment listing a client's visits dated after today. It takes the client id from the arguments
 * set by newInstance and loads that client's visits through DatabaseAccess. It turns each
 * dd-MM-yyyy visit date and today's date into a yyyyMMdd integer, keeps the visits whose number is
 * greater, and shows them with ClientTodayVisitAdapter in fragment_visits.
 */
package fensadex.example.dell.kpai.ExtraFiles;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import fensadex.example.dell.kpai.Adapters.ClientTodayVisitAdapter;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.VisitBean;
import fensadex.example.dell.kpai.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UpcomingvisitFragment extends Fragment {
    Context context=getActivity();
    int clientid;
    private static final String ARG_SECTION_NUMBER = "section_number";

    public UpcomingvisitFragment(){

    }


    public static UpcomingvisitFragment newInstance(int clientid) {
        UpcomingvisitFragment fragment = new UpcomingvisitFragment();
        Bundle args = new Bundle();
        args.putInt("clientid",clientid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy");
        String currentdate = curFormater.format(c.getTime());
        Bundle bundle = this.getArguments();
        // Requires the arguments bundle from newInstance; without it this call throws.
        clientid = bundle.getInt("clientid");

        View rootView = inflater.inflate(R.layout.fragment_visits, container, false);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
        List<VisitBean> upcomingclientVisit = new ArrayList<>();
        List<VisitBean> visitlistvalues = new ArrayList<>();
        visitlistvalues = databaseAccess.getVisitsClient(clientid);
        for (int i = 0; i< visitlistvalues.size() ; i++)
        {

            // dd-MM-yyyy dates compared as yyyyMMdd numbers
            String visitDateText=visitlistvalues.get(i).getVisit_date().trim();
            String[] visitDateParts= visitDateText.split("-");
            // Reordering to year, month, day makes numeric order follow calendar order. Day 31 of
            // month 01 ends in 0131 and day 01 of month 02 ends in 0201, so the later day is
            // larger, whereas day-first digits 3101 and 0102 would compare the other way. A date
            // that does not split into three numeric parts makes this throw.
            int visitDate=Integer.parseInt(visitDateParts[2]+visitDateParts[1]+visitDateParts[0]);
            String[] todayDateParts= currentdate.split("-");
            int todayDate=Integer.parseInt(todayDateParts[2]+todayDateParts[1]+todayDateParts[0]);
            // The comparison is strictly greater, so visits dated today are excluded here;
            // TodaysvisitFragment lists those.
            if (visitDate > todayDate){
                VisitBean visitBeanUpcoming = new VisitBean(visitlistvalues.get(i).getVisit_id(),visitlistvalues.get(i).getClient_id(),visitlistvalues.get(i).getMeeting_date(),visitlistvalues.get(i).getCreated_date(),visitlistvalues.get(i).getUpdated_date(),"","","",visitlistvalues.get(i).getVisit_date(),"","","","","","","","",visitlistvalues.get(i).getVisit_location(),visitlistvalues.get(i).getVisit_time() ,visitlistvalues.get(i).getEnd_time_of_visit(),visitlistvalues.get(i).getImp_reminder());
                upcomingclientVisit.add(visitBeanUpcoming);
            }
            ListView listView = rootView.findViewById(R.id.section_label);
            // Each pass sets a new adapter over the list gathered so far, so the adapter that
            // stays on screen is the one from the last pass, holding every upcoming visit.
            ClientTodayVisitAdapter clientTodayVisitAdapter= new ClientTodayVisitAdapter(upcomingclientVisit,getContext());
            listView.setAdapter(clientTodayVisitAdapter);

        }

        return rootView;
    }
}
