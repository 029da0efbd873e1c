/*
 * Runs the login screen: it records the device's Android ID and GPS coordinates, skips straight to
 * Home when OneTimeLogin reports that this is not the first launch, and caches the bundled
 * countries JSON in shared preferences. Tapping login posts the typed credentials, the device ID
 * and the coordinates as JSON. A "successful" reply stores each returned user in the local
 * database, saves the user id and email to the "UserID" preferences and opens Home. The
 * forgot-password link opens a dimmed popup that posts an email to a second endpoint.
 * launchHomeScreen clears the first-launch flag, so later launches bypass the form.
 */
package fensadex.example.dell.kpai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.User;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.ExtraFiles.OneTimeLogin;
import fensadex.example.dell.kpai.ExtraFiles.PunchIn;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Login extends Activity {
    String loginURL = "https://www.app.example/api/login.php";


    /**
     * Both are replaced with a new request and a new queue on every login tap, so only the latest
     * pair is held here.
     */
    JsonObjectRequest jor;
    RequestQueue requestQueue;
    /**
     * Holds the message from the last login response; only the exact value "successful" leads to
     * storing the user and opening Home.
     */
    String data;


    EditText ed_userName, ed_passWord;
    TextView txt_forgetPassword_Login, txt_siginText;
    Button btn_login;


    /**
     * lat and lng hold the coordinates as decimal strings, read once in onCreate and reused by
     * both the login and forgot-password requests; c_code, DeviceTokenDate and userrole are passed
     * unchanged into the User record built on success.
     */
    String userName, passWord, lat, lng, c_code, deviceToken, DeviceTokenDate, userrole;

    /**
     * Both helpers are built from this activity in onCreate; oneTimeLogin decides whether the form
     * is skipped, and launchHomeScreen clears its first-launch flag.
     */
    OneTimeLogin oneTimeLogin;
    PunchIn punchInState;

    /**
     * Dims a whole view group by adding a black drawable to its overlay, sized to the parent's
     * current width and height, so it only covers the parent after layout has run; alpha is 255
     * times dimAmount, for example 0.6 gives 153, and repeated calls stack further layers.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {

        Drawable dim = new ColorDrawable(Color.BLACK);

        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);

    }

    /**
     * Undoes applyDim by clearing the overlay, which removes every drawable on it and not only the
     * dim layer.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void clearDim(@NonNull ViewGroup parent) {

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The default font is configured before super.onCreate and setContentView so that views
        // inflated through the context wrapped in attachBaseContext pick up the condensed font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/robotocondensed_regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginpage);

        txt_siginText = findViewById(R.id.ux_txt_sginin_loginPage);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ed_userName = findViewById(R.id.ux_ed_username_loginPage);
        ed_passWord = findViewById(R.id.ux_ed_password_loginPage);
        txt_forgetPassword_Login = findViewById(R.id.ux_txt_forgetpassword_loginPage);

        //Get Device ID
        final String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The secure Android ID identifies this device to the server as device_id in both the
        // login and forgot-password requests.
        deviceToken = android_id;


        // Coordinates are sampled once here; String.valueOf renders a double such as 12.5 as
        // "12.5", and these strings are sent exactly as produced.
        GPSTracker gps = new GPSTracker(this);
        double latitude_user = gps.getLatitude();
        double longitude_user = gps.getLongitude();
        lat = String.valueOf(latitude_user);
        lng = String.valueOf(longitude_user);


        oneTimeLogin = new OneTimeLogin(this);
        punchInState = new PunchIn(this);
        //Check for First Launch

        if (!oneTimeLogin.isFirstTimeLaunch()) {
            // A cleared first-launch flag means an earlier login succeeded, so the form is
            // bypassed; finish() does not return from onCreate, so the steps below still run
            // before the activity goes away.
            launchHomeScreen();
            finish();
        }


        //save login details

        SharedPreferences prefLogin = getApplicationContext().getSharedPreferences("Login", MODE_PRIVATE);
        // commit writes these values synchronously into the private "Login" preferences file
        // before the rest of setup continues.
        SharedPreferences.Editor editor = prefLogin.edit();
        editor.putString("devicetoken", android_id);
        editor.putString("latitude", lat);
        editor.putString("longitude", lng);
        editor.putString("username", userName);
        editor.putString("password", passWord);
        editor.commit();

        // the countries and their states that the address forms suggest, shipped in assets/countries.json
        try (Scanner countries = new Scanner(getAssets().open("countries.json"), "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter matches only the start of input, so next() returns the whole asset
            // as one string, cached under json_countries_menu; try-with-resources closes the
            // scanner and the asset stream.
            getSharedPreferences("Pref_json_Countries", MODE_PRIVATE).edit()
                    .putString("json_countries_menu", countries.next()).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
        btn_login = findViewById(R.id.ux_btn_login_loginPage);
        txt_forgetPassword_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reset-email popup, anchored to the tapped view.
                initiatePopupWindow(v);
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                requestQueue = Volley.newRequestQueue(getApplicationContext());
                // The password is captured at tap time so that the User record stored on success
                // gets the value that was actually sent.
                passWord = ed_passWord.getText().toString();

                // The server expects the keys login, password, device_id, latitude and longitude
                // in a JSON body; JSONObject(Map) turns each entry into a string property.
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", ed_userName.getText().toString());
                params.put("password", ed_passWord.getText().toString());
                params.put("device_id", android_id);
                params.put("latitude", lat);
                params.put("longitude", lng.trim());


                JSONObject requestBody = new JSONObject(params);
                requestQueue = Volley.newRequestQueue(getApplicationContext());
                jor = new JsonObjectRequest(Request.Method.POST, loginURL, requestBody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            boolean isblocked = false;
                            data = response.getString("message");
                            // Any message other than "successful" is shown verbatim; the result
                            // array is still walked, but the check below stores nothing.
                            if (!data.equals("successful")) {
                                Toast.makeText(Login.this, data, Toast.LENGTH_SHORT).show();
                            }

                            JSONArray jsonArrayResult = response.getJSONArray("result");
                            for (int jsonIndex = 0; jsonIndex < jsonArrayResult.length(); jsonIndex++) {

                                JSONObject jsonObjectResult = jsonArrayResult.getJSONObject(jsonIndex);

                                // getInt and getString throw JSONException when a key is missing
                                // or cannot be converted, which jumps to the catch and stops
                                // before anything is saved for that element.
                                if (data.equals("successful")) {

                                    //get values from API
                                    int userId = jsonObjectResult.getInt("id");
                                    String userEmail = jsonObjectResult.getString("email");
                                    String userPhone = jsonObjectResult.getString("phone");
                                    String userFname = jsonObjectResult.getString("first_name");
                                    String userLname = jsonObjectResult.getString("last_name");
                                    String userempccode = jsonObjectResult.getString("emp_code");
                                    String userAltEmail = jsonObjectResult.getString("alt_email");
                                    String userAddress = jsonObjectResult.getString("address");
                                    String userstreet = jsonObjectResult.getString("street");
                                    String usercity = jsonObjectResult.getString("city");
                                    String userstate = jsonObjectResult.getString("state");
                                    String usercountry = jsonObjectResult.getString("country");
                                    int userpin = jsonObjectResult.getInt("pin");
                                    String userdob = jsonObjectResult.getString("dob");
                                    String usercreatedat = jsonObjectResult.getString("created_date");
                                    String userOAddress = jsonObjectResult.getString("office_address");
                                    String userOstreet = jsonObjectResult.getString("office_street");
                                    String userOcity = jsonObjectResult.getString("office_city");
                                    String userOcountry = jsonObjectResult.getString("office_country");
                                    int userOpin = jsonObjectResult.getInt("office_pin");


                                    // The stored row mixes server fields with local values: the
                                    // typed password, the device token, the coordinates from
                                    // onCreate and an isblocked of false.
                                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(Login.this);
                                    databaseAccess.open();
                                    databaseAccess.addUser(new User(userId, userFname, userLname, userPhone, userEmail,
                                            userAltEmail, userempccode, "", userrole, c_code, passWord,
                                            userAddress, userstreet, usercity, userstate, usercountry,
                                            userpin, userOpin, "", userdob, usercreatedat, userOAddress, userOstreet, userOcity,
                                            userOcountry, deviceToken, DeviceTokenDate, lat, lng, isblocked));
                                    // commit writes synchronously, so the id and email are on disk
                                    // before Home starts and reads them.
                                    getSharedPreferences("UserID", MODE_PRIVATE).edit().putInt("userId", userId)
                                            .putString("email", userEmail).commit();
                                    launchHomeScreen();
                                    finish();


                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Runs on network failures and error HTTP statuses; the form stays open so
                        // the user can retry.
                        Toast.makeText(Login.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
                requestQueue.add(jor);
            }
        });


    }

    /**
     * Clearing the first-launch flag before leaving makes the next onCreate skip straight to Home;
     * finish removes Login from the back stack, so Back from Home does not return here.
     */
    private void launchHomeScreen() {
        oneTimeLogin.setFirstTimeLaunch(false);
        startActivity(new Intent(Login.this, Home.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    /**
     * Shows a full-width popup centred over the activity that asks for an email to send a password
     * reset; any exception while building it is printed and the popup setup stops there.
     */
    private void initiatePopupWindow(View v) {
        try {
            //We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.activity_popup_window,
                    findViewById(R.id.ux_linearlayout_popupwindowPage));
            // The final argument makes the popup focusable, so its email field can receive
            // keyboard input.
            final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pw.showAtLocation(v, Gravity.CENTER, 0, 0);


            // The dim has to be set on the popup's own window, reached as the parent of its
            // content view once showAtLocation has attached it; the assignment to flags replaces
            // that window's flags rather than adding to them, and 0.6 darkens the activity behind
            // to 40% brightness.
            View container = (View) pw.getContentView().getParent();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.6f;
            wm.updateViewLayout(container, p);


            TextView txt_forgetYourPassword_popupWindow = layout.findViewById(R.id.ux_txt_forgetYourPassword_popupWindow);
            TextView txt_message_popupWindow = layout.findViewById(R.id.ux_txt_popupWindow);
            final EditText ed_email_popupWindow = layout.findViewById(R.id.ux_ed_email_LoginPage);
            final Button btn_ok_popupWindow = layout.findViewById(R.id.ux_btn_ok_LoginPage);
            Button btn_cancel_popupWindow = layout.findViewById(R.id.ux_btn_cancel_LoginPage);
            btn_cancel_popupWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });
            // OK posts the entered email together with the device token and the coordinates from
            // onCreate.
            btn_ok_popupWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String forgotPasswordURL = "https://www.app.example/api/forgot_password.php";
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("email", ed_email_popupWindow.getText().toString());
                    params.put("device_id", deviceToken);
                    params.put("latitude", lat);
                    params.put("longitude", lng);
                    JSONObject requestBody = new JSONObject(params);
                    RequestQueue requestQueue = Volley.newRequestQueue(Login.this);
                    JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, forgotPasswordURL, requestBody, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The server message is always shown; the popup closes only inside
                                // the loop, so an empty result array leaves it open.
                                String data = response.getString("message");
                                Toast.makeText(Login.this, data, Toast.LENGTH_SHORT).show();
                                JSONArray jsonArrayResult = response.getJSONArray("result");
                                for (
                                        int jsonIndex = 0;
                                        jsonIndex < jsonArrayResult.length(); jsonIndex++) {

                                    JSONObject jsonObjectResult = jsonArrayResult.getJSONObject(jsonIndex);
                                    String result_ins = jsonObjectResult.getString("result_ins");


                                    pw.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        // Failures show nothing and leave the popup open.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                    requestQueue.add(jor);
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the configured font to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
