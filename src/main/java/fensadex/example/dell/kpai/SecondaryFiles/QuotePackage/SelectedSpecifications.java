/*
 * Shows the specification just priced for the quote as one summary row and lets the user add
 * another specification or continue to the final quote. onCreate puts seven intent values into
 * selected_specification_values in a fixed order, which SelectedSpecificationsAdapterMain reads by
 * index. It pairs them with a one-element PackageBean list so the list shows one row. Add goes
 * back to SearchSpecification with the same client and quote ids. Continue deletes empty quotes
 * through DatabaseAccess and opens FinalQuote with the client id.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import fensadex.example.dell.kpai.Adapters.PackageBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SelectedSpecifications extends AppCompatActivity {
    Button btn_addspecifications;
    Button btn_continue;
    int QuoteId;
    double totalamountdiscount;
    double area;
    String specificationname;
    /**
     * Order matters: 0 discounted total, 1 area, 2 specification name, 3 item names, 4 amounts, 5
     * quantities, 6 areas. The adapter reads positions 1 to 6 by index.
     */
    ArrayList<String> selected_specification_values = new ArrayList<String>();
    ArrayList<PackageBean> package_Bean_list_final = new ArrayList<PackageBean>();
    ListView lst_selectedspecification;
    SelectedSpecificationsAdapterMain selectedSpecificationsAdapterMain;
    String itemnamearray;
    String amountfinalarray;
    String quantityarray;
    String area_dataadapterarray;
    String terms  = "The nature and volume of Business Standard content services you consume on the digital platforms will vary according to the type of registration you choose, on the geography you reside or the offer you subscribe to.\n" +
            "a) Free Registration\n" +
            "b) Premium Registration\n" +
            "c) Special Offers\n" +
            "d) Combo registrations with partners\n" +
            "The details of the services and access offered for each account have been listed on \n" +
            "www.business-standard.com/subscription-cart/product\n" +
            "We may in exceptional circumstances cease to provide subscription services. We will give you at least 7 days notice of this, if possible. If we do so, then we will have no further obligation to you.";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("Insurance Amount");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_selected_specifications);

         btn_addspecifications = findViewById(R.id.ux_btn_addspecifications_selectedSpecificatonsPage);
         btn_continue = findViewById(R.id.ux_btn_continue_selectedSpecificatonsPage);
         lst_selectedspecification = findViewById(R.id.ux_lst_selectedspecificationsPage);




        final int clientID = getIntent().getIntExtra("clientid",0);
        QuoteId = getIntent().getIntExtra("quoteId",0);
        // Both doubles default to 0 when the extra is missing.
        totalamountdiscount = getIntent().getDoubleExtra("totalamountdiscount",0);
        area = getIntent().getDoubleExtra("area",0);
        specificationname = getIntent().getStringExtra("packagename");
        itemnamearray = getIntent().getStringExtra("itemnamearray");
        amountfinalarray = getIntent().getStringExtra("amountfinalarray");
        quantityarray = getIntent().getStringExtra("quantityarray");
        area_dataadapterarray = getIntent().getStringExtra("area_dataadapterarray");


        selected_specification_values.add(String.valueOf(totalamountdiscount));
        // String.valueOf turns an area of 120 into "120.0". The adapter later rounds that text to
        // a whole number with BigDecimal.
        selected_specification_values.add(String.valueOf(area));
        selected_specification_values.add(specificationname);
        selected_specification_values.add(itemnamearray);
        selected_specification_values.add(amountfinalarray);
        selected_specification_values.add(quantityarray);
        selected_specification_values.add(area_dataadapterarray);


           btn_continue.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // delete the empty quotes before going to the final quote


                   DatabaseAccess databaseAccess = new DatabaseAccess(SelectedSpecifications.this);
                   databaseAccess.open();
                   databaseAccess.deleteEmptyQuote();



                   Intent i_continue = new Intent(SelectedSpecifications.this, FinalQuote.class);
                   i_continue.putExtra("clientid",clientID);
                   startActivity(i_continue);
               }
           });




        // A single bean makes the adapter's getCount return 1, so one summary row is built. The
        // displayed name comes from index 2 of the values list, not from this bean.
        PackageBean packageBean = new PackageBean(1,specificationname,"hn","j","",8,"b");
        package_Bean_list_final.add(packageBean);
        selectedSpecificationsAdapterMain = new SelectedSpecificationsAdapterMain(selected_specification_values,package_Bean_list_final,SelectedSpecifications.this);
        lst_selectedspecification.setAdapter(selectedSpecificationsAdapterMain);




        btn_addspecifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the same quoteId makes the next chosen specification a further package
                // of this quote.
                Intent i = new Intent(SelectedSpecifications.this, SearchSpecification.class);
                i.putExtra("clientid", clientID);
                i.putExtra("quoteId",QuoteId);
                startActivity(i);
                overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
            }
        });

    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Uses the same left-to-right animation as the back button.
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);



    }

}
