/*
 * A screen shows a quote's final amount in digits and in English words, prefills the bank and
 * terms fields from intent extras, and loads the client's record by the id it was given. The
 * amount in words comes from convert, which splits a number into hundreds, thousands, lakhs and
 * crores. The Continue button returns to the client profile, sending the loaded client details as
 * extras.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.ClientBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.R;
import fensadex.example.dell.kpai.SecondaryFiles.ClientProfile;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TermsAndConditions extends AppCompatActivity {
    EditText ed_accountnumber, ed_bankname, ed_ifscode, ed_gstin, ed_payments, ed_termsandconditions, ed_accountname;
    TextView txt_netAmount, txt_netAmountWords;
    Button btn_continue;
    /**
     * Index 1–19 holds the word for that number. These words serve both for numbers below twenty
     * and as the leading digit of a hundred.
     */
    public static final String[] units = {
            "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight",
            "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen",
            "Sixteen", "Seventeen", "Eighteen", "Nineteen"
    };

    /**
     * Indexed by the tens digit. Indexes 0 and 1 are never reached, because convert handles
     * numbers below 20 through units.
     */
    public static final String[] tens = {
            "",          // 0
            "",          // 1
            "Twenty",    // 2
            "Thirty",    // 3
            "Forty",     // 4
            "Fifty",     // 5
            "Sixty",     // 6
            "Seventy",   // 7
            "Eighty",    // 8
            "Ninety"     // 9
    };

    /**
     * Recursive conversion using Indian grouping: hundreds, then thousands below 1,00,000, then
     * lakhs below 1,00,00,000, then crores. For example, 123456 becomes "One Lakh" plus
     * convert(23456), which gives "One Lakh Twenty Three Thousand Four Hundred Fifty Six".
     */
    public static String convert(final int n) {
        if (n < 0) {
            return "Minus " + convert(-n);
        }

        if (n < 20) {
            return units[n];
        }

        if (n < 100) {
            // A space is added only when there is a ones digit, so 40 gives "Forty" and 45 gives
            // "Forty Five".
            return tens[n / 10] + ((n % 10 != 0) ? " " : "") + units[n % 10];
        }
        if (n < 1000) {
            // For example, 305 becomes "Three Hundred" plus a space plus convert(5), giving "Three
            // Hundred Five".
            return units[n / 100] + " Hundred" + ((n % 100 != 0) ? " " : "") + convert(n % 100);
        }
        if (n < 100000) {
            return convert(n / 1000) + " Thousand" + ((n % 1000 != 0) ? " " : "") + convert(n % 1000);
        }

        if (n < 10000000) {
            return convert(n / 100000) + " Lakh" + ((n % 100000 != 0) ? " " : "") + convert(n % 100000);
        }

        return convert(n / 10000000) + " Crore" + ((n % 10000000 != 0) ? " " : "") + convert(n % 10000000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teams_and_conditions);
        getSupportActionBar().setTitle("Terms & Conditions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final int clientID = getIntent().getIntExtra("clientid", 0);
        double FinalAmount = getIntent().getDoubleExtra("FinalAmount", 0);
        txt_netAmount = findViewById(R.id.ux_txt_netareavalue_TermAndCond);
        txt_netAmountWords = findViewById(R.id.ux_txt_words_termandcond);
        txt_netAmount.setText(String.valueOf(FinalAmount));
        // The amount is rounded up before conversion. So 1234.2 shows in digits as 1234.2 but in
        // words as "One Thousand Two Hundred Thirty Five".
        int finalvalue = (int) Math.ceil(FinalAmount);
        String FinalStringAmunt = convert(finalvalue);
        txt_netAmountWords.setText(FinalStringAmunt);
        ed_accountname = findViewById(R.id.ux_ed_accountname_termsandconsitionsPage);
        ed_payments = findViewById(R.id.ux_ed_payments_termsandconsitionsPage);
        ed_termsandconditions = findViewById(R.id.ux_ed_termsandconditions_termsandconsitionsPage);
        ed_bankname = findViewById(R.id.ux_ed_bankname_termsandconsitionsPage);
        ed_accountnumber = findViewById(R.id.ux_ed_accountnumber_termsandconsitionsPage);
        ed_ifscode = findViewById(R.id.ux_ed_ifscode_termsandconsitionsPage);
        ed_gstin = findViewById(R.id.ux_ed_gsnin_termsandconsitionsPage);

        DatabaseAccess databaseAccess=new DatabaseAccess(this);
        databaseAccess.open();
        // The lookup must return at least one row, because only the first client's fields are
        // read.
        List<ClientBean> clientlist=databaseAccess.getclientbyid(clientID);
        final String name = clientlist.get(0).getFirst_name();
        final String lname = clientlist.get(0).getLast_name();
        final String contact = clientlist.get(0).getPhone();
        final String houseno = clientlist.get(0).getAddress();
        final String street = clientlist.get(0).getStreet();
        final String city = clientlist.get(0).getCity();
        final String state = clientlist.get(0).getState();
        final String country = clientlist.get(0).getCountry();
        final int pin = clientlist.get(0).getPin();
        // These values are held in final locals so the click listener below can send them on.
        final String email = clientlist.get(0).getEmail();

        btn_continue = findViewById(R.id.ux_btn_continue_termsandconditionPage);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_continue = new Intent(TermsAndConditions.this, ClientProfile.class);
                i_continue.putExtra("clientid", clientID);
                i_continue.putExtra("fname", name);
                i_continue.putExtra("lname", lname);
                i_continue.putExtra("contact", contact);
                i_continue.putExtra("address", houseno);
                i_continue.putExtra("street", street);
                i_continue.putExtra("city", city);
                i_continue.putExtra("state", state);
                i_continue.putExtra("country", country);
                i_continue.putExtra("pin", pin);
                i_continue.putExtra("email", email);
                // If a ClientProfile is already in the back stack, CLEAR_TOP returns to it and
                // closes the screens above it, this one included.
                i_continue.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i_continue);
            }
        });
        // The bank and terms fields are prefilled from the extras under these exact key strings.
        // The payments field is not filled here.
        Bundle bundle = getIntent().getExtras();
        String termscon = bundle.getString("Terms and conditions");
        String accountn = bundle.getString("Account name");
        String accountno = bundle.getString("Account number");
        String bankn = bundle.getString("Bank name");
        String ifscod = bundle.getString("IFS code");
        String gst = bundle.getString("GSTIN");
        ed_accountnumber.setText(accountno);
        ed_termsandconditions.setText(termscon);
        ed_ifscode.setText(ifscod);
        ed_gstin.setText(gst);
        ed_accountname.setText(accountn);
        ed_bankname.setText(bankn);

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by Calligraphy so that its font injection applies to this
        // activity's inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // This runs after super.onBackPressed so the custom animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

}
