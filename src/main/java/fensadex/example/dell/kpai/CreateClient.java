/*
 * Collects a new client's details on one screen, checks them, saves them to the local database and
 * posts them to the server, then opens the client's profile screen. onCreate binds every field and
 * row, fills the country and bank autocompletes from stored JSON and the local database, and wires
 * add texts and delete buttons that show and hide extra rows and partner sections by switching
 * them between VISIBLE and GONE. The save button runs submitForm when the main email is non-empty.
 * submitForm validates every rule, copies the fields into the shared String fields, builds a
 * ClientBean for DatabaseAccess and a JSON body for a Volley POST, and starts ClientProfile
 * without waiting for the server's reply. The country field's focus listener sets selectedcountry,
 * which stateCall later reads to append that country's state names to stateList, the list behind
 * the state autocomplete.
 */
package fensadex.example.dell.kpai;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import fensadex.example.dell.kpai.Database.ClientBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.SecondaryFiles.ClientProfile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The class is its own AdapterView.OnItemSelectedListener. The listeners built in onCreate are
 * anonymous inner classes that read and write the fields below, so these fields carry counters,
 * lists and form values between clicks for the life of the activity.
 */
public class CreateClient extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Endpoint that submitForm posts the JSON body to with a Volley JsonObjectRequest. It is a
     * plain instance field, so every save from this screen goes to the same address.
     */
    String CreateClientURL = "https://www.clientapp.example/api/client_save.php";
    /**
     * Built in onCreate with one rule per field id. submitForm calls validate(), which checks all
     * rules at once, marks each failing field with its error string in BASIC style, and returns
     * false if any rule fails.
     */
    private AwesomeValidation awesomeValidation;
    /**
     * Holds the POST request most recently built by submitForm. It is replaced on every save, and
     * Volley's queue keeps its own reference once it is added.
     */
    JsonObjectRequest jor;
    /**
     * Delete buttons, bound in onCreate. Each one hides a single client extra row, a partner extra
     * row, or a whole partner section (partners 2 to 5). The client row buttons also lower the
     * matching count and show the add text again. The partner ones leave their counters as they
     * are.
     */
    Button btn_save_createProfile,
            btn_companytype_createProfile,
            btn_delete1_addemail, btn_delete2_addemail, btn_delete3_addemail,
            btn_delete4_addemail, btn_delete5_addemail, btn_delete1_addphoneno,
            btn_delete2_addphoneno, btn_delete3_addphoneno, btn_delete4_addphoneno,
            btn_delete5_addphoneno, btn_delete2_partner2_addpartners, btn_delete3_partner3_addpartners,
            btn_delete4_partner4_addpartners, btn_delete5_partner5_addpartners,
            btn_delete1_1_phoneno1_1_partner1_addpartners, btn_delete1_2_phoneno1_2_partner1_addpartners, btn_delete1_3_phoneno1_3_partner1_addpartners, btn_delete1_4_phoneno1_4_partner1_addpartners, btn_delete1_5_phoneno1_5_partner1_addpartners,
            btn_delete1_1_email1_1_partner1_addpartners, btn_delete1_2_email1_2_partner1_addpartners, btn_delete1_3_email1_3_partner1_addpartners, btn_delete1_4_email1_4_partner1_addpartners, btn_delete1_5_email1_5_partner1_addpartners,
            btn_delete2_1_phoneno1_partner2_addpartners, btn_delete2_2_phoneno2_partner2_addpartners, btn_delete2_3_phoneno3_partner2_addpartners, btn_delete2_4_phoneno4_partner2_addpartners, btn_delete2_5_phoneno5_partner2_addpartners,
            btn_delete2_1_email2_1_partner2_addpartners, btn_delete2_2_email2_2_partner2_addpartners, btn_delete2_3_email2_3_partner2_addpartners, btn_delete2_4_email2_4_partner2_addpartners, btn_delete2_5_email2_5_partner2_addpartners,
            btn_delete3_1_phoneno1_partner3_addpartners, btn_delete3_2_phoneno2_partner3_addpartners, btn_delete3_3_phoneno3_partner3_addpartners, btn_delete3_4_phoneno4_partner3_addpartners, btn_delete3_5_phoneno5_partner3_addpartners,
            btn_delete3_1_email3_1_partner3_addpartners, btn_delete3_2_email3_2_partner3_addpartners, btn_delete3_3_email3_3_partner3_addpartners, btn_delete3_4_email3_4_partner3_addpartners, btn_delete3_5_email3_5_partner3_addpartners,
            btn_delete4_1_phoneno1_partner4_addpartners, btn_delete4_2_phoneno2_partner4_addpartners, btn_delete4_3_phoneno3_partner4_addpartners, btn_delete4_4_phoneno4_partner4_addpartners, btn_delete4_5_phoneno5_partner4_addpartners,
            btn_delete4_1_email4_1_partner4_addpartners, btn_delete4_2_email4_2_partner4_addpartners, btn_delete4_3_email4_3_partner4_addpartners, btn_delete4_4_email4_4_partner4_addpartners, btn_delete4_5_email4_5_partner4_addpartners,
            btn_delete5_1_phoneno1_partner5_addpartners, btn_delete5_2_phoneno2_partner5_addpartners, btn_delete5_3_phoneno3_partner5_addpartners, btn_delete5_4_phoneno4_partner5_addpartners, btn_delete5_5_phoneno5_partner5_addpartners,
            btn_delete5_1_email5_1_partner5_addpartners, btn_delete5_2_email5_2_partner5_addpartners, btn_delete5_3_email5_3_partner5_addpartners, btn_delete5_4_email5_4_partner5_addpartners, btn_delete5_5_email5_5_partner5_addpartners;
    /**
     * Filled by submitForm. extraemail, extraphone, extrapartneremail and extrapartnerphone each
     * join five text fields with commas, so each always has four commas even when every field is
     * empty.
     */
    String extraemail, extraphone, partnername, partnerpancard, partneremail, partnerphone, extrapartnerphone, extrapartneremail;
    /**
     * The client's own fields. The cc and contact fields with the same number pair up in
     * submitForm: country code text followed directly by number text forms one entry of
     * extraphone.
     */
    EditText ed_email, ed_firstName, ed_lastName, ed_contact,
            ed_street, ed_city, ed_state, ed_housenumber, ed_ccode, ed_country, ed_pin, ed_website, ed_name_title,
            ed_companyname, ed_companypancard, ed_pancard, ed_bankname,
            ed_pancardnumber, ed_accountname, ed_accountno, ed_ifsccode,
            ed_cc1_addphoneno, ed_cc2_addphoneno, ed_cc3_addphoneno, ed_cc4_addphoneno, ed_cc5_addphoneno, ed_contact1_addphoneno, ed_contact2_addphoneno,
            ed_contact3_addphoneno, ed_contact4_addphoneno, ed_contact5_addphoneno, ed_email1_addemail, ed_email2_addemail, ed_email3_addemail,
            ed_email4_addemail, ed_email5_addemail, ed_addonemoremobileno;

    /**
     * Fields for up to five partners. Each partner has a name, PAN field, primary country code and
     * phone, primary email, and five extra phones (with codes) and five extra emails. submitForm
     * reads only partner 1's fields into the saved record and the request body.
     */
    EditText ed_addpartnername, ed_parternername1_partner1_addpartners, ed_parternername2_partner2_addpartners, ed_parternername3_partner3_addpartners, ed_parternername4_partner4_addpartners, ed_parternername5_partner5_addpartners,
            ed_pancardno1_partner1_addpartners, ed_pancardno2_partner2_addpartners, ed_pancardno3_partner3_addpartners, ed_pancardno4_partner4_addpartners, ed_pancardno5_partner5_addpartners,
            ed_countrycode1_partner1_addpartners, ed_countrycode2_partner2_addpartners, ed_countrycode3_partner3_addpartners, ed_countrycode4_partner4_addpartners, ed_countrycode5_partner5_addpartners,
            ed_phoneno1_partner1_addpartners, ed_phoneno2_partner2_addpartners, ed_phoneno3_partner3_addpartners, ed_phoneno4_partner4_addpartners, ed_phoneno5_partner5_addpartners,
            ed_email1_partner1_addpartners, ed_email2_partner2_addpartners, ed_email3_partner3_addpartners, ed_email4_partner4_addpartners, ed_email5_partner5_addpartners,
            ed_countrycode1_1_partner1_addpartners, ed_countrycode1_2_partner1_addpartners, ed_countrycode1_3_partner1_addpartners, ed_countrycode1_4_partner1_addpartners, ed_countrycode1_5_partner1_addpartners,
            ed_countrycode2_1_partner2_addpartners, ed_countrycode2_2_partner2_addpartners, ed_countrycode2_3_partner2_addpartners, ed_countrycode2_4_partner2_addpartners, ed_countrycode2_5_partner2_addpartners,
            ed_countrycode3_1_partner3_addpartners, ed_countrycode3_2_partner3_addpartners, ed_countrycode3_3_partner3_addpartners, ed_countrycode3_4_partner3_addpartners, ed_countrycode3_5_partner3_addpartners,
            ed_countrycode4_1_partner4_addpartners, ed_countrycode4_2_partner4_addpartners, ed_countrycode4_3_partner4_addpartners, ed_countrycode4_4_partner4_addpartners, ed_countrycode4_5_partner4_addpartners,
            ed_countrycode5_1_partner5_addpartners, ed_countrycode5_2_partner5_addpartners, ed_countrycode5_3_partner5_addpartners, ed_countrycode5_4_partner5_addpartners, ed_countrycode5_5_partner5_addpartners,
            ed_phoneno1_1_partner1_addpartners, ed_phoneno1_2_partner1_addpartners, ed_phoneno1_3_partner1_addpartners, ed_phoneno1_4_partner1_addpartners, ed_phoneno1_5_partner1_addpartners,
            ed_phoneno2_1_partner2_addpartners, ed_phoneno2_2_partner2_addpartners, ed_phoneno2_3_partner2_addpartners, ed_phoneno2_4_partner2_addpartners, ed_phoneno2_5_partner2_addpartners,
            ed_phoneno3_1_partner3_addpartners, ed_phoneno3_2_partner3_addpartners, ed_phoneno3_3_partner3_addpartners, ed_phoneno3_4_partner3_addpartners, ed_phoneno3_5_partner3_addpartners,
            ed_phoneno4_1_partner4_addpartners, ed_phoneno4_2_partner4_addpartners, ed_phoneno4_3_partner4_addpartners, ed_phoneno4_4_partner4_addpartners, ed_phoneno4_5_partner4_addpartners,
            ed_phoneno5_1_partner5_addpartners, ed_phoneno5_2_partner5_addpartners, ed_phoneno5_3_partner5_addpartners, ed_phoneno5_4_partner5_addpartners, ed_phoneno5_5_partner5_addpartners,
            ed_email1_1_partner1_addpartners, ed_email1_2_partner1_addpartners, ed_email1_3_partner1_addpartners, ed_email1_4_partner1_addpartners, ed_email1_5_partner1_addpartners,
            ed_email2_1_partner2_addpartners, ed_email2_2_partner2_addpartners, ed_email2_3_partner2_addpartners, ed_email2_4_partner2_addpartners, ed_email2_5_partner2_addpartners,
            ed_email3_1_partner3_addpartners, ed_email3_2_partner3_addpartners, ed_email3_3_partner3_addpartners, ed_email3_4_partner3_addpartners, ed_email3_5_partner3_addpartners,
            ed_email4_1_partner4_addpartners, ed_email4_2_partner4_addpartners, ed_email4_3_partner4_addpartners, ed_email4_4_partner4_addpartners, ed_email4_5_partner4_addpartners,
            ed_email5_1_partner5_addpartners, ed_email5_2_partner5_addpartners, ed_email5_3_partner5_addpartners, ed_email5_4_partner5_addpartners, ed_email5_5_partner5_addpartners;
    /**
     * Extra email rows per partner. The first digit is the partner and the second is the row, from
     * 1 to 5. Each partner's add text shows them in order using that partner's email counter.
     */
    LinearLayout linearlayout1_1_addemail_addpartners, linearlayout1_2_addemail_addpartners, linearlayout1_3_addemail_addpartners, linearlayout1_4_addemail_addpartners, linearlayout1_5_addemail_addpartners,
            linearlayout2_1_addemail_addpartners, linearlayout2_2_addemail_addpartners, linearlayout2_3_addemail_addpartners, linearlayout2_4_addemail_addpartners, linearlayout2_5_addemail_addpartners,
            linearlayout3_1_addemail_addpartners, linearlayout3_2_addemail_addpartners, linearlayout3_3_addemail_addpartners, linearlayout3_4_addemail_addpartners, linearlayout3_5_addemail_addpartners,
            linearlayout4_1_addemail_addpartners, linearlayout4_2_addemail_addpartners, linearlayout4_3_addemail_addpartners, linearlayout4_4_addemail_addpartners, linearlayout4_5_addemail_addpartners,
            linearlayout5_1_addemail_addpartners, linearlayout5_2_addemail_addpartners, linearlayout5_3_addemail_addpartners, linearlayout5_4_addemail_addpartners, linearlayout5_5_addemail_addpartners;
    /**
     * Extra phone rows per partner, numbered like the email rows above. Each partner's add-mobile
     * text shows them in order using that partner's phone counter.
     */
    LinearLayout linearlayout1_1_addphoneno_addpartners, linearlayout1_2_addphoneno_addpartners, linearlayout1_3_addphoneno_addpartners, linearlayout1_4_addphoneno_addpartners, linearlayout1_5_addphoneno_addpartners,
            linearlayout2_1_addphoneno_addpartners, linearlayout2_2_addphoneno_addpartners, linearlayout2_3_addphoneno_addpartners, linearlayout2_4_addphoneno_addpartners, linearlayout2_5_addphoneno_addpartners,
            linearlayout3_1_addphoneno_addpartners, linearlayout3_2_addphoneno_addpartners, linearlayout3_3_addphoneno_addpartners, linearlayout3_4_addphoneno_addpartners, linearlayout3_5_addphoneno_addpartners,
            linearlayout4_1_addphoneno_addpartners, linearlayout4_2_addphoneno_addpartners, linearlayout4_3_addphoneno_addpartners, linearlayout4_4_addphoneno_addpartners, linearlayout4_5_addphoneno_addpartners,
            linearlayout5_1_addphoneno_addpartners, linearlayout5_2_addphoneno_addpartners, linearlayout5_3_addphoneno_addpartners, linearlayout5_4_addphoneno_addpartners, linearlayout5_5_addphoneno_addpartners;
    /**
     * One section per partner. The add partner button shows them in order 1 to 5 through
     * addpartnerclickcount. Sections 2 to 5 have delete buttons that hide them again.
     */
    LinearLayout linearlayout_partner1_addpartners, linearlayout_partner2_addpartners, linearlayout_partner3_addpartners, linearlayout_partner4_addpartners, linearlayout_partner5_addpartners;
    /**
     * Add texts for partners 2 to 5. Partner 1's add texts are txt_addphoneno1_addpartners and
     * txt_addemail1_addpartners, declared further down.
     */
    TextView txt_addmobile2_addpartners, txt_addmobile3_addpartners, txt_addmobile4_addpartners, txt_addmobile5_addpartners,
            txt_plusemail2_addpartners, txt_plusemail3_addpartners, txt_plusemail4_addpartners, txt_plusemail5_addpartners;
    /**
     * The client's five extra email rows. The add email text shows the first hidden one, as found
     * by firstHiddenRow, so a row deleted earlier is filled again before a later row.
     */
    LinearLayout linearlayout1_addemail, linearlayout2_addemail, linearlayout3_addemail, linearlayout4_addemail, linearlayout5_addemail;
    /**
     * The client's five extra phone rows, handled the same way as the email rows through
     * firstHiddenRow.
     */
    LinearLayout linearlayout1_addphoneno, linearlayout2_addphoneno, linearlayout3_addphoneno, linearlayout4_addphoneno, linearlayout5_addphoneno;
    LinearLayout linearlayout_addmobileno, linearlayout_addemail;
    RelativeLayout relativeLayout;
    SharedPreferences prefLogin;
    /**
     * Created in submitForm from the application context, so the queue does not hold a reference
     * to this activity.
     */
    RequestQueue requestQueue;
    /**
     * Singleton from DatabaseAccess.getInstance. It is opened in onCreate before getBankName and,
     * later, addClient and getClients use it.
     */
    DatabaseAccess databaseAccess;
    /**
     * Click counters for the add controls: addpartnerclickcount for partner sections, linearlayout1clickphone for
     * partner 1's phones, and one per partner and field for the rest. Each runs from 1 to 5 and
     * then wraps to 0.
     */
    int addpartnerclickcount = 0, linearlayout1clickphone = 0, linearlayout1clickemail = 0, linearlayout2clickemail = 0, linearlayout2clickphone = 0, linearlayout3clickemail = 0
            , linearlayout3clickphone = 0, linearlayout4clickemail = 0, linearlayout4clickphone = 0, linearlayout5clickemail = 0, linearlayout5clickphone = 0;
    /**
     * selectedcountry is set when the country field loses focus with at least one match, and
     * stateCall reads it. selectedbankname is set when the bank field loses focus and in submitForm.
     */
    String jobject_id, selectedcountry, selectedbankname;
    /**
     * These hold the form values that submitForm copies from the text fields right before it
     * builds the ClientBean, the request body and the intent extras.
     */
    String fname;
    String lname;
    String email;
    String nametitle;
    String contact;
    String c_code;
    String website;
    String address;
    String street;
    String city;
    String state;
    String country;
    String status;
    String cleintStatus;
    String created_by;
    String created_date;
    String deviceToken;
    String modified_by;
    String modifiedtime;
    String modifieddate;
    /**
     * lat and lng are the GPS position captured once in onCreate, turned into text with
     * String.valueOf (a latitude of 12.5 becomes "12.5"). data holds the last "message" value from
     * a server response.
     */
    String lat, lng, data;
    int userId;
    String part1;
    String part2;
    String companyname;
    String isvendor, companytype;
    String isvander;
    String companypancard;
    String pancard;
    /**
     * Parsed from the pin field in submitForm. The field's rule allows at most nine digits, so the
     * largest value, 999999999, stays below Integer.MAX_VALUE.
     */
    int pin;
    String locationdate;
    String locationtime;
    /**
     * Set in submitForm to the id of the first client that DatabaseAccess.getClients returns, then
     * passed to ClientProfile as the "clientid" extra.
     */
    int clientID = 0;
    /**
     * How many client extra email and phone rows are shown, from 0 to 5. Each add click raises its
     * count, and each delete lowers it. Reaching 5 hides the matching add text.
     */
    int addemailbuttonclickcount = 0, addphonebuttonclickcount = 0;
    /**
     * Country names from the stored JSON. Filled in onCreate before the country adapter is built
     * on this list.
     */
    ArrayList<String> countriesList = new ArrayList<>();
    /**
     * State names appended by stateCall. It starts empty and is the list the state autocomplete's
     * adapter was built on.
     */
    ArrayList<String> stateList = new ArrayList<>();
    /**
     * Bank names read from the local database in onCreate. They feed the bank autocomplete.
     */
    List<String> banknamelistvalues;
    private int hint = 0;
    int firsttv, secondtv, thirdtv;
    /**
     * accountname, accountno and ifsccode are read from their fields in submitForm and passed to
     * the ClientBean. The request body carries account_name and account_no but no IFSC entry.
     */
    String bankname, uid, accountname, accountno, ifsccode, createdtime;
    /**
     * Add texts: txt_addemail and txt_addnumber for the client's extra rows, and the other two for
     * partner 1's extra emails and phones.
     */
    TextView txt_addemail, txt_addnumber, txt_addemail1_addpartners, txt_addphoneno1_addpartners;

    /**
     * Everything here runs once per activity instance. Views are bound first because the listeners
     * set up below use those fields directly. The listeners only fire after onCreate returns, so
     * their order of registration does not matter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_client);
        // Keeps the soft keyboard hidden when the screen opens, even though it starts with
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setTitle("Create Client");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The position is read once, here, and is not refreshed. A save made much later still
        // sends the position from when the screen opened.
        GPSTracker gps = new GPSTracker(this);
        double latitude_user = gps.getLatitude();
        double longitude_user = gps.getLongitude();
        lat = String.valueOf(latitude_user);
        lng = String.valueOf(longitude_user);
        // The database must be open before getBankName is called below. Opening it here also lets
        // submitForm use it without a check.
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        //partner 3 phone layouts
        linearlayout3_1_addphoneno_addpartners = findViewById(R.id.ux_linearlayout3_1_addphoneno_addpartners);
        linearlayout3_2_addphoneno_addpartners = findViewById(R.id.ux_linearlayout3_2_addphoneno_addpartners);
        linearlayout3_3_addphoneno_addpartners = findViewById(R.id.ux_linearlayout3_3_addphoneno_addpartners);
        linearlayout3_4_addphoneno_addpartners = findViewById(R.id.ux_linearlayout3_4_addphoneno_addpartners);
        linearlayout3_5_addphoneno_addpartners = findViewById(R.id.ux_linearlayout3_5_addphoneno_addpartners);

        // Clicks on this text show partner 3's phone rows in order, counted by
        // linearlayout3clickphone.
        txt_addmobile3_addpartners = findViewById(R.id.ux_txt_addmobile3_addpartners);

        btn_delete3_1_phoneno1_partner3_addpartners = findViewById(R.id.ux_btn_delete3_1_phoneno1_partner3_addpartners);
        btn_delete3_2_phoneno2_partner3_addpartners = findViewById(R.id.ux_btn_delete3_2_phoneno2_partner3_addpartners);
        btn_delete3_3_phoneno3_partner3_addpartners = findViewById(R.id.ux_btn_delete3_3_phoneno3_partner3_addpartners);
        btn_delete3_4_phoneno4_partner3_addpartners = findViewById(R.id.ux_btn_delete3_4_phoneno4_partner3_addpartners);
        btn_delete3_5_phoneno5_partner3_addpartners = findViewById(R.id.ux_btn_delete3_5_phoneno5_partner3_addpartners);

        //partner 3 email layouts
        linearlayout3_1_addemail_addpartners = findViewById(R.id.ux_linearlayout3_1_addemail_addpartners);
        linearlayout3_2_addemail_addpartners = findViewById(R.id.ux_linearlayout3_2_addemail_addpartners);
        linearlayout3_3_addemail_addpartners = findViewById(R.id.ux_linearlayout3_3_addemail_addpartners);
        linearlayout3_4_addemail_addpartners = findViewById(R.id.ux_linearlayout3_4_addemail_addpartners);
        linearlayout3_5_addemail_addpartners = findViewById(R.id.ux_linearlayout3_5_addemail_addpartners);

        // Clicks on this text show partner 3's email rows in order, counted by
        // linearlayout3clickemail.
        txt_plusemail3_addpartners = findViewById(R.id.ux_txt_plusemail3_addpartners);

        btn_delete3_1_email3_1_partner3_addpartners = findViewById(R.id.ux_btn_delete3_1_email3_1_partner3_addpartners);
        btn_delete3_2_email3_2_partner3_addpartners = findViewById(R.id.ux_btn_delete3_2_email3_2_partner3_addpartners);
        btn_delete3_3_email3_3_partner3_addpartners = findViewById(R.id.ux_btn_delete3_3_email3_3_partner3_addpartners);
        btn_delete3_4_email3_4_partner3_addpartners = findViewById(R.id.ux_btn_delete3_4_email3_4_partner3_addpartners);
        btn_delete3_5_email3_5_partner3_addpartners = findViewById(R.id.ux_btn_delete3_5_email3_5_partner3_addpartners);

        //partner 4 phone layouts
        linearlayout4_1_addphoneno_addpartners = findViewById(R.id.ux_linearlayout4_1_addphoneno_addpartners);
        linearlayout4_2_addphoneno_addpartners = findViewById(R.id.ux_linearlayout4_2_addphoneno_addpartners);
        linearlayout4_3_addphoneno_addpartners = findViewById(R.id.ux_linearlayout4_3_addphoneno_addpartners);
        linearlayout4_4_addphoneno_addpartners = findViewById(R.id.ux_linearlayout4_4_addphoneno_addpartners);
        linearlayout4_5_addphoneno_addpartners = findViewById(R.id.ux_linearlayout4_5_addphoneno_addpartners);

        // Add text for partner 4's phone rows, counted by linearlayout4clickphone.
        txt_addmobile4_addpartners = findViewById(R.id.ux_txt_addmobile4_addpartners);

        btn_delete4_1_phoneno1_partner4_addpartners = findViewById(R.id.ux_btn_delete4_1_phoneno1_partner4_addpartners);
        btn_delete4_2_phoneno2_partner4_addpartners = findViewById(R.id.ux_btn_delete4_2_phoneno2_partner4_addpartners);
        btn_delete4_3_phoneno3_partner4_addpartners = findViewById(R.id.ux_btn_delete4_3_phoneno3_partner4_addpartners);
        btn_delete4_4_phoneno4_partner4_addpartners = findViewById(R.id.ux_btn_delete4_4_phoneno4_partner4_addpartners);
        btn_delete4_5_phoneno5_partner4_addpartners = findViewById(R.id.ux_btn_delete4_5_phoneno5_partner4_addpartners);

        //partner 4 email layouts
        linearlayout4_1_addemail_addpartners = findViewById(R.id.ux_linearlayout4_1_addemail_addpartners);
        linearlayout4_2_addemail_addpartners = findViewById(R.id.ux_linearlayout4_2_addemail_addpartners);
        linearlayout4_3_addemail_addpartners = findViewById(R.id.ux_linearlayout4_3_addemail_addpartners);
        linearlayout4_4_addemail_addpartners = findViewById(R.id.ux_linearlayout4_4_addemail_addpartners);
        linearlayout4_5_addemail_addpartners = findViewById(R.id.ux_linearlayout4_5_addemail_addpartners);

        // Add text for partner 4's email rows, counted by linearlayout4clickemail.
        txt_plusemail4_addpartners = findViewById(R.id.ux_txt_plusemail4_addpartners);

        btn_delete4_1_email4_1_partner4_addpartners = findViewById(R.id.ux_btn_delete4_1_email4_1_partner4_addpartners);
        btn_delete4_2_email4_2_partner4_addpartners = findViewById(R.id.ux_btn_delete4_2_email4_2_partner4_addpartners);
        btn_delete4_3_email4_3_partner4_addpartners = findViewById(R.id.ux_btn_delete4_3_email4_3_partner4_addpartners);
        btn_delete4_4_email4_4_partner4_addpartners = findViewById(R.id.ux_btn_delete4_4_email4_4_partner4_addpartners);
        btn_delete4_5_email4_5_partner4_addpartners = findViewById(R.id.ux_btn_delete4_5_email4_5_partner4_addpartners);

        //partner 5 phone layouts
        linearlayout5_1_addphoneno_addpartners = findViewById(R.id.ux_linearlayout5_1_addphoneno_addpartners);
        linearlayout5_2_addphoneno_addpartners = findViewById(R.id.ux_linearlayout5_2_addphoneno_addpartners);
        linearlayout5_3_addphoneno_addpartners = findViewById(R.id.ux_linearlayout5_3_addphoneno_addpartners);
        linearlayout5_4_addphoneno_addpartners = findViewById(R.id.ux_linearlayout5_4_addphoneno_addpartners);
        linearlayout5_5_addphoneno_addpartners = findViewById(R.id.ux_linearlayout5_5_addphoneno_addpartners);

        // Add text for partner 5's phone rows, counted by linearlayout5clickphone.
        txt_addmobile5_addpartners = findViewById(R.id.ux_txt_addmobile5_addpartners);

        btn_delete5_1_phoneno1_partner5_addpartners = findViewById(R.id.ux_btn_delete5_1_phoneno1_partner5_addpartners);
        btn_delete5_2_phoneno2_partner5_addpartners = findViewById(R.id.ux_btn_delete5_2_phoneno2_partner5_addpartners);
        btn_delete5_3_phoneno3_partner5_addpartners = findViewById(R.id.ux_btn_delete5_3_phoneno3_partner5_addpartners);
        btn_delete5_4_phoneno4_partner5_addpartners = findViewById(R.id.ux_btn_delete5_4_phoneno4_partner5_addpartners);
        btn_delete5_5_phoneno5_partner5_addpartners = findViewById(R.id.ux_btn_delete5_5_phoneno5_partner5_addpartners);

        //partner 5 email layouts
        linearlayout5_1_addemail_addpartners = findViewById(R.id.ux_linearlayout5_1_addemail_addpartners);
        linearlayout5_2_addemail_addpartners = findViewById(R.id.ux_linearlayout5_2_addemail_addpartners);
        linearlayout5_3_addemail_addpartners = findViewById(R.id.ux_linearlayout5_3_addemail_addpartners);
        linearlayout5_4_addemail_addpartners = findViewById(R.id.ux_linearlayout5_4_addemail_addpartners);
        linearlayout5_5_addemail_addpartners = findViewById(R.id.ux_linearlayout5_5_addemail_addpartners);

        // Add text for partner 5's email rows, counted by linearlayout5clickemail.
        txt_plusemail5_addpartners = findViewById(R.id.ux_txt_plusemail5_addpartners);

        btn_delete5_1_email5_1_partner5_addpartners = findViewById(R.id.ux_btn_delete5_1_email5_1_partner5_addpartners);
        btn_delete5_2_email5_2_partner5_addpartners = findViewById(R.id.ux_btn_delete5_2_email5_2_partner5_addpartners);
        btn_delete5_3_email5_3_partner5_addpartners = findViewById(R.id.ux_btn_delete5_3_email5_3_partner5_addpartners);
        btn_delete5_4_email5_4_partner5_addpartners = findViewById(R.id.ux_btn_delete5_4_email5_4_partner5_addpartners);
        btn_delete5_5_email5_5_partner5_addpartners = findViewById(R.id.ux_btn_delete5_5_email5_5_partner5_addpartners);


        //client extra email and phone number layouts
        linearlayout1_addemail = findViewById(R.id.ux_linearlayout1_addemail);
        linearlayout2_addemail = findViewById(R.id.ux_linearlayout2_addemail);
        linearlayout3_addemail = findViewById(R.id.ux_linearlayout3_addemail);
        linearlayout4_addemail = findViewById(R.id.ux_linearlayout4_addemail);
        linearlayout5_addemail = findViewById(R.id.ux_linearlayout5_addemail);

        linearlayout1_addphoneno = findViewById(R.id.ux_linearlayout1_addphoneno);
        linearlayout2_addphoneno = findViewById(R.id.ux_linearlayout2_addphoneno);
        linearlayout3_addphoneno = findViewById(R.id.ux_linearlayout3_addphoneno);
        linearlayout4_addphoneno = findViewById(R.id.ux_linearlayout4_addphoneno);
        linearlayout5_addphoneno = findViewById(R.id.ux_linearlayout5_addphoneno);


        // Each client extra row has its own delete button. The handlers below hide the row, lower
        // the matching count and show the add text again.
        btn_delete1_addemail = findViewById(R.id.ux_btn_delete1_addemail_createnewcLientPage);
        btn_delete2_addemail = findViewById(R.id.ux_btn_delete2_addemail_createnewcLientPage);
        btn_delete3_addemail = findViewById(R.id.ux_btn_delete3_addemail_createnewcLientPage);
        btn_delete4_addemail = findViewById(R.id.ux_btn_delete4_addemail_createnewcLientPage);
        btn_delete5_addemail = findViewById(R.id.ux_btn_delete5_addemail_createnewcLientPage);
        btn_delete1_addphoneno = findViewById(R.id.ux_btn_delete1_addphoneno_createnewcLientPage);
        btn_delete2_addphoneno = findViewById(R.id.ux_btn_delete2_addphoneno_createnewclientPage);
        btn_delete3_addphoneno = findViewById(R.id.ux_btn_delete3_addphoneno_createnewcLientPage);
        btn_delete4_addphoneno = findViewById(R.id.ux_btn_delete4_addphoneno_createnewcLientPage);
        btn_delete5_addphoneno = findViewById(R.id.ux_btn_delete5_addphoneno_createnewcLientPage);

        // Country code fields for the client's extra phones. submitForm puts each one directly in
        // front of its number with no separator, so "+91" and "9876543210" become "+919876543210".
        ed_cc1_addphoneno = findViewById(R.id.ux_ed_countrycode1_addphoneno_createnewclientPage);
        ed_cc2_addphoneno = findViewById(R.id.ux_ed_countrycode2_addphoneno_createnewclientPage);
        ed_cc3_addphoneno = findViewById(R.id.ux_ed_countrycode3_addphoneno_createnewclientPage);
        ed_cc4_addphoneno = findViewById(R.id.ux_ed_countrycode4_addphoneno_createnewclientPage);
        ed_cc5_addphoneno = findViewById(R.id.ux_ed_countrycode5_addphoneno_createnewclientPage);

        // Numbers for the client's extra phones, one per row. Each pairs with the country code
        // field of the same number above.
        ed_contact1_addphoneno = findViewById(R.id.ux_ed_phoneno1_addphoneno_createnewclientPage);
        ed_contact2_addphoneno = findViewById(R.id.ux_ed_phoneno2_addphoneno_createnewclientPage);
        ed_contact3_addphoneno = findViewById(R.id.ux_ed_phoneno3_addphoneno_createnewclientPage);
        ed_contact4_addphoneno = findViewById(R.id.ux_ed_phoneno4_addphoneno_ceatenewclientPage);
        ed_contact5_addphoneno = findViewById(R.id.ux_ed_phoneno5_addphoneno_createnewclientPage);

        // The client's extra email fields. Their text is read in submitForm whether or not the row
        // is shown, so a hidden row that still holds text is saved.
        ed_email1_addemail = findViewById(R.id.ux_ed_email1_addemailPage);
        ed_email2_addemail = findViewById(R.id.ux_ed_email2_addemailPage);
        ed_email3_addemail = findViewById(R.id.ux_ed_email3_addemailPage);
        ed_email4_addemail = findViewById(R.id.ux_ed_email4_addemailPage);
        ed_email5_addemail = findViewById(R.id.ux_ed_email5_addemailPage);


        ed_firstName = findViewById(R.id.ux_ed_fname_createNewClientPage);
        ed_lastName = findViewById(R.id.ux_ed_lname_createNewClientPage);
        ed_contact = findViewById(R.id.ux_ed_contact_createNewClientPage);
        ed_city = findViewById(R.id.ux_ed_city_createNewClientPage);
        ed_housenumber = findViewById(R.id.ux_ed_housenumber_createNewClientPage);
        // The country view is an AutoCompleteTextView, which extends EditText, so it fits this
        // EditText field. The autocomplete setup below looks it up again by the same id.
        ed_country = findViewById(R.id.ux_autotxt_countries_createNewClientPage);
        ed_street = findViewById(R.id.ux_ed_street_createNewClientPage);
        ed_ccode = findViewById(R.id.ux_ed_countrycode_createNewClientPage);
        // Also an AutoCompleteTextView. Its states come from stateCall once the field gains focus.
        ed_state = findViewById(R.id.ux_autotxt_State_createNewClientPage);
        ed_companyname = findViewById(R.id.ux_ed_companyname_createNewClientPage);
        ed_companypancard = findViewById(R.id.ux_ed_company_pancard_createNewClientPage);
        ed_pancard = findViewById(R.id.ux_ed_pancard_createNewClientPage);
        // Pin field. Its validation rule below limits it to nine digits so that submitForm can
        // parse it as an int.
        ed_pin = findViewById(R.id.ux_ed_pin_createNewClientPage);

        txt_addemail = findViewById(R.id.ux_txt_plusemail_sendemailPage);
        txt_addnumber = findViewById(R.id.ux_txt_addmobile_createclient);
        ed_email = findViewById(R.id.ux_ed_email_createNewClientPage);
        ed_website = findViewById(R.id.ux_ed_website_createNewClientPage);
        btn_save_createProfile = findViewById(R.id.ux_btn_save_createNewClientPage);
        btn_companytype_createProfile = findViewById(R.id.ux_btn_companytype_ClientProfilePage);
        // Uses the same id as ed_pancard above, so both fields refer to the same view. submitForm
        // reads the PAN value through this one.
        ed_pancardnumber = findViewById(R.id.ux_ed_pancard_createNewClientPage);
        ed_accountname = findViewById(R.id.ux_ed_accountname_createNewClientPage);
        ed_accountno = findViewById(R.id.ux_ed_accountno_createNewClientPage);
        ed_ifsccode = findViewById(R.id.ux_ed_ifsc_createNewClientPage);

        // Partner name fields. Only partner 1's is read in submitForm, into a local partnername.
        ed_parternername1_partner1_addpartners = findViewById(R.id.ux_ed_parternername1_partner1_addpartners);
        ed_parternername2_partner2_addpartners = findViewById(R.id.ux_ed_parternername2_partner2_addpartners);
        ed_parternername3_partner3_addpartners = findViewById(R.id.ux_ed_parternername3_partner3_addpartners);
        ed_parternername4_partner4_addpartners = findViewById(R.id.ux_ed_parternername4_partner4_addpartners);
        ed_parternername5_partner5_addpartners = findViewById(R.id.ux_ed_parternername5_partner5_addpartners);

        // Partner PAN fields. Partner 1's value becomes partnerpancard in submitForm.
        ed_pancardno1_partner1_addpartners = findViewById(R.id.ux_ed_pancardno1_partner1_addpartners);
        ed_pancardno2_partner2_addpartners = findViewById(R.id.ux_ed_pancardno2_partner2_addpartners);
        ed_pancardno3_partner3_addpartners = findViewById(R.id.ux_ed_pancardno3_partner3_addpartners);
        ed_pancardno4_partner4_addpartners = findViewById(R.id.ux_ed_pancardno4_partner4_addpartners);
        ed_pancardno5_partner5_addpartners = findViewById(R.id.ux_ed_pancardno5_partner5_addpartners);

        // Country codes for each partner's primary phone. submitForm puts partner 1's code in
        // front of ed_phoneno1_partner1_addpartners to form partnerphone.
        ed_countrycode1_partner1_addpartners = findViewById(R.id.ux_ed_countrycode1_partner1_addpartners);
        ed_countrycode2_partner2_addpartners = findViewById(R.id.ux_ed_countrycode2_partner2_addpartners);
        ed_countrycode3_partner3_addpartners = findViewById(R.id.ux_ed_countrycode3_partner3_addpartners);
        ed_countrycode4_partner4_addpartners = findViewById(R.id.ux_ed_countrycode4_partner4_addpartners);
        ed_countrycode5_partner5_addpartners = findViewById(R.id.ux_ed_countrycode5_partner5_addpartners);

        ed_phoneno1_partner1_addpartners = findViewById(R.id.ux_ed_phoneno1_partner1_addpartners);
        ed_phoneno2_partner2_addpartners = findViewById(R.id.ux_ed_phoneno2_partner2_addpartners);
        ed_phoneno3_partner3_addpartners = findViewById(R.id.ux_ed_phoneno3_partner3_addpartners);
        ed_phoneno4_partner4_addpartners = findViewById(R.id.ux_ed_phoneno4_partner4_addpartners);
        ed_phoneno5_partner5_addpartners = findViewById(R.id.ux_ed_phoneno5_partner5_addpartners);

        // Primary email fields, one per partner. Partner 1's becomes partneremail.
        ed_email1_partner1_addpartners = findViewById(R.id.ux_ed_email1_partner1_addpartners);
        ed_email2_partner2_addpartners = findViewById(R.id.ux_ed_email2_partner2_addpartners);
        ed_email3_partner3_addpartners = findViewById(R.id.ux_ed_email3_partner3_addpartners);
        ed_email4_partner4_addpartners = findViewById(R.id.ux_ed_email4_partner4_addpartners);
        ed_email5_partner5_addpartners = findViewById(R.id.ux_ed_email5_partner5_addpartners);

        // Country codes for partner extra phones. The first digit is the partner and the second is
        // the row. They join with the phone fields of the same numbers.
        ed_countrycode1_1_partner1_addpartners = findViewById(R.id.ux_ed_countrycode1_1_partner1_addpartners);
        ed_countrycode1_2_partner1_addpartners = findViewById(R.id.ux_ed_countrycode1_2_partner1_addpartners);
        ed_countrycode1_3_partner1_addpartners = findViewById(R.id.ux_ed_countrycode1_3_partner1_addpartners);
        ed_countrycode1_4_partner1_addpartners = findViewById(R.id.ux_ed_countrycode1_4_partner1_addpartners);
        ed_countrycode1_5_partner1_addpartners = findViewById(R.id.ux_ed_countrycode1_5_partner1_addpartners);

        ed_countrycode2_1_partner2_addpartners = findViewById(R.id.ux_ed_countrycode2_1_partner2_addpartners);
        ed_countrycode2_2_partner2_addpartners = findViewById(R.id.ux_ed_countrycode2_2_partner2_addpartners);
        ed_countrycode2_3_partner2_addpartners = findViewById(R.id.ux_ed_countrycode2_3_partner2_addpartners);
        ed_countrycode2_4_partner2_addpartners = findViewById(R.id.ux_ed_countrycode2_4_partner2_addpartners);
        ed_countrycode2_5_partner2_addpartners = findViewById(R.id.ux_ed_countrycode2_5_partner2_addpartners);

        ed_countrycode3_1_partner3_addpartners = findViewById(R.id.ux_ed_countrycode3_1_partner3_addpartners);
        ed_countrycode3_2_partner3_addpartners = findViewById(R.id.ux_ed_countrycode3_2_partner3_addpartners);
        ed_countrycode3_3_partner3_addpartners = findViewById(R.id.ux_ed_countrycode3_3_partner3_addpartners);
        ed_countrycode3_4_partner3_addpartners = findViewById(R.id.ux_ed_countrycode3_4_partner3_addpartners);
        ed_countrycode3_5_partner3_addpartners = findViewById(R.id.ux_ed_countrycode3_5_partner3_addpartners);

        ed_countrycode4_1_partner4_addpartners = findViewById(R.id.ux_ed_countrycode4_1_partner4_addpartners);
        ed_countrycode4_2_partner4_addpartners = findViewById(R.id.ux_ed_countrycode4_2_partner4_addpartners);
        ed_countrycode4_3_partner4_addpartners = findViewById(R.id.ux_ed_countrycode4_3_partner4_addpartners);
        ed_countrycode4_4_partner4_addpartners = findViewById(R.id.ux_ed_countrycode4_4_partner4_addpartners);
        ed_countrycode4_5_partner4_addpartners = findViewById(R.id.ux_ed_countrycode4_5_partner4_addpartners);

        ed_countrycode5_1_partner5_addpartners = findViewById(R.id.ux_ed_countrycode5_1_partner5_addpartners);
        ed_countrycode5_2_partner5_addpartners = findViewById(R.id.ux_ed_countrycode5_2_partner5_addpartners);
        ed_countrycode5_3_partner5_addpartners = findViewById(R.id.ux_ed_countrycode5_3_partner5_addpartners);
        ed_countrycode5_4_partner5_addpartners = findViewById(R.id.ux_ed_countrycode5_4_partner5_addpartners);
        ed_countrycode5_5_partner5_addpartners = findViewById(R.id.ux_ed_countrycode5_5_partner5_addpartners);

        // Numbers for partner extra phones. Partner 1's five, each joined with its code, form
        // extrapartnerphone.
        ed_phoneno1_1_partner1_addpartners = findViewById(R.id.ux_ed_phoneno1_1_partner1_addpartners);
        ed_phoneno1_2_partner1_addpartners = findViewById(R.id.ux_ed_phoneno1_2_partner1_addpartners);
        ed_phoneno1_3_partner1_addpartners = findViewById(R.id.ux_ed_phoneno1_3_partner1_addpartners);
        ed_phoneno1_4_partner1_addpartners = findViewById(R.id.ux_ed_phoneno1_4_partner1_addpartners);
        ed_phoneno1_5_partner1_addpartners = findViewById(R.id.ux_ed_phoneno1_5_partner1_addpartners);

        ed_phoneno2_1_partner2_addpartners = findViewById(R.id.ux_ed_phoneno2_1_partner2_addpartners);
        ed_phoneno2_2_partner2_addpartners = findViewById(R.id.ux_ed_phoneno2_2_partner2_addpartners);
        ed_phoneno2_3_partner2_addpartners = findViewById(R.id.ux_ed_phoneno2_3_partner2_addpartners);
        ed_phoneno2_4_partner2_addpartners = findViewById(R.id.ux_ed_phoneno2_4_partner2_addpartners);
        ed_phoneno2_5_partner2_addpartners = findViewById(R.id.ux_ed_phoneno2_5_partner2_addpartners);

        ed_phoneno3_1_partner3_addpartners = findViewById(R.id.ux_ed_phoneno3_1_partner3_addpartners);
        ed_phoneno3_2_partner3_addpartners = findViewById(R.id.ux_ed_phoneno3_2_partner3_addpartners);
        ed_phoneno3_3_partner3_addpartners = findViewById(R.id.ux_ed_phoneno3_3_partner3_addpartners);
        ed_phoneno3_4_partner3_addpartners = findViewById(R.id.ux_ed_phoneno3_4_partner3_addpartners);
        ed_phoneno3_5_partner3_addpartners = findViewById(R.id.ux_ed_phoneno3_5_partner3_addpartners);

        ed_phoneno4_1_partner4_addpartners = findViewById(R.id.ux_ed_phoneno4_1_partner4_addpartners);
        ed_phoneno4_2_partner4_addpartners = findViewById(R.id.ux_ed_phoneno4_2_partner4_addpartners);
        ed_phoneno4_3_partner4_addpartners = findViewById(R.id.ux_ed_phoneno4_3_partner4_addpartners);
        ed_phoneno4_4_partner4_addpartners = findViewById(R.id.ux_ed_phoneno4_4_partner4_addpartners);
        ed_phoneno4_5_partner4_addpartners = findViewById(R.id.ux_ed_phoneno4_5_partner4_addpartners);

        ed_phoneno5_1_partner5_addpartners = findViewById(R.id.ux_ed_phoneno5_1_partner5_addpartners);
        ed_phoneno5_2_partner5_addpartners = findViewById(R.id.ux_ed_phoneno5_2_partner5_addpartners);
        ed_phoneno5_3_partner5_addpartners = findViewById(R.id.ux_ed_phoneno5_3_partner5_addpartners);
        ed_phoneno5_4_partner5_addpartners = findViewById(R.id.ux_ed_phoneno5_4_partner5_addpartners);
        ed_phoneno5_5_partner5_addpartners = findViewById(R.id.ux_ed_phoneno5_5_partner5_addpartners);

        // Partner extra email fields. Partner 1's five, joined with commas, form
        // extrapartneremail.
        ed_email1_1_partner1_addpartners = findViewById(R.id.ux_ed_email1_1_partner1_addpartners);
        ed_email1_2_partner1_addpartners = findViewById(R.id.ux_ed_email1_2_partner1_addpartners);
        ed_email1_3_partner1_addpartners = findViewById(R.id.ux_ed_email1_3_partner1_addpartners);
        ed_email1_4_partner1_addpartners = findViewById(R.id.ux_ed_email1_4_partner1_addpartners);
        ed_email1_5_partner1_addpartners = findViewById(R.id.ux_ed_email1_5_partner1_addpartners);

        ed_email2_1_partner2_addpartners = findViewById(R.id.ux_ed_email2_1_partner2_addpartners);
        ed_email2_2_partner2_addpartners = findViewById(R.id.ux_ed_email2_2_partner2_addpartners);
        ed_email2_3_partner2_addpartners = findViewById(R.id.ux_ed_email2_3_partner2_addpartners);
        ed_email2_4_partner2_addpartners = findViewById(R.id.ux_ed_email2_4_partner2_addpartners);
        ed_email2_5_partner2_addpartners = findViewById(R.id.ux_ed_email2_5_partner2_addpartners);

        ed_email3_1_partner3_addpartners = findViewById(R.id.ux_ed_email3_1_partner3_addpartners);
        ed_email3_2_partner3_addpartners = findViewById(R.id.ux_ed_email3_2_partner3_addpartners);
        ed_email3_3_partner3_addpartners = findViewById(R.id.ux_ed_email3_3_partner3_addpartners);
        ed_email3_4_partner3_addpartners = findViewById(R.id.ux_ed_email3_4_partner3_addpartners);
        ed_email3_5_partner3_addpartners = findViewById(R.id.ux_ed_email3_5_partner3_addpartners);

        ed_email4_1_partner4_addpartners = findViewById(R.id.ux_ed_email4_1_partner4_addpartners);
        ed_email4_2_partner4_addpartners = findViewById(R.id.ux_ed_email4_2_partner4_addpartners);
        ed_email4_3_partner4_addpartners = findViewById(R.id.ux_ed_email4_3_partner4_addpartners);
        ed_email4_4_partner4_addpartners = findViewById(R.id.ux_ed_email4_4_partner4_addpartners);
        ed_email4_5_partner4_addpartners = findViewById(R.id.ux_ed_email4_5_partner4_addpartners);

        ed_email5_1_partner5_addpartners = findViewById(R.id.ux_ed_email5_1_partner5_addpartners);
        ed_email5_2_partner5_addpartners = findViewById(R.id.ux_ed_email5_2_partner5_addpartners);
        ed_email5_3_partner5_addpartners = findViewById(R.id.ux_ed_email5_3_partner5_addpartners);
        ed_email5_4_partner5_addpartners = findViewById(R.id.ux_ed_email5_4_partner5_addpartners);
        ed_email5_5_partner5_addpartners = findViewById(R.id.ux_ed_email5_5_partner5_addpartners);

        // The partner sections, shown in order by the add partner button. They sit inside the
        // partners area, which the company type watcher shows or hides.
        linearlayout_partner1_addpartners = findViewById(R.id.ux_linearlayout_partner1_addpartners);
        linearlayout_partner2_addpartners = findViewById(R.id.ux_linearlayout_partner2_addpartners);
        linearlayout_partner3_addpartners = findViewById(R.id.ux_linearlayout_partner3_addpartners);
        linearlayout_partner4_addpartners = findViewById(R.id.ux_linearlayout_partner4_addpartners);
        linearlayout_partner5_addpartners = findViewById(R.id.ux_linearlayout_partner5_addpartners);

        // Only partners 2 to 5 have delete buttons, so once partner 1's section is shown, no
        // handler here hides it again.
        btn_delete2_partner2_addpartners = findViewById(R.id.ux_btn_delete2_partner2_addpartners);
        btn_delete3_partner3_addpartners = findViewById(R.id.ux_btn_delete3_partner3_addpartners);
        btn_delete4_partner4_addpartners = findViewById(R.id.ux_btn_delete4_partner4_addpartners);
        btn_delete5_partner5_addpartners = findViewById(R.id.ux_btn_delete5_partner5_addpartners);

        linearlayout1_1_addphoneno_addpartners = findViewById(R.id.ux_linearlayout1_1_addphoneno_addpartners);
        linearlayout1_2_addphoneno_addpartners = findViewById(R.id.ux_linearlayout1_2_addphoneno_addpartners);
        linearlayout1_3_addphoneno_addpartners = findViewById(R.id.ux_linearlayout1_3_addphoneno_addpartners);
        linearlayout1_4_addphoneno_addpartners = findViewById(R.id.ux_linearlayout1_4_addphoneno_addpartners);
        linearlayout1_5_addphoneno_addpartners = findViewById(R.id.ux_linearlayout1_5_addphoneno_addpartners);

        // Partner 1's add-mobile text. Its handler uses linearlayout1clickphone to pick the next
        // row.
        txt_addphoneno1_addpartners = findViewById(R.id.ux_txt_addmobile_addpartners);

        btn_delete1_1_phoneno1_1_partner1_addpartners = findViewById(R.id.ux_btn_delete1_1_phoneno1_1_partner1_addpartners);
        btn_delete1_2_phoneno1_2_partner1_addpartners = findViewById(R.id.ux_btn_delete1_2_phoneno1_2_partner1_addpartners);
        btn_delete1_3_phoneno1_3_partner1_addpartners = findViewById(R.id.ux_btn_delete1_3_phoneno1_3_partner1_addpartners);
        btn_delete1_4_phoneno1_4_partner1_addpartners = findViewById(R.id.ux_btn_delete1_4_phoneno1_4_partner1_addpartners);
        btn_delete1_5_phoneno1_5_partner1_addpartners = findViewById(R.id.ux_btn_delete1_5_phoneno1_5_partner1_addpartners);

        linearlayout1_1_addemail_addpartners = findViewById(R.id.ux_linearlayout1_1_addemail_addpartners);
        linearlayout1_2_addemail_addpartners = findViewById(R.id.ux_linearlayout1_2_addemail_addpartners);
        linearlayout1_3_addemail_addpartners = findViewById(R.id.ux_linearlayout1_3_addemail_addpartners);
        linearlayout1_4_addemail_addpartners = findViewById(R.id.ux_linearlayout1_4_addemail_addpartners);
        linearlayout1_5_addemail_addpartners = findViewById(R.id.ux_linearlayout1_5_addemail_addpartners);

        // Partner 1's add-email text. Its handler uses linearlayout1clickemail to pick the next
        // row.
        txt_addemail1_addpartners = findViewById(R.id.ux_txt_plusemail_addpartners);

        btn_delete1_1_email1_1_partner1_addpartners = findViewById(R.id.ux_btn_delete1_1_email1_1_partner1_addpartners);
        btn_delete1_2_email1_2_partner1_addpartners = findViewById(R.id.ux_btn_delete1_2_email1_2_partner1_addpartners);
        btn_delete1_3_email1_3_partner1_addpartners = findViewById(R.id.ux_btn_delete1_3_email1_3_partner1_addpartners);
        btn_delete1_4_email1_4_partner1_addpartners = findViewById(R.id.ux_btn_delete1_4_email1_4_partner1_addpartners);
        btn_delete1_5_email1_5_partner1_addpartners = findViewById(R.id.ux_btn_delete1_5_email1_5_partner1_addpartners);

//partner 2 phone layouts
        linearlayout2_1_addphoneno_addpartners = findViewById(R.id.ux_linearlayout2_1_addphoneno_addpartners);
        linearlayout2_2_addphoneno_addpartners = findViewById(R.id.ux_linearlayout2_2_addphoneno_addpartners);
        linearlayout2_3_addphoneno_addpartners = findViewById(R.id.ux_linearlayout2_3_addphoneno_addpartners);
        linearlayout2_4_addphoneno_addpartners = findViewById(R.id.ux_linearlayout2_4_addphoneno_addpartners);
        linearlayout2_5_addphoneno_addpartners = findViewById(R.id.ux_linearlayout2_5_addphoneno_addpartners);

        // Add text for partner 2's phone rows, counted by linearlayout2clickphone.
        txt_addmobile2_addpartners = findViewById(R.id.ux_txt_addmobile2_addpartners);

        btn_delete2_1_phoneno1_partner2_addpartners = findViewById(R.id.ux_btn_delete2_1_phoneno1_partner2_addpartners);
        btn_delete2_2_phoneno2_partner2_addpartners = findViewById(R.id.ux_btn_delete2_2_phoneno2_partner2_addpartners);
        btn_delete2_3_phoneno3_partner2_addpartners = findViewById(R.id.ux_btn_delete2_3_phoneno3_partner2_addpartners);
        btn_delete2_4_phoneno4_partner2_addpartners = findViewById(R.id.ux_btn_delete2_4_phoneno4_partner2_addpartners);
        btn_delete2_5_phoneno5_partner2_addpartners = findViewById(R.id.ux_btn_delete2_5_phoneno5_partner2_addpartners);

        //partner 2 email layouts
        linearlayout2_1_addemail_addpartners = findViewById(R.id.ux_linearlayout2_1_addemail_addpartners);
        linearlayout2_2_addemail_addpartners = findViewById(R.id.ux_linearlayout2_2_addemail_addpartners);
        linearlayout2_3_addemail_addpartners = findViewById(R.id.ux_linearlayout2_3_addemail_addpartners);
        linearlayout2_4_addemail_addpartners = findViewById(R.id.ux_linearlayout2_4_addemail_addpartners);
        linearlayout2_5_addemail_addpartners = findViewById(R.id.ux_linearlayout2_5_addemail_addpartners);

        // Add text for partner 2's email rows, counted by linearlayout2clickemail.
        txt_plusemail2_addpartners = findViewById(R.id.ux_txt_plusemail2_addpartners);

        btn_delete2_1_email2_1_partner2_addpartners = findViewById(R.id.ux_btn_delete2_1_email2_1_partner2_addpartners);
        btn_delete2_2_email2_2_partner2_addpartners = findViewById(R.id.ux_btn_delete2_2_email2_2_partner2_addpartners);
        btn_delete2_3_email2_3_partner2_addpartners = findViewById(R.id.ux_btn_delete2_3_email2_3_partner2_addpartners);
        btn_delete2_4_email2_4_partner2_addpartners = findViewById(R.id.ux_btn_delete2_4_email2_4_partner2_addpartners);
        btn_delete2_5_email2_5_partner2_addpartners = findViewById(R.id.ux_btn_delete2_5_email2_5_partner2_addpartners);

        // Create an instance of AwesomeValidation.
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // Names must start with at least one letter or space, may have one dot, and may end with
        // more letters or spaces. "Mary Ann" and "J. Doe" pass. "A.B.C" fails because it has two
        // dots, "O'Neil" fails on the apostrophe, and empty text fails.
        awesomeValidation.addValidation(this, R.id.ux_ed_fname_createNewClientPage, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        awesomeValidation.addValidation(this, R.id.ux_ed_lname_createNewClientPage, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        // The country uses the name rule, so the text must look like a name. Whether it matches a
        // list entry is checked separately by the focus listener below.
        awesomeValidation.addValidation(this, R.id.ux_autotxt_countries_createNewClientPage, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        // Exactly ten digits in total (two then eight), with nothing else. "9876543210" passes,
        // while "+919876543210" and "98765 43210" fail. The country code lives in ed_ccode
        // instead.
        awesomeValidation.addValidation(this, R.id.ux_ed_contact_createNewClientPage, "^[0-9]{2}[0-9]{8}$", R.string.numbererror);
        // Uses Android's built-in email pattern. An empty field never reaches this rule, because
        // the save button stops first with a toast.
        awesomeValidation.addValidation(this, R.id.ux_ed_email_createNewClientPage, Patterns.EMAIL_ADDRESS, R.string.emailerror);
        // The state uses the same name rule as the names, so "Tamil Nadu" passes and "Jammu &
        // Kashmir" fails on the ampersand.
        awesomeValidation.addValidation(this, R.id.ux_autotxt_State_createNewClientPage, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        // Up to nine digits, so the pin always fits an int; empty is stored as 0.
        awesomeValidation.addValidation(this, R.id.ux_ed_pin_createNewClientPage, "^[0-9]{0,9}$", R.string.pinerror);
        if (btn_companytype_createProfile.getText().toString().equals("Company type")) {
        } else if (btn_companytype_createProfile.getText().toString().equals(null)) {
        }

        // Read before the bank adapter is built below, because that adapter is built on this list.
        banknamelistvalues = databaseAccess.getBankName();

        //load all countries from shared preferences
        SharedPreferences prefJsonData = getSharedPreferences("Pref_json_Countries", Context.MODE_PRIVATE);
        // When the key is missing, the default "Countries" is not a JSON object. The JSONObject
        // constructor then throws, the catch below runs, and countriesList stays empty.
        String countriesJson = prefJsonData.getString("json_countries_menu", "Countries");
        try {
            JSONObject jsonData = new JSONObject(countriesJson);
            // "result" is an array of objects. Each object's key is a country name, and stateCall
            // treats the value under that key as the country's array of states.
            JSONArray jsonMainArr = jsonData.getJSONArray("result");
            for (int i = 0; i < jsonMainArr.length(); i++) {
                // Takes the key that keys() returns first, which is the country name when each
                // entry holds one key. The catch below only handles JSONException, not an entry
                // with no keys.
                String countryKey = jsonMainArr.getJSONObject(i).keys().next();
                countriesList.add(countryKey);
            }
        } catch (JSONException e1) {
            // A parse failure is only logged. The country list keeps whatever entries were added
            // before the failure, and the screen still opens.
            e1.printStackTrace();
        }
        //countries autocomplete
        final ArrayAdapter<String> adapterCountries = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, countriesList);
        final AutoCompleteTextView autoCountries = findViewById(R.id.ux_autotxt_countries_createNewClientPage);
        autoCountries.setAdapter(adapterCountries);
        // AutoCompleteTextView treats a threshold below 1 as 1, so suggestions appear from the
        // first typed character.
        autoCountries.setThreshold(0);

        autoCountries.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On losing focus, the adapter's count is the size of its list after the last
                // filtering. A count of 0 means the typed text matched no country.
                if (!hasFocus) {
                    // on focus off
                    int results = autoCountries.getAdapter().getCount();
                    if (results == 0) {
                        autoCountries.setError("select Country from list.");
                    } else {
                        // The typed text is stored as it is, not the matching list entry. If "Ind"
                        // matches "India", selectedcountry becomes "Ind". stateCall then finds no
                        // entry under that key and adds no states.
                        selectedcountry = autoCountries.getText().toString();
                    }
                }
            }
        });
        //bank names autocomplete
        final ArrayAdapter<String> adapterBankname = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, banknamelistvalues);
        final AutoCompleteTextView autobankname = findViewById(R.id.ux_ed_bankname_createNewClientPage);
        autobankname.setAdapter(adapterBankname);
        autobankname.setThreshold(0);

        autobankname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The bank field has no match check. Any text, including text that is not in the
                // list, becomes selectedbankname.
                if (!hasFocus) {
                    // on focus off
                    autobankname.getAdapter().getCount();
                    // submitForm reads the field again, as the field keeps its focus when the
                    // save button is tapped.
                    selectedbankname = autobankname.getText().toString();
                }
            }
        });

        //states autocomplete
        final ArrayAdapter<String> adapterState = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, stateList);
        final AutoCompleteTextView autoState = findViewById(R.id.ux_autotxt_State_createNewClientPage);
        autoState.setAdapter(adapterState);
        autoState.setThreshold(0);
        autoState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Gaining focus loads the states for selectedcountry. The country field must therefore
        // lose focus with a match first, or no states are found.
        autoState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // load the states of the selected country when the field gains focus
                if (hasFocus) {
                    stateCall();
                } else if (!hasFocus) {
                    // on focus off
                    int results = autoState.getAdapter().getCount();
                    if (results == 0) {
                        autoState.setError("select State from list.");
                    }
                }
            }
        });

        lat = String.valueOf(latitude_user);
        lng = String.valueOf(longitude_user);
        firsttv = 4210774;
        secondtv = 8421548;
        thirdtv = 4210774;

        //dialogs for company type and name title
        ed_name_title = findViewById(R.id.ux_ed_nametiltle_createNewClientPage);
        // The company type dialog's list. The chosen text is written to the company type button,
        // and the TextWatcher further down reacts to that text.
        final AlertDialog.Builder builderCompanyType = new AlertDialog.Builder(this);
        builderCompanyType.setTitle("Select company type:-");
        final ArrayAdapter<String> adapterCompanyType = new ArrayAdapter<>(
                this,
                android.R.layout.select_dialog_singlechoice);
        adapterCompanyType.add("Individual");
        adapterCompanyType.add("Propritor");
        adapterCompanyType.add("Partnership");
        adapterCompanyType.add("Pvt. Ltd");

        // The name title dialog's list. The chosen title is written into ed_name_title, and
        // submitForm reads it from there as nametitle.
        final AlertDialog.Builder builderNameTitle = new AlertDialog.Builder(this);
        builderNameTitle.setTitle("Select name title:-");
        final ArrayAdapter<String> adapterNameTitle = new ArrayAdapter<>(
                this,
                android.R.layout.select_dialog_singlechoice);
        adapterNameTitle.add("Mr.");
        adapterNameTitle.add("Mrs.");
        adapterNameTitle.add("Miss");


        linearlayout_addmobileno = findViewById(R.id.ux_linearlayout_addmobileno_createclient);
        linearlayout_addemail = findViewById(R.id.ux_linearlayout_addemail_createclient);
        relativeLayout = findViewById(R.id.ux_relativelayout_createProfile);


        final LayoutInflater factory = (LayoutInflater) getBaseContext().getSystemService(
                LAYOUT_INFLATER_SERVICE);

        //delete partner 2 to 5
        btn_delete2_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout_partner2_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete3_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout_partner3_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete4_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout_partner4_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete5_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout_partner5_addpartners.setVisibility(View.GONE);
            }
        });

        //add and delete phone numbers of partner 1
        txt_addphoneno1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicks 1 to 5 show partner 1's phone rows 1 to 5. The fifth click resets linearlayout1clickphone to
                // 0, so a sixth click targets row 1 again. The delete buttons below leave linearlayout1clickphone
                // unchanged.
                linearlayout1clickphone++;
                if (linearlayout1clickphone == 1) {
                    linearlayout1_1_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout1clickphone == 2) {
                    linearlayout1_2_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout1clickphone == 3) {
                    linearlayout1_3_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout1clickphone == 4) {
                    linearlayout1_4_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout1clickphone == 5) {
                    linearlayout1_5_addphoneno_addpartners.setVisibility(View.VISIBLE);
                    linearlayout1clickphone = 0;
                }
            }
        });
        // Hiding a row does not clear its fields, and linearlayout1clickphone stays as it is. A
        // row hidden here shows again only when the counter comes back round to its number.
        btn_delete1_1_phoneno1_1_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_1_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete1_2_phoneno1_2_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_2_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete1_3_phoneno1_3_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_3_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete1_4_phoneno1_4_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_4_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete1_5_phoneno1_5_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_5_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });

        //add and delete emails of partner 1
        txt_addemail1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                linearlayout1clickemail++;
                if (linearlayout1clickemail == 1) {
                    linearlayout1_1_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout1clickemail == 2) {
                    linearlayout1_2_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout1clickemail == 3) {
                    linearlayout1_3_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout1clickemail == 4) {
                    linearlayout1_4_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout1clickemail == 5) {
                    linearlayout1_5_addemail_addpartners.setVisibility(View.VISIBLE);
                    linearlayout1clickemail = 0;
                }
            }
        });
        // Hides partner 1's first extra email row. Its text is kept, so submitForm still puts it
        // into extrapartneremail.
        btn_delete1_1_email1_1_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_1_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete1_2_email1_2_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_2_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete1_3_email1_3_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_3_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete1_4_email1_4_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_4_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete1_5_email1_5_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_5_addemail_addpartners.setVisibility(View.GONE);
            }
        });


        //add and delete phone numbers of partner 2
        txt_addmobile2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2clickphone++;
                if (linearlayout2clickphone == 1) {
                    linearlayout2_1_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout2clickphone == 2) {
                    linearlayout2_2_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout2clickphone == 3) {
                    linearlayout2_3_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout2clickphone == 4) {
                    linearlayout2_4_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout2clickphone == 5) {
                    linearlayout2_5_addphoneno_addpartners.setVisibility(View.VISIBLE);
                    linearlayout2clickphone = 0;
                }

            }
        });
        // Hides partner 2's first extra phone row without touching linearlayout2clickphone or the
        // row's text.
        btn_delete2_1_phoneno1_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_1_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete2_2_phoneno2_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_2_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete2_3_phoneno3_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_3_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete2_4_phoneno4_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_4_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete2_5_phoneno5_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_5_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });


        //add and delete emails of partner 2
        txt_plusemail2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2clickemail++;
                if (linearlayout2clickemail == 1) {
                    linearlayout2_1_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout2clickemail == 2) {
                    linearlayout2_2_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout2clickemail == 3) {
                    linearlayout2_3_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout2clickemail == 4) {
                    linearlayout2_4_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout2clickemail == 5) {
                    linearlayout2_5_addemail_addpartners.setVisibility(View.VISIBLE);
                    linearlayout2clickemail = 0;
                }
            }
        });
        // Hides partner 2's first extra email row. Partner 2's fields are not read by submitForm,
        // so the row's visibility only affects the screen.
        btn_delete2_1_email2_1_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_1_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete2_2_email2_2_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_2_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete2_3_email2_3_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_3_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete2_4_email2_4_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_4_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete2_5_email2_5_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_5_addemail_addpartners.setVisibility(View.GONE);
            }
        });

        //add and delete phone numbers of partner 3
        txt_addmobile3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3clickphone++;
                if (linearlayout3clickphone == 1) {
                    linearlayout3_1_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout3clickphone == 2) {
                    linearlayout3_2_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout3clickphone == 3) {
                    linearlayout3_3_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout3clickphone == 4) {
                    linearlayout3_4_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout3clickphone == 5) {
                    linearlayout3_5_addphoneno_addpartners.setVisibility(View.VISIBLE);
                    linearlayout3clickphone = 0;
                }
            }
        });
        // Hides partner 3's first extra phone row without changing the counter.
        btn_delete3_1_phoneno1_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_1_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete3_2_phoneno2_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_2_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete3_3_phoneno3_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_3_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete3_4_phoneno4_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_4_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete3_5_phoneno5_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_5_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });

        //add and delete emails of partner 3
        txt_plusemail3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3clickemail++;
                if (linearlayout3clickemail == 1) {
                    linearlayout3_1_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout3clickemail == 2) {
                    linearlayout3_2_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout3clickemail == 3) {
                    linearlayout3_3_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout3clickemail == 4) {
                    linearlayout3_4_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout3clickemail == 5) {
                    linearlayout3_5_addemail_addpartners.setVisibility(View.VISIBLE);
                    linearlayout3clickemail = 0;
                }
            }
        });
        // Hides partner 3's first extra email row. The other four delete buttons below do the same
        // for rows 2 to 5.
        btn_delete3_1_email3_1_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_1_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete3_2_email3_2_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_2_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete3_3_email3_3_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_3_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete3_4_email3_4_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_4_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete3_5_email3_5_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_5_addemail_addpartners.setVisibility(View.GONE);
            }
        });


        //add and delete phone numbers of partner 4
        txt_addmobile4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4clickphone++;
                if (linearlayout4clickphone == 1) {
                    linearlayout4_1_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout4clickphone == 2) {
                    linearlayout4_2_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout4clickphone == 3) {
                    linearlayout4_3_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout4clickphone == 4) {
                    linearlayout4_4_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout4clickphone == 5) {
                    linearlayout4_5_addphoneno_addpartners.setVisibility(View.VISIBLE);
                    linearlayout4clickphone = 0;
                }
            }
        });
        // Hides partner 4's first extra phone row without changing linearlayout4clickphone.
        btn_delete4_1_phoneno1_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_1_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete4_2_phoneno2_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_2_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete4_3_phoneno3_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_3_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete4_4_phoneno4_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_4_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete4_5_phoneno5_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_5_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });

        //add and delete emails of partner 4
        txt_plusemail4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4clickemail++;
                if (linearlayout4clickemail == 1) {
                    linearlayout4_1_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout4clickemail == 2) {
                    linearlayout4_2_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout4clickemail == 3) {
                    linearlayout4_3_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout4clickemail == 4) {
                    linearlayout4_4_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout4clickemail == 5) {
                    linearlayout4_5_addemail_addpartners.setVisibility(View.VISIBLE);
                    linearlayout4clickemail = 0;
                }
            }
        });
        // Hides partner 4's first extra email row. Its text stays in the field.
        btn_delete4_1_email4_1_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_1_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete4_2_email4_2_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_2_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete4_3_email4_3_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_3_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete4_4_email4_4_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_4_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete4_5_email4_5_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_5_addemail_addpartners.setVisibility(View.GONE);
            }
        });

        //add and delete phone numbers of partner 5
        txt_addmobile5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5clickphone++;
                if (linearlayout5clickphone == 1) {
                    linearlayout5_1_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout5clickphone == 2) {
                    linearlayout5_2_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout5clickphone == 3) {
                    linearlayout5_3_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout5clickphone == 4) {
                    linearlayout5_4_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout5clickphone == 5) {
                    linearlayout5_5_addphoneno_addpartners.setVisibility(View.VISIBLE);
                    linearlayout5clickphone = 0;
                }
            }
        });
        // Hides partner 5's first extra phone row without changing the counter.
        btn_delete5_1_phoneno1_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_1_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete5_2_phoneno2_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_2_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete5_3_phoneno3_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_3_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete5_4_phoneno4_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_4_addphoneno_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete5_5_phoneno5_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_5_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });

        //add and delete emails of partner 5
        txt_plusemail5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5clickemail++;
                if (linearlayout5clickemail == 1) {
                    linearlayout5_1_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout5clickemail == 2) {
                    linearlayout5_2_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout5clickemail == 3) {
                    linearlayout5_3_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout5clickemail == 4) {
                    linearlayout5_4_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if (linearlayout5clickemail == 5) {
                    linearlayout5_5_addemail_addpartners.setVisibility(View.VISIBLE);
                    linearlayout5clickemail = 0;
                }
            }
        });
        // Hides partner 5's first extra email row. The buttons for rows 2 to 5 follow.
        btn_delete5_1_email5_1_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_1_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete5_2_email5_2_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_2_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete5_3_email5_3_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_3_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete5_4_email5_4_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_4_addemail_addpartners.setVisibility(View.GONE);

            }
        });
        btn_delete5_5_email5_5_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_5_addemail_addpartners.setVisibility(View.GONE);
            }
        });


        // Each click sets the adapter and its item handler on the shared builder again, and then
        // show() creates a new dialog from it.
        ed_name_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builderNameTitle.setAdapter(
                        adapterNameTitle,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the position of the tapped row in adapterNameTitle, so
                                // 0 gives "Mr.", 1 gives "Mrs." and 2 gives "Miss".
                                String chosenTitle = adapterNameTitle.getItem(which);
                                ed_name_title.setText(chosenTitle);
                                dialog.dismiss();
                            }
                        });
                builderNameTitle.show();
            }
        });
        /*-------------------------------Email add and delete Start-------------------------------------*/
        //adding count on click add email
        txt_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the first hidden extra email row, whichever rows were deleted before. The
                // count is the number of rows shown; at five this add text hides.
                addemailbuttonclickcount++;
                // Only rows 1 to 4 are passed in. With rows 1 and 3 shown and row 2 deleted, the
                // result is 2, so row 2 comes back before row 4. With rows 1 to 4 all shown, the
                // result is 5, and case 5 shows row 5.
                switch (firstHiddenRow(linearlayout1_addemail, linearlayout2_addemail, linearlayout3_addemail, linearlayout4_addemail)) {
                    case 1:
                        linearlayout1_addemail.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        linearlayout2_addemail.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        linearlayout3_addemail.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        linearlayout4_addemail.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        linearlayout5_addemail.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // Example: five clicks bring the count to 5 and hide this text. Deleting row 2
                // drops the count to 4 and shows the text again. The next click re-shows row 2 and
                // brings the count back to 5.
                if (addemailbuttonclickcount == 5) {
                    txt_addemail.setVisibility(View.GONE);
                }
            }
        });
        //deleting and reducing count on click minus button countor 1
        btn_delete1_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowering the count keeps it equal to the number of shown rows, so the add text
                // hides again only after five rows are shown.
                addemailbuttonclickcount--;
                linearlayout1_addemail.setVisibility(View.GONE);
                txt_addemail.setVisibility(View.VISIBLE);
            }
        });
        //deleting and reducing count on click minus button countor 2
        btn_delete2_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addemailbuttonclickcount--;
                linearlayout2_addemail.setVisibility(View.GONE);
                txt_addemail.setVisibility(View.VISIBLE);
            }
        });
        //deleting and reducing count on click minus button countor 3
        btn_delete3_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addemailbuttonclickcount--;
                linearlayout3_addemail.setVisibility(View.GONE);
                txt_addemail.setVisibility(View.VISIBLE);
            }
        });
        //deleting and reducing count on click minus button countor 4
        btn_delete4_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addemailbuttonclickcount--;
                linearlayout4_addemail.setVisibility(View.GONE);
                txt_addemail.setVisibility(View.VISIBLE);
            }
        });
        //deleting and reducing count on click minus button countor 5
        btn_delete5_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addemailbuttonclickcount--;
                linearlayout5_addemail.setVisibility(View.GONE);
                txt_addemail.setVisibility(View.VISIBLE);
            }
        });

//adding count on click add phone number
        txt_addnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addphonebuttonclickcount++;
                // Example: with rows 1, 2 and 4 shown, the result is 3, so row 3 is shown. With
                // rows 1 to 4 shown, it is 5.
                switch (firstHiddenRow(linearlayout1_addphoneno, linearlayout2_addphoneno, linearlayout3_addphoneno, linearlayout4_addphoneno)) {
                    case 1:
                        linearlayout1_addphoneno.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        linearlayout2_addphoneno.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        linearlayout3_addphoneno.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        linearlayout4_addphoneno.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        linearlayout5_addphoneno.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // At 5 every phone row is shown, so the text goes away until a delete below lowers
                // the count.
                if (addphonebuttonclickcount == 5) {
                    txt_addnumber.setVisibility(View.GONE);
                }
            }
        });
        //deleting and reducing count on click minus button countor 1
        btn_delete1_addphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout1_addphoneno.setVisibility(View.GONE);
                addphonebuttonclickcount--;
                //show the add phone number text again
                txt_addnumber.setVisibility(View.VISIBLE);
            }
        });
        //deleting and reducing count on click minus button countor 2
        btn_delete2_addphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout2_addphoneno.setVisibility(View.GONE);
                addphonebuttonclickcount--;
                //show the add phone number text again
                txt_addnumber.setVisibility(View.VISIBLE);
            }
        });
        //deleting and reducing count on click minus button countor 3
        btn_delete3_addphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout3_addphoneno.setVisibility(View.GONE);
                addphonebuttonclickcount--;
                //show the add phone number text again
                txt_addnumber.setVisibility(View.VISIBLE);
            }
        });
        //deleting and reducing count on click minus button countor 4
        btn_delete4_addphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout4_addphoneno.setVisibility(View.GONE);
                addphonebuttonclickcount--;
                //show the add phone number text again
                txt_addnumber.setVisibility(View.VISIBLE);
            }
        });
        //deleting and reducing count on click minus button countor 5
        btn_delete5_addphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearlayout5_addphoneno.setVisibility(View.GONE);
                addphonebuttonclickcount--;
                //show the add phone number text again
                txt_addnumber.setVisibility(View.VISIBLE);
            }
        });

        /*--------------------------------Email add and delete end----------------------------*/

        btn_companytype_createProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builderCompanyType.setAdapter(
                        adapterCompanyType,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes adapterCompanyType: 0 gives "Individual", 1
                                // "Propritor", 2 "Partnership" and 3 "Pvt. Ltd".
                                String chosenType = adapterCompanyType.getItem(which);
                                btn_companytype_createProfile.setText(chosenType);
                                dialog.dismiss();
                            }
                        });
                builderCompanyType.show();
            }
        });
        // One-element arrays let the anonymous TextWatcher write these values, since it cannot
        // assign a captured local variable.
        final Boolean[] flag = new Boolean[1];
        final Boolean[] flag2 = new Boolean[1];
        int[] i = new int[1];
        i[0] = 1;
        // Button extends TextView, so a text watcher fires whenever the dialog above sets the
        // button's text.
        btn_companytype_createProfile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text is the case where a type was chosen. flag[0] is set to true just
                // before it is checked, so the check that follows always passes.
                if (s.length() != 0) {
                    flag[0] = true;
                    flag2[0] = false;
                    if (flag[0] == true) {
                        final LinearLayout linearLayout = findViewById(R.id.ux_linlay_partners);
                        // Only these two exact texts show the partners area. "Individual" and
                        // "Propritor" hide it, and the hidden partner fields keep their text, so
                        // submitForm still reads partner 1.
                        if (btn_companytype_createProfile.getText().toString().equals("Partnership") || btn_companytype_createProfile.getText().toString().equals("Pvt. Ltd")) {

                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each click shows the next partner section in order. After partner 5,
        // addpartnerclickcount goes back to 0, so a sixth click targets partner 1 again.
        Button btn_addPartener = findViewById(R.id.ux_btn_Addpart_createNewClientPage);
        btn_addPartener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addpartnerclickcount++;
                if (addpartnerclickcount == 1) {
                    linearlayout_partner1_addpartners.setVisibility(View.VISIBLE);
                }
                if (addpartnerclickcount == 2) {
                    linearlayout_partner2_addpartners.setVisibility(View.VISIBLE);
                }
                if (addpartnerclickcount == 3) {
                    linearlayout_partner3_addpartners.setVisibility(View.VISIBLE);
                }
                if (addpartnerclickcount == 4) {
                    linearlayout_partner4_addpartners.setVisibility(View.VISIBLE);
                }
                if (addpartnerclickcount == 5) {
                    linearlayout_partner5_addpartners.setVisibility(View.VISIBLE);
                    addpartnerclickcount = 0;
                }
            }
        });


        // A non-empty email is checked here before submitForm, so an empty field gets a toast
        // instead of the validation error from the email rule.
        btn_save_createProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ed_email.getText().toString().isEmpty()) {
                    Toast.makeText(CreateClient.this, "Please don't leave the email empty", Toast.LENGTH_SHORT).show();
                } else {
                    submitForm();
                }

            }
        });
    }


    /**
     * The number, from 1, of the first of these rows that is not shown, or one past the last when
     * all are. The extra email and phone rows here and in EditClient show the row it names.
     */
    static int firstHiddenRow(View... rows) {
        // Example: with rows 1 and 2 shown and row 3 gone, row goes 1, 2, 3 and stops at 3. With
        // no rows passed, it returns 1 at once.
        int row = 1;
        while (row <= rows.length && rows[row - 1].getVisibility() == View.VISIBLE) {
            row++;
        }
        return row;
    }

    /**
     * Does nothing unless every validation rule passes. On success it saves the client locally,
     * queues the POST, and opens ClientProfile straight away. The server's reply only arrives
     * later, as a toast.
     */
    private void submitForm() {
        // first validate the form then move ahead
        if (awesomeValidation.validate()) {
            // Every value is read from its field at save time, so edits made after any earlier
            // save are picked up.
            fname = ed_firstName.getText().toString();
            lname = ed_lastName.getText().toString();
            email = ed_email.getText().toString();
            contact = ed_contact.getText().toString();
            c_code = ed_ccode.getText().toString();
            street = ed_street.getText().toString();
            state = ed_state.getText().toString();
            city = ed_city.getText().toString();
            address = ed_housenumber.getText().toString();
            country = ed_country.getText().toString();

            // Read as text first so that an empty pin can be replaced before parsing.
            String pinText = ed_pin.getText().toString();
            accountname = ed_accountname.getText().toString();
            accountno = ed_accountno.getText().toString();
            ifsccode = ed_ifsccode.getText().toString();
            // The bank field is read again here because its focus listener only runs on focus
            // loss. The cast works because an AutoCompleteTextView is an EditText.
            selectedbankname = ((EditText) findViewById(R.id.ux_ed_bankname_createNewClientPage)).getText().toString();
            // an empty pin is stored as 0
            if (pinText.isEmpty()) {
                // Integer.parseInt("") would throw a NumberFormatException, and the pin rule
                // allows an empty field, so empty is turned into "0" first.
                pinText = "0";
            }
            // validate() has passed the pin's rule, so it holds at most nine digits.
            pin = Integer.parseInt(pinText);

            //extra emails and phone numbers joined with commas
            extraemail = ed_email1_addemail.getText().toString()
                    + "," + ed_email2_addemail.getText().toString()
                    + "," + ed_email3_addemail.getText().toString()
                    + "," + ed_email4_addemail.getText().toString()
                    + "," + ed_email5_addemail.getText().toString();
            // Each part is code plus number with no separator, and the parts are joined with
            // commas. Only row 1 filled with "+91" and "9876543210" gives "+919876543210,,,,".
            extraphone = ed_cc1_addphoneno.getText().toString() + ed_contact1_addphoneno.getText().toString()
                    + "," + ed_cc2_addphoneno.getText().toString() + ed_contact2_addphoneno.getText().toString()
                    + "," + ed_cc3_addphoneno.getText().toString() + ed_contact3_addphoneno.getText().toString()
                    + "," + ed_cc4_addphoneno.getText().toString() + ed_contact4_addphoneno.getText().toString()
                    + "," + ed_cc5_addphoneno.getText().toString() + ed_contact5_addphoneno.getText().toString();
            // The website field has no validation rule, so any text, including empty, is saved.
            website = ed_website.getText().toString();
            nametitle = ed_name_title.getText().toString();


            //partner 1 details
            partnerpancard = ed_pancardno1_partner1_addpartners.getText().toString();
            // Code and number joined with no separator, for example "+44" and "2071234567" give
            // "+442071234567". Both empty give "".
            partnerphone = ed_countrycode1_partner1_addpartners.getText().toString() + ed_phoneno1_partner1_addpartners.getText().toString();
            partneremail = ed_email1_partner1_addpartners.getText().toString();

            //extra emails and phone numbers of partner 1
            extrapartneremail = ed_email1_1_partner1_addpartners.getText().toString()
                    + "," + ed_email1_2_partner1_addpartners.getText().toString()
                    + "," + ed_email1_3_partner1_addpartners.getText().toString()
                    + "," + ed_email1_4_partner1_addpartners.getText().toString()
                    + "," + ed_email1_5_partner1_addpartners.getText().toString();
            // Same five-part layout as the client's extra phones.
            extrapartnerphone = ed_countrycode1_1_partner1_addpartners.getText().toString() + ed_phoneno1_1_partner1_addpartners.getText().toString()
                    + "," + ed_countrycode1_2_partner1_addpartners.getText().toString() + ed_phoneno1_2_partner1_addpartners.getText().toString()
                    + "," + ed_countrycode1_3_partner1_addpartners.getText().toString() + ed_phoneno1_3_partner1_addpartners.getText().toString()
                    + "," + ed_countrycode1_4_partner1_addpartners.getText().toString() + ed_phoneno1_4_partner1_addpartners.getText().toString()
                    + "," + ed_countrycode1_5_partner1_addpartners.getText().toString() + ed_phoneno1_5_partner1_addpartners.getText().toString();


            // This local shadows the partnername field. It is the value that goes into the
            // ClientBean and the "partner_name" entry.
            String partnername = ed_parternername1_partner1_addpartners.getText().toString();

            // Seconds since the epoch. Dividing the milliseconds by 1000 drops the remainder, so
            // 1234567890123 ms becomes "1234567890".
            Long tsLong = System.currentTimeMillis() / 1000;
            String CurrentTimeStamp = tsLong.toString();
            created_date = CurrentTimeStamp;
            // created_by is the fixed text "user name", and the request body later sends this same
            // value as "user_id".
            created_by = "user name";
            // The modified date and time are stored as empty text. modified_by is set twice, and
            // the second value, "user name", is the one stored.
            modifieddate = "";
            modifiedtime = "";
            modified_by = "";
            modified_by = "user name";
            // The button's current text is stored. If no type was picked, its initial text from
            // the layout is stored instead.
            companytype = btn_companytype_createProfile.getText().toString();
            companyname = ed_companyname.getText().toString();
            companypancard = ed_companypancard.getText().toString();
            pancard = ed_pancardnumber.getText().toString();


            // The time of day is formatted in a fixed GMT+1:00 zone. The date uses the Calendar
            // with the device's default zone.
            Calendar c = Calendar.getInstance();
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00"));
            Date currentLocalTime = cal.getTime();
            DateFormat timeFormat = new SimpleDateFormat("HH:mm a");
            timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+1:00"));
            // This local shadows the locationtime field. The local value is the one passed to the
            // ClientBean.
            String locationtime = timeFormat.format(currentLocalTime);
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            // Formats, for example, "05-Mar-2021", with the month abbreviation taken from the
            // default locale. This local also shadows the field of the same name.
            String locationdate = df.format(c.getTime());

            //add client to local database
            databaseAccess.addClient(new ClientBean(0, userId, nametitle, fname, lname, email, extraemail, c_code, contact, extraphone, website, address, street, city, state, country, pin,
                    pancard, companypancard, lat, lng, created_date, createdtime, created_by, locationdate, locationtime, companyname, companytype, partnername, partnerpancard,
                    partneremail, extrapartneremail, partnerphone, extrapartnerphone, modifieddate, modifiedtime, modified_by, accountname, accountno, ifsccode, selectedbankname, "1", status));
            databaseAccess.getClients();
            //post the client to the server
            requestQueue = Volley.newRequestQueue(getApplicationContext());
            // Server field names map to the values read above. JSONObject(Map) turns each entry
            // into one string member of the request body.
            Map<String, String> params = new HashMap<>();
            params.put("company_name", companyname);
            params.put("company_type", companytype);
            params.put("partner_name", partnername);
            params.put("partner_pancard", partnerpancard);
            params.put("partner_email", partneremail);
            params.put("partner_alt_email", extrapartneremail);
            params.put("partner_phone", partnerphone);
            params.put("partner_alt_phone", extrapartnerphone);
            params.put("name_title", nametitle);
            params.put("first_name", fname);
            params.put("last_name", lname);
            params.put("email", email);
            params.put("alt_email", extraemail);
            params.put("phone", contact);
            params.put("alternate_phone", extraphone);
            params.put("website", website);
            params.put("address", address);
            params.put("street", street);
            params.put("city", city);
            params.put("state", state);
            params.put("country", country);
            // The pin is sent as text, so an empty field arrives as "0".
            params.put("pin", String.valueOf(pin));
            params.put("pan_card", pancard);
            params.put("company_pancard", companypancard);

            params.put("account_name", accountname);
            params.put("account_no", accountno);
            params.put("bank_name", selectedbankname);

            params.put("latitude", lat);
            params.put("longitude", lng);

            // Both entries use the key "date". HashMap keeps the later put, so the body carries
            // created_date and not modifieddate.
            params.put("date", modifieddate);
            params.put("date", created_date);
            // The server's user_id receives created_by, which is the fixed "user name" set above.
            params.put("user_id", created_by);

            // insert_id is put again further down with the same empty value, and the map keeps one
            // entry.
            params.put("insert_id", "");

            //empty billing address
            params.put("b_address", "");
            // The billing fields are sent as empty strings, so the body always has every billing
            // key.
            params.put("b_street", "");
            params.put("b_city", "");
            params.put("b_state", "");
            params.put("b_pin", "");
            params.put("b_country", "");
            params.put("insert_id", "");

            //empty shipping address
            params.put("s_address", "");
            // The shipping fields are likewise sent empty.
            params.put("s_street", "");
            params.put("s_city", "");
            params.put("s_state", "");
            params.put("s_pin", "");
            params.put("s_country", "");

            // The body holds every key put above, one per distinct key.
            JSONObject requestBody = new JSONObject(params);
            requestQueue = Volley.newRequestQueue(getApplicationContext());
            // A POST with a JSON body. Volley runs the listeners on the main thread, so they can
            // show toasts directly.
            jor = new JsonObjectRequest(Request.Method.POST, CreateClientURL, requestBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // getString throws if "message" is missing. The catch then only logs, and
                        // no toast is shown.
                        data = response.getString("message");
                        Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures and error status codes both end up here. The toast shows
                    // the VolleyError's text.
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            // Adding the request starts it in the background. The code below runs without waiting
            // for the reply.
            requestQueue.add(jor);

            // Takes the id of the first client that getClients returns. Which client that is
            // depends on the order DatabaseAccess returns them in.
            clientID = databaseAccess.getClients().get(0).getClient_id();

            // The intent carries the saved values, so ClientProfile can show them without another
            // database read.
            Intent intent = new Intent(this, ClientProfile.class);
            intent.putExtra("clientid", clientID);
            intent.putExtra("fname", fname);
            intent.putExtra("lname", lname);
            intent.putExtra("email", email);
            intent.putExtra("contact", contact);
            intent.putExtra("address", address);
            intent.putExtra("street", street);
            intent.putExtra("city", city);
            intent.putExtra("state", state);
            intent.putExtra("country", country);
            // Passed as an int extra, so ClientProfile must read it with getIntExtra.
            intent.putExtra("pin", pin);
            intent.putExtra("deviceToken", deviceToken);
            startActivity(intent);
            // The transition must follow startActivity directly to replace the default animation.
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    /**
     * Writes the selected item's text to both state and country. submitForm later overwrites both
     * from their text fields, so these values do not reach the saved record.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        state = parent.getSelectedItem().toString();
        country = parent.getSelectedItem().toString();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returning true tells the support action bar that the Up press was handled. The custom
     * transition runs as this activity finishes.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return true;
    }

    /**
     * Wraps the base context with Calligraphy before the activity uses it, so views inflated by
     * this screen get the library's font handling.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Appends to stateList the names of every state listed under selectedcountry in the stored
     * countries JSON. It runs each time the state field gains focus.
     */
    public void stateCall() {
        // Reads the same stored JSON as onCreate. A missing key gives "Countries", which fails to
        // parse, so no states are added.
        String countriesJson = getSharedPreferences("Pref_json_Countries", Context.MODE_PRIVATE).getString("json_countries_menu", "Countries");

        try {
            JSONObject jsonData = new JSONObject(countriesJson);

            JSONArray jsonMainArr = jsonData.getJSONArray("result");
            for (int i = 0; i < jsonMainArr.length(); i++) {
                JSONObject jsonCountry = jsonMainArr.getJSONObject(i);
                // each entry holds the states of one country; skip the other countries
                JSONArray jsonStates = jsonCountry.optJSONArray(selectedcountry);
                // optJSONArray returns null when the key is missing or its value is not an array.
                // Those entries are skipped, and only an exact name match is used.
                if (jsonStates == null) {
                    continue;
                }
                for (int j = 0; j < jsonStates.length(); j++) {
                    JSONObject jsonState = jsonStates.getJSONObject(j);
                    // Overwritten for each state, so after the loop jobject_id holds the id of the
                    // last state read.
                    jobject_id = jsonState.getString("id");
                    String jobject_sName = jsonState.getString("name");
                    // The value is not kept, but getString throws if "country_id" is missing. The
                    // rest of the loop then stops, and the states added before it stay in the
                    // list.
                    jsonState.getString("country_id");
                    // Appends only the state's name. The list is the state adapter's backing list,
                    // and it is not cleared here before new names are added.
                    stateList.add(jobject_sName);
                }
            }
        } catch (JSONException e) {
            // A JSON error is logged and stops the loop. Names added before the error stay in
            // stateList.
            e.printStackTrace();
        }
    }

}
