/*
 * Lets the user pick a specification from the local database and attach it to the current quote.
 * onCreate loads every specification and gives their names to an autocomplete field. It fills the
 * RecyclerView through getSelectedSpecification, which runs again on each text change and keeps
 * only exact name matches. At the same time it posts to the material endpoint with Volley and
 * writes each returned material into the database. Tapping a row adds a quote package row,
 * rewrites the quote's package id list and opens Specifications with the chosen fields. The filter
 * and the click handler share those fields as instance variables.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Adapters.PackageBean;
import fensadex.example.dell.kpai.Adapters.RecyclerViewAdapter_SearchSpecification;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.MaterialBean;
import fensadex.example.dell.kpai.Database.QuotePackage;
import fensadex.example.dell.kpai.Database.SpecificationBean;
import fensadex.example.dell.kpai.ExtraFiles.RecyclerItemClickListener;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchSpecification extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerViewAdapter_SearchSpecification mAdapter;
    AutoCompleteTextView ed_searchspecification_searchspecificaion;
    Button btn_searchselectedspecification;
    /**
     * Every specification read from the database in onCreate. Both the filter and the row-click
     * handler index into this list, so its order defines row positions when the search text is
     * empty.
     */
    List<SpecificationBean> packageBundleList;
    /**
     * sid through installation hold the currently chosen specification. getSelectedSpecification
     * sets them on an exact name match, and the click handler sets them from the tapped row only
     * when the search text is empty; they are then forwarded to Specifications.
     */
    int sid;
    int primaryitemid;
    int productid;
    /**
     * Quote id from the launching intent, 0 when the extra is absent. It is used to create the
     * quote package row and to read back that quote's package ids.
     */
    int QuoteId;
    String name;
    String desc;
    String wastage;
    String installation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_specification);

        getSupportActionBar().setTitle("Search Specifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler_view);
        // clientid is only carried through to the Specifications screen, defaulting to 0 when the
        // caller gave none.
        final int clientID = getIntent().getIntExtra("clientid",0);
         QuoteId = getIntent().getIntExtra("quoteId",0);
         btn_searchselectedspecification = findViewById(R.id.ux_btn_search_searchSpecificationPage); // search button

        // Keeps the soft keyboard hidden when the screen opens, even though the autocomplete field
        // is on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);



        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // Opened once here and captured by both the Volley response callback and the item click
        // handler below, which reuse this same instance after onCreate returns.
        databaseAccess.open();
        packageBundleList = databaseAccess.getAllSpecification();


        List<String> packageSearch= new ArrayList<String>();

        // Builds the suggestion names in the same order as packageBundleList.
        for(int i = 0;i <packageBundleList.size();i++){
            packageSearch.add(packageBundleList.get(i).getName());
        }

        ArrayAdapter<String> adapterSpecificationsSearch = new ArrayAdapter<String>(this ,android.R.layout.simple_dropdown_item_1line,packageSearch);

        ed_searchspecification_searchspecificaion =findViewById(R.id.ux_ed_search_searchspecification);
        ed_searchspecification_searchspecificaion.setAdapter(adapterSpecificationsSearch);
        // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions appear after
        // the first typed character.
        ed_searchspecification_searchspecificaion.setThreshold(0);


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // The field is still empty at this point, so the first call shows every specification.
        getSelectedSpecification();



        ed_searchspecification_searchspecificaion.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on each keystroke. Because matching is exact equality, a partly typed
                // name shows no rows until the text equals a full specification name, for example
                // one picked from the dropdown.
                getSelectedSpecification();
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });



        // Material API: stores the received materials in the local database

        String materialURL ="https://www.quotes-app.example/api/material.php";
        // An empty map gives an empty JSON object as the POST body.
        Map<String, String> params = new HashMap<String, String>();
        JSONObject requestBody = new JSONObject(params);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, materialURL, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // The response must hold an array under "kpai". Each element is an
                            // object whose every key maps to an array of objects, whose keys in
                            // turn map to arrays of material records. All three levels are walked
                            // without looking at the key names.
                            JSONArray jsonArray = response.getJSONArray("kpai");


                            for(int i =0;i<jsonArray.length();i++){


                                JSONObject jsonObjectmaterial = jsonArray.getJSONObject(i);

                                Iterator<String> iterator1 = jsonObjectmaterial.keys();

                                while (iterator1.hasNext()){
                                    String key = iterator1.next();

                                    JSONArray jsonArraymaterialitems = jsonObjectmaterial.getJSONArray(key);



                                    for(int k =0;k<jsonArraymaterialitems.length();k++){

                                        JSONObject jsonObjectmaterailone = jsonArraymaterialitems.getJSONObject(k);
                                        Iterator<String> iterator = jsonObjectmaterailone.keys();

                                        while (iterator.hasNext()) {

                                            String key1 = iterator.next();

                                            JSONArray jsonArraymaterialdata = jsonObjectmaterailone.getJSONArray(key1);


                                            for (int j = 0; j < jsonArraymaterialdata.length(); j++) {
                                                JSONObject jsonObjectmaterialdata = jsonArraymaterialdata.getJSONObject(j);

                                                // Any missing field or wrong type throws
                                                // JSONException and stops the rest of the parse, but
                                                // records already added to the database stay there.
                                                int id = jsonObjectmaterialdata.getInt("id");
                                                String name = jsonObjectmaterialdata.getString("name");
                                                String size = jsonObjectmaterialdata.getString("size");
                                                String thickness = jsonObjectmaterialdata.getString("thickness");
                                                int price_inr = jsonObjectmaterialdata.getInt("price_inr");
                                                int price_dollar = jsonObjectmaterialdata.getInt("price_dollar");
                                                String gst = jsonObjectmaterialdata.getString("gst");
                                                String hsn_code = jsonObjectmaterialdata.getString("hsn_code");
                                                String other_info = jsonObjectmaterialdata.getString("other_info");
                                                String information = jsonObjectmaterialdata.getString("information");
                                                String formula = jsonObjectmaterialdata.getString("formula");
                                                String area_uses = jsonObjectmaterialdata.getString("area_uses");
                                                jsonObjectmaterialdata.getString("main_image");
                                                jsonObjectmaterialdata.getString("catalouge_image");
                                                int gallery_id = jsonObjectmaterialdata.getInt("gallery_id");
                                                int hascolor = jsonObjectmaterialdata.getInt("hascolor");
                                                String wastage_applicable = jsonObjectmaterialdata.getString("wastage_applicable");
                                                String main_image_thumb = jsonObjectmaterialdata.getString("main_image_thumb");


                                               MaterialBean materialBean = new MaterialBean(id,name,size,thickness,price_inr,price_dollar,gst,hsn_code,other_info,information,formula,area_uses,main_image_thumb,"",gallery_id,hascolor,wastage_applicable,main_image_thumb);

                                                // Volley delivers responses on the main thread, so
                                                // each insert runs on the UI thread, one per
                                                // material record.
                                                databaseAccess.addMaterial(materialBean);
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
        }
        );
        // Adding to the queue sends the request asynchronously; the parsing above runs later,
        // whenever the response arrives.
        requestQueue.add(jor);






        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // With empty search text the adapter shows the full list, so position maps
                // straight into packageBundleList. With text present, the adapter holds only exact
                // matches, so the fields already set by getSelectedSpecification are used instead.
                // If several specifications share that name, the last one in list order wins.
                if(ed_searchspecification_searchspecificaion.getText().toString().isEmpty()) {
                    name = packageBundleList.get(position).getName();
                    desc = packageBundleList.get(position).getDescription();
                    wastage = packageBundleList.get(position).getWastage();
                    primaryitemid = packageBundleList.get(position).getPrimaryitem_id();
                    installation = packageBundleList.get(position).getInstallation();
                    productid = packageBundleList.get(position).getProduct_id();
                    sid = packageBundleList.get(position).getS_id();
                }
                // sending the data to quote package table while clicking on a list item

                databaseAccess.getQoutemobileId();
                // Creates a new quote package row for this quote and product, with "0" in the six
                // text fields; each tap adds another row.
                QuotePackage quotePackage  = new QuotePackage(0,productid,QuoteId,"0","0","0","0","0","0");
                databaseAccess.addQoutePackage(quotePackage);


                List<Integer> packageIds = databaseAccess.getQuotePackageIds(QuoteId);
                // List.toString gives "[3, 7]", and removing the brackets leaves "3, 7", with a
                // space after each comma, as the stored package id list.
                final String packageidQuote = packageIds.toString().replace("[","").replace("]","");

                // updating the quote package in quote mobile
                databaseAccess.updateQuotemobilePackageId(QuoteId,packageidQuote);


                // These extra keys are the ones the Specifications screen receives for the chosen
                // specification.
                Intent i = new Intent(SearchSpecification.this, Specifications.class);
                i.putExtra("clientid", clientID);
                i.putExtra("quoteId", QuoteId);
                i.putExtra("packageId",productid);
                i.putExtra("packageName",name);
                i.putExtra("PackageDescri",desc);
                i.putExtra("PackPrimeryId",primaryitemid);
                i.putExtra("packagewastage",wastage);
                i.putExtra("Packageinstallation",installation);
                i.putExtra("PackSId",sid);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                startActivity(i);
            }
        }));

        btn_searchselectedspecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen when the action bar's up arrow is pressed.
        finish();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default back animation with the left-to-right pair.
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);

    }



    /**
     * Rebuilds the row list from packageBundleList on each call. Empty text keeps every
     * specification. Otherwise it keeps only those whose name equals the text exactly and
     * case-sensitively, and it copies each match into the chosen-specification fields, so the last
     * match is the one kept.
     */
    public void getSelectedSpecification() {

        ArrayList<PackageBean> packages_searchspecifications = new ArrayList<PackageBean>();

        for(int i = 0;i<packageBundleList.size();i++){

            // PackageBean takes no s_id, which is why sid is read from packageBundleList instead
            // of from the bean.
            PackageBean packageitem = new PackageBean(packageBundleList.get(i).getProduct_id(),packageBundleList.get(i).getName(),packageBundleList.get(i).getDescription(),packageBundleList.get(i).getWastage(),packageBundleList.get(i).getMain_image(),packageBundleList.get(i).getPrimaryitem_id(),packageBundleList.get(i).getInstallation());


            // Read on every iteration, but the text cannot change during the loop, so each pass
            // sees the same value.
            String value = ed_searchspecification_searchspecificaion.getText().toString();
            if(value.isEmpty()){
                packages_searchspecifications.add(packageitem);
            }

            else {
                if(value.equals(packageitem.getName())){
                    packages_searchspecifications.add(packageitem);
                    name = packageBundleList.get(i).getName();
                    desc = packageBundleList.get(i).getDescription();
                    wastage = packageBundleList.get(i).getWastage();
                    primaryitemid = packageBundleList.get(i).getPrimaryitem_id();
                    installation = packageBundleList.get(i).getInstallation();
                    productid = packageBundleList.get(i).getProduct_id();
                    sid = packageBundleList.get(i).getS_id();
                }

            }
        }


        // A new adapter is attached on each call rather than the existing one being updated.
        mAdapter = new RecyclerViewAdapter_SearchSpecification(SearchSpecification.this,packages_searchspecifications);
        recyclerView.setAdapter(mAdapter);

    }


}
