/*
 * Lists local clients that match a search string passed in the launching intent, and opens a
 * client profile for the tapped row. GetSearchedClientResults reads searchName, queries by visit
 * date when the string contains a hyphen and by name otherwise, and maps each row into a
 * SearchedClientResults with a display name, a one-line address and the raw fields. onCreate binds
 * that list to SearchAdapter once, and the click listener copies the tapped result's fields into
 * extras for ClientProfile. The two query paths fill different fields, so the profile data that
 * arrives depends on the branch taken.
 */
package fensadex.example.dell.kpai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.ClientBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.VisitDateBean;
import fensadex.example.dell.kpai.ExtraFiles.SearchAdapter;
import fensadex.example.dell.kpai.ExtraFiles.SearchedClientResults;
import fensadex.example.dell.kpai.SecondaryFiles.ClientProfile;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchClient extends AppCompatActivity {
    ListView listView;
    TextView txt_name_searchClient, txt_address_searchClient, txt_time_searchClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_client);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getSupportActionBar().setTitle("Search Client");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        listView = findViewById(R.id.ux_list_searchClientPage);
        txt_name_searchClient = findViewById(R.id.ux_txt_name_searchClientPage);
        txt_address_searchClient = findViewById(R.id.ux_txt_address_searchClientPage);
        txt_time_searchClient = findViewById(R.id.ux_txt_time_searchClientPage);

        // Results are built once, synchronously from the database on the main thread, so the list
        // does not refresh while this screen stays open.
        ArrayList<SearchedClientResults> searchResults = GetSearchedClientResults();

        listView.setAdapter(new SearchAdapter(this, searchResults));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // getItemAtPosition returns the adapter's item for that row; the cast relies on
                // the adapter holding the SearchedClientResults objects built below.
                SearchedClientResults fullObject = (SearchedClientResults) listView.getItemAtPosition(position);

                int clientID = fullObject.getClientId();
                String fname = fullObject.getFirst_name();
                String lname = fullObject.getLast_name();
                String contact = fullObject.getContact();
                String email = fullObject.getEmail_id();
                String house_no = fullObject.getHouse_no();
                String street = fullObject.getStreet();
                String city = fullObject.getCity();
                String state = fullObject.getState();
                String country = fullObject.getCountry();
                int pin = fullObject.getPin();
                String reminder = fullObject.getReminder();
                String meetingdate = fullObject.getMeetingdate();
                String meetingtime = fullObject.getMeetingtime();
                // ClientProfile reads these extras by key; the house number travels under
                // "address", and the meeting date and time under "date" and "time".
                Intent i = new Intent(SearchClient.this, ClientProfile.class);
                i.putExtra("clientid", clientID);
                i.putExtra("fname", fname);
                i.putExtra("lname", lname);
                i.putExtra("email", email);
                i.putExtra("contact", contact);
                i.putExtra("address", house_no);
                i.putExtra("street", street);
                i.putExtra("city", city);
                i.putExtra("state", state);
                i.putExtra("country", country);
                i.putExtra("pin", pin);
                i.putExtra("date", meetingdate);
                i.putExtra("time", meetingtime);
                i.putExtra("reminder", reminder);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);


            }
        });


    }

    /**
     * Precondition: the intent must carry a searchName extra, because getStringExtra returns null
     * when it is absent and contains would then throw. No match yields an empty list and an empty
     * screen.
     */
    private ArrayList<SearchedClientResults> GetSearchedClientResults() {

        ArrayList<SearchedClientResults> results = new ArrayList<>();

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        databaseAccess.getClients();

        databaseAccess.getClients();

        //get search string
        Intent intent = getIntent();
        String searchName = intent.getStringExtra("searchName");

        // a search string containing '-' is treated as a date
        if (searchName.contains("-")) {
            // The date query runs again for each size check and each element, so every call has to
            // return the rows in the same order.
            for (int i = 0; i < databaseAccess.getClientsbyDate(searchName).size(); i++) {

                SearchedClientResults searchResult = new SearchedClientResults();
                VisitDateBean fullObject = databaseAccess.getClientsbyDate(searchName).get(i);

                int clientid = fullObject.getClientId();
                String name = fullObject.getFname() + " " + fullObject.getLname();
                // The address is a single labelled line; for example, street "Main Rd" and city
                // "Pune" give "Street: Main Rd City: Pune State: ..." followed by the country and
                // pin.
                String address = "Street: " + fullObject.getStreet() + " City: " + fullObject.getCity() + " State: " + fullObject.getState() + " Country: " + fullObject.getCountry() + " Pin: " + fullObject.getPin();
                // In this branch both time and userId receive the client id, while the name branch
                // passes the user id.
                int uniqueId = fullObject.getClientId();
                searchResult.setClientId(clientid);
                searchResult.setName(name);
                searchResult.setAddress(address);
                searchResult.setTime(uniqueId);
                searchResult.setFirst_name(fullObject.getFname());
                searchResult.setLast_name(fullObject.getLname());
                searchResult.setEmail_id(fullObject.getEmail());
                searchResult.setUserId(fullObject.getClientId());
                searchResult.setContact(fullObject.getPhone());
                searchResult.setStreet(fullObject.getStreet());
                searchResult.setCity(fullObject.getCity());
                searchResult.setState(fullObject.getState());
                searchResult.setCountry(fullObject.getCountry());
                // Visit rows hold the pin as text, so it is parsed here; a non-numeric pin throws
                // NumberFormatException and stops the list from being built.
                searchResult.setPin(Integer.parseInt(fullObject.getPin()));
                // Meeting date and time come from the visit record's date and start time.
                searchResult.setMeetingdate(fullObject.getMeetingdate());
                searchResult.setMeetingtime(fullObject.getStartvisittime());
                results.add(searchResult);
            }
        } else {
            // As in the date branch, the name query runs again for each size check and each
            // element.
            for (int i = 0; i < databaseAccess.getClientsbyName(searchName).size(); i++) {

                SearchedClientResults searchResult = new SearchedClientResults();

                ClientBean ClientByName = databaseAccess.getClientsbyName(searchName).get(i);

                int clientid = ClientByName.getClient_id();
                String name = ClientByName.getFirst_name() + " " + ClientByName.getLast_name();
                String address = "House no: " + ClientByName.getAddress() + "Street: " + ClientByName.getStreet() + " City: " + ClientByName.getCity() + " State: " + ClientByName.getState() + " Country: " + ClientByName.getCountry() + " Pin: " + ClientByName.getPin();
                // uniqueId is the owning user's id, and it fills both time and userId.
                int uniqueId = ClientByName.getUser_id();
                searchResult.setClientId(clientid);
                searchResult.setName(name);
                searchResult.setAddress(address);
                searchResult.setTime(uniqueId);
                searchResult.setFirst_name(ClientByName.getFirst_name());
                searchResult.setLast_name(ClientByName.getLast_name());
                searchResult.setEmail_id(ClientByName.getEmail());
                searchResult.setUserId(ClientByName.getUser_id());
                searchResult.setContact(ClientByName.getPhone());
                // Only this branch sets the house number, company name and company type.
                searchResult.setHouse_no(ClientByName.getAddress());
                searchResult.setStreet(ClientByName.getStreet());
                searchResult.setCity(ClientByName.getCity());
                searchResult.setState(ClientByName.getState());
                searchResult.setCountry(ClientByName.getCountry());
                searchResult.setPin(ClientByName.getPin());
                // Client rows carry no visit, so their created and modified dates are what the
                // profile shows as meeting date and time.
                searchResult.setMeetingdate(ClientByName.getCreated_date());
                searchResult.setMeetingtime(ClientByName.getModified_date());
                searchResult.setCompanyName(ClientByName.getCompany_name());
                searchResult.setCompany_type(ClientByName.getCompany_type());
                results.add(searchResult);
            }
        }


        return results;


    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up just finishes, returning to whichever screen launched the search.
        finish();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the app's font to the views this screen
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


}
