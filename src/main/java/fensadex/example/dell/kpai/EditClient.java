/*
 * Shows a form for editing one client, prefilled from the extras of the intent that opens it, and
 * saves the result locally. onCreate binds the views and fills them. It builds country, state and
 * bank suggestion boxes from a cached JSON preference and the database, and wires counters that
 * reveal or hide up to five extra email rows, five extra phone rows and five partner blocks. Save
 * checks the email and pin, then editClient writes a ClientBean through
 * DatabaseAccess.updateClient and opens ClientProfile with the new values. submitForm instead
 * validates, inserts a new record, posts the fields as JSON through Volley and opens the same
 * profile.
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
 * Implements OnItemSelectedListener so the activity itself can be handed to an AdapterView as its
 * selection listener. onItemSelected below then copies the chosen item's text into the state and
 * country fields.
 */
public class EditClient extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Obtained and opened at the start of onCreate and kept for the activity's whole life.
     * getBankName, updateClient, addClient and getClients all go through this one reference, so it
     * must be set before any of them runs.
     */
    DatabaseAccess databaseAccess;
    /**
     * ed_country and ed_state are bound to the same view ids that autoCountries and autoState look
     * up later in onCreate. The prefilled text and the suggestion lists therefore live in one box
     * each, and reading either reference gives the same text.
     */
    EditText ed_firstName, ed_lastName, ed_companyname, ed_companypancard, ed_pancard,ed_ccode;
    EditText ed_contact, ed_country, ed_street, ed_state, ed_city, ed_housenumber, ed_pin;
    EditText ed_email, ed_website;
    /**
     * ed_pancardnumber is bound to the same id as ed_pancard, so both read one box: editClient
     * reads ed_pancard and submitForm reads ed_pancardnumber. ed_bankname shares its view with
     * autobankname in the same way.
     */
    EditText ed_name_title, ed_pancardnumber, ed_accountname, ed_accountno, ed_ifsccode, ed_bankname;
    /**
     * Five country-code boxes and five number boxes make up the client's extra phone rows, paired
     * by their digit. submitForm glues each code to its number with no separator and joins the
     * five pairs with commas.
     */
    EditText ed_cc1_addphoneno,ed_cc2_addphoneno,ed_cc3_addphoneno,ed_cc4_addphoneno,ed_cc5_addphoneno;
    EditText ed_contact1_addphoneno,ed_contact2_addphoneno,ed_contact3_addphoneno,ed_contact4_addphoneno,ed_contact5_addphoneno;
    /**
     * The client's five extra email boxes, always read as a group. submitForm joins them with
     * commas whether or not their rows are currently visible.
     */
    EditText ed_email1_addemail,ed_email2_addemail,ed_email3_addemail,ed_email4_addemail,ed_email5_addemail;
    Button btn_save, btn_companytype,btn_delete1_addemail,btn_delete2_addemail,btn_delete3_addemail,btn_delete4_addemail,btn_delete5_addemail;
    Button  btn_delete1_addphoneno,btn_delete2_addphoneno,btn_delete3_addphoneno,btn_delete4_addphoneno,btn_delete5_addphoneno;
    TextView txt_addemail,txt_addnumber;
    LinearLayout linearlayout_addmobileno,linearlayout_addemail,linearlayout1_addemail,linearlayout2_addemail,linearlayout3_addemail,linearlayout4_addemail,linearlayout5_addemail;
   LinearLayout linearlayout1_addphoneno,linearlayout2_addphoneno,linearlayout3_addphoneno,linearlayout4_addphoneno,linearlayout5_addphoneno;
  RelativeLayout relativeLayout;
    /**
     * Each field named linearlayoutNclickphone or linearlayoutNclickemail counts clicks on partner
     * N's phone or email add link. Between clicks it stays in 0 to 4, because the handler resets
     * it to 0 right after showing row 5.
     */
    int linearlayout1clickphone = 0;
    int firsttv, secondtv, thirdtv;
    /**
     * Holds the pattern rules registered in onCreate. submitForm is the one place that calls
     * validate on it, and it only reads the fields when every rule passes.
     */
    private AwesomeValidation awesomeValidation;
    int linearlayout1clickemail = 0;
    int linearlayout2clickemail = 0;
    int linearlayout2clickphone = 0;
    int linearlayout3clickemail = 0;
    int linearlayout3clickphone = 0;
    int linearlayout4clickemail = 0;
    int linearlayout4clickphone = 0;
    int linearlayout5clickemail = 0;
    int linearlayout5clickphone = 0;
    /**
     * Assigned inside submitForm, not in onCreate, so it stays null until that method has run at
     * least once.
     */
    RequestQueue requestQueue;
    /**
     * POST target for the JSON body that submitForm builds. The response listener expects the
     * reply to be a JSON object carrying a "message" string.
     */
    String CreateClientURL = "https://www.clientapp.example/api/client_save.php";
    /**
     * Fields such as firname, laname and phonno hold the intent extras read in onCreate and serve
     * only to prefill the boxes. Both save paths read the views again, so anything the user typed
     * afterwards is what gets stored.
     */
    String firname, laname, phonno, hsno, streeet, emailid, cityy, statee, email, address, street, city, state, cc;
    String country, nametit, companyname, companypancard, pancard, accountname, accountno, ifsccode, created_by;
    String modified_by, created_date, createdtime, modifiedtime, modifieddate, companca, compname, web, con,extraemail,extraphone;
    /**
     * selectedcountry is written when the country box loses focus while it has suggestions, and it
     * is the key stateCall looks up. selectedbankname is written the same way by the bank box, and
     * submitForm stores it in the local record.
     */
    String selectedcountry, selectedbankname, banknamee, panca, companyty, accontno, accountna, bankname, fname, lname, nametitle,  c_code,
            ifsc, contact, website, companytype;
    /**
     * pinn holds the prefilled pin and is 1 when the "pin" extra is absent. pin is the value
     * submitForm parses from the box, and clientID is read from the intent in editClient.
     */
    int pinn, pin, clientID,userId;
    /**
     * Filled from databaseAccess.getBankName in onCreate. The bank box's adapter wraps this list.
     */
    List<String> banknamelistvalues;
    String extrapartneremail,extrapartnerphone;
    String status;
    String data;
    /**
     * Text forms of the coordinates read once in onCreate. Every record and request built on this
     * screen uses these strings rather than a fresh location reading.
     */
    String lat, lng;
    String deviceToken;
    /**
     * The request that submitForm builds and adds to requestQueue. It is reassigned on every call.
     */
    JsonObjectRequest jor;
    String partneremail,partnerphone,partnerpancard;
    /**
     * linearlayoutN_M_addemail_addpartners is email row M inside partner block N, both numbered 1
     * to 5. For example, linearlayout3_2_addemail_addpartners is partner 3's second email row. The
     * phone rows declared further down use the same N_M numbering.
     */
    LinearLayout linearlayout1_1_addemail_addpartners,linearlayout1_2_addemail_addpartners,linearlayout1_3_addemail_addpartners,linearlayout1_4_addemail_addpartners,linearlayout1_5_addemail_addpartners;
    LinearLayout linearlayout2_1_addemail_addpartners,linearlayout2_2_addemail_addpartners,linearlayout2_3_addemail_addpartners,linearlayout2_4_addemail_addpartners,linearlayout2_5_addemail_addpartners;
    LinearLayout linearlayout3_1_addemail_addpartners,linearlayout3_2_addemail_addpartners,linearlayout3_3_addemail_addpartners,linearlayout3_4_addemail_addpartners,linearlayout3_5_addemail_addpartners;
    LinearLayout linearlayout4_1_addemail_addpartners,linearlayout4_2_addemail_addpartners,linearlayout4_3_addemail_addpartners,linearlayout4_4_addemail_addpartners,linearlayout4_5_addemail_addpartners;
    LinearLayout linearlayout5_1_addemail_addpartners,linearlayout5_2_addemail_addpartners,linearlayout5_3_addemail_addpartners,linearlayout5_4_addemail_addpartners,linearlayout5_5_addemail_addpartners;
    TextView txt_addphoneno1_addpartners,txt_addemail1_addpartners;
    /**
     * Delete buttons for the partner rows, following the same block-then-row numbering even though
     * the middle parts of the names vary from block to block. Each one only hides its own row.
     */
    Button btn_delete1_1_phoneno1_1_partner1_addpartners,btn_delete2_1_phoneno1_partner2_addpartners,btn_delete3_1_phoneno1_partner3_addpartners,btn_delete4_1_phoneno1_partner4_addpartners,btn_delete5_1_phoneno1_partner5_addpartners;
    Button btn_delete1_2_phoneno1_2_partner1_addpartners,btn_delete2_2_phoneno2_partner2_addpartners,btn_delete3_2_phoneno2_partner3_addpartners,btn_delete4_2_phoneno2_partner4_addpartners,btn_delete5_2_phoneno2_partner5_addpartners;
    Button btn_delete1_3_phoneno1_3_partner1_addpartners,btn_delete2_3_phoneno3_partner2_addpartners,btn_delete3_3_phoneno3_partner3_addpartners,btn_delete4_3_phoneno3_partner4_addpartners,btn_delete5_3_phoneno3_partner5_addpartners;
    Button btn_delete1_4_phoneno1_4_partner1_addpartners,btn_delete2_4_phoneno4_partner2_addpartners,btn_delete3_4_phoneno4_partner3_addpartners,btn_delete4_4_phoneno4_partner4_addpartners,btn_delete5_4_phoneno4_partner5_addpartners;
    Button btn_delete1_5_phoneno1_5_partner1_addpartners,btn_delete2_5_phoneno5_partner2_addpartners,btn_delete3_5_phoneno5_partner3_addpartners,btn_delete4_5_phoneno5_partner4_addpartners,btn_delete5_5_phoneno5_partner5_addpartners;
    Button btn_delete1_1_email1_1_partner1_addpartners,btn_delete2_1_email2_1_partner2_addpartners,btn_delete3_1_email3_1_partner3_addpartners,btn_delete4_1_email4_1_partner4_addpartners,btn_delete5_1_email5_1_partner5_addpartners;
    Button btn_delete1_2_email1_2_partner1_addpartners,btn_delete2_2_email2_2_partner2_addpartners,btn_delete3_2_email3_2_partner3_addpartners,btn_delete4_2_email4_2_partner4_addpartners,btn_delete5_2_email5_2_partner5_addpartners;
    Button btn_delete1_3_email1_3_partner1_addpartners,btn_delete2_3_email2_3_partner2_addpartners,btn_delete3_3_email3_3_partner3_addpartners,btn_delete4_3_email4_3_partner4_addpartners,btn_delete5_3_email5_3_partner5_addpartners;
    Button btn_delete1_4_email1_4_partner1_addpartners,btn_delete2_4_email2_4_partner2_addpartners,btn_delete3_4_email3_4_partner3_addpartners,btn_delete4_4_email4_4_partner4_addpartners,btn_delete5_4_email5_4_partner5_addpartners;
    Button btn_delete1_5_email1_5_partner1_addpartners,btn_delete2_5_email2_5_partner2_addpartners,btn_delete3_5_email3_5_partner3_addpartners,btn_delete4_5_email4_5_partner4_addpartners,btn_delete5_5_email5_5_partner5_addpartners;
    /**
     * Outer containers, one per partner block. Partner blocks 2 to 5 can be hidden by the buttons
     * declared below, while block 1 has no delete button.
     */
    LinearLayout linearlayout_partner1_addpartners,linearlayout_partner2_addpartners,linearlayout_partner3_addpartners,linearlayout_partner4_addpartners,linearlayout_partner5_addpartners;
    EditText ed_parternername1_partner1_addpartners,ed_parternername2_partner2_addpartners,ed_parternername3_partner3_addpartners,ed_parternername4_partner4_addpartners,ed_parternername5_partner5_addpartners;
    EditText ed_pancardno1_partner1_addpartners,ed_pancardno2_partner2_addpartners,ed_pancardno3_partner3_addpartners,ed_pancardno4_partner4_addpartners,ed_pancardno5_partner5_addpartners;
    EditText ed_countrycode1_partner1_addpartners,ed_countrycode2_partner2_addpartners,ed_countrycode3_partner3_addpartners,ed_countrycode4_partner4_addpartners,ed_countrycode5_partner5_addpartners;
    /**
     * ed_countrycodeN_M and ed_phonenoN_M are the code and number boxes of phone row M in partner
     * block N. submitForm reads the five rows of partner 1 and concatenates each code with its
     * number.
     */
    EditText ed_countrycode1_1_partner1_addpartners,ed_countrycode1_2_partner1_addpartners,ed_countrycode1_3_partner1_addpartners,ed_countrycode1_4_partner1_addpartners,ed_countrycode1_5_partner1_addpartners;
    EditText ed_countrycode2_1_partner2_addpartners,ed_countrycode2_2_partner2_addpartners,ed_countrycode2_3_partner2_addpartners,ed_countrycode2_4_partner2_addpartners,ed_countrycode2_5_partner2_addpartners;
    EditText ed_countrycode3_1_partner3_addpartners,ed_countrycode3_2_partner3_addpartners,ed_countrycode3_3_partner3_addpartners,ed_countrycode3_4_partner3_addpartners,ed_countrycode3_5_partner3_addpartners;
    EditText ed_countrycode4_1_partner4_addpartners,ed_countrycode4_2_partner4_addpartners,ed_countrycode4_3_partner4_addpartners,ed_countrycode4_4_partner4_addpartners,ed_countrycode4_5_partner4_addpartners;
    EditText ed_countrycode5_1_partner5_addpartners,ed_countrycode5_2_partner5_addpartners,ed_countrycode5_3_partner5_addpartners,ed_countrycode5_4_partner5_addpartners,ed_countrycode5_5_partner5_addpartners;
    EditText ed_phoneno1_1_partner1_addpartners,ed_phoneno1_2_partner1_addpartners,ed_phoneno1_3_partner1_addpartners,ed_phoneno1_4_partner1_addpartners,ed_phoneno1_5_partner1_addpartners;
    EditText ed_phoneno2_1_partner2_addpartners,ed_phoneno2_2_partner2_addpartners,ed_phoneno2_3_partner2_addpartners,ed_phoneno2_4_partner2_addpartners,ed_phoneno2_5_partner2_addpartners;
    EditText ed_phoneno3_1_partner3_addpartners,ed_phoneno3_2_partner3_addpartners,ed_phoneno3_3_partner3_addpartners,ed_phoneno3_4_partner3_addpartners,ed_phoneno3_5_partner3_addpartners;
    EditText ed_phoneno4_1_partner4_addpartners,ed_phoneno4_2_partner4_addpartners,ed_phoneno4_3_partner4_addpartners,ed_phoneno4_4_partner4_addpartners,ed_phoneno4_5_partner4_addpartners;
    EditText ed_phoneno5_1_partner5_addpartners,ed_phoneno5_2_partner5_addpartners,ed_phoneno5_3_partner5_addpartners,ed_phoneno5_4_partner5_addpartners,ed_phoneno5_5_partner5_addpartners;
    EditText ed_phoneno1_partner1_addpartners,ed_phoneno2_partner2_addpartners,ed_phoneno3_partner3_addpartners,ed_phoneno4_partner4_addpartners,ed_phoneno5_partner5_addpartners;
    EditText ed_email1_partner1_addpartners,ed_email2_partner2_addpartners,ed_email3_partner3_addpartners,ed_email4_partner4_addpartners,ed_email5_partner5_addpartners;
    /**
     * Email row M of partner block N. submitForm joins partner 1's five rows with commas into
     * extrapartneremail.
     */
    EditText ed_email1_1_partner1_addpartners,ed_email1_2_partner1_addpartners,ed_email1_3_partner1_addpartners,ed_email1_4_partner1_addpartners,ed_email1_5_partner1_addpartners;
    EditText ed_email2_1_partner2_addpartners,ed_email2_2_partner2_addpartners,ed_email2_3_partner2_addpartners,ed_email2_4_partner2_addpartners,ed_email2_5_partner2_addpartners;
    EditText ed_email3_1_partner3_addpartners,ed_email3_2_partner3_addpartners,ed_email3_3_partner3_addpartners,ed_email3_4_partner3_addpartners,ed_email3_5_partner3_addpartners;
    EditText ed_email4_1_partner4_addpartners,ed_email4_2_partner4_addpartners,ed_email4_3_partner4_addpartners,ed_email4_4_partner4_addpartners,ed_email4_5_partner4_addpartners;
    EditText ed_email5_1_partner5_addpartners,ed_email5_2_partner5_addpartners,ed_email5_3_partner5_addpartners,ed_email5_4_partner5_addpartners,ed_email5_5_partner5_addpartners;
    LinearLayout linearlayout1_1_addphoneno_addpartners,linearlayout1_2_addphoneno_addpartners,linearlayout1_3_addphoneno_addpartners,linearlayout1_4_addphoneno_addpartners,linearlayout1_5_addphoneno_addpartners;
    LinearLayout linearlayout2_1_addphoneno_addpartners,linearlayout2_2_addphoneno_addpartners,linearlayout2_3_addphoneno_addpartners,linearlayout2_4_addphoneno_addpartners,linearlayout2_5_addphoneno_addpartners;
    LinearLayout linearlayout3_1_addphoneno_addpartners,linearlayout3_2_addphoneno_addpartners,linearlayout3_3_addphoneno_addpartners,linearlayout3_4_addphoneno_addpartners,linearlayout3_5_addphoneno_addpartners;
    LinearLayout linearlayout4_1_addphoneno_addpartners,linearlayout4_2_addphoneno_addpartners,linearlayout4_3_addphoneno_addpartners,linearlayout4_4_addphoneno_addpartners,linearlayout4_5_addphoneno_addpartners;
    LinearLayout linearlayout5_1_addphoneno_addpartners,linearlayout5_2_addphoneno_addpartners,linearlayout5_3_addphoneno_addpartners,linearlayout5_4_addphoneno_addpartners,linearlayout5_5_addphoneno_addpartners;
    /**
     * Add links for partner blocks 2 to 5. Each one drives its own counter, so clicking one
     * block's link never moves another block's rows.
     */
    TextView txt_plusemail2_addpartners,txt_addmobile2_addpartners,txt_plusemail3_addpartners,txt_addmobile3_addpartners,txt_plusemail4_addpartners,txt_addmobile4_addpartners,txt_plusemail5_addpartners,txt_addmobile5_addpartners;
    Button btn_delete2_partner2_addpartners,btn_delete3_partner3_addpartners,btn_delete4_partner4_addpartners,btn_delete5_partner5_addpartners;
    /**
     * addemailbuttonclickcount and addphonebuttonclickcount count the visible extra email and
     * phone rows of the client, from 0 up to 5. addpartnerclickcount instead walks 1 to 5 over the
     * partner blocks and resets to 0 after the fifth.
     */
    int addemailbuttonclickcount = 0;
    int addphonebuttonclickcount=0;
    int addpartnerclickcount = 0;
    /**
     * stateCall sets this to the id of each state it reads. After a call it therefore holds the id
     * of the last state listed under the matched country.
     */
    String jobject_id;
    /**
     * Filled once in onCreate from the first key of each cached entry. The country box's adapter
     * wraps this same list object.
     */
    ArrayList<String> countriesList = new ArrayList<>();
    /**
     * Starts empty and gains names each time stateCall runs. The state box's adapter holds this
     * same list object.
     */
    ArrayList<String> stateList = new ArrayList<>();


    /**
     * Runs once when the screen is created. The view lookups must all come before the setText
     * calls and listener registrations further down, because those dereference the fields straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, since the lookups search this layout. A lookup
        // for an id missing from it returns null, and the first call on that field then throws.
        setContentView(R.layout.activity_edit_client);
        // Keeps the soft keyboard closed when the screen opens, even if an edit box takes the
        // first focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Needs a theme that supplies an action bar. Without one, getSupportActionBar returns null
        // and this line throws. The up arrow enabled next leads to onSupportNavigateUp.
        getSupportActionBar().setTitle("Edit Client");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The tracker is built with this activity as its context and read only here. The doubles
        // become text through String.valueOf, so a latitude of 0.5 is stored as "0.5" in every
        // record this screen writes.
        GPSTracker gps = new GPSTracker(this);
        double latitude_user = gps.getLatitude();
        double longitude_user= gps.getLongitude();
        lat=String.valueOf(latitude_user);
        lng=String.valueOf(longitude_user);

        // Opened before getBankName reads from it further down. editClient and submitForm rely on
        // this same open instance later.
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // The lookups from here on bind rows, delete buttons and add links of partner blocks 3 to
        // 5. Blocks 1 and 2 are bound after the main fields. The order among lookups does not
        // matter, only that all finish before the listeners are set.
        linearlayout3_1_addphoneno_addpartners=findViewById(R.id.ux_linearlayout3_1_addphoneno_addpartners);
        linearlayout3_2_addphoneno_addpartners=findViewById(R.id.ux_linearlayout3_2_addphoneno_addpartners);
        linearlayout3_3_addphoneno_addpartners=findViewById(R.id.ux_linearlayout3_3_addphoneno_addpartners);
        linearlayout3_4_addphoneno_addpartners=findViewById(R.id.ux_linearlayout3_4_addphoneno_addpartners);
        linearlayout3_5_addphoneno_addpartners=findViewById(R.id.ux_linearlayout3_5_addphoneno_addpartners);
        txt_addmobile3_addpartners=findViewById(R.id.ux_txt_addmobile3_addpartners);
        btn_delete3_1_phoneno1_partner3_addpartners = findViewById(R.id.ux_btn_delete3_1_phoneno1_partner3_addpartners);
        btn_delete3_2_phoneno2_partner3_addpartners = findViewById(R.id.ux_btn_delete3_2_phoneno2_partner3_addpartners);
        btn_delete3_3_phoneno3_partner3_addpartners = findViewById(R.id.ux_btn_delete3_3_phoneno3_partner3_addpartners);
        btn_delete3_4_phoneno4_partner3_addpartners= findViewById(R.id.ux_btn_delete3_4_phoneno4_partner3_addpartners);
        btn_delete3_5_phoneno5_partner3_addpartners = findViewById(R.id.ux_btn_delete3_5_phoneno5_partner3_addpartners);
        linearlayout3_1_addemail_addpartners=findViewById(R.id.ux_linearlayout3_1_addemail_addpartners);
        linearlayout3_2_addemail_addpartners=findViewById(R.id.ux_linearlayout3_2_addemail_addpartners);
        linearlayout3_3_addemail_addpartners=findViewById(R.id.ux_linearlayout3_3_addemail_addpartners);
        linearlayout3_4_addemail_addpartners=findViewById(R.id.ux_linearlayout3_4_addemail_addpartners);
        linearlayout3_5_addemail_addpartners=findViewById(R.id.ux_linearlayout3_5_addemail_addpartners);
        txt_plusemail3_addpartners=findViewById(R.id.ux_txt_plusemail3_addpartners);
        btn_delete3_1_email3_1_partner3_addpartners = findViewById(R.id.ux_btn_delete3_1_email3_1_partner3_addpartners);
        btn_delete3_2_email3_2_partner3_addpartners = findViewById(R.id.ux_btn_delete3_2_email3_2_partner3_addpartners);
        btn_delete3_3_email3_3_partner3_addpartners = findViewById(R.id.ux_btn_delete3_3_email3_3_partner3_addpartners);
        btn_delete3_4_email3_4_partner3_addpartners= findViewById(R.id.ux_btn_delete3_4_email3_4_partner3_addpartners);
        btn_delete3_5_email3_5_partner3_addpartners = findViewById(R.id.ux_btn_delete3_5_email3_5_partner3_addpartners);
        linearlayout4_1_addphoneno_addpartners=findViewById(R.id.ux_linearlayout4_1_addphoneno_addpartners);
        linearlayout4_2_addphoneno_addpartners=findViewById(R.id.ux_linearlayout4_2_addphoneno_addpartners);
        linearlayout4_3_addphoneno_addpartners=findViewById(R.id.ux_linearlayout4_3_addphoneno_addpartners);
        linearlayout4_4_addphoneno_addpartners=findViewById(R.id.ux_linearlayout4_4_addphoneno_addpartners);
        linearlayout4_5_addphoneno_addpartners=findViewById(R.id.ux_linearlayout4_5_addphoneno_addpartners);
        txt_addmobile4_addpartners=findViewById(R.id.ux_txt_addmobile4_addpartners);
        btn_delete4_1_phoneno1_partner4_addpartners = findViewById(R.id.ux_btn_delete4_1_phoneno1_partner4_addpartners);
        btn_delete4_2_phoneno2_partner4_addpartners = findViewById(R.id.ux_btn_delete4_2_phoneno2_partner4_addpartners);
        btn_delete4_3_phoneno3_partner4_addpartners = findViewById(R.id.ux_btn_delete4_3_phoneno3_partner4_addpartners);
        btn_delete4_4_phoneno4_partner4_addpartners= findViewById(R.id.ux_btn_delete4_4_phoneno4_partner4_addpartners);
        btn_delete4_5_phoneno5_partner4_addpartners = findViewById(R.id.ux_btn_delete4_5_phoneno5_partner4_addpartners);
        linearlayout4_1_addemail_addpartners=findViewById(R.id.ux_linearlayout4_1_addemail_addpartners);
        linearlayout4_2_addemail_addpartners=findViewById(R.id.ux_linearlayout4_2_addemail_addpartners);
        linearlayout4_3_addemail_addpartners=findViewById(R.id.ux_linearlayout4_3_addemail_addpartners);
        linearlayout4_4_addemail_addpartners=findViewById(R.id.ux_linearlayout4_4_addemail_addpartners);
        linearlayout4_5_addemail_addpartners=findViewById(R.id.ux_linearlayout4_5_addemail_addpartners);
        txt_plusemail4_addpartners=findViewById(R.id.ux_txt_plusemail4_addpartners);
        btn_delete4_1_email4_1_partner4_addpartners = findViewById(R.id.ux_btn_delete4_1_email4_1_partner4_addpartners);
        btn_delete4_2_email4_2_partner4_addpartners = findViewById(R.id.ux_btn_delete4_2_email4_2_partner4_addpartners);
        btn_delete4_3_email4_3_partner4_addpartners = findViewById(R.id.ux_btn_delete4_3_email4_3_partner4_addpartners);
        btn_delete4_4_email4_4_partner4_addpartners= findViewById(R.id.ux_btn_delete4_4_email4_4_partner4_addpartners);
        btn_delete4_5_email4_5_partner4_addpartners = findViewById(R.id.ux_btn_delete4_5_email4_5_partner4_addpartners);
        linearlayout5_1_addphoneno_addpartners=findViewById(R.id.ux_linearlayout5_1_addphoneno_addpartners);
        linearlayout5_2_addphoneno_addpartners=findViewById(R.id.ux_linearlayout5_2_addphoneno_addpartners);
        linearlayout5_3_addphoneno_addpartners=findViewById(R.id.ux_linearlayout5_3_addphoneno_addpartners);
        linearlayout5_4_addphoneno_addpartners=findViewById(R.id.ux_linearlayout5_4_addphoneno_addpartners);
        linearlayout5_5_addphoneno_addpartners=findViewById(R.id.ux_linearlayout5_5_addphoneno_addpartners);
        txt_addmobile5_addpartners=findViewById(R.id.ux_txt_addmobile5_addpartners);
        btn_delete5_1_phoneno1_partner5_addpartners = findViewById(R.id.ux_btn_delete5_1_phoneno1_partner5_addpartners);
        btn_delete5_2_phoneno2_partner5_addpartners = findViewById(R.id.ux_btn_delete5_2_phoneno2_partner5_addpartners);
        btn_delete5_3_phoneno3_partner5_addpartners = findViewById(R.id.ux_btn_delete5_3_phoneno3_partner5_addpartners);
        btn_delete5_4_phoneno4_partner5_addpartners= findViewById(R.id.ux_btn_delete5_4_phoneno4_partner5_addpartners);
        btn_delete5_5_phoneno5_partner5_addpartners = findViewById(R.id.ux_btn_delete5_5_phoneno5_partner5_addpartners);
        linearlayout5_1_addemail_addpartners=findViewById(R.id.ux_linearlayout5_1_addemail_addpartners);
        linearlayout5_2_addemail_addpartners=findViewById(R.id.ux_linearlayout5_2_addemail_addpartners);
        linearlayout5_3_addemail_addpartners=findViewById(R.id.ux_linearlayout5_3_addemail_addpartners);
        linearlayout5_4_addemail_addpartners=findViewById(R.id.ux_linearlayout5_4_addemail_addpartners);
        linearlayout5_5_addemail_addpartners=findViewById(R.id.ux_linearlayout5_5_addemail_addpartners);
        txt_plusemail5_addpartners=findViewById(R.id.ux_txt_plusemail5_addpartners);
        btn_delete5_1_email5_1_partner5_addpartners = findViewById(R.id.ux_btn_delete5_1_email5_1_partner5_addpartners);
        btn_delete5_2_email5_2_partner5_addpartners = findViewById(R.id.ux_btn_delete5_2_email5_2_partner5_addpartners);
        btn_delete5_3_email5_3_partner5_addpartners = findViewById(R.id.ux_btn_delete5_3_email5_3_partner5_addpartners);
        btn_delete5_4_email5_4_partner5_addpartners= findViewById(R.id.ux_btn_delete5_4_email5_4_partner5_addpartners);
        btn_delete5_5_email5_5_partner5_addpartners = findViewById(R.id.ux_btn_delete5_5_email5_5_partner5_addpartners);
        // The client's own extra email and phone rows, each with a delete button and the code and
        // number or email boxes inside it.
        linearlayout1_addemail=findViewById(R.id.ux_linearlayout1_addemail);
        linearlayout2_addemail=findViewById(R.id.ux_linearlayout2_addemail);
        linearlayout3_addemail=findViewById(R.id.ux_linearlayout3_addemail);
        linearlayout4_addemail=findViewById(R.id.ux_linearlayout4_addemail);
        linearlayout5_addemail=findViewById(R.id.ux_linearlayout5_addemail);
        linearlayout1_addphoneno=findViewById(R.id.ux_linearlayout1_addphoneno);
        linearlayout2_addphoneno=findViewById(R.id.ux_linearlayout2_addphoneno);
        linearlayout3_addphoneno=findViewById(R.id.ux_linearlayout3_addphoneno);
        linearlayout4_addphoneno=findViewById(R.id.ux_linearlayout4_addphoneno);
        linearlayout5_addphoneno=findViewById(R.id.ux_linearlayout5_addphoneno);
        btn_delete1_addemail = findViewById(R.id.ux_btn_delete1_addemail_createnewcLientPage);
        btn_delete2_addemail = findViewById(R.id.ux_btn_delete2_addemail_createnewcLientPage);
        btn_delete3_addemail = findViewById(R.id.ux_btn_delete3_addemail_createnewcLientPage);
        btn_delete4_addemail= findViewById(R.id.ux_btn_delete4_addemail_createnewcLientPage);
        btn_delete5_addemail = findViewById(R.id.ux_btn_delete5_addemail_createnewcLientPage);
        btn_delete1_addphoneno = findViewById(R.id.ux_btn_delete1_addphoneno_createnewcLientPage);
        btn_delete2_addphoneno = findViewById(R.id.ux_btn_delete2_addphoneno_createnewclientPage);
        btn_delete3_addphoneno = findViewById(R.id.ux_btn_delete3_addphoneno_createnewcLientPage);
        btn_delete4_addphoneno= findViewById(R.id.ux_btn_delete4_addphoneno_createnewcLientPage);
        btn_delete5_addphoneno = findViewById(R.id.ux_btn_delete5_addphoneno_createnewcLientPage);
        ed_cc1_addphoneno=findViewById(R.id.ux_ed_countrycode1_addphoneno_createnewclientPage);
        ed_cc2_addphoneno=findViewById(R.id.ux_ed_countrycode2_addphoneno_createnewclientPage);
        ed_cc3_addphoneno=findViewById(R.id.ux_ed_countrycode3_addphoneno_createnewclientPage);
        ed_cc4_addphoneno=findViewById(R.id.ux_ed_countrycode4_addphoneno_createnewclientPage);
        ed_cc5_addphoneno=findViewById(R.id.ux_ed_countrycode5_addphoneno_createnewclientPage);
        ed_contact1_addphoneno=findViewById(R.id.ux_ed_phoneno1_addphoneno_createnewclientPage);
        ed_contact2_addphoneno=findViewById(R.id.ux_ed_phoneno2_addphoneno_createnewclientPage);
        ed_contact3_addphoneno=findViewById(R.id.ux_ed_phoneno3_addphoneno_createnewclientPage);
        ed_contact4_addphoneno=findViewById(R.id.ux_ed_phoneno4_addphoneno_ceatenewclientPage);
        ed_contact5_addphoneno=findViewById(R.id.ux_ed_phoneno5_addphoneno_createnewclientPage);
        ed_email1_addemail=findViewById(R.id.ux_ed_email1_addemailPage);
        ed_email2_addemail=findViewById(R.id.ux_ed_email2_addemailPage);
        ed_email3_addemail=findViewById(R.id.ux_ed_email3_addemailPage);
        ed_email4_addemail=findViewById(R.id.ux_ed_email4_addemailPage);
        ed_email5_addemail=findViewById(R.id.ux_ed_email5_addemailPage);

        // Main client fields that the intent extras prefill. Several share a view with another
        // reference: country, state, pan card and bank name.
        ed_firstName = findViewById(R.id.ux_ed_fname);
        ed_lastName = findViewById(R.id.ux_ed_lname);
        ed_contact = findViewById(R.id.ux_ed_contact);
        ed_city = findViewById(R.id.ux_ed_city);
        ed_housenumber = findViewById(R.id.ux_ed_housenumber);
        ed_country = findViewById(R.id.ux_autotxt_countries);
        ed_street = findViewById(R.id.ux_ed_street);
        ed_ccode = findViewById(R.id.ux_ed_countrycode);
        ed_state = findViewById(R.id.ux_autotxt_State);
        ed_companyname = findViewById(R.id.ux_ed_companyname);
        ed_companypancard = findViewById(R.id.ux_ed_company_pancard);
        ed_pancard = findViewById(R.id.ux_ed_pancard);
        ed_pin = findViewById(R.id.ux_ed_pin);
        txt_addemail = findViewById(R.id.ux_txt_plusemail);
        txt_addnumber = findViewById(R.id.ux_txt_addmobile);
        ed_email = findViewById(R.id.ux_ed_email);
        ed_website = findViewById(R.id.ux_ed_website);
        btn_save = findViewById(R.id.ux_btn_save_editclient);
        btn_companytype = findViewById(R.id.ux_btn_companytype);
        ed_name_title = findViewById(R.id.ux_ed_nametiltle);
        ed_pancardnumber = findViewById(R.id.ux_ed_pancard);
        ed_accountname = findViewById(R.id.ux_ed_accountname);
        ed_accountno = findViewById(R.id.ux_ed_accountno);
        ed_ifsccode = findViewById(R.id.ux_ed_ifsc);
        ed_bankname = findViewById(R.id.ux_ed_bankname);
        // Per-partner name, pan card, code, phone and email boxes for blocks 1 to 5, followed by
        // the extra rows inside each block.
        ed_parternername1_partner1_addpartners=findViewById(R.id.ux_ed_parternername1_partner1_addpartners);
        ed_parternername2_partner2_addpartners=findViewById(R.id.ux_ed_parternername2_partner2_addpartners);
        ed_parternername3_partner3_addpartners=findViewById(R.id.ux_ed_parternername3_partner3_addpartners);
        ed_parternername4_partner4_addpartners=findViewById(R.id.ux_ed_parternername4_partner4_addpartners);
        ed_parternername5_partner5_addpartners=findViewById(R.id.ux_ed_parternername5_partner5_addpartners);
        ed_pancardno1_partner1_addpartners=findViewById(R.id.ux_ed_pancardno1_partner1_addpartners);
        ed_pancardno2_partner2_addpartners=findViewById(R.id.ux_ed_pancardno2_partner2_addpartners);
        ed_pancardno3_partner3_addpartners=findViewById(R.id.ux_ed_pancardno3_partner3_addpartners);
        ed_pancardno4_partner4_addpartners=findViewById(R.id.ux_ed_pancardno4_partner4_addpartners);
        ed_pancardno5_partner5_addpartners=findViewById(R.id.ux_ed_pancardno5_partner5_addpartners);
        ed_countrycode1_partner1_addpartners=findViewById(R.id.ux_ed_countrycode1_partner1_addpartners);
        ed_countrycode2_partner2_addpartners=findViewById(R.id.ux_ed_countrycode2_partner2_addpartners);
        ed_countrycode3_partner3_addpartners=findViewById(R.id.ux_ed_countrycode3_partner3_addpartners);
        ed_countrycode4_partner4_addpartners=findViewById(R.id.ux_ed_countrycode4_partner4_addpartners);
        ed_countrycode5_partner5_addpartners=findViewById(R.id.ux_ed_countrycode5_partner5_addpartners);
        ed_phoneno1_partner1_addpartners=findViewById(R.id.ux_ed_phoneno1_partner1_addpartners);
        ed_phoneno2_partner2_addpartners=findViewById(R.id.ux_ed_phoneno2_partner2_addpartners);
        ed_phoneno3_partner3_addpartners=findViewById(R.id.ux_ed_phoneno3_partner3_addpartners);
        ed_phoneno4_partner4_addpartners=findViewById(R.id.ux_ed_phoneno4_partner4_addpartners);
        ed_phoneno5_partner5_addpartners=findViewById(R.id.ux_ed_phoneno5_partner5_addpartners);
        ed_email1_partner1_addpartners=findViewById(R.id.ux_ed_email1_partner1_addpartners);
        ed_email2_partner2_addpartners=findViewById(R.id.ux_ed_email2_partner2_addpartners);
        ed_email3_partner3_addpartners=findViewById(R.id.ux_ed_email3_partner3_addpartners);
        ed_email4_partner4_addpartners=findViewById(R.id.ux_ed_email4_partner4_addpartners);
        ed_email5_partner5_addpartners=findViewById(R.id.ux_ed_email5_partner5_addpartners);
        ed_countrycode1_1_partner1_addpartners=findViewById(R.id.ux_ed_countrycode1_1_partner1_addpartners);
        ed_countrycode1_2_partner1_addpartners=findViewById(R.id.ux_ed_countrycode1_2_partner1_addpartners);
        ed_countrycode1_3_partner1_addpartners=findViewById(R.id.ux_ed_countrycode1_3_partner1_addpartners);
        ed_countrycode1_4_partner1_addpartners=findViewById(R.id.ux_ed_countrycode1_4_partner1_addpartners);
        ed_countrycode1_5_partner1_addpartners=findViewById(R.id.ux_ed_countrycode1_5_partner1_addpartners);
        ed_countrycode2_1_partner2_addpartners=findViewById(R.id.ux_ed_countrycode2_1_partner2_addpartners);
        ed_countrycode2_2_partner2_addpartners=findViewById(R.id.ux_ed_countrycode2_2_partner2_addpartners);
        ed_countrycode2_3_partner2_addpartners=findViewById(R.id.ux_ed_countrycode2_3_partner2_addpartners);
        ed_countrycode2_4_partner2_addpartners=findViewById(R.id.ux_ed_countrycode2_4_partner2_addpartners);
        ed_countrycode2_5_partner2_addpartners=findViewById(R.id.ux_ed_countrycode2_5_partner2_addpartners);
        ed_countrycode3_1_partner3_addpartners=findViewById(R.id.ux_ed_countrycode3_1_partner3_addpartners);
        ed_countrycode3_2_partner3_addpartners=findViewById(R.id.ux_ed_countrycode3_2_partner3_addpartners);
        ed_countrycode3_3_partner3_addpartners=findViewById(R.id.ux_ed_countrycode3_3_partner3_addpartners);
        ed_countrycode3_4_partner3_addpartners=findViewById(R.id.ux_ed_countrycode3_4_partner3_addpartners);
        ed_countrycode3_5_partner3_addpartners=findViewById(R.id.ux_ed_countrycode3_5_partner3_addpartners);
        ed_countrycode4_1_partner4_addpartners=findViewById(R.id.ux_ed_countrycode4_1_partner4_addpartners);
        ed_countrycode4_2_partner4_addpartners=findViewById(R.id.ux_ed_countrycode4_2_partner4_addpartners);
        ed_countrycode4_3_partner4_addpartners=findViewById(R.id.ux_ed_countrycode4_3_partner4_addpartners);
        ed_countrycode4_4_partner4_addpartners=findViewById(R.id.ux_ed_countrycode4_4_partner4_addpartners);
        ed_countrycode4_5_partner4_addpartners=findViewById(R.id.ux_ed_countrycode4_5_partner4_addpartners);
        ed_countrycode5_1_partner5_addpartners=findViewById(R.id.ux_ed_countrycode5_1_partner5_addpartners);
        ed_countrycode5_2_partner5_addpartners=findViewById(R.id.ux_ed_countrycode5_2_partner5_addpartners);
        ed_countrycode5_3_partner5_addpartners=findViewById(R.id.ux_ed_countrycode5_3_partner5_addpartners);
        ed_countrycode5_4_partner5_addpartners=findViewById(R.id.ux_ed_countrycode5_4_partner5_addpartners);
        ed_countrycode5_5_partner5_addpartners=findViewById(R.id.ux_ed_countrycode5_5_partner5_addpartners);
        ed_phoneno1_1_partner1_addpartners=findViewById(R.id.ux_ed_phoneno1_1_partner1_addpartners);
        ed_phoneno1_2_partner1_addpartners=findViewById(R.id.ux_ed_phoneno1_2_partner1_addpartners);
        ed_phoneno1_3_partner1_addpartners=findViewById(R.id.ux_ed_phoneno1_3_partner1_addpartners);
        ed_phoneno1_4_partner1_addpartners=findViewById(R.id.ux_ed_phoneno1_4_partner1_addpartners);
        ed_phoneno1_5_partner1_addpartners=findViewById(R.id.ux_ed_phoneno1_5_partner1_addpartners);
        ed_phoneno2_1_partner2_addpartners=findViewById(R.id.ux_ed_phoneno2_1_partner2_addpartners);
        ed_phoneno2_2_partner2_addpartners=findViewById(R.id.ux_ed_phoneno2_2_partner2_addpartners);
        ed_phoneno2_3_partner2_addpartners=findViewById(R.id.ux_ed_phoneno2_3_partner2_addpartners);
        ed_phoneno2_4_partner2_addpartners=findViewById(R.id.ux_ed_phoneno2_4_partner2_addpartners);
        ed_phoneno2_5_partner2_addpartners=findViewById(R.id.ux_ed_phoneno2_5_partner2_addpartners);
        ed_phoneno3_1_partner3_addpartners=findViewById(R.id.ux_ed_phoneno3_1_partner3_addpartners);
        ed_phoneno3_2_partner3_addpartners=findViewById(R.id.ux_ed_phoneno3_2_partner3_addpartners);
        ed_phoneno3_3_partner3_addpartners=findViewById(R.id.ux_ed_phoneno3_3_partner3_addpartners);
        ed_phoneno3_4_partner3_addpartners=findViewById(R.id.ux_ed_phoneno3_4_partner3_addpartners);
        ed_phoneno3_5_partner3_addpartners=findViewById(R.id.ux_ed_phoneno3_5_partner3_addpartners);
        ed_phoneno4_1_partner4_addpartners=findViewById(R.id.ux_ed_phoneno4_1_partner4_addpartners);
        ed_phoneno4_2_partner4_addpartners=findViewById(R.id.ux_ed_phoneno4_2_partner4_addpartners);
        ed_phoneno4_3_partner4_addpartners=findViewById(R.id.ux_ed_phoneno4_3_partner4_addpartners);
        ed_phoneno4_4_partner4_addpartners=findViewById(R.id.ux_ed_phoneno4_4_partner4_addpartners);
        ed_phoneno4_5_partner4_addpartners=findViewById(R.id.ux_ed_phoneno4_5_partner4_addpartners);
        ed_phoneno5_1_partner5_addpartners=findViewById(R.id.ux_ed_phoneno5_1_partner5_addpartners);
        ed_phoneno5_2_partner5_addpartners=findViewById(R.id.ux_ed_phoneno5_2_partner5_addpartners);
        ed_phoneno5_3_partner5_addpartners=findViewById(R.id.ux_ed_phoneno5_3_partner5_addpartners);
        ed_phoneno5_4_partner5_addpartners=findViewById(R.id.ux_ed_phoneno5_4_partner5_addpartners);
        ed_phoneno5_5_partner5_addpartners=findViewById(R.id.ux_ed_phoneno5_5_partner5_addpartners);
        ed_email1_1_partner1_addpartners=findViewById(R.id.ux_ed_email1_1_partner1_addpartners);
        ed_email1_2_partner1_addpartners=findViewById(R.id.ux_ed_email1_2_partner1_addpartners);
        ed_email1_3_partner1_addpartners=findViewById(R.id.ux_ed_email1_3_partner1_addpartners);
        ed_email1_4_partner1_addpartners=findViewById(R.id.ux_ed_email1_4_partner1_addpartners);
        ed_email1_5_partner1_addpartners=findViewById(R.id.ux_ed_email1_5_partner1_addpartners);
        ed_email2_1_partner2_addpartners=findViewById(R.id.ux_ed_email2_1_partner2_addpartners);
        ed_email2_2_partner2_addpartners=findViewById(R.id.ux_ed_email2_2_partner2_addpartners);
        ed_email2_3_partner2_addpartners=findViewById(R.id.ux_ed_email2_3_partner2_addpartners);
        ed_email2_4_partner2_addpartners=findViewById(R.id.ux_ed_email2_4_partner2_addpartners);
        ed_email2_5_partner2_addpartners=findViewById(R.id.ux_ed_email2_5_partner2_addpartners);
        ed_email3_1_partner3_addpartners=findViewById(R.id.ux_ed_email3_1_partner3_addpartners);
        ed_email3_2_partner3_addpartners=findViewById(R.id.ux_ed_email3_2_partner3_addpartners);
        ed_email3_3_partner3_addpartners=findViewById(R.id.ux_ed_email3_3_partner3_addpartners);
        ed_email3_4_partner3_addpartners=findViewById(R.id.ux_ed_email3_4_partner3_addpartners);
        ed_email3_5_partner3_addpartners=findViewById(R.id.ux_ed_email3_5_partner3_addpartners);
        ed_email4_1_partner4_addpartners=findViewById(R.id.ux_ed_email4_1_partner4_addpartners);
        ed_email4_2_partner4_addpartners=findViewById(R.id.ux_ed_email4_2_partner4_addpartners);
        ed_email4_3_partner4_addpartners=findViewById(R.id.ux_ed_email4_3_partner4_addpartners);
        ed_email4_4_partner4_addpartners=findViewById(R.id.ux_ed_email4_4_partner4_addpartners);
        ed_email4_5_partner4_addpartners=findViewById(R.id.ux_ed_email4_5_partner4_addpartners);
        ed_email5_1_partner5_addpartners=findViewById(R.id.ux_ed_email5_1_partner5_addpartners);
        ed_email5_2_partner5_addpartners=findViewById(R.id.ux_ed_email5_2_partner5_addpartners);
        ed_email5_3_partner5_addpartners=findViewById(R.id.ux_ed_email5_3_partner5_addpartners);
        ed_email5_4_partner5_addpartners=findViewById(R.id.ux_ed_email5_4_partner5_addpartners);
        ed_email5_5_partner5_addpartners=findViewById(R.id.ux_ed_email5_5_partner5_addpartners);
        // Partner block containers and the delete buttons of blocks 2 to 5, then the rows, add
        // links and delete buttons of partners 1 and 2.
        linearlayout_partner1_addpartners=findViewById(R.id.ux_linearlayout_partner1_addpartners);
        linearlayout_partner2_addpartners=findViewById(R.id.ux_linearlayout_partner2_addpartners);
        linearlayout_partner3_addpartners=findViewById(R.id.ux_linearlayout_partner3_addpartners);
        linearlayout_partner4_addpartners=findViewById(R.id.ux_linearlayout_partner4_addpartners);
        linearlayout_partner5_addpartners=findViewById(R.id.ux_linearlayout_partner5_addpartners);
        btn_delete2_partner2_addpartners=findViewById(R.id.ux_btn_delete2_partner2_addpartners);
        btn_delete3_partner3_addpartners=findViewById(R.id.ux_btn_delete3_partner3_addpartners);
        btn_delete4_partner4_addpartners=findViewById(R.id.ux_btn_delete4_partner4_addpartners);
        btn_delete5_partner5_addpartners=findViewById(R.id.ux_btn_delete5_partner5_addpartners);
        linearlayout1_1_addphoneno_addpartners=findViewById(R.id.ux_linearlayout1_1_addphoneno_addpartners);
        linearlayout1_2_addphoneno_addpartners=findViewById(R.id.ux_linearlayout1_2_addphoneno_addpartners);
        linearlayout1_3_addphoneno_addpartners=findViewById(R.id.ux_linearlayout1_3_addphoneno_addpartners);
        linearlayout1_4_addphoneno_addpartners=findViewById(R.id.ux_linearlayout1_4_addphoneno_addpartners);
        linearlayout1_5_addphoneno_addpartners=findViewById(R.id.ux_linearlayout1_5_addphoneno_addpartners);
        txt_addphoneno1_addpartners=findViewById(R.id.ux_txt_addmobile_addpartners);
        btn_delete1_1_phoneno1_1_partner1_addpartners = findViewById(R.id.ux_btn_delete1_1_phoneno1_1_partner1_addpartners);
        btn_delete1_2_phoneno1_2_partner1_addpartners = findViewById(R.id.ux_btn_delete1_2_phoneno1_2_partner1_addpartners);
        btn_delete1_3_phoneno1_3_partner1_addpartners = findViewById(R.id.ux_btn_delete1_3_phoneno1_3_partner1_addpartners);
        btn_delete1_4_phoneno1_4_partner1_addpartners= findViewById(R.id.ux_btn_delete1_4_phoneno1_4_partner1_addpartners);
        btn_delete1_5_phoneno1_5_partner1_addpartners = findViewById(R.id.ux_btn_delete1_5_phoneno1_5_partner1_addpartners);
        linearlayout1_1_addemail_addpartners=findViewById(R.id.ux_linearlayout1_1_addemail_addpartners);
        linearlayout1_2_addemail_addpartners=findViewById(R.id.ux_linearlayout1_2_addemail_addpartners);
        linearlayout1_3_addemail_addpartners=findViewById(R.id.ux_linearlayout1_3_addemail_addpartners);
        linearlayout1_4_addemail_addpartners=findViewById(R.id.ux_linearlayout1_4_addemail_addpartners);
        linearlayout1_5_addemail_addpartners=findViewById(R.id.ux_linearlayout1_5_addemail_addpartners);
        txt_addemail1_addpartners=findViewById(R.id.ux_txt_plusemail_addpartners);
        btn_delete1_1_email1_1_partner1_addpartners = findViewById(R.id.ux_btn_delete1_1_email1_1_partner1_addpartners);
        btn_delete1_2_email1_2_partner1_addpartners = findViewById(R.id.ux_btn_delete1_2_email1_2_partner1_addpartners);
        btn_delete1_3_email1_3_partner1_addpartners = findViewById(R.id.ux_btn_delete1_3_email1_3_partner1_addpartners);
        btn_delete1_4_email1_4_partner1_addpartners= findViewById(R.id.ux_btn_delete1_4_email1_4_partner1_addpartners);
        btn_delete1_5_email1_5_partner1_addpartners = findViewById(R.id.ux_btn_delete1_5_email1_5_partner1_addpartners);
        linearlayout2_1_addphoneno_addpartners=findViewById(R.id.ux_linearlayout2_1_addphoneno_addpartners);
        linearlayout2_2_addphoneno_addpartners=findViewById(R.id.ux_linearlayout2_2_addphoneno_addpartners);
        linearlayout2_3_addphoneno_addpartners=findViewById(R.id.ux_linearlayout2_3_addphoneno_addpartners);
        linearlayout2_4_addphoneno_addpartners=findViewById(R.id.ux_linearlayout2_4_addphoneno_addpartners);
        linearlayout2_5_addphoneno_addpartners=findViewById(R.id.ux_linearlayout2_5_addphoneno_addpartners);
        txt_addmobile2_addpartners=findViewById(R.id.ux_txt_addmobile2_addpartners);
        btn_delete2_1_phoneno1_partner2_addpartners = findViewById(R.id.ux_btn_delete2_1_phoneno1_partner2_addpartners);
        btn_delete2_2_phoneno2_partner2_addpartners = findViewById(R.id.ux_btn_delete2_2_phoneno2_partner2_addpartners);
        btn_delete2_3_phoneno3_partner2_addpartners = findViewById(R.id.ux_btn_delete2_3_phoneno3_partner2_addpartners);
        btn_delete2_4_phoneno4_partner2_addpartners= findViewById(R.id.ux_btn_delete2_4_phoneno4_partner2_addpartners);
        btn_delete2_5_phoneno5_partner2_addpartners = findViewById(R.id.ux_btn_delete2_5_phoneno5_partner2_addpartners);
        linearlayout2_1_addemail_addpartners=findViewById(R.id.ux_linearlayout2_1_addemail_addpartners);
        linearlayout2_2_addemail_addpartners=findViewById(R.id.ux_linearlayout2_2_addemail_addpartners);
        linearlayout2_3_addemail_addpartners=findViewById(R.id.ux_linearlayout2_3_addemail_addpartners);
        linearlayout2_4_addemail_addpartners=findViewById(R.id.ux_linearlayout2_4_addemail_addpartners);
        linearlayout2_5_addemail_addpartners=findViewById(R.id.ux_linearlayout2_5_addemail_addpartners);
        txt_plusemail2_addpartners=findViewById(R.id.ux_txt_plusemail2_addpartners);
        btn_delete2_1_email2_1_partner2_addpartners = findViewById(R.id.ux_btn_delete2_1_email2_1_partner2_addpartners);
        btn_delete2_2_email2_2_partner2_addpartners = findViewById(R.id.ux_btn_delete2_2_email2_2_partner2_addpartners);
        btn_delete2_3_email2_3_partner2_addpartners = findViewById(R.id.ux_btn_delete2_3_email2_3_partner2_addpartners);
        btn_delete2_4_email2_4_partner2_addpartners= findViewById(R.id.ux_btn_delete2_4_email2_4_partner2_addpartners);
        btn_delete2_5_email2_5_partner2_addpartners = findViewById(R.id.ux_btn_delete2_5_email2_5_partner2_addpartners);

        // BASIC style reports a failing rule as an error on the checked field itself. Nothing is
        // checked until submitForm calls validate.
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // The name pattern accepts one or more letters or spaces, then at most one dot, then more
        // letters or spaces. "Mary Ann" and "St. Clair" pass, while "J.R. Smith" fails on its
        // second dot and "O'Neil" fails on the apostrophe.
        awesomeValidation.addValidation(this, R.id.ux_ed_fname_createNewClientPage,
                "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        awesomeValidation.addValidation(this, R.id.ux_ed_lname_createNewClientPage,
                "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
         // The country and state boxes use the same letters, spaces and single dot pattern as the
         // names, so a value with digits or a hyphen fails.
         awesomeValidation.addValidation(this, R.id.ux_autotxt_countries_createNewClientPage,
                "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        // The two character classes together demand exactly ten digits and nothing else.
        // "9876543210" passes, while "+919876543210" fails on both the plus sign and its length of
        // twelve.
        awesomeValidation.addValidation(this, R.id.ux_ed_contact_createNewClientPage,
                "^[0-9]{2}[0-9]{8}$", R.string.numbererror);
        awesomeValidation.addValidation(this, R.id.ux_ed_email_createNewClientPage,
                Patterns.EMAIL_ADDRESS, R.string.emailerror);
        awesomeValidation.addValidation(this, R.id.ux_autotxt_State_createNewClientPage,
                "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);

        // Only compares the button's current text. The branch has no body, so it changes nothing.
        if (!btn_companytype.getText().toString().equals("Company type")
                && btn_companytype.getText().toString().equals(null)) {
        }
        // Reads the bank names that later feed the bank box's suggestions. It depends on the open
        // call above having run.
        banknamelistvalues = databaseAccess.getBankName();
        // getStringExtra returns null for a missing extra, and setText(null) on these text views
        // shows an empty box. A caller that passes only some extras still opens the form, with the
        // rest left blank.
        compname = getIntent().getStringExtra("compname");
        nametit = getIntent().getStringExtra("nametit");
        firname = getIntent().getStringExtra("fname");
        laname = getIntent().getStringExtra("lname");
        emailid = getIntent().getStringExtra("emailid");
        cc = getIntent().getStringExtra("ccode");
        phonno = getIntent().getStringExtra("phone");
        web = getIntent().getStringExtra("website");
        hsno = getIntent().getStringExtra("houseno");
        streeet = getIntent().getStringExtra("street");
        con = getIntent().getStringExtra("country");
        statee = getIntent().getStringExtra("state");
        cityy = getIntent().getStringExtra("city");
        // A missing "pin" extra yields the default 1, so the box then shows "1" rather than
        // staying empty.
        pinn = getIntent().getIntExtra("pin", 1);
        panca = getIntent().getStringExtra("pancard");
        companca = getIntent().getStringExtra("companypancard");
        companyty = getIntent().getStringExtra("companytype");
        banknamee = getIntent().getStringExtra("bankname");
        accountna = getIntent().getStringExtra("accountname");
        accontno = getIntent().getStringExtra("accountno");
        ifsc = getIntent().getStringExtra("ifsc");
        // Sets the type before the text watcher is attached further down. This prefilled value
        // therefore does not toggle the partners section; only a later change to the button text
        // does.
        btn_companytype.setText(companyty);
        ed_companyname.setText(compname);
         ed_name_title.setText(nametit);
        ed_firstName.setText(firname);
        ed_lastName.setText(laname);
        ed_email.setText(emailid);
        ed_contact.setText(phonno);
        ed_ccode.setText(cc);
        ed_street.setText(streeet);
        ed_website.setText(web);
        ed_state.setText(statee);
        ed_city.setText(cityy);
        ed_housenumber.setText(hsno);
        ed_country.setText(con);
        // The int is turned into text for the box. A pin of 123456 shows as "123456", and the
        // default shows as "1".
        ed_pin.setText(String.valueOf(pinn));
        ed_pancard.setText(panca);
        ed_companypancard.setText(companca);
        ed_bankname.setText(banknamee);
        ed_accountname.setText(accountna);
        ed_accountno.setText(accontno);
        ed_ifsccode.setText(ifsc);


        // The countries JSON is read from a private preference file. If the key is absent, the
        // default "Countries" is not a JSON object, so the constructor throws and the catch leaves
        // countriesList empty.
        SharedPreferences prefJsonData = getSharedPreferences("Pref_json_Countries",
                MODE_PRIVATE);
        String countriesJson = prefJsonData.getString("json_countries_menu", "Countries");
        try {
            JSONObject jsonData = new JSONObject(countriesJson);
            // The cached object must hold a "result" array, otherwise getJSONArray throws into the
            // same catch.
            JSONArray jsonMainArr = jsonData.getJSONArray("result");

            // Entries are read in array order. If an entry fails partway through, the names added
            // before it remain in the list.
            for (int i = 0; i < jsonMainArr.length(); i++) {
                JSONObject jsonCountry = jsonMainArr.getJSONObject(i);
                // Each entry is expected to hold one key, the country name, so only its first key
                // is kept. An entry with no keys makes next() throw NoSuchElementException, which
                // this JSONException catch does not handle.
                String countryKey = jsonCountry.keys().next();
                countriesList.add(countryKey);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The adapter wraps countriesList as it stands now, after the loop above has filled it.
        ArrayAdapter<String> adapterCountries = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, countriesList);

        final AutoCompleteTextView autoCountries = findViewById(R.id.ux_autotxt_countries);
        autoCountries.setAdapter(adapterCountries);
        autoCountries.setThreshold(0); // start searching from 0 letter

        // Checks the country box when focus leaves it. getCount gives the size of the adapter's
        // list as last filtered by the typed text, so zero means no suggestion matched.
        autoCountries.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int results = autoCountries.getAdapter().getCount();
                    if (results == 0) {
                        autoCountries.setError("select Country from list.");
                    } else {
                        // Stores the typed text itself, not a chosen list item. Typing "Ind" while
                        // suggestions exist stores "Ind", and stateCall then finds no entry keyed
                        // "Ind".
                        selectedcountry = autoCountries.getText().toString();


                    }
                }
            }
        });

        // The same autocomplete setup as the country box, built over the names read from the
        // database.
        ArrayAdapter<String> adapterBankname = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, banknamelistvalues);

        final AutoCompleteTextView autobankname = findViewById(R.id.ux_ed_bankname);
        autobankname.setAdapter(adapterBankname);
        autobankname.setThreshold(0); // start searching from 0 letter

        // The same focus check as the country box. On success the text goes into selectedbankname,
        // which submitForm passes to addClient.
        autobankname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int results = autobankname.getAdapter().getCount();
                    if (results == 0) {
                        autobankname.setError("select Country from list.");
                    } else {
                        selectedbankname = autobankname.getText().toString();


                    }
                }
            }
        });

        // Wraps stateList, the list that stateCall appends to whenever the state box gains focus.
        ArrayAdapter<String> adapterState = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, stateList);

        final AutoCompleteTextView autoState = findViewById(R.id.ux_autotxt_State);
        autoState.setAdapter(adapterState);
        autoState.setThreshold(0); // start searching from 0 letter
        autoState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Order matters here: selectedcountry must already be set by the country box losing focus,
        // otherwise stateCall matches no entry and adds nothing. The zero-count error on losing
        // focus works the same way as in the country box.
        autoState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int results = autoState.getAdapter().getCount();
                    if (results == 0) {
                        autoState.setError("select State from list.");
                    }
                } else {
                    // the state list is filled for the chosen country when the field gains focus
                    stateCall();
                }
            }
        });


        lat=String.valueOf(latitude_user);
        lng=String.valueOf(longitude_user);

        firsttv = 0x404056;
        secondtv = 0x8080ac;
        thirdtv = 0x404056;
        // One builder per dialog is kept and reused on every click. The click handler sets the
        // adapter and listener each time before showing it.
        AlertDialog.Builder builderCompanyType = new AlertDialog.Builder(this);
        builderCompanyType.setTitle("Select company type:-");
        // The order of entries fixes the which index: 0 Individual, 1 Propritor, 2 Partnership, 3
        // Pvt. Ltd.
        final ArrayAdapter<String> adapterCompanyType = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        adapterCompanyType.add("Individual");
        adapterCompanyType.add("Propritor");
        adapterCompanyType.add("Partnership");
        adapterCompanyType.add("Pvt. Ltd");

        AlertDialog.Builder builderNameTitle = new AlertDialog.Builder(this);
        builderNameTitle.setTitle("Select name title:-");
        // The title entries map to which values 0 "Mr.", 1 "Mrs." and 2 "Miss".
        final ArrayAdapter<String> adapterNameTitle = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        adapterNameTitle.add("Mr.");
        adapterNameTitle.add("Mrs.");
        adapterNameTitle.add("Miss");
        linearlayout_addmobileno = findViewById(R.id.ux_linearlayout_addmobileno_createclient);
        linearlayout_addemail = findViewById(R.id.ux_linearlayout_addemail_createclient);
        relativeLayout = findViewById(R.id.ux_relativelayout_createProfile);

        final LayoutInflater systemService = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Hiding a partner block leaves addpartnerclickcount untouched. For example, three adds
        // show blocks 1 to 3 and leave the count at 3; deleting block 2 hides it, and the next add
        // shows block 4, not block 2.
        btn_delete2_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout_partner2_addpartners.setVisibility(View.GONE);
            }
        });
       // The same hide-only delete for partner block 3. The block's typed text stays in its boxes.
       btn_delete3_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout_partner3_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete4_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout_partner4_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete5_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout_partner5_addpartners.setVisibility(View.GONE);
            }
        });
        // The counter linearlayout1clickphone walks from 1 to 5, each click showing the next phone row for partner 1.
        // The fifth click also resets it to 0, so a sixth click targets row 1 again. Deleting a
        // row only hides it and leaves the counter where it was.
        txt_addphoneno1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1clickphone++;
                if(linearlayout1clickphone==1){
                    linearlayout1_1_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout1clickphone==2){
                    linearlayout1_2_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout1clickphone==3){
                    linearlayout1_3_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout1clickphone==4){
                    linearlayout1_4_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout1clickphone==5){
                    linearlayout1_5_addphoneno_addpartners.setVisibility(View.VISIBLE);
                    linearlayout1clickphone=0;
                }
            }
        });
        // Hides partner 1's first phone row without clearing its boxes or moving the counter, so
        // submitForm still joins whatever was typed there.
        btn_delete1_1_phoneno1_1_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_1_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete1_2_phoneno1_2_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_2_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete1_3_phoneno1_3_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_3_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete1_4_phoneno1_4_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_4_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete1_5_phoneno1_5_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_5_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
       // Follows the same walk as partner 1's phone counter but keeps its own count in
       // linearlayout1clickemail. For example, two phone clicks and one email click show phone
       // rows 1 and 2 and email row 1.
       txt_addemail1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1clickemail++;
                if(linearlayout1clickemail==1){
                    linearlayout1_1_addemail_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout1clickemail==2){
                    linearlayout1_2_addemail_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout1clickemail==3){
                    linearlayout1_3_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout1clickemail==4){
                    linearlayout1_4_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout1clickemail==5){
                    linearlayout1_5_addemail_addpartners.setVisibility(View.VISIBLE);
                    linearlayout1clickemail=0;
                }
            }
        });
        // Each of partner 1's email delete buttons hides its row only; the counter keeps pointing
        // at the next row to reveal.
        btn_delete1_1_email1_1_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_1_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete1_2_email1_2_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_2_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete1_3_email1_3_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_3_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete1_4_email1_4_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_4_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete1_5_email1_5_partner1_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_5_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        // Partner 2's phone rows advance on their own counter. After five clicks it is back at 0,
        // and a sixth click sets row 1 visible, which changes nothing unless row 1 was hidden in
        // the meantime.
        txt_addmobile2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2clickphone++;
                if(linearlayout2clickphone==1){
                    linearlayout2_1_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout2clickphone==2){
                    linearlayout2_2_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout2clickphone==3){
                linearlayout2_3_addphoneno_addpartners.setVisibility(View.VISIBLE);
            }
                if(linearlayout2clickphone==4){
                    linearlayout2_4_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout2clickphone==5){
                    linearlayout2_5_addphoneno_addpartners.setVisibility(View.VISIBLE);
                    linearlayout2clickphone=0;
                }
            }
        });
        // Hide-only deletes for partner 2's phone rows. The counter and the typed text are left as
        // they are.
        btn_delete2_1_phoneno1_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_1_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete2_2_phoneno2_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_2_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete2_3_phoneno3_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_3_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete2_4_phoneno4_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_4_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete2_5_phoneno5_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_5_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
      // Partner 2's email rows, revealed in order 1 to 5 by linearlayout2clickemail, which resets
      // after row 5.
      txt_plusemail2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2clickemail++;
                if(linearlayout2clickemail==1){
                    linearlayout2_1_addemail_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout2clickemail==2){
                    linearlayout2_2_addemail_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout2clickemail==3){
                    linearlayout2_3_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout2clickemail==4){
                    linearlayout2_4_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout2clickemail==5){
                    linearlayout2_5_addemail_addpartners.setVisibility(View.VISIBLE);
                    linearlayout2clickemail=0;
                }
            }
        });
        // Hide-only deletes for partner 2's email rows.
        btn_delete2_1_email2_1_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_1_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete2_2_email2_2_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_2_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete2_3_email2_3_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_3_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete2_4_email2_4_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_4_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete2_5_email2_5_partner2_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_5_addemail_addpartners.setVisibility(View.GONE);
            }
        });
       // Partner 3's phone link, with the same five-step cycle on linearlayout3clickphone.
       txt_addmobile3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3clickphone++;
                if(linearlayout3clickphone==1){
                    linearlayout3_1_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout3clickphone==2){
                    linearlayout3_2_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout3clickphone==3){
                linearlayout3_3_addphoneno_addpartners.setVisibility(View.VISIBLE);
            }
                if(linearlayout3clickphone==4){
                    linearlayout3_4_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout3clickphone==5){
                    linearlayout3_5_addphoneno_addpartners.setVisibility(View.VISIBLE);
                    linearlayout3clickphone=0;
                }
            }
        });
        // Hide-only deletes for partner 3's phone rows.
        btn_delete3_1_phoneno1_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_1_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete3_2_phoneno2_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_2_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete3_3_phoneno3_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_3_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete3_4_phoneno4_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_4_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete3_5_phoneno5_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_5_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        // Partner 3's email link, cycling linearlayout3clickemail through rows 1 to 5.
        txt_plusemail3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3clickemail++;
                if(linearlayout3clickemail==1){
                    linearlayout3_1_addemail_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout3clickemail==2){
                    linearlayout3_2_addemail_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout3clickemail==3){
                    linearlayout3_3_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout3clickemail==4){
                    linearlayout3_4_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout3clickemail==5){
                    linearlayout3_5_addemail_addpartners.setVisibility(View.VISIBLE);
                    linearlayout3clickemail=0;
                }
            }
        });
        // Hide-only deletes for partner 3's email rows.
        btn_delete3_1_email3_1_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_1_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete3_2_email3_2_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_2_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete3_3_email3_3_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_3_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete3_4_email3_4_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_4_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete3_5_email3_5_partner3_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_5_addemail_addpartners.setVisibility(View.GONE);
            }
        });

        // Partner 4's phone link, cycling linearlayout4clickphone through rows 1 to 5.
        txt_addmobile4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4clickphone++;
                if(linearlayout4clickphone==1){
                    linearlayout4_1_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout4clickphone==2){
                    linearlayout4_2_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout4clickphone==3){
                linearlayout4_3_addphoneno_addpartners.setVisibility(View.VISIBLE);
            }
                if(linearlayout4clickphone==4){
                    linearlayout4_4_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout4clickphone==5){
                    linearlayout4_5_addphoneno_addpartners.setVisibility(View.VISIBLE);
                    linearlayout4clickphone=0;
                }
            }
        });
        // Hide-only deletes for partner 4's phone rows.
        btn_delete4_1_phoneno1_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_1_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete4_2_phoneno2_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_2_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete4_3_phoneno3_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_3_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete4_4_phoneno4_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_4_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete4_5_phoneno5_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_5_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        // Partner 4's email link, cycling linearlayout4clickemail through rows 1 to 5.
        txt_plusemail4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4clickemail++;
                if(linearlayout4clickemail==1){
                    linearlayout4_1_addemail_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout4clickemail==2){
                    linearlayout4_2_addemail_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout4clickemail==3){
                    linearlayout4_3_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout4clickemail==4){
                    linearlayout4_4_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout4clickemail==5){
                    linearlayout4_5_addemail_addpartners.setVisibility(View.VISIBLE);
                    linearlayout4clickemail=0;
                }
            }
        });
        // Hide-only deletes for partner 4's email rows.
        btn_delete4_1_email4_1_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_1_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete4_2_email4_2_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_2_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete4_3_email4_3_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_3_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete4_4_email4_4_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_4_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete4_5_email4_5_partner4_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_5_addemail_addpartners.setVisibility(View.GONE);
            }
        });

        // Partner 5's phone link, cycling linearlayout5clickphone through rows 1 to 5.
        txt_addmobile5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5clickphone++;
                if(linearlayout5clickphone==1){
                    linearlayout5_1_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout5clickphone==2){
                    linearlayout5_2_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout5clickphone==3){
                linearlayout5_3_addphoneno_addpartners.setVisibility(View.VISIBLE);
            }
                if(linearlayout5clickphone==4){
                    linearlayout5_4_addphoneno_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout5clickphone==5){
                    linearlayout5_5_addphoneno_addpartners.setVisibility(View.VISIBLE);
                    linearlayout5clickphone=0;
                }
            }
        });
        // Hide-only deletes for partner 5's phone rows.
        btn_delete5_1_phoneno1_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_1_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete5_2_phoneno2_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_2_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete5_3_phoneno3_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_3_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete5_4_phoneno4_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_4_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete5_5_phoneno5_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_5_addphoneno_addpartners.setVisibility(View.GONE);
            }
        });

        // Partner 5's email link, cycling linearlayout5clickemail through rows 1 to 5.
        txt_plusemail5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5clickemail++;
                if(linearlayout5clickemail==1){
                    linearlayout5_1_addemail_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout5clickemail==2){
                    linearlayout5_2_addemail_addpartners.setVisibility(View.VISIBLE);
                }if(linearlayout5clickemail==3){
                    linearlayout5_3_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout5clickemail==4){
                    linearlayout5_4_addemail_addpartners.setVisibility(View.VISIBLE);
                }
                if(linearlayout5clickemail==5){
                    linearlayout5_5_addemail_addpartners.setVisibility(View.VISIBLE);
                    linearlayout5clickemail=0;
                }
            }
        });
        // Hide-only deletes for partner 5's email rows, the last of the partner row handlers.
        btn_delete5_1_email5_1_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_1_addemail_addpartners.setVisibility(View.GONE);
            }
        });
       btn_delete5_2_email5_2_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_2_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete5_3_email5_3_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_3_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete5_4_email5_4_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_4_addemail_addpartners.setVisibility(View.GONE);
            }
        });
        btn_delete5_5_email5_5_partner5_addpartners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_5_addemail_addpartners.setVisibility(View.GONE);
            }
        });
   /**Title of the people*/
        ed_name_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter and listener are set again on every click, and show builds a fresh
                // dialog each time. The which index picks the entry, so tapping the second one
                // gives which 1 and writes "Mrs." into the box.
                builderNameTitle.setAdapter(adapterNameTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String chosenTitle = adapterNameTitle.getItem(which);

                        ed_name_title.setText(chosenTitle);
                        // Closes the dialog as soon as a choice is made, so one tap both sets the
                        // title and dismisses it.
                        dialog.dismiss();
                    }
                });
                builderNameTitle.show();

            }
        });


        // Each add shows the first hidden email row, whichever rows were deleted before.
        // addemailbuttonclickcount is the number of rows shown: each delete lowers it by one, and at 5 the
        // add link is hidden.
        txt_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addemailbuttonclickcount += 1;
                // Only rows 1 to 4 are passed in. The switch turns the returned number into the
                // row to show, and any value outside 1 to 5 shows nothing. The count has already
                // risen by then either way.
                switch (CreateClient.firstHiddenRow(linearlayout1_addemail, linearlayout2_addemail, linearlayout3_addemail, linearlayout4_addemail)) {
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
                }
                // Tests for exactly 5. For example, five adds bring the count to 5 and hide the
                // link; one delete drops it to 4 and brings the link back.
                if (addemailbuttonclickcount == 5) {
                    txt_addemail.setVisibility(View.GONE);
                }
            }
        });
        // Each email delete lowers the count by one and shows the add link again. The row's text
        // stays in its box, and submitForm still reads it.
        btn_delete1_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addemailbuttonclickcount=addemailbuttonclickcount-1;
                linearlayout1_addemail.setVisibility(View.GONE);
                txt_addemail.setVisibility(View.VISIBLE);
            }
        });
        btn_delete2_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addemailbuttonclickcount=addemailbuttonclickcount-1;
                linearlayout2_addemail.setVisibility(View.GONE);
                txt_addemail.setVisibility(View.VISIBLE);
            }
        });
        btn_delete3_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addemailbuttonclickcount=addemailbuttonclickcount-1;
                linearlayout3_addemail.setVisibility(View.GONE);
                txt_addemail.setVisibility(View.VISIBLE);
            }
        });
        btn_delete4_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addemailbuttonclickcount=addemailbuttonclickcount-1;
                linearlayout4_addemail.setVisibility(View.GONE);
                txt_addemail.setVisibility(View.VISIBLE);
            }
        });
        btn_delete5_addemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addemailbuttonclickcount=addemailbuttonclickcount-1;
                linearlayout5_addemail.setVisibility(View.GONE);
                txt_addemail.setVisibility(View.VISIBLE);
            }
        });


        // Same scheme as the email rows, counted in addphonebuttonclickcount.
        txt_addnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addphonebuttonclickcount += 1;
                // A phone row's country-code box and number box are shown and hidden together,
                // since they sit in the same row.
                switch (CreateClient.firstHiddenRow(linearlayout1_addphoneno, linearlayout2_addphoneno, linearlayout3_addphoneno, linearlayout4_addphoneno)) {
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
                }
                if (addphonebuttonclickcount == 5) {
                    txt_addnumber.setVisibility(View.GONE);
                }

            }
        });
        // Each phone delete hides its row, lowers the count and restores the add link; the code
        // and number stay filled.
        btn_delete1_addphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout1_addphoneno.setVisibility(View.GONE);
                addphonebuttonclickcount=addphonebuttonclickcount-1;
                txt_addnumber.setVisibility(View.VISIBLE);
            }
        });
        btn_delete2_addphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout2_addphoneno.setVisibility(View.GONE);
                addphonebuttonclickcount=addphonebuttonclickcount-1;
                txt_addnumber.setVisibility(View.VISIBLE);
            }
        });
       btn_delete3_addphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout3_addphoneno.setVisibility(View.GONE);
                addphonebuttonclickcount=addphonebuttonclickcount-1;
                txt_addnumber.setVisibility(View.VISIBLE);
            }
        });
        btn_delete4_addphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout4_addphoneno.setVisibility(View.GONE);
                addphonebuttonclickcount=addphonebuttonclickcount-1;
                txt_addnumber.setVisibility(View.VISIBLE);
            }
        });
        btn_delete5_addphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout5_addphoneno.setVisibility(View.GONE);
                addphonebuttonclickcount=addphonebuttonclickcount-1;
                txt_addnumber.setVisibility(View.VISIBLE);
            }
        });

        btn_companytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set fresh on each click. Setting the button text here fires the
                // text watcher registered below, which shows or hides the partners section.
                builderCompanyType.setAdapter(adapterCompanyType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The which index picks the type. For example, tapping the third entry
                        // gives which 2, which yields "Partnership", and the watcher then shows
                        // the partners section.
                        String chosenType = adapterCompanyType.getItem(which);
                        btn_companytype.setText(chosenType);
                        dialog.dismiss();
                    }
                });
                builderCompanyType.show();

            }
        });
        // One-element arrays let the anonymous watcher write to these locals, which it could not
        // do with plain captured variables because those must be effectively final.
        final Boolean[] flag = new Boolean[1];
        final Boolean[] flag2 = new Boolean[1];
        final int[] marker = new int[1];
        marker[0] = 1;
        btn_companytype.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, for example after setText(null) from a missing "companytype" extra,
                // leaves the section exactly as it was.
                if (s.length() != 0) {
                    flag[0] = true;
                    flag2[0] = false;
                    // flag[0] is set to true on the line just above, so this test passes whenever
                    // the text is non-empty.
                    if (flag[0]) {
                        // Looked up on every change instead of being kept in a field. The lookup
                        // returns the same container each time.
                        LinearLayout linearLayout = findViewById(R.id.ux_linlay_partners);
                        // Partnerships and private companies show the partners section; other
                        // types hide it. The strings compared here must match the dialog entries
                        // exactly, including the dot in "Pvt. Ltd".
                        if (btn_companytype.getText().toString().equals("Partnership") || btn_companytype.getText().toString().equals("Pvt. Ltd")) {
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
/**add partner for pvt and partnership companies*/
        Button btn_addPartener = findViewById(R.id.ux_btn_Addpart_createNewClientPage);
        // Unlike the client's email and phone links, this button is never hidden. After the fifth
        // add resets the count, a sixth click re-shows block 1.
        btn_addPartener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              addpartnerclickcount++;
                if(addpartnerclickcount==1){
                    linearlayout_partner1_addpartners.setVisibility(View.VISIBLE);
                }if(addpartnerclickcount==2){
                    linearlayout_partner2_addpartners.setVisibility(View.VISIBLE);
                }if(addpartnerclickcount==3){
                    linearlayout_partner3_addpartners.setVisibility(View.VISIBLE);
                }
                if(addpartnerclickcount==4){
                    linearlayout_partner4_addpartners.setVisibility(View.VISIBLE);
                }
                if(addpartnerclickcount==5){
                    linearlayout_partner5_addpartners.setVisibility(View.VISIBLE);
                    addpartnerclickcount=0;
                }
            }
        });

        //on click of save button

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty email or a pin that is not up to nine digits blocks saving here;
                // every other field goes to editClient without the pattern checks.
                if (ed_email.getText().toString().isEmpty()) {
                    Toast.makeText(EditClient.this, "Please don't leave the email empty", Toast.LENGTH_SHORT).show();
                } else if (!ed_pin.getText().toString().matches("[0-9]{0,9}")) {
                    // Marks the pin box with the error text from resources and stops there, so
                    // editClient is not called.
                    ed_pin.setError(getString(R.string.pinerror));
                }else {
                    editClient();

                }
        }});
    }

    /**
     * Runs the registered patterns and, only if all pass, reads every field, inserts a new local
     * record with addClient, posts the same data as JSON, and opens ClientProfile without waiting
     * for the reply. When validation fails, only the error marks appear.
     */
    private void submitForm() {

        if (awesomeValidation.validate()) {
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
            String pinText = ed_pin.getText().toString();
            accountname= ed_accountname.getText().toString();
            accountno=ed_accountno.getText().toString();
            ifsccode=ed_ifsccode.getText().toString();
            // The validation rules do not cover the pin, so its text must already be digits within
            // int range here, otherwise Integer.parseInt throws NumberFormatException.
            pin = Integer.parseInt(pinText);
            /**get all the additional email and contact information from edit text page*/
            extraemail=ed_email1_addemail.getText().toString()+","+ed_email2_addemail.getText().toString()+","+ed_email3_addemail.getText().toString()+","+ed_email4_addemail.getText().toString()+","+ed_email5_addemail.getText().toString();
            // Each code is glued to its number, then the pairs are joined with commas. "+91" and
            // "9876543210" in row 1 with the other rows empty give "+919876543210,,,,".
            extraphone=ed_cc1_addphoneno.getText().toString()+ed_contact1_addphoneno.getText().toString()+","+ed_cc2_addphoneno.getText().toString()+ed_contact2_addphoneno.getText().toString()+","+ed_cc3_addphoneno.getText().toString()
                    +ed_contact3_addphoneno.getText().toString()+","+ed_cc4_addphoneno.getText().toString()+ed_contact4_addphoneno.getText().toString()+","+ed_cc5_addphoneno.getText().toString()+ed_contact5_addphoneno.getText().toString();
                /**additional information fro final server*/
            website = ed_website.getText().toString();
            nametitle = ed_name_title.getText().toString();
            // Only partner 1 is read. partnerphone and partneremail repeat the first slot of
            // extrapartnerphone and extrapartneremail, because they come from the same _1_1 boxes.
            partnerpancard=ed_pancardno1_partner1_addpartners.getText().toString();
            partnerphone=ed_countrycode1_1_partner1_addpartners.getText().toString()+ed_phoneno1_1_partner1_addpartners.getText().toString();
            partneremail=ed_email1_1_partner1_addpartners.getText().toString();
            extrapartneremail=ed_email1_1_partner1_addpartners.getText().toString()+","+ed_email1_2_partner1_addpartners.getText().toString()+","+ed_email1_3_partner1_addpartners.getText().toString()+
                    ","+ed_email1_4_partner1_addpartners.getText().toString()+","+ed_email1_5_partner1_addpartners.getText().toString();
            extrapartnerphone=ed_countrycode1_1_partner1_addpartners.getText().toString()+ed_phoneno1_1_partner1_addpartners.getText().toString()+","+ed_countrycode1_2_partner1_addpartners.getText().toString()+ed_phoneno1_2_partner1_addpartners.getText().toString()+","+
                    ed_countrycode1_3_partner1_addpartners.getText().toString()+ed_phoneno1_3_partner1_addpartners.getText().toString()+","+ed_countrycode1_4_partner1_addpartners.getText().toString()+ed_phoneno1_4_partner1_addpartners.getText().toString()+","+
                    ed_countrycode1_5_partner1_addpartners.getText().toString()+ed_phoneno1_5_partner1_addpartners.getText().toString();
            String partnername=ed_parternername1_partner1_addpartners.getText().toString();
            // Integer division turns milliseconds into whole seconds, so a clock of 5,999 ms
            // becomes 5. The boxed Long is used only for its toString.
            Long tsLong = System.currentTimeMillis() / 1000;
            String CurrentTimeStamp = tsLong.toString();
            created_date = CurrentTimeStamp;
            // This literal is later sent to the server as "user_id".
            created_by = "user name";
            modifieddate = "";
            modifiedtime = "";
            modified_by = "";
            modified_by = "user name";
            /**Company creation information*/
            companytype = btn_companytype.getText().toString();
            companyname = ed_companyname.getText().toString();
            companypancard = ed_companypancard.getText().toString();
            pancard = ed_pancardnumber.getText().toString();
            /**end of company information*/
   /**--------------------------Date and time of record creation-----------------------------------*/
            final Calendar c = Calendar.getInstance();
            // The time of day comes from a fixed GMT+1 offset, which does not follow daylight
            // saving. The date below uses the device's default zone, so close to midnight the two
            // can name different days.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00"));
            Date currentLocalTime = cal.getTime();
            // HH gives the 24-hour hour and a appends the AM or PM marker, so 14:05 formats as
            // "14:05 PM" and 09:30 as "09:30 AM".
            DateFormat timeFormat = new SimpleDateFormat("HH:mm a");
            timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+1:00"));
            String locationtime = timeFormat.format(currentLocalTime);

            //Current Date
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            String locationdate = df.format(c.getTime());

          // The arguments must follow the ClientBean constructor order. This record takes the bank
          // name from selectedbankname, while the string "1" and the leading 0 are passed as fixed
          // values.
          databaseAccess.addClient(new ClientBean(0,userId,nametitle,fname,lname,email,extraemail,c_code,contact,extraphone,website,address,street,city,state,country,pin,pancard,companypancard,lat,lng
                    ,created_date,createdtime,created_by,locationdate,locationtime,companyname,companytype,partnername,partnerpancard,partneremail,extrapartneremail,partnerphone,
                    extrapartnerphone,modifieddate,modifiedtime,modified_by,accountname,accountno,ifsccode,selectedbankname,"1",status));
            databaseAccess.getClients();

            // Volley runs queued requests off the main thread and delivers the listeners back on
            // it.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
            // The keys below form the JSON body. A HashMap keeps one value per key, so "date" ends
            // up as created_date and the repeated "insert_id" stays empty.
            Map<String, String> params = new HashMap<>();
            params.put("company_name", companyname);
            params.put("company_type", companytype);
            params.put("partner_name",partnername );
            params.put("partner_pancard",partnerpancard );
            params.put("partner_email", partneremail);
            params.put("partner_alt_email", extrapartneremail);
            params.put("partner_phone",partnerphone );
            params.put("partner_alt_phone",extrapartnerphone );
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
            // The parsed int goes back to text, so a pin of 123456 is sent as "123456".
            params.put("pin", String.valueOf(pin));
            params.put("pan_card", pancard);
            params.put("company_pancard", companypancard);
            params.put("account_name", accountname);
            params.put("account_no", accountno);
            params.put("bank_name", bankname);
            params.put("latitude", lat);
            params.put("longitude", lng);
            params.put("date", modifieddate);
            params.put("date", created_date);
            params.put("user_id", created_by);
            params.put("insert_id", "");
            // Keys prefixed b_ and s_ are always sent as empty strings from this screen.
            params.put("b_address", "");
            params.put("b_street", "");
            params.put("b_city", "");
            params.put("b_state", "");
            params.put("b_pin", "");
            params.put("b_country", "");
            params.put("insert_id", "");
            params.put("s_address", "");
            params.put("s_street", "");
            params.put("s_city", "");
            params.put("s_state", "");
            params.put("s_pin", "");
            params.put("s_country", "");


            // The map becomes the JSON object that JsonObjectRequest sends as the POST body.
            final JSONObject requestBody = new JSONObject(params);
            requestQueue = Volley.newRequestQueue(getApplicationContext());
            // The reply must be a JSON object; a body that cannot be parsed as one goes to the
            // error listener instead of onResponse.
            jor = new JsonObjectRequest(Request.Method.POST, CreateClientURL, requestBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A reply without a "message" string throws here, is caught below,
                                // and shows no toast.
                                data = response.getString("message");
                                // Uses the application context, so the toast can still appear
                                // after the profile screen has opened on top of this one.
                                Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                    }, new Response.ErrorListener() {
                // Network failures and parse errors arrive here and produce no message for the
                // user.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });


            // Queuing returns at once. The code after it runs before any reply arrives.
            requestQueue.add(jor);

            // Opens the profile right after queuing. Nothing here waits for the server's answer or
            // for the local insert to be read back.
            Intent intent = new Intent(this, ClientProfile.class);
            // clientID is assigned only in editClient, so here it is 0 unless editClient ran
            // earlier in this activity.
            intent.putExtra("clientid",clientID);
            intent.putExtra("fname",fname);
            intent.putExtra("lname",lname);
            intent.putExtra("email",email);
            intent.putExtra("contact",contact);
            intent.putExtra("address",address);
            intent.putExtra("street",street);
            intent.putExtra("city",city);
            intent.putExtra("state",state);
            intent.putExtra("country",country);
            intent.putExtra("pin",pin);
            intent.putExtra("deviceToken",deviceToken);
            startActivity(intent);
            // The enter and exit animations replace the default transition for this navigation.
            overridePendingTransition(R.anim.enter, R.anim.exit);


        }
    }

    /**
     * Copies the text of the selected item into both state and country, so the two always end up
     * equal after a selection.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        state = parent.getSelectedItem().toString();
        country = parent.getSelectedItem().toString();
    }


    /**
     * The interface requires this method. When the selection is cleared, state and country keep
     * their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Closes this screen without saving, plays the left-right transition, and returns true to mark
     * the up navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return true;
    }

    /**
     * Wraps the base context with Calligraphy so its font handling applies to the views this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Reads the states of selectedcountry from the cached countries JSON and appends their names
     * to stateList. The expected shape is an object whose "result" array holds entries keyed by
     * country name, each holding an array of objects with "id", "name" and "country_id". A missing
     * cache entry or malformed JSON ends in the catch, and a null selectedcountry matches no
     * entry: neither adds anything.
     */
    public void stateCall() {
        SharedPreferences prefJsonData = getSharedPreferences("Pref_json_Countries",
                MODE_PRIVATE);
        // The same preference read as in onCreate. Without the cached key, the default "Countries"
        // is not JSON and the catch ends the call with no names added.
        String countriesJson = prefJsonData.getString("json_countries_menu", "Countries");
        try {
            JSONObject jsonData = new JSONObject(countriesJson);

            JSONArray jsonMainArr = jsonData.getJSONArray("result");

            // Every entry is scanned, so if two entries carry the selected country as a key, the
            // states from both are appended.
            for (int i = 0; i < jsonMainArr.length(); i++) {
                JSONObject jsonCountry = jsonMainArr.getJSONObject(i);
                // each entry holds the states of one country; skip the other countries
                JSONArray jsonStates = jsonCountry.optJSONArray(selectedcountry);
                if (jsonStates == null) {
                    continue;
                }

                // States are appended in their array order. If one state fails to parse, those
                // read before it stay in stateList.
                for (int j = 0; j < jsonStates.length(); j++) {
                    JSONObject jsonState = jsonStates.getJSONObject(j);
                    // getString throws JSONException when a key is missing, so each state object
                    // needs "id", "name" and "country_id" or the whole scan stops at it.
                    jobject_id = jsonState.getString("id");
                    String jobject_sName = jsonState.getString("name");
                    // Read only to require the key; the value is discarded.
                    jsonState.getString("country_id");
                    // Appends without clearing, so the names from every earlier call stay in the
                    // list.
                    stateList.add(jobject_sName);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
/**edit client function*/
    public void editClient() {
        // An edit records its time in seconds as modifieddate; created_date and created_by stay
        // null, so updateClient keeps the client's own.
        Long tsLong = System.currentTimeMillis() / 1000;
        // The same whole-seconds conversion as in submitForm; a clock of 5,999 ms gives "5".
        String CurrentTimeStamp = tsLong.toString();
        modifieddate = CurrentTimeStamp;
        modifiedtime = "";
        modified_by = "";
        final Calendar c = Calendar.getInstance();
        // Time and date follow the same rules as in submitForm: the time uses GMT+1 in "HH:mm a"
        // format, and the date uses the default zone.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00"));
        Date currentLocalTime = cal.getTime();
        DateFormat timeFormat = new SimpleDateFormat("HH:mm a");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+1:00"));
        String locationtime = timeFormat.format(currentLocalTime);

        //Current Date
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String locationdate = df.format(c.getTime());

        // The record edited is the client ClientProfile opened this screen for, and the same id is
        // passed on to ClientProfile below.
        clientID = getIntent().getIntExtra("clientid", 0);
        // Written after the blank value assigned a few lines up, so the record carries this
        // literal in modified_by.
        modified_by = "user name";
        // Integer.parseInt cannot read an empty string, so a blank pin is written back as "0"
        // before it is parsed here and again for the profile extra; the save button lets only
        // digits through.
        if (ed_pin.getText().toString().isEmpty()) {
            // Writing "0" into the box means the profile also receives pin 0 for a blank entry.
            ed_pin.setText("0");
        }
        // The typed fields are read straight from the views. extraemail, extraphone and the
        // partner values are assigned only by submitForm, which this path does not run, so they
        // are null, as is the partner name, and updateClient keeps the client's stored values for
        // them. The bank name comes from the text box rather than selectedbankname. The arguments
        // must follow the ClientBean constructor order, and since most neighbours are Strings, a
        // swapped pair still compiles.
        ClientBean clt = new ClientBean(0,userId,ed_name_title.getText().toString(),ed_firstName.getText().toString(),ed_lastName.getText().toString(),ed_email.getText().toString(),extraemail,ed_ccode.getText().toString(),ed_contact.getText().toString(),
                extraphone,ed_website.getText().toString(),ed_housenumber.getText().toString(),ed_street.getText().toString(),ed_city.getText().toString(),ed_state.getText().toString(),ed_country.getText().toString()
                ,Integer.parseInt(ed_pin.getText().toString()),ed_pancard.getText().toString(),ed_companypancard.getText().toString(),lat,lng,created_date,createdtime,created_by,locationdate,locationtime,ed_companyname.getText().toString()
                ,btn_companytype.getText().toString(),null,partnerpancard,partneremail,extrapartneremail,partnerphone,extrapartnerphone
        ,modifieddate,modifiedtime,modified_by,ed_accountname.getText().toString(),ed_accountno.getText().toString(),ed_ifsccode.getText().toString(),ed_bankname.getText().toString(),"1",status);




        // Writes the new bean under clientID. With no "clientid" extra, the id is the default 0.
        databaseAccess.updateClient(clientID,clt);

        // Carries the edited values straight from the views, so the profile shows what was typed
        // even before it reads anything back from storage.
        Intent i = new Intent(this,ClientProfile.class);
        i.putExtra("clientid",clientID);
        i.putExtra("fname",ed_firstName.getText().toString());
        i.putExtra("lname",ed_lastName.getText().toString());
        i.putExtra("email",ed_email.getText().toString());
        i.putExtra("contact",ed_contact.getText().toString());
        i.putExtra("address",ed_housenumber.getText().toString());
        i.putExtra("street",ed_street.getText().toString());
        i.putExtra("city", ed_city.getText().toString());
        i.putExtra("state", ed_state.getText().toString());
        i.putExtra("country", ed_country.getText().toString());
        // The pin text is parsed again here. It is known to parse, because the save check allows
        // only up to nine digits and a blank box was set to "0".
        i.putExtra("pin",Integer.parseInt(ed_pin.getText().toString()));
        // This activity is not finished, so it stays on the back stack under the new profile, and
        // going back from the profile returns to this form.
        startActivity(i);


    }

}
