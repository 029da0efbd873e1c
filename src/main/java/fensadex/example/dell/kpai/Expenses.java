/*
 * Runs the expense-entry screen, where each valid entry becomes a new row in an on-screen table, a
 * local database record and a JSON POST through Volley. One GPS fix, read once in onCreate, is
 * attached to every entry added during the activity's life. A shared Calendar drives the date
 * picker, and each chosen date is written into the date field as text. The add button's listener
 * does all the work in one pass: it validates the fields, parses the price, appends the row,
 * persists and sends the entry, clears the fields and updates the running total. The button to
 * previous expenses and the up and back actions only navigate.
 */
package fensadex.example.dell.kpai;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.ExpensesBean;
import fensadex.example.dell.kpai.Database.User;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.SecondaryFiles.PreviousExpenses;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity whose fields hold the views and the running state of the entries added on this screen;
 * that state lives only as long as the activity instance.
 */
public class Expenses extends AppCompatActivity {
    TableLayout tableLayout;
    TextView expenses, addexpenses;
    EditText editText_type, editText_date, editText_price;
    Button add;
    TextView txt_total, txt_totalvalue, txt_currency;
    /**
     * Raw text of the entry being added, copied from the three fields at the start of each add
     * click and reused for the row, the database record and the request body.
     */
    String expensedate, expensetype, expenseprice;
    /**
     * Price of each entry added on this screen, in the order they were added; count is the index of
     * the next free slot, and the array doubles when full.
     */
    Double priceValues[] = new Double[100];
    int count = 0;
    /**
     * Running sum of every accepted price, shown after the currency prefix; it starts at 0.0 and
     * only grows.
     */
    Double finalprice = 0.0;
    Button btn_previousexpenses, backexpenses;
    /**
     * Currency sign followed by a space, used as a prefix for both the price label and the total
     * text.
     */
    String currency = "\u20b9 ";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expenses);
        getSupportActionBar().setTitle("Expenses");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Pan mode keeps the focused field visible above the soft keyboard without resizing the
        // layout, so the table keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        add = findViewById(R.id.button_add);
        btn_previousexpenses = findViewById(R.id.ux_btn_previousexpenses);
        txt_currency = findViewById(R.id.ux_txt_currency_addexpenses);

        txt_currency.setText("Price in " + currency);
        expenses = findViewById(R.id.expenses_textview);
        addexpenses = findViewById(R.id.textview_addexpenses);

        editText_type = findViewById(R.id.type_edittext);
        editText_date = findViewById(R.id.date_edittext);
        editText_price = findViewById(R.id.price_edittext);

        txt_total = findViewById(R.id.ux_txt_total_addexpenses);
        txt_totalvalue = findViewById(R.id.ux_txt_totalvalue_addexpenses);

        // The location is read once here, so every expense added later in this activity carries
        // these same coordinates as strings, not a fresh fix.
        GPSTracker gps = new GPSTracker(this);
        double latitude_user = gps.getLatitude();
        double longitude_user = gps.getLongitude();
        String lat = String.valueOf(latitude_user);
        String lng = String.valueOf(longitude_user);


        // The date picker's listener mutates this shared Calendar, so each time the dialog reopens
        // it starts at the last chosen date instead of today.
        final Calendar myCalendar = Calendar.getInstance();
        final int year = myCalendar.get(Calendar.YEAR);
        final int month = myCalendar.get(Calendar.MONTH);
        final int day = myCalendar.get(Calendar.DAY_OF_MONTH);

        btn_previousexpenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go = new Intent(Expenses.this, PreviousExpenses.class);
                startActivity(go);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });



        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based in the same way as Calendar.MONTH, so it is stored as
                // given; the formatter then prints it as a one-based two-digit month.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";

                view.setMinDate(System.currentTimeMillis() - 1000);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                // The date field holds the date only as text in day-month-year form with two-digit
                // day and month; that text is what gets stored locally and sent.
                editText_date.setText(sdf.format(myCalendar.getTime()));
            }

        };


        editText_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is reopened each time with the Calendar's current fields, which keeps
                // a chosen date sticky between clicks.
                new DatePickerDialog(Expenses.this, R.style.DialogTheme_timedate_picker, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();


            }
        });

        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The values are captured before the fields are cleared at the end of this
                // handler, which is why later steps use these copies instead of the views.
                expensedate = editText_date.getText().toString();
                expenseprice = editText_price.getText().toString();
                expensetype = editText_type.getText().toString();

                // All three fields must be non-empty, and the price a plain decimal number.
                if (editText_price.getText().toString().isEmpty() || editText_date.getText().toString().isEmpty() || editText_type.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Don't leave fields empty", Toast.LENGTH_SHORT).show();
                } else if (!expenseprice.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                    Toast.makeText(getApplicationContext(), "Enter a valid price", Toast.LENGTH_SHORT).show();
                } else {
                    // "12." parses to 12.0, but the row and the request keep the typed text "12.".
                    Double priceValue = Double.parseDouble(expenseprice);
                    // When all slots are used, the array is grown to twice the count before the
                    // write. Example: with count 100 and length 100 it becomes length 200, so
                    // index 100 is valid.
                    if (count == priceValues.length) {
                        priceValues = Arrays.copyOf(priceValues, count * 2);
                    }
                    priceValues[count] = priceValue;

                    // Each accepted entry adds a row to this table, and rows are never removed, so
                    // the table lists every entry made since the screen opened.
                    tableLayout = findViewById(R.id.table_expenses);

                    TableRow row = new TableRow(Expenses.this);

                    // Table rows use match-parent for both dimensions, and the white background
                    // with fixed pixel padding sets each entry apart.
                    TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT);
                    row.setLayoutParams(lp);
                    row.setBackgroundColor(Color.WHITE);

                    row.setPadding(70, 20, 0, 20);


                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay()
                            .getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int width = displayMetrics.widthPixels;
                    // Each column gets half of the screen width in pixels. Example: a
                    // 1080-pixel-wide display gives each column 540 pixels, and both text views
                    // below use that width.
                    int firstColumnWidth = width / 2;
                    int secondColumnWidth = width / 2;

                    TextView type = new TextView(Expenses.this);
                    type.setText(expensetype);
                    type.setTextColor(Color.DKGRAY);
                    type.setGravity(Gravity.LEFT);
                    type.setWidth(firstColumnWidth);
                    type.setTextSize(20);

                    row.addView(type);


                    TextView price = new TextView(Expenses.this);
                    price.setText(expenseprice);
                    price.setTextColor(Color.DKGRAY);
                    price.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                    price.setTextSize(20);
                    price.setWidth(firstColumnWidth);
                    row.addView(price);

                    tableLayout.addView(row);

                    // The local user table is expected to hold at least one row, since the first
                    // row's id is taken as the owner of the expense.
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(Expenses.this);
                    databaseAccess.open();
                    List<User> userlist = databaseAccess.getuser();


                    int userid = userlist.get(0).getUser_id();


                    // The expense is saved locally before the request is sent, so the local record
                    // exists whether or not the server call succeeds.
                    databaseAccess.addExpenses(new ExpensesBean(userid, 0, expensetype, expensedate, expenseprice, lat, lng));

                    String expensesURL = "https://app.example/api/add_expenses.php";

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mr_id", String.valueOf(userid));
                    params.put("type", expensetype);
                    params.put("date", expensedate);
                    params.put("price", expenseprice);
                    params.put("latitude", lat);
                    params.put("longitude", lng);
                    // The server gets the same values as the local record, keyed mr_id, type,
                    // date, price, latitude and longitude, all as strings.
                    JSONObject requestBody = new JSONObject(params);
                    RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

                    JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, expensesURL, requestBody,
                            new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    try {
                                        // A successful response is expected to carry a "message"
                                        // string, which is shown as a toast. If it is missing, the
                                        // JSONException is only printed, and nothing is shown.
                                        String data = response.getString("message");
                                        Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });

                    // Volley runs the request on its own threads and calls the listeners back on
                    // the main thread, so the code after this line runs before any response
                    // arrives.
                    requestQueue.add(jor);


                    // Clearing the fields is safe here because the values were already copied into
                    // the expense strings, and priceValues[count] holds the parsed price that the
                    // total reads next.
                    editText_type.setText("");
                    editText_date.setText("");
                    editText_price.setText("");

                    // The total must read priceValues[count] before count is advanced. Example:
                    // entries 120.5 and 80 show "₹ 200.5"; entries 100 and 50 show "₹ 150.0",
                    // because Double formatting keeps the ".0".
                    finalprice = finalprice + priceValues[count];
                    txt_totalvalue.setText(String.valueOf(currency + finalprice));

                    // Advanced last, so the next entry writes to the next free slot.
                    count++;
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing and playing the reverse slide makes the up arrow act like back, and returning
        // true marks the navigation as handled.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets the library apply its
        // fonts to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The reverse transition must be set right after the superclass call so it applies to the
        // finish that back triggers.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

    }
}
