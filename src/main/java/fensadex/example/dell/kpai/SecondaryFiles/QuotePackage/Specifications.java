/*
 * Collects the measured areas of one quote package and any deduction areas, and shows a gross
 * total, a deduction total and a final total that the user carries on to the Material screen. Each
 * area row added here is stored through DatabaseAccess, and the package record is then updated
 * with the full comma-separated list of its row ids; deductions are stored the same way from a
 * popup. The three total TextViews act as shared state: the sum methods rebuild them from the list
 * rows, and the popup and Continue handlers parse them back. Areas must exist before deductions,
 * because the deduction button opens the popup only when the gross total is neither empty nor
 * "0.00". While the screen starts, a POST request also fetches bundle-link rows and saves each one
 * in the local database.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Database.ApplicationQuote;
import fensadex.example.dell.kpai.Database.BundleLinkingBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.Deductions;
import fensadex.example.dell.kpai.Database.QuotesApplication;
import fensadex.example.dell.kpai.Database.ReductionQuote;
import fensadex.example.dell.kpai.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Specifications extends AppCompatActivity {
    /**
     * Both start as "0" and are shared across presses of Add Area; the deduction popup declares
     * locals of the same names, so it never touches these.
     */
    String len = "0";
    String wd = "0";
    /**
     * Incremented at the start of both the Add Area and the popup OK handlers, before any input is
     * checked, so a rejected press still uses up a number.
     */
    int entryId = 0;
    int QuoteId;
    /**
     * Used as the id of every Deductions row; the shown code only reads it.
     */
    int popupValue = 0;
    /**
     * Final total parsed when Continue is pressed and passed to Material as a double extra.
     */
    double area = 0;
    /**
     * Area text of the latest added row, parsed as a double.
     */
    double areaEd;
    /**
     * Every area row added on this screen; a new SpecificationsAdapter is built over the whole
     * list after each add.
     */
    List<QuotesApplication> items = new ArrayList<>();
    SpecificationsAdapter specificationsAdapter;
    DedcutionAdapter dedcutionAdapter;
    ListView listView, listDeduction;
    TextView txt_specification_name, txt_specification_total, txt_Finaltotal_specification, txt_deduction_value_specification;
    Button btn_continue_specifications;
    EditText ed_areaname_specifications, ed_length_specifications, ed_width_specifications, ed_height_specifcations, ed_area_specifications, ed_unit_specifications;
    /**
     * Gross total as a whole number, set by SumApplicationArea; the popup OK handler rejects a
     * deduction whose length × width × unit is larger than this.
     */
    long deductionArea;
    DatabaseAccess databaseAccess;
    int primaryid;
    int QuotePackageId;
    int packageid;
    /**
     * Deduction rows shown in listDeduction; the same list is passed to both adapters so they see
     * one set of deductions.
     */
    ArrayList<Deductions> listItemsDeduction = new ArrayList<>();
    /**
     * Product of the integer length and width of the latest area row, as text, for example "12"
     * for 4 × 3; a direct area entry gives "0".
     */
    String sum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specifications);

        // Keeps the soft keyboard hidden when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getSupportActionBar().setTitle("Add Area");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        databaseAccess=DatabaseAccess.getInstance(this);

        txt_specification_name = findViewById(R.id.ux_title_specification);
        txt_specification_total = findViewById(R.id.ux_total_specification);
        // Missing int extras fall back to 0; the package name is used both as the title and as an
        // extra for Material.
        final String specification_name = getIntent().getStringExtra("packageName");
        txt_specification_name.setText(specification_name);
        final int clientID = getIntent().getIntExtra("clientid", 0);
        QuoteId=getIntent().getIntExtra("quoteId", 0);
        primaryid =getIntent().getIntExtra("PackPrimeryId",0);
        packageid = getIntent().getIntExtra("packageId",0);

        listDeduction = findViewById(R.id.ux_list_deduction);

        btn_continue_specifications = findViewById(R.id.ux_btn_addimages_specificationPage);
        listView = findViewById(R.id.ux_lst_specificationspage);
        ed_areaname_specifications = findViewById(R.id.ux_ed_areaname_specificationsPage);
        ed_length_specifications = findViewById(R.id.ux_ed_length_specificationsPage);
        ed_width_specifications = findViewById(R.id.ux_ed_width_specificationsPage);
        ed_height_specifcations = findViewById(R.id.ux_ed_height_specificationsPage);
        ed_area_specifications = findViewById(R.id.ux_ed_area_specificationsPage);
        ed_unit_specifications = findViewById(R.id.ux_ed_unit_specificationsPage);
        txt_Finaltotal_specification = findViewById(R.id.ux_Finaltotal_specification);
        txt_deduction_value_specification = findViewById(R.id.ux_deduction_value_specification);

        Button btn_deductions_specifications = findViewById(R.id.ux_btn_dedcution_area);
        btn_deductions_specifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0.00" is what SumApplicationArea writes when the area list is empty, so this
                // test allows deductions only once at least one area row exists.
                if (!txt_specification_total.getText().toString().isEmpty() && !txt_specification_total.getText().toString().equals("0.00")) {
                    initiatePopupWindow(v);
                } else {
                    Toast.makeText(Specifications.this, "Please add application values first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ed_unit_specifications.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changing the unit resets the whole measurement entry: every field becomes
                // editable again and its text is cleared, which in turn fires the other fields'
                // watchers.
                ed_length_specifications.setEnabled(true);
                ed_width_specifications.setEnabled(true);
                ed_height_specifcations.setEnabled(true);
                ed_area_specifications.setEnabled(true);

                ed_area_specifications.setText("");
                ed_length_specifications.setText("");
                ed_width_specifications.setText("");
                ed_height_specifcations.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }


        });

        ed_length_specifications.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Once a length is typed, the direct area field is locked, so the row is measured
                // by dimensions rather than by an entered area.
                if (!ed_length_specifications.getText().toString().isEmpty()) {
                    ed_area_specifications.setEnabled(false);
                }
            }
        });

        ed_area_specifications.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Unlocks the area field before each change, so the check in afterTextChanged
                // starts from an editable field.
                ed_area_specifications.setEnabled(true);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed area locks length, width and height, making direct area and dimensions
                // mutually exclusive; clearing it only re-enables the area field itself.
                if (ed_area_specifications.getText().toString().isEmpty()) {
                    ed_area_specifications.setEnabled(true);
                } else {
                    ed_height_specifcations.setEnabled(false);
                    ed_length_specifications.setEnabled(false);
                    ed_width_specifications.setEnabled(false);
                }

            }
        });


        ed_height_specifcations.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Width is unlocked before each height change, so only the result after the change
                // decides its state.
                ed_width_specifications.setEnabled(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Height pairs with length: while height holds text, width and area are locked;
                // clearing height unlocks length, width and height again.
                if (ed_height_specifcations.getText().toString().isEmpty()) {
                    ed_height_specifcations.setEnabled(true);
                    ed_length_specifications.setEnabled(true);
                    ed_width_specifications.setEnabled(true);
                } else {
                    ed_width_specifications.setEnabled(false);
                    ed_area_specifications.setEnabled(false);
                }
            }
        });


        ed_width_specifications.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Height is unlocked before each width change, mirroring the height watcher.
                ed_height_specifcations.setEnabled(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Width pairs with length: while width holds text, height and area are locked;
                // clearing width unlocks the three dimension fields.
                if (ed_width_specifications.getText().toString().isEmpty()) {
                    ed_height_specifcations.setEnabled(true);
                    ed_length_specifications.setEnabled(true);
                    ed_width_specifications.setEnabled(true);
                } else {
                    ed_height_specifcations.setEnabled(false);
                    ed_area_specifications.setEnabled(false);
                }
            }
        });



         /*
        Temp database bundling getting data from server
         */
        databaseAccess.open();
        final String packItemURL = "http://www.quoteserver.example/api/pack_item.php";

        // The map is empty, so the request body is an empty JSON object.
        Map<String, String> params = new HashMap<String, String>();
        final JSONObject requestBody = new JSONObject(params);
        RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        // Volley calls the response listener on the main thread; each element of the "result"
        // array must hold an int "id", an int "bundle_id" and a string "item_id".
        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, packItemURL, requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    //Parsing the fetched Json Object
                    JSONArray jsonArray = response.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectbundlelink = jsonArray.getJSONObject(i);
                        // A missing or mistyped key throws JSONException, which ends the loop;
                        // rows stored before that element stay in the database.
                        int id = jsonObjectbundlelink.getInt("id");
                        int bundle_id = jsonObjectbundlelink.getInt("bundle_id");
                        String item_id = jsonObjectbundlelink.getString("item_id");

                        BundleLinkingBean bundleLinkingBean = new BundleLinkingBean(id, bundle_id, item_id);
                        // One BundleLinkingBean is stored per array element, in array order.
                        databaseAccess.addBundlelinkingValues(bundleLinkingBean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network or server errors are dropped without any message, so the screen works with
            // whatever bundle links are already stored.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue.add(jor);

        Button btn_Add_area = findViewById(R.id.ux_btn_addArea_specificationPage);
        btn_Add_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryId++;
                int unit = 1;
                // An area name and a unit are both required; without them the press only shows
                // "Add values".
                if (!ed_areaname_specifications.getText().toString().isEmpty() && !ed_unit_specifications.getText().toString().isEmpty()) {
                    // Whichever of width or height is empty decides the dimension pair: length
                    // with height, or length with width. Example: length 4, width empty, height 3
                    // gives len "4" and wd "3".
                    if (ed_width_specifications.getText().toString().isEmpty()) {
                        len = ed_length_specifications.getText().toString();
                        wd = ed_height_specifcations.getText().toString();
                    } else if (ed_height_specifcations.getText().toString().isEmpty()) {
                        len = ed_length_specifications.getText().toString();
                        wd = ed_width_specifications.getText().toString();
                    }
                    // Since && binds tighter than ||, this accepts either both dimension strings
                    // non-empty or a typed direct area.
                    if (!len.isEmpty() && !wd.isEmpty() || !ed_area_specifications.getText().toString().isEmpty()) {
                        if (!len.isEmpty() && !wd.isEmpty()) {
                            if (len.isEmpty()) {
                                len = "1";
                            } else if (wd.isEmpty()) {
                                wd = "1";
                            }
                            // The unit field is non-empty here, so its text is parsed; text that
                            // is not a whole number makes Integer.parseInt throw
                            // NumberFormatException.
                            if (ed_unit_specifications.getText().toString().isEmpty()) {
                                unit = 1;
                            } else {
                                unit = Integer.parseInt(ed_unit_specifications.getText().toString());
                            }


                            // With dimensions the area field is locked and empty, so it is set to
                            // "0.0" to let the parse below succeed; such rows store an area of
                            // 0.0.
                            if (ed_area_specifications.getText().toString().isEmpty()) {
                                ed_area_specifications.setText("0.0");
                            }
                        } else if (!ed_area_specifications.getText().toString().isEmpty()) {
                            // A direct area stores "0" for length and width, so the integer parses
                            // below succeed and their product is 0.
                            len = "0";
                            wd = "0";
                            if (ed_unit_specifications.getText().toString().isEmpty()) {
                                unit = 1;
                            } else {
                                unit = Integer.parseInt(ed_unit_specifications.getText().toString());
                            }
                        }
                        // The area field holds either the typed area or the "0.0" written above.
                        areaEd = Double.parseDouble(ed_area_specifications.getText().toString());

                        // Length and width must be whole-number text here; a value such as "2.5"
                        // makes Integer.parseInt throw.
                        QuotesApplication quotesApplication = new QuotesApplication(entryId, ed_areaname_specifications.getText().toString(), Integer.parseInt(len), Integer.parseInt(wd), unit, areaEd);


                        // Rows are attached to whatever quote package id the database currently
                        // reports, which must already exist.
                        QuotePackageId = databaseAccess.getQoutePackageId();
                        // The row is stored with id 0 and the dimensions and area as text.
                        ApplicationQuote applicationQuote = new ApplicationQuote(0, QuotePackageId, unit, len, wd, String.valueOf(areaEd), ed_areaname_specifications.getText().toString());
                        databaseAccess.addApplication(applicationQuote);
                        // After the insert, every application id of the package is read back and
                        // the list text is stripped of its brackets, so ids 3 and 7 become "3, 7"
                        // on the package record.
                        List<Integer> applicationList = databaseAccess.getApplicationIds(QuotePackageId);
                        String applicationListValues = applicationList.toString()
                                .replace("[", "")
                                .replace("]", "");

                        databaseAccess.updateQuotePackageApplication(QuotePackageId, applicationListValues);

                        sum = String.valueOf(Integer.parseInt(len) * Integer.parseInt(wd));
                        items.add(quotesApplication);
                        // The adapter is rebuilt over the full list, with the total views and
                        // deduction list passed so it can work with the same totals.
                        specificationsAdapter = new SpecificationsAdapter(Specifications.this, items, listView, txt_specification_total, txt_Finaltotal_specification, listItemsDeduction, txt_deduction_value_specification);
                        listView.setAdapter(specificationsAdapter);
                        // Totals are recomputed from the rows now shown in the list.
                        SumApplicationArea(listView, txt_specification_total, txt_Finaltotal_specification, txt_deduction_value_specification);


                        // Clearing the unit field fires its watcher, which clears the dimension
                        // fields too; the fields are unlocked afterwards because the clearing
                        // watchers can leave some of them locked.
                        ed_areaname_specifications.setText("");
                        ed_width_specifications.setText("");
                        ed_length_specifications.setText("");
                        ed_height_specifcations.setText("");
                        ed_unit_specifications.setText("");
                        ed_area_specifications.setText("");
                        ed_width_specifications.setEnabled(true);
                        ed_length_specifications.setEnabled(true);
                        ed_height_specifcations.setEnabled(true);
                        ed_area_specifications.setEnabled(true);
                    } else {
                        Toast.makeText(Specifications.this, "Add value", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Specifications.this, "Add values", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button btn_continue_specifications = findViewById(R.id.ux_btn_addimages_specificationPage);
        btn_continue_specifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final total text is either "0.00" or a whole number written by the sum
                // methods; anything below 1 means no usable area, so the screen refuses to
                // continue.
                area = Double.parseDouble(txt_Finaltotal_specification.getText().toString());
                if (area < 1) {
                    Toast.makeText(Specifications.this, "Add Applications", Toast.LENGTH_SHORT).show();
                } else {
                    // The final area is saved on the current quote package before Material starts,
                    // and the same value travels as the "area" extra.
                    int quotepackageId = databaseAccess.getQoutePackageId();
                    databaseAccess.updateQuotePackagearea(quotepackageId, String.valueOf(area));
                    Intent i = new Intent(Specifications.this, Material.class);
                    i.putExtra("clientid", clientID);
                    i.putExtra("quoteId", QuoteId);
                    i.putExtra("PackPrimeryId", primaryid);
                    i.putExtra("packageId", packageid);
                    i.putExtra("area", area);
                    i.putExtra("packagename" , specification_name);

                    startActivity(i);
                }
            }
        });



        if(txt_specification_total.equals("0.00")) {
            listItemsDeduction.clear();
            dedcutionAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Closes this screen with the slide animation and returns true to mark the up navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return true;
    }

    /**
     * Wraps the base context so the Calligraphy library can apply its fonts to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Plays the same slide animation as the up button when back is pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }


    /**
     * Builds and shows the deduction popup, wires its field watchers and buttons, and on OK
     * validates one deduction row, stores it and recomputes the totals.
     */
    private void initiatePopupWindow(View v) {
        // The try covers only building and showing the popup; exceptions thrown later inside its
        // listeners are not caught here.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup_dedudction,
                    v.findViewById(R.id.ux_linearlayout_popupwindowPage));

            // create a full-width, wrap-content-height PopupWindow
            final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // display the popup in the center
            pw.showAtLocation(v, Gravity.CENTER, 0, 0);
            // The content's parent is the popup's window root; its layout flags are replaced by
            // dim-behind alone, and updateViewLayout applies the 0.6 dim to the activity behind.
            View container = (View) pw.getContentView().getParent();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.6f;
            wm.updateViewLayout(container, p);
            final EditText ed_Areaname_popupWindow = layout.findViewById(R.id.ux_ed_areaname_deductionsPage);
            final EditText ed_unit_popupWindow = layout.findViewById(R.id.ux_ed_unit_deductionsPage);
            final EditText ed_length_popupWindow = layout.findViewById(R.id.ux_ed_length_deductionsPage);
            final EditText ed_width_popupWindow = layout.findViewById(R.id.ux_ed_width_deductionsPage);
            final EditText ed_hieght_popupWindow = layout.findViewById(R.id.ux_ed_height_deductionsPage);
            final EditText ed_area_deductionsPage = layout.findViewById(R.id.ux_ed_area_deductionsPage);

            // Opening the popup resets the final total to the gross total. Deductions are applied
            // again when OK or cancel runs SumDeductionArea.
            txt_Finaltotal_specification.setText(txt_specification_total.getText().toString());

            // In the popup, height and width exclude each other; there is no watcher on length or
            // area, so a dimension entry does not lock the area field here.
            ed_hieght_popupWindow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ed_width_popupWindow.setEnabled(true);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing height unlocks all three dimension fields; text in height locks
                    // only width.
                    if (ed_hieght_popupWindow.getText().toString().isEmpty()) {
                        ed_hieght_popupWindow.setEnabled(true);
                        ed_length_popupWindow.setEnabled(true);
                        ed_width_popupWindow.setEnabled(true);

                    } else {
                        ed_width_popupWindow.setEnabled(false);
                    }
                }
            });
            ed_width_popupWindow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ed_hieght_popupWindow.setEnabled(true);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing width unlocks all three dimension fields; text in width locks only
                    // height.
                    if (ed_width_popupWindow.getText().toString().isEmpty()) {
                        ed_hieght_popupWindow.setEnabled(true);
                        ed_length_popupWindow.setEnabled(true);
                        ed_width_popupWindow.setEnabled(true);
                    } else {
                        ed_hieght_popupWindow.setEnabled(false);
                    }
                }
            });

            // As on the main form, changing the unit unlocks and clears the area and dimension
            // fields.
            ed_unit_popupWindow.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ed_length_popupWindow.setEnabled(true);
                    ed_width_popupWindow.setEnabled(true);
                    ed_hieght_popupWindow.setEnabled(true);
                    ed_area_deductionsPage.setEnabled(true);

                    ed_area_deductionsPage.setText("");
                    ed_length_popupWindow.setText("");
                    ed_width_popupWindow.setText("");
                    ed_hieght_popupWindow.setText("");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }


            });

            // Both buttons end with SumDeductionArea, which rebuilds the final total that was
            // reset to the gross total when the popup opened.
            Button btn_ok_popupWindow = layout.findViewById(R.id.ux_btn_ok_deductionsPage);
            Button btn_cancel_popupWindow = layout.findViewById(R.id.ux_btn_cancel_deductionsPage);
            btn_cancel_popupWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the final total goes back to gross less the recorded deductions
                    SumDeductionArea(listDeduction, txt_specification_total, txt_Finaltotal_specification, txt_deduction_value_specification);
                    pw.dismiss();
                }
            });
            btn_ok_popupWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These locals shadow the len and wd fields, so a deduction never changes the
                    // values held for Add Area.
                    entryId++;
                    int unit = 1;
                    String len = null;
                    String wd = null;
                    // A deduction needs a name and a unit; otherwise only "Add values" is shown.
                    if (!ed_Areaname_popupWindow.getText().toString().isEmpty()
                            && !ed_unit_popupWindow.getText().toString().isEmpty()) {


                        // The first empty dimension field decides the pair: no length uses width
                        // and height, no width uses length and height, no height uses length and
                        // width. Example: width 2, height 3, length empty gives len "2" and wd
                        // "3".
                        if (ed_length_popupWindow.getText().toString().isEmpty()) {
                            len = ed_width_popupWindow.getText().toString();
                            wd = ed_hieght_popupWindow.getText().toString();
                        } else if (ed_width_popupWindow.getText().toString().isEmpty()) {
                            len = ed_length_popupWindow.getText().toString();
                            wd = ed_hieght_popupWindow.getText().toString();
                        } else if (ed_hieght_popupWindow.getText().toString().isEmpty()) {
                            len = ed_length_popupWindow.getText().toString();
                            wd = ed_width_popupWindow.getText().toString();
                        }


                        // As on the main form, either both dimension strings or a typed area let
                        // the row continue.
                        if (!len.isEmpty() && !wd.isEmpty()
                                || !ed_area_deductionsPage.getText().toString().isEmpty()) {
                            if (!len.isEmpty() && !wd.isEmpty()) {
                                if (len.isEmpty()) {
                                    len = "1";
                                } else if (wd.isEmpty()) {
                                    wd = "1";
                                }

                                if (ed_unit_popupWindow.getText().toString().isEmpty()) {
                                    unit = 1;
                                } else {
                                    unit = Integer.parseInt(ed_unit_popupWindow.getText().toString());
                                }

                                // A dimension entry stores "0.0" as its area so the parse below
                                // succeeds.
                                if (ed_area_deductionsPage.getText().toString().isEmpty()) {
                                    ed_area_deductionsPage.setText("0.0");
                                }
                            } else {
                                if (ed_area_deductionsPage.getText().toString().isEmpty()) {
                                    Toast.makeText(Specifications.this, "Add value", Toast.LENGTH_SHORT).show();
                                } else {
                                    // A direct area stores "0" for both dimensions, so the size
                                    // check below multiplies to 0.
                                    len = "0";
                                    wd = "0";
                                    if (ed_unit_popupWindow.getText().toString().isEmpty()) {
                                        unit = 1;
                                    } else {
                                        unit = Integer.parseInt(ed_unit_popupWindow.getText().toString());
                                    }
                                }
                            }

                            // The final total was set to the gross total when the popup opened and
                            // contains a whole number there, so Integer.parseInt reads it.
                            double areaded = Double.parseDouble(ed_area_deductionsPage.getText().toString());
                            int areaspe = Integer.parseInt(txt_Finaltotal_specification.getText().toString());


                            // Example: gross 20 and an entered area of 25 is rejected because 25 >
                            // 20.
                            if (areaded > areaspe) {
                                Toast.makeText(Specifications.this, "enter the valid area", Toast.LENGTH_SHORT).show();
                            } else if (Integer.parseInt(len) * Integer.parseInt(wd) * Integer.parseInt(ed_unit_popupWindow.getText().toString()) > deductionArea) {
                                Toast.makeText(Specifications.this, "enter the valid area", Toast.LENGTH_SHORT).show();
                            } else {

                                // Dimensions are parsed as doubles for the Deductions row, though
                                // the check above needed them as whole numbers.
                                double areaEd = Double.parseDouble(ed_area_deductionsPage.getText().toString());
                                Deductions deductions = new Deductions(popupValue, ed_Areaname_popupWindow.getText().toString(), Double.parseDouble(len), Double.parseDouble(wd), unit, areaEd);
                                listItemsDeduction.add(deductions);


                                // The reduction is stored and its id list is written to the
                                // package in the same "3, 7" form used for applications.
                                QuotePackageId = databaseAccess.getQoutePackageId();
                                ReductionQuote reductionQuote = new ReductionQuote(0, QuotePackageId, unit, len, wd, String.valueOf(areaEd), ed_Areaname_popupWindow.getText().toString());
                                databaseAccess.addReduction(reductionQuote);
                                List<Integer> reductionList = databaseAccess.getReductionIds(QuotePackageId);
                                String reductionListValues = reductionList.toString()
                                        .replace("[", "")
                                        .replace("]", "");
                                databaseAccess.updateQuotePackageReduction(QuotePackageId, reductionListValues);


                                // The adapter is rebuilt over the whole deduction list before the
                                // totals are recomputed, so SumDeductionArea reads the new row.
                                dedcutionAdapter = new DedcutionAdapter(listItemsDeduction, Specifications.this, listDeduction, txt_specification_total, txt_Finaltotal_specification, txt_deduction_value_specification);
                                listDeduction.setAdapter(dedcutionAdapter);
                                SumDeductionArea(listDeduction, txt_specification_total, txt_Finaltotal_specification, txt_deduction_value_specification);
                                // The popup is dismissed before its fields are cleared; clearing
                                // the unit again fires its reset watcher.
                                pw.dismiss();
                                ed_Areaname_popupWindow.setText("");
                                ed_width_popupWindow.setText("");
                                ed_length_popupWindow.setText("");
                                ed_hieght_popupWindow.setText("");
                                ed_unit_popupWindow.setText("");
                                ed_area_deductionsPage.setText("");
                                ed_width_popupWindow.setEnabled(true);
                                ed_length_popupWindow.setEnabled(true);
                                ed_hieght_popupWindow.setEnabled(true);
                                ed_area_deductionsPage.setEnabled(true);
                            }
                        } else {
                            Toast.makeText(Specifications.this, "Add values for Area", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Specifications.this, "Add values", Toast.LENGTH_SHORT).show();
                    }

                }
            });


        } catch (Exception e) {
            // A failure while building the popup is only printed; the popup may then be shown
            // without its listeners, or not at all.
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the gross total from the total-area text of every row in the area list, then writes
     * final = gross − deduction. Example: rows 12 and 8 give gross 20; with deduction 5 the final
     * total is 15.
     */
    public void SumApplicationArea(ListView listView, TextView txt_specification_total, TextView txt_Finaltotal_specification, TextView txt_deduction_value_specification) {
        long sum = 0;
        // An empty list shows "0.00" in both totals, the value the deduction button and the
        // Continue handler test for.
        if (listView.getCount() == 0) {
            txt_specification_total.setText("0.00");
            txt_Finaltotal_specification.setText("0.00");
        } else {
            for (int i = 0; i < listView.getCount(); i++) {
                // Each row view is built fresh from the adapter with no recycled view or parent,
                // so off-screen rows are counted too.
                TextView txt = listView.getAdapter().getView(i, null, null).findViewById(R.id.ux_txt_toatlarea_value);

                // Row totals must be whole-number text; a decimal such as "12.5" makes
                // Long.parseLong throw.
                sum +=Long.parseLong(txt.getText().toString());

                BigDecimal bd = new BigDecimal(sum);
                // The BigDecimal is built from a long, so longValueExact returns the same sum; the
                // gross text is rewritten on each pass and ends as the full sum.
                deductionArea = bd.longValueExact();

                txt_specification_total.setText(String.valueOf(deductionArea));
            }

            // An empty deduction text is set to "0" before it is subtracted, so the parse below
            // succeeds.
            if (txt_deduction_value_specification.getText().toString().isEmpty()) {
                txt_deduction_value_specification.setText("0");
            }

            long valFinal = Long.parseLong(txt_specification_total.getText().toString()) - Long.parseLong(txt_deduction_value_specification.getText().toString());
            txt_Finaltotal_specification.setText(String.valueOf(valFinal));
        }
        if(txt_specification_total.equals("0.00")) {
            listItemsDeduction.clear();
            dedcutionAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Sums the deduction rows into the deduction text and subtracts it from the gross total to
     * give the final total. With no rows, the final total falls back to the gross total and the
     * deduction shows "0", whole-number text that SumApplicationArea can parse.
     */
    public void SumDeductionArea(ListView listView, TextView txt_specification_total, TextView txt_Finaltotal_specification, TextView txt_deduction_value_specification) {
        // The sum stays a double so fractional deduction rows add up exactly before rounding.
        double sum = 0;
        if (listView.getCount() == 0) {
            // With no deduction rows the final total equals the gross total and the deduction
            // shows "0".
            txt_Finaltotal_specification.setText(txt_specification_total.getText().toString());
            txt_deduction_value_specification.setText("0");
        } else {
            for (int i = 0; i < listView.getCount(); i++) {
                // Rows are read by building each view through the adapter, as in
                // SumApplicationArea.
                TextView txt = listView.getAdapter().getView(i, null, null).findViewById(R.id.ux_txt_dedcution_AreaValue);

                // Fractional rows add up in full, and the sum is rounded for display: rows of 2.5
                // and 2.5 give 5.
                sum += Double.parseDouble(txt.getText().toString());

                // Math.round returns a long, so longValueExact cannot fail here; 4.4 + 0.4 gives
                // 4.8, shown as 5.
                BigDecimal bd = new BigDecimal(Math.round(sum));
                long val = bd.longValueExact();
                txt_deduction_value_specification.setText(String.valueOf(val));

                // If either text is not a whole number, for example a gross of "0.00", the final
                // total keeps its previous text.
                try {
                    long valFinal = Long.parseLong(txt_specification_total.getText().toString()) - Long.parseLong(txt_deduction_value_specification.getText().toString());
                    txt_Finaltotal_specification.setText(String.valueOf(valFinal));
                } catch (NumberFormatException ex){

                }

            }

        }
    }


    /**
     * Rebuilds the gross total from the area rows in the same way as SumApplicationArea, then
     * subtracts the current deduction text.
     */
    public void SumEditArea(ListView listView, TextView txt_specification_total, TextView txt_Finaltotal_specification, int position, double editsum, TextView txt_deduction_value_specification) {
        long sum = 0;
        // An empty list shows "0.00" in both totals, like SumApplicationArea.
        if (listView.getCount() == 0) {
            txt_specification_total.setText("0.00");
            txt_Finaltotal_specification.setText("0.00");
        } else {
            for (int i = 0; i < listView.getCount(); i++) {
                TextView txt = listView.getAdapter().getView(i, null, null).findViewById(R.id.ux_txt_toatlarea_value);
                // Row totals must be whole-number text, since they are parsed as longs.
                sum += Long.parseLong(txt.getText().toString());
                BigDecimal bd = new BigDecimal(sum);
                long val = bd.longValueExact();

                txt_specification_total.setText(String.valueOf(val));



            }
            // Unlike SumApplicationArea, an empty deduction text is not replaced with "0"; the
            // parse then fails and the final total keeps its previous text.
            try {
                long valFinal = Long.parseLong(txt_specification_total.getText().toString()) - Long.parseLong(txt_deduction_value_specification.getText().toString());
                txt_Finaltotal_specification.setText(String.valueOf(valFinal));
            } catch (NumberFormatException ex){
            }

        }
    }
}
