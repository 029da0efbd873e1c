/*
 * Loads one quote by the id in the starting intent and walks its packages, and within each package
 * its items, applications and reductions. Each entry is appended to one of six bracketed text
 * lists. The quote's header fields, these lists and ids from the intent and the user table are
 * joined into one string, and the quote details are shown. All of this runs in onCreate, so the
 * string is fixed before any press of the send button posts it.
 */
package fensadex.example.dell.kpai.SecondaryFiles.SendToServer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import fensadex.example.dell.kpai.Database.ApplicationQuote;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.QuoteItem;
import fensadex.example.dell.kpai.Database.QuotePackage;
import fensadex.example.dell.kpai.Database.Quotemobile;
import fensadex.example.dell.kpai.Database.ReductionQuote;
import fensadex.example.dell.kpai.Database.User;
import fensadex.example.dell.kpai.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one stored quote and builds its packages, items, applications and reductions into
 * bracketed text lists, which the send button posts for approval.
 */
public class SendQuote extends AppCompatActivity {
    TextView txt_quoteid,txt_clientname,txt_price,txt_date,txt_time,txt_shippingAddress;
    Button btn_send ;
int quoteId, userId,ClientId;
 double quantity;
    String Clientfname,Clientlname;
   /**
    * These fields hold only the entry being read inside the loops and are overwritten for each
    * entry; only the all_ strings keep every value.
    */
   String date,time,packageIds,color;
    String appli_name,appli_len,appli_wd,Appli_area;
    String reduc_name,reduc_len,reduc_wd,reduc_area;
    String all_reductions,single_reduction;
    String all_applications,single_application;
    String all_wastage,wastage,single_wastage,all_quantitys,single_quantity;
    String all_discount,single_discount,all_color,single_color,discount;
int unitRed;
    int unitApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_quote);

        txt_quoteid=findViewById(R.id.ux_txt_quoteid_sendQuote);
        txt_clientname=findViewById(R.id.ux_txt_clientname_sendQuote);
        txt_price=findViewById(R.id.ux_txt_priceOfQuote_sendQuote);
        txt_date=findViewById(R.id.ux_txt_DAte_sendQuote);
        txt_time=findViewById(R.id.ux_txt_time_sendQuote);
        txt_shippingAddress=findViewById(R.id.ux_txt_area_sendQuote);
        btn_send=findViewById(R.id.ux_btn_sendQuoteForAproval);
        DatabaseAccess db=new DatabaseAccess(this);
        db.open();


               // Without a "quoteid" extra the id defaults to 0.
               quoteId=getIntent().getIntExtra("quoteid",0);
        //get all data in quote
        List<Quotemobile> listQuoteData=db.getQuotemobile(quoteId);
        // get userID
          List<User> listUser=db.getuser();
      // Only the first user row is used, and an empty user table makes get(0) throw.
      userId=listUser.get(0).getUser_id();
      //Get date n time
           date=listQuoteData.get(0).getDate();
            // Only the first row returned for the quote is read, here and below; if no row
            // matches, these get(0) calls throw.
            time=listQuoteData.get(0).getTime();
        //get packageId
       packageIds=listQuoteData.get(0).getQoutePackage_id();
        //get all package
          List<QuotePackage> listQuotePackage=db.getQuotePackagebyIds(packageIds);
              // These lists gather the entries of every package.
              all_wastage="[";
               // Each list starts as an opening bracket and gets its closing bracket after every
               // package is read, so a quote with no entries yields "[]".
               all_quantitys="[";
            all_discount="[";
               all_color="[";
       all_applications="[";
        all_reductions="[";
         // loop it n get data--quotedata---
        for (int I_package=0;I_package<listQuotePackage.size();I_package++){
           // The package id prefixes every entry built for this package, tying its items,
           // applications and reductions back to it.
           String PackageId= String.valueOf(listQuotePackage.get(I_package).getId());
            //get itemIds
            String itemIds=listQuotePackage.get(I_package).getQuoteItem_id();
            //get all items
              List<QuoteItem> listQuoteItem=db.getQuoteItemByIds(itemIds);

            // Each item adds one entry to all four item lists, so those lists stay the same length
            // and in matching order.
            for(int I_item=0;I_item<listQuoteItem.size();I_item++){
         String  itemId=String.valueOf(listQuoteItem.get(I_item).getId());
         wastage=listQuoteItem.get(I_item).getWastage();
            // Quantity is a double, so it prints with a decimal part: a quantity of 2 becomes 2.0.
            quantity=listQuoteItem.get(I_item).getQuantity();
            discount=listQuoteItem.get(I_item).getDiscount();
            color=listQuoteItem.get(I_item).getColor();

              // Example: package 3, item 7 and wastage 5 give (3,7,5), and the list grows to
              // [(3,7,5), with a comma after every entry, the last one included.
              single_wastage="("+PackageId+","+itemId+","+wastage+")";
                all_wastage=all_wastage+single_wastage+",";

                 single_quantity="("+PackageId+","+itemId+","+quantity+")";
                 all_quantitys=all_quantitys +single_quantity+",";

                 single_discount="("+PackageId+","+itemId+","+discount+")";
                 all_discount=all_discount+single_discount+",";

                 single_color="("+PackageId+","+itemId+","+color+")";
                 all_color=all_color+single_color+",";

            }


        //all applications
          String applicationIds= listQuotePackage.get(I_package).getApplication_id();
            //get all Applications
            List<ApplicationQuote> listApplication=db.getApplicationByIds(applicationIds);
            for (int I_appli=0; I_appli<listApplication.size();I_appli++){
                appli_name=listApplication.get(I_appli).getName();
                appli_len=listApplication.get(I_appli).getLength();
                appli_wd=listApplication.get(I_appli).getWidth();
                Appli_area=listApplication.get(I_appli).getArea();
                unitApp=listApplication.get(I_appli).getUnitApp();

              // Example: package 3 with application Wall, length 4, width 2, area 8 and unit 1
              // gives (3,Wall,4,2,,8,,1), with an empty field after the width and another after
              // the area.
              single_application="("+PackageId+","+appli_name+","+appli_len+","+appli_wd+","+","+Appli_area+","+","+unitApp+")";
               all_applications=all_applications+single_application+",";

                }

        //all Reductions

            String reductionIds= listQuotePackage.get(I_package).getReduction_id();
            //get all Reductions
            List<ReductionQuote> listReduction=db.getReductionByIds(reductionIds);
            for (int I_reduc=0; I_reduc<listReduction.size();I_reduc++){
                reduc_name=listReduction.get(I_reduc).getName();
                reduc_len=listReduction.get(I_reduc).getLength();
                reduc_wd=listReduction.get(I_reduc).getWidth();
                reduc_area=listReduction.get(I_reduc).getArea();
                unitRed=listReduction.get(I_reduc).getUnitred();

                // Reductions use the same eight-field layout as applications, with the reduction
                // unit last.
                single_reduction="("+PackageId+","+reduc_name+","+reduc_len+","+reduc_wd+","+","+reduc_area+","+","+unitRed+")";
                all_reductions=all_reductions+single_reduction+",";
            }


        }
       // Closing every list after the loop completes the earlier example as [(3,7,5),].
       all_wastage=all_wastage+ "]";
             all_quantitys=all_quantitys+ "]";
             all_discount=all_discount+ "]";
             all_color=all_color+ "]";
        all_applications = all_applications + "]";
            all_reductions = all_reductions + "]";

        //Data of clients
        ClientId=getIntent().getIntExtra("clientid",0);
        // A missing name extra gives null, which then shows as the word null in the client name
        // text.
        Clientfname=getIntent().getStringExtra("fname");
        Clientlname=getIntent().getStringExtra("lname");

//show quote details
        txt_quoteid.setText( quoteId+"");
        txt_clientname.setText(Clientfname +" "+Clientlname);
        txt_price.setText(listQuoteData.get(0).getPrice());
        txt_date.setText(listQuoteData.get(0).getDate());
        txt_time.setText(listQuoteData.get(0).getTime());
        // Appending an empty string turns the shipping address id into text before it is
        // displayed.
        txt_shippingAddress.setText(listQuoteData.get(0).getShippingAddress_id()+"");

// The ids are joined as text, not added up.
final String sendQuote=quoteId+""+ClientId+userId+packageIds+date+time+
        all_applications+all_reductions
        +all_wastage+all_quantitys
        +all_discount+all_color;
        // Example: quote 12, client 5 and user 9 start the string as 1259. Package ids, date, time
        // and the six lists follow directly in that order. The whole string is also printed to
        // standard output.
        System.out.println(sendQuote);

        // The handler captures the final string, so each press sends the same text built in
        // onCreate.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sendQuoteURL = "http://www.quoteapp.example/api/send_quote.php";
                Map<String, String> params = new HashMap<String, String>();
                params.put("quote", sendQuote);
                // The body is a JSON object with the single key quote holding the whole string.
                JSONObject requestBody = new JSONObject(params);
                // A new request queue is created on every press.
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                // The server's "message" field is shown as a toast.
                JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, sendQuoteURL,
                        requestBody, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // If the reply lacks a message field, getString throws, the
                                    // stack trace is printed and no toast appears.
                                    String msg = response.getString("message");
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                // Adding the request to the queue starts it, and Volley runs the reply listener on
                // the main thread.
                requestQueue.add(jor);
            }
        });

    }
}
