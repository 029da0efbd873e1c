/*
 * Resolves which quote to show, reads that quote's packages, and for each package looks up the
 * first matching specification's name while summing the stored price strings. The rows go to a
 * SimpleAdapter. The formatted total is both shown and written back onto the quote, so each time
 * this screen opens the stored price is refreshed. The total is kept in a field so the Continue
 * listener can pass it on as a double, together with the client id.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.QuotePackage;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows one quote: each package's specification name, area and price, and their total, which is
 * stored as the quote's price. The quote is the one in "quoteid" (ShowQuotes), else the latest
 * (the one SelectedSpecifications has just built). Continue opens TermsAndConditions.
 */
public class FinalQuote extends AppCompatActivity {
    ListView lst_finalquote;
    TextView txt_total;
    Button btn_continue;
    /**
     * A value of 0 from the extras means no quote was named, and it is replaced by the latest
     * mobile quote id before anything is read.
     */
    int QuoteId;
    /**
     * Holds the unrounded sum, which the Continue listener reads after onCreate has returned.
     */
    double totalamount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_quote);
        getSupportActionBar().setTitle("Final Quote");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lst_finalquote = findViewById(R.id.ux_lst_finalQuotePage);
        txt_total = findViewById(R.id.ux_txt_total_finalQuotePage);
        btn_continue = findViewById(R.id.ux_btn_continue_finalQuotePage);

        final int clientID = getIntent().getIntExtra("clientid", 0);
        // Constructed directly rather than through getInstance, and opened before any of the
        // queries below.
        DatabaseAccess databaseAccess = new DatabaseAccess(this);
        databaseAccess.open();
        QuoteId = getIntent().getIntExtra("quoteid", 0);
        // Also covers a missing extra, since getIntExtra defaults to 0.
        if (QuoteId == 0) {
            QuoteId = databaseAccess.getQoutemobileId();
        }

        // A package's price is the final amount SelectedSpecifications stored on it, insurance
        // included.
        List<QuotePackage> packages = databaseAccess.getQuotePackagebyMobileid(QuoteId);
        List<Map<String, String>> rows = new ArrayList<>();
        // Reset before the loop so the total only counts this quote's packages.
        totalamount = 0;
        for (int i = 0; i < packages.size(); i++) {
            Map<String, String> row = new HashMap<>();
            // The name comes from element 0 of the specifications matching the package's id.
            row.put("name", databaseAccess.getSpecificationById(packages.get(i).getPackage_id()).get(0).getName());
            row.put("area", packages.get(i).getArea());
            row.put("price", packages.get(i).getPrice());
            rows.add(row);
            // Prices are stored as text, so each one is parsed. For example, "1200.50" and "800"
            // add up to 2000.5, which is shown as "2000.50".
            totalamount = totalamount + Double.parseDouble(packages.get(i).getPrice());
        }
        lst_finalquote.setAdapter(new SimpleAdapter(this, rows, R.layout.row_final_quote, new String[]{"name", "area", "price"},
                new int[]{R.id.ux_txt_packagename_rowfinalquote, R.id.ux_txt_area_rowfinalquote, R.id.ux_txt_price_rowfinalquote}));
        // %.2f rounds half up to two decimals using the default locale.
        txt_total.setText(String.format("%.2f", totalamount));

        // The stored price is the same two-decimal text shown on screen, not the raw double.
        databaseAccess.updateQuotemobilePrice(QuoteId, String.format("%.2f", totalamount));

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FinalQuote.this, TermsAndConditions.class);
                i.putExtra("clientid", clientID);
                // The unrounded double is passed on, not the formatted text.
                i.putExtra("FinalAmount", totalamount);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
