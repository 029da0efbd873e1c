/*
 * Shows a client's address, pre-filled as both the shipping and the billing address, lets the user
 * unlock and retype either one, and on Go stores both in the local database, links them to a quote
 * and opens the specification search. onCreate reads the client's fields from the launching Intent
 * and fills the country and state autocomplete lists from JSON cached in SharedPreferences. It
 * also posts a request whose response records are saved as specifications through the same
 * DatabaseAccess instance. The click handlers share that instance, the GPS coordinates and
 * timestamp taken once in onCreate, and the address string fields, and onCreate opens the database
 * before registering any of them.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Database.BillingAddressBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.ShippingAddressBean;
import fensadex.example.dell.kpai.Database.SpecificationBean;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The two AdapterView selection callbacks required by the implemented interface have empty bodies,
 * so a selection reported to this activity changes nothing.
 */
public class ShippingAddress extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    //EditText
    EditText ed_city, ed_houseno, ed_street, ed_city_billingaddress, ed_address_billingaddres, ed_street_billingaddress,
             ed_houseno_billingaddress, ed_pin_billingaddress, ed_pin;

    //Buttons
    Button btn_Edit_shippingaddress, btn_edit_billingaddress_shippingaddresspage, btn_go_shippingaddress;

    //array
    ArrayList<String> countriesList = new ArrayList<>();
    /**
     * Holds state names from every country flattened into one list, so the state suggestions are
     * not narrowed by the country the user picks.
     */
    ArrayList<String> stateList = new ArrayList<>();

    //Strings
    String city_shipping, street_shipping, houseno_shipping,country_shipping,state_shipping;
    /**
     * These are assigned only inside the Go click handler; being fields lets the anonymous
     * listener write them.
     */
    String city_billing, street_billing, houseno_billing, country_billing,state_billing;

    /**
     * Filled from the "clientid" extra, which falls back to 0 when absent; it is the key for every
     * address lookup and upsert below and is passed on to the next screen.
     */
    int clientID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        // Keeps the keyboard hidden on entry, since every address field starts disabled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getSupportActionBar().setTitle("Shipping Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Get id's to edittext
        ed_city = findViewById(R.id.ux_ed_city_shippingaddresspage);
        ed_houseno = findViewById(R.id.ux_ed_housenumber_shippingaddresspage);
        ed_houseno_billingaddress = findViewById(R.id.ux_ed_housenumber_billingaddress_shippingaddresspage);
        ed_street = findViewById(R.id.ux_ed_street_shippingaddresspage);
        ed_address_billingaddres = findViewById(R.id.ux_ed_housenumber_billingaddress_shippingaddresspage);
        ed_street_billingaddress = findViewById(R.id.ux_ed_street_billingaddress_shippingaddresspage);
        ed_city_billingaddress = findViewById(R.id.ux_ed_city_billingaddress_shippingaddresspage);
        ed_pin_billingaddress = findViewById(R.id.ux_ed_pin_billingaddress_shippingaddresspage);
        ed_city = findViewById(R.id.ux_ed_city_shippingaddresspage);
        ed_street = findViewById(R.id.ux_ed_street_shippingaddresspage);

        //Button
        btn_edit_billingaddress_shippingaddresspage = findViewById(R.id.ux_btn_edit_billingaddress_shippingaddresspage);

        ed_pin = findViewById(R.id.ux_ed_pin_shippingaddresspage);

        // The location is read once here, and whatever the tracker reports at this moment is
        // stored as text in both address rows when Go is pressed; later movement is not picked up.
        GPSTracker gps = new GPSTracker(this);
        double latitude_user = gps.getLatitude();
        double longitude_user = gps.getLongitude();

        String lat =String.valueOf(latitude_user);
        String lng = String.valueOf(longitude_user);


        // Seconds since the epoch as text, for example 1700000000123 ms / 1000 gives "1700000000";
        // the same string is used as both the upload time and the upload date.
        String CurrentTimeStamp = Long.valueOf(System.currentTimeMillis()/1000).toString();
        String uploadedtime = CurrentTimeStamp;
        String uploadeddate = CurrentTimeStamp;
        // here the time showing in unix timestamp

        //Get Values from SpecificClient - Shippingaddresspage
        clientID = getIntent().getIntExtra("clientid",0);
        String clientfname = getIntent().getStringExtra("fname");
        String clientlname = getIntent().getStringExtra("lname");
        String clientemail = getIntent().getStringExtra("email");
        String clientcontact = getIntent().getStringExtra("contact");
        String street = getIntent().getStringExtra("street");
        String city = getIntent().getStringExtra("city");
        String state = getIntent().getStringExtra("state");
        String country = getIntent().getStringExtra("country");
        // A missing pin extra becomes 0, which then shows as "0" in both pin fields.
        int pin = getIntent().getIntExtra("pin",0);
        String houseno = getIntent().getStringExtra("houseno");


        //Opening DB
        final DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ShippingAddress.this);
        // Must be open before the network response below and the Go handler use this same
        // instance.
        databaseAccess.open();


        //To read Data into Array
        SharedPreferences prefJsonData = getSharedPreferences("Pref_json_Countries",
                MODE_PRIVATE);
        // The fallback "Countries" is not valid JSON, so when nothing is cached the JSONObject
        // constructor throws, the catch prints the trace, and both suggestion lists stay empty.
        String countriesJson = prefJsonData.getString("json_countries_menu", "Countries");
        JSONObject jsonData = null;
        try{
            jsonData = new JSONObject(countriesJson);
            // Expected shape: an object whose "result" array holds one object per country, keyed
            // by the country name and mapping to an array of state objects with "id", "name" and
            // "country_id".
            JSONArray jsonMainArr = jsonData.getJSONArray("result");
            for (int i = 0; i < jsonMainArr.length(); i++) {
                JSONObject jsonCountry = jsonMainArr.getJSONObject(i);

                //Country Data: the first key of each child object is the country name
                String strKeyCountry = jsonCountry.keys().next();
                // Any further keys in the same object are ignored; an empty object would make
                // next() throw NoSuchElementException, which the JSONException catch below does
                // not handle.
                countriesList.add(strKeyCountry);


                //State Data
                JSONArray jsonStates = jsonCountry.getJSONArray(strKeyCountry);
                for(int j = 0; j < jsonStates.length(); j++){
                    JSONObject jsonState = jsonStates.getJSONObject(j);
                    // Only the name is kept, but getString still throws if any of the three keys
                    // is missing, ending the whole parse with the lists holding whatever was read
                    // before that entry.
                    String jobject_id = jsonState.getString("id");
                    String jobject_sName = jsonState.getString("name");
                    String jobject_country_id = jsonState.getString("country_id");
                    stateList.add(jobject_sName);
                }

            }
        }catch(JSONException e){
            // A failure part-way leaves both lists partially filled rather than empty.
            e.printStackTrace();
        }

        // One adapter serves both country fields; a threshold of 1 shows suggestions after the
        // first typed character.
        ArrayAdapter<String> adapterCountries = new ArrayAdapter<String>
                (this,android.R.layout.simple_dropdown_item_1line, countriesList);

        AutoCompleteTextView autocountries_billingaddress = findViewById(R.id.ux_autotxt_countries_billingaddress_shippingaddresspage);
        AutoCompleteTextView autoCountries =
                findViewById(R.id.ux_autotxt_countries_shippingaddresspage);
        autoCountries.setAdapter(adapterCountries);
        autoCountries.setThreshold(1);
        autocountries_billingaddress.setAdapter(adapterCountries);
        autocountries_billingaddress.setThreshold(1);

        // Shared by both state fields in the same way, over the flattened state list.
        ArrayAdapter<String> adapterState = new ArrayAdapter<String>
                (this,android.R.layout.simple_dropdown_item_1line, stateList);

        AutoCompleteTextView autostate_billingaddress= findViewById(R.id.ux_autotxt_State_billingaddress_shippingaddresspage);
        autostate_billingaddress.setAdapter(adapterState);
        autostate_billingaddress.setThreshold(1);

        AutoCompleteTextView autoState =
                findViewById(R.id.ux_autotxt_State_shippingaddresspage);
        autoState.setAdapter(adapterState);
        autoState.setThreshold(1);


        // Storing to Edittexts
        ed_city.setText(city);
        ed_street.setText(street);
        autoCountries.setText(country);
        autoState.setText(state);
        ed_pin.setText(String.valueOf(pin));
        ed_houseno.setText(houseno);

        ed_city_billingaddress.setText(city);
        ed_houseno_billingaddress.setText(houseno);
        ed_street_billingaddress.setText(street);
        autocountries_billingaddress.setText(country);
        autostate_billingaddress.setText(state);
        ed_pin_billingaddress.setText(String.valueOf(pin));


        //Fields stay read-only until the matching Edit button is pressed
        ed_city.setEnabled(false);
        ed_street.setEnabled(false);
        ed_houseno.setEnabled(false);
        autoCountries.setEnabled(false);
        autoState.setEnabled(false);
        ed_pin.setEnabled(false);

        ed_city_billingaddress.setEnabled(false);
        ed_street_billingaddress.setEnabled(false);
        // This view reference points at the same view id as ed_houseno_billingaddress, so
        // disabling it disables the billing house number field.
        ed_address_billingaddres.setEnabled(false);
        autocountries_billingaddress.setEnabled(false);
        autostate_billingaddress.setEnabled(false);
        ed_pin_billingaddress.setEnabled(false);

        //Get Buttons
        btn_Edit_shippingaddress = findViewById(R.id.ux_btn_edit_shippingaddress_shippingaddresspage);


        //Goto Search Specification Activity
        btn_go_shippingaddress = findViewById(R.id.ux_btn_Go_shippingaddresspage);


        //Method to get Specification Details

        // Here we post data to server to get the data in JSON format.
        final String specificationURL = "http://www.quoteapp.example/api/specification.php";
        // No parameters are added, so the POST body is the empty JSON object "{}".
        Map<String, String> params = new HashMap();

        JSONObject requestBody = new JSONObject(params);
        // A new request queue is created each time this screen is created.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The response listener runs on the main thread after onCreate has returned, possibly
        // after the user has already pressed Go.
        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, specificationURL, requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The data is nested four levels deep: the "kpai" array holds objects whose
                    // every key maps to an array of objects, whose every key in turn maps to an
                    // array of specification records.
                    JSONArray jsonArray = response.getJSONArray("kpai");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectspec = jsonArray.getJSONObject(i);

                        Iterator<String> iterator1 = jsonObjectspec.keys();
                        while (iterator1.hasNext()) {

                            String key = iterator1.next();

                            JSONArray jsonArrayspecificationitems = jsonObjectspec.getJSONArray(key);

                            //Now it is Possible to get one array inside the retrieved key , so to get the data we need to nevigate.

                            for (int k = 0; k < jsonArrayspecificationitems.length(); k++) {
                                //Nevigating above array depending upon the number of key provided
                                JSONObject jsonObjectspecificationone = jsonArrayspecificationitems.getJSONObject(k);
                                Iterator<String> iterator = jsonObjectspecificationone.keys();
                                while (iterator.hasNext()) {
                                    //Retriving above Arrays internal data based upon key again

                                    String key1 = iterator.next();

                                    JSONArray jsonArrayspecificationdata = jsonObjectspecificationone.getJSONArray(key1);

                                    for (int j = 0; j < jsonArrayspecificationdata.length(); j++) {
                                        JSONObject jsonObjectspecificationdata = jsonArrayspecificationdata.getJSONObject(j);

                                        //Now Nevigating throght each object of jsonarray for capturing data inside it.
                                        {
                                            // Each getString throws if its key is missing,
                                            // abandoning the rest of the response while records
                                            // already added stay in the database; "application" is
                                            // read but not passed to the bean.
                                            String id = jsonObjectspecificationdata.getString("id");
                                            String name = jsonObjectspecificationdata.getString("name");
                                            String description = jsonObjectspecificationdata.getString("description");
                                            String application = jsonObjectspecificationdata.getString("application");
                                            String installation = jsonObjectspecificationdata.getString("installation");
                                            String wastage = jsonObjectspecificationdata.getString("wastage");
                                            String main_image = jsonObjectspecificationdata.getString("main_image");
                                            String primary_item_id = jsonObjectspecificationdata.getString("primary_item_id");

                                            // parseInt throws NumberFormatException on a
                                            // non-numeric id or primary_item_id, and that is not
                                            // caught by the JSONException handler.
                                            SpecificationBean specificationBean = new SpecificationBean(Integer.parseInt(id), description, name, wastage, main_image, Integer.parseInt(primary_item_id), installation);
                                            // Called once per record, each time this screen is
                                            // created and the request succeeds.
                                            databaseAccess.addSpecification(specificationBean);

                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue.add(jor);

        btn_go_shippingaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Shipping address
                 city_shipping = ed_city.getText().toString();
                 street_shipping = ed_street.getText().toString();
                 houseno_shipping = ed_houseno.getText().toString();
                 country_shipping = autoCountries.getText().toString();
                 state_shipping = autoState.getText().toString();
                 String pin_shipping = ed_pin.getText().toString();

                //Billing address
                 city_billing = ed_city_billingaddress.getText().toString();
                 state_billing = autostate_billingaddress.getText().toString();
                 houseno_billing = ed_houseno_billingaddress.getText().toString();
                 country_billing = autocountries_billingaddress.getText().toString();
                 street_billing = ed_street_billingaddress.getText().toString();
                 String pin_billing = ed_pin_billingaddress.getText().toString();

                 // Empty pins become "0" so the parseInt calls below get a number; because of this
                 // the pin terms in the completeness check never reject, and a missing pin is
                 // stored as 0, while non-integer pin text makes parseInt throw.
                 if(pin_shipping.equals("")){
                     pin_shipping = "0";
                 }
                 if(pin_billing.equals("")){
                     pin_billing = "0";
                 }


                overridePendingTransition( R.anim.enter, R.anim.exit);


                // Incomplete addresses are neither stored nor linked to the quote.
                if (!city_shipping.isEmpty() && !city_billing.isEmpty() && !street_shipping.isEmpty() && !street_billing.isEmpty() && !houseno_shipping.isEmpty()
                        && !houseno_billing.isEmpty() && !country_shipping.isEmpty() && !country_billing.isEmpty()
                        && !state_shipping.isEmpty() && !state_billing.isEmpty() && pin_shipping != "" && pin_billing != "") {
                    //Putting shipping address details into db
                    ShippingAddressBean shippingAddressBean = new ShippingAddressBean(
                            0,clientID,Integer.parseInt(pin_shipping),street_shipping,city_shipping,houseno_shipping,state_shipping,country_shipping,lat,lng,uploadedtime,
                            uploadeddate
                    );


                    // Upsert keyed by clientID: the first save inserts a row, later saves for the
                    // same client update it with the bean passed.
                    if(!databaseAccess.isShippingAddressExist(clientID)){
                        databaseAccess.addShippingAddress(shippingAddressBean);
                    }else{
                        databaseAccess.updateShippingAddress(clientID,shippingAddressBean);
                    }

                    //Putting billing address details into db
                    BillingAddressBean billingAddressBean = new BillingAddressBean(
                            0,clientID,Integer.parseInt(pin_billing),street_billing,city_billing,houseno_billing,state_billing,country_billing,lat,lng,
                            uploadedtime,
                            uploadeddate
                    );


                    // The billing address follows the same insert-or-update rule, independently of
                    // the shipping one.
                    if(!databaseAccess.isBillingAddressExist(clientID)){
                        databaseAccess.addBillingAddress(billingAddressBean);
                    }else{
                        databaseAccess.updateBillingAddress(clientID,billingAddressBean);
                    }

                    // The quote to link to is fetched from the database rather than received
                    // through the Intent.
                    int QuoteId = databaseAccess.getQoutemobileId();
                    int shippingAddressID = databaseAccess.getShippingAddressId(clientID);
                    int billingAddressID = databaseAccess.getBillingAddressId(clientID);

                    // Runs after both upserts so that the address IDs looked up for this client
                    // exist.
                    databaseAccess.updateQuotemobileShipAdd(QuoteId,shippingAddressID,billingAddressID);

                    // The specification search receives the client ID and the quote ID that now
                    // points at both addresses.
                    Intent intent = new Intent(ShippingAddress.this, SearchSpecification.class);
                    intent.putExtra("clientid",clientID);
                    intent.putExtra("quoteId",QuoteId);
                    startActivity(intent);
                } else
                    Toast.makeText(ShippingAddress.this, "Please enter the fields", Toast.LENGTH_SHORT).show();
            }

        });

        //Button edit

        btn_Edit_shippingaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlocking also clears the shipping fields, so the user retypes the whole
                // address; pressing Edit again discards anything typed so far.
                ed_city.setEnabled(true);
                ed_street.setEnabled(true);
                autoCountries.setEnabled(true);
                autoState.setEnabled(true);
                ed_pin.setEnabled(true);
                ed_houseno.setEnabled(true);

                ed_city.setText("");
                ed_street.setText("");
                autoCountries.setText("");
                autoState.setText("");
                ed_pin.setText("");
                ed_houseno.setText("");
            }
        });

        btn_edit_billingaddress_shippingaddresspage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same unlock-and-clear for the billing block; the house number field enabled here
                // is the same view that ed_address_billingaddres refers to.
                ed_city_billingaddress.setEnabled(true);
                ed_street_billingaddress.setEnabled(true);
                ed_houseno_billingaddress.setEnabled(true);
                autocountries_billingaddress.setEnabled(true);
                autostate_billingaddress.setEnabled(true);
                ed_pin_billingaddress.setEnabled(true);

                ed_city_billingaddress.setText("");
                ed_street_billingaddress.setText("");
                ed_houseno_billingaddress.setText("");
                autocountries_billingaddress.setText("");
                autostate_billingaddress.setText("");
                ed_pin_billingaddress.setText("");

            }
        });


    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen for the action bar's up arrow and plays the slide animations.
        finish();
        overridePendingTransition( R.anim.left_to_right, R.anim.right_to_left );
        return true;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that the views this activity inflates use its
        // configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Applied after the default back handling has finished the activity, so the slide
        // animation replaces the default exit transition.
        overridePendingTransition( R.anim.left_to_right, R.anim.right_to_left );

    }
}
