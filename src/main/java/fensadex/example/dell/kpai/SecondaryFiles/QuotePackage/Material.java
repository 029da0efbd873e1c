/*
 * Shows the material items of one package in a list with discount choices, and forwards the totals
 * and row details to SelectedSpecifications when the user continues. Row values reach the screen
 * as local broadcasts and are appended to comma-joined strings. In the background it fetches an
 * image gallery as JSON, mirrors its two folder levels under external storage and downloads each
 * thumbnail through Picasso. It also saves each image record to the local database. It then lists
 * the files of one specification folder so their paths and names can travel with the continue
 * intent.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fensadex.example.dell.kpai.Database.ColorBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.ImageGalleryBean;
import fensadex.example.dell.kpai.Database.MaterialBean;
import fensadex.example.dell.kpai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Material extends AppCompatActivity {
    ListView lst_discount;
    Button btn_continue;
    double sum;
    String name, side;
    String price;
    String type;
    String amountfinal;
    int position;
    String ItemName;
    String qty;
    int pacakageid, primaryid;
    String packagename;
    String amountfinalarray = "";
    String itemnamearray = "";
    String quantityarray = "";
    double area;
    int QuoteId;
    double area_dataadapter;
    String area_dataadapterarray = "";
    int checklength = 0;
    /**
     * Receives "custom-message" broadcasts carrying one row's item, quantity, final amount and
     * area, and appends each to its own string. Because every string starts empty and each value
     * is preceded by a comma, two rows with amounts 100 and 200 give ",100,200".
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            ItemName = intent.getStringExtra("item");
            qty = intent.getStringExtra("quantity");
            amountfinal = intent.getStringExtra("amountfinal");
            area_dataadapter = intent.getDoubleExtra("area_dataadapter", 0.0);

            // Counts every broadcast, including ignored ones, so the limit below holds across
            // repeats.
            checklength++;

            // Only the first materialitemlist.size() broadcasts are appended; with three items, a
            // fourth or later broadcast changes nothing.
            if (checklength <= materialitemlist.size()) {

                amountfinalarray = amountfinalarray + "," + amountfinal;
                itemnamearray = itemnamearray + "," + ItemName;
                quantityarray = quantityarray + "," + qty;
                area_dataadapterarray = area_dataadapterarray + "," + area_dataadapter;

            }
        }
    };
    ArrayList<ColorBean> colorlist = new ArrayList<>();
    String item_charges;
    String item_color_name;
    String color_name, key, key1, imagestring, image_name, charges, created_date;
    int id, gallery_id;
    String folder_main = "KPAI/IMAGES";
    private String[] FilePathStrings;
    private String[] FileNameStrings;
    ArrayList<String> imageslink = new ArrayList<>();
    File file;
    private File[] listFile;
    List<MaterialBean> materialitemlist;
    ArrayList<Target> targets = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        getSupportActionBar().setTitle("Material");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lst_discount = findViewById(R.id.ux_lst_discountPage);
        btn_continue = findViewById(R.id.ux_btn_continue_discountPage);
        final int clientID = getIntent().getIntExtra("clientid", 0);
        QuoteId = getIntent().getIntExtra("quoteId", 0);
        // Registered here and removed in onDestroy, so rows can report values only while this
        // screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver
                (mMessageReceiver, new IntentFilter("custom-message"));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        primaryid = getIntent().getIntExtra("PackPrimeryId", 0);
        pacakageid = getIntent().getIntExtra("packageId", 0);
        packagename = getIntent().getStringExtra("packagename");
        area = getIntent().getDoubleExtra("area", 0.0);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();

        try {
            item_charges = getIntent().getStringExtra("charges");
            item_color_name = getIntent().getStringExtra("color_name");
            position = getIntent().getIntExtra("position", 0);
        } catch (Exception e) {
        }

        // Requires at least one item id for the package; only the first is used, and an empty list
        // would throw before the list is built.
        List<String> itemid = databaseAccess.getItemId(pacakageid);
        String itemidvalue = itemid.get(0).toString();

        materialitemlist = databaseAccess.getMaterial(itemidvalue);
        // Each pass overwrites name and price, so after the loop they hold the last item's values.
        for (int i = 0; i < materialitemlist.size(); i++) {
            name = materialitemlist.get(i).getName();
            price = String.valueOf(materialitemlist.get(i).getPriceINR());

        }
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every tap so repeated taps do not add to an earlier total.
                sum = 0.0d;
                for (int i = 0; i < lst_discount.getCount(); i++) {
                    // Asks the adapter for a fresh row view for each position and reads its final
                    // amount text, so the total follows the adapter's current data. Text that does
                    // not parse as a number throws NumberFormatException.
                    View row = lst_discount.getAdapter().getView(i, null, null);
                    TextView mTextValueSub = row.findViewById(R.id.ux_txt_finalamountvalue_discountPage);
                    double sub = Double.parseDouble(mTextValueSub.getText().toString());
                    sum = sum + sub;


                }

                Intent i = new Intent(Material.this, SelectedSpecifications.class);
                i.putExtra("clientid", clientID);
                i.putExtra("quoteId", QuoteId);
                i.putExtra("totalamountdiscount", sum);
                i.putExtra("packagename", packagename);
                i.putExtra("area", area);
                i.putExtra("amountfinalarray", amountfinalarray);
                i.putExtra("itemnamearray", itemnamearray);
                i.putExtra("quantityarray", quantityarray);
                i.putExtra("area_dataadapterarray", area_dataadapterarray);
                // These arrays stay null unless the background scan found the specification folder
                // to be a directory.
                i.putExtra("FilePathStrings", FilePathStrings);
                i.putExtra("FileNameStrings", FileNameStrings);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });



        ArrayList<String> mSpinnerData = new ArrayList<>();

        // Produces 28 choices: a heading, the values 0 through 25, and "others".
        mSpinnerData.add("Discount %");
        for (int i = 0; i <= 25; i++) {
            mSpinnerData.add(String.valueOf(i));
        }
        mSpinnerData.add("others");
        // At most one color entry is passed on, and only when a "charges" extra was supplied.
        if(item_charges != null){
            ColorBean colorBean = new ColorBean(item_color_name,item_charges);
            colorlist.add(colorBean);
        }
        MaterialAdapter materialAdapter = new MaterialAdapter(primaryid, mSpinnerData, this, materialitemlist, area, pacakageid, packagename, itemidvalue,colorlist,lst_discount,clientID);
        lst_discount.setAdapter(materialAdapter);



        // The gallery sync does directory creation and a folder listing, so it runs off the main
        // thread.
        Thread t = new Thread() {
            @Override
            public void run() {

                fetchImageGallery();

            }
        };
        t.start();

    }

    /**
     * Ensures the base folder exists, queues the gallery request, then lists the specification
     * folder on the calling thread. Volley delivers the response later on the main thread, so the
     * folder listing below does not wait for any download.
     */
    public void fetchImageGallery() {
        File f = new File(Environment.getExternalStorageDirectory(), folder_main);
        if (!f.exists()) {
            f.mkdirs();
        }
        RequestQueue queue = Volley.newRequestQueue(this);
        String Imageurl = "http://www.quoteapp.example/api/image_gallery.php";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Imageurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObjectCategories = new JSONObject(response);
                            // Expected shape: a "kpai" array of objects that map a folder name to
                            // an array of objects, which in turn map a subfolder name to an array
                            // of image records. A JSONException at any point stops the rest of the
                            // parsing, while records already saved stay in the database.
                            JSONArray jsonArraygallery = jsonObjectCategories.getJSONArray("kpai");
                            File baseFolder = new File(Environment.getExternalStorageDirectory(), folder_main);
                            for (int k = 0; k < jsonArraygallery.length(); k++) {

                                JSONObject jsonObjectgallery = jsonArraygallery.getJSONObject(k);
                                Iterator<String> iterator1 = jsonObjectgallery.keys();


// Below code we are accessing the key's value and we are checking key and we are adding value in list
                                while (iterator1.hasNext()) {
                                    key = iterator1.next();
                                    // Skips any folder name whose resolved path would fall outside
                                    // the base folder.
                                    if (!isInsideFolder(baseFolder, new File(baseFolder, key))) {
                                        continue;
                                    }
                                    JSONArray jsonArraygalleryitems = jsonObjectgallery.getJSONArray(key);


                                    for (int i = 0; i < jsonArraygalleryitems.length(); i++) {
                                        JSONObject jsonObjectgalleryone = jsonArraygalleryitems.getJSONObject(i);
                                        Iterator<String> iterator = jsonObjectgalleryone.keys();
                                        while (iterator.hasNext()) {
                                            key1 = iterator.next();
                                            // Applies the same check to the folder and subfolder
                                            // pair, so a subfolder name cannot lead out of the
                                            // base folder.
                                            if (!isInsideFolder(baseFolder, new File(new File(baseFolder, key), key1))) {
                                                continue;
                                            }
                                            JSONArray jsonArraygallerydata = jsonObjectgalleryone.getJSONArray(key1);

                                            for (int j = 0; j < jsonArraygallerydata.length(); j++) {


                                                JSONObject jsonObjectgallerydata = jsonArraygallerydata.getJSONObject(j);

                                                id = jsonObjectgallerydata.getInt("image_id");
                                                color_name = jsonObjectgallerydata.getString("color_name");
                                                image_name = jsonObjectgallerydata.getString("image_name");
                                                charges = jsonObjectgallerydata.getString("charges");
                                                imagestring = jsonObjectgallerydata.getString("thumb_image");
                                                type = jsonObjectgallerydata.getString("type");
                                                gallery_id = jsonObjectgallerydata.getInt("gallery_id");
                                                side = jsonObjectgallerydata.getString("side");
                                                created_date = jsonObjectgallerydata.getString("created_date");


                                                // Creates the folder and subfolder for this record
                                                // before the download, so the saved file has a place
                                                // to go.
                                                File keyfolder = new File(Environment.getExternalStorageDirectory() + "/" + folder_main, key);
                                                if (!keyfolder.exists()) {
                                                    keyfolder.mkdirs();
                                                }
                                                File key1folder = new File(Environment.getExternalStorageDirectory() + "/" + folder_main + "/" + key + "/" + key1);
                                                if (!key1folder.exists()) {
                                                    key1folder.mkdirs();
                                                }


                                                // The thumbnail name returned by the server is
                                                // relative, so the full address is built here.
                                                imagestring = "http://www.quoteapp.example/admin/item-images/" + imagestring;


                                                imageslink.add(imagestring);
                                                // Runs while key and key1 still name this record's
                                                // folders, and getTarget reads them at this moment.
                                                imageDownload(getApplicationContext(), imagestring);
                                                // The fixed prefix splits into the scheme, an empty
                                                // piece, the host and two path parts, so index 5 is
                                                // the first segment of the thumbnail name. A
                                                // thumbnail name without slashes is therefore the
                                                // whole file name.
                                                String[] imagename = imagestring.split("/");
                                                // The database keeps the local file name rather than
                                                // the full address.
                                                ImageGalleryBean imageGalleryBean = new ImageGalleryBean(id, gallery_id, type, side, color_name, image_name, imagename[5], charges, created_date);
                                                DatabaseAccess databaseAccess = new DatabaseAccess(Material.this);
                                                databaseAccess.open();
                                                databaseAccess.addImageGallery(imageGalleryBean);


                                            }
                                        }
                                    }
                                }


                            }


                        } catch (JSONException e) {


                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        queue.add(stringRequest);


        // code to access images from localstorage

        File imgFile = new File(Environment.getExternalStorageDirectory() + "//KPAI/result.jpg");
        BitmapFactory.decodeFile(imgFile.getAbsolutePath());


        // The check only shows a message; the folder listing below still runs.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // this runs on its own thread: the toast is shown from the main one
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Material.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                }
            });


        }
        // Only this one specification folder is listed, and the arrays are sized to its entry
        // count.
        file = new File(Environment.getExternalStorageDirectory() + File.separator + folder_main + "//specification/specification73");

        if (file.isDirectory()) {
            listFile = file.listFiles();

            FilePathStrings = new String[listFile.length];
            FileNameStrings = new String[listFile.length];


            for (int i = 0; i < listFile.length; i++) {


                FilePathStrings[i] = listFile[i].getAbsolutePath();
                FileNameStrings[i] = listFile[i].getName();



            }


        }

    }
    @Override
    protected void onDestroy() {
        // Stops further broadcasts from reaching a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Applies the reverse slide after the default back behavior has finished the screen.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Handles the action bar's up arrow the same way as back, including the reverse animation.
        this.finish();

        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Canonical paths resolve ".." parts and links, so with base /sdcard/KPAI/IMAGES a target
     * "../x" becomes /sdcard/KPAI/x and is rejected. Adding the separator keeps a sibling such as
     * IMAGESX from matching. If a path cannot be resolved, the result is false and the caller
     * skips that entry.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void imageDownload(Context ctx, String url) {

        // Picasso loads asynchronously, and the target returned by getTarget writes the file once
        // the bitmap arrives.
        Picasso.with(ctx).load(url).into(getTarget(url));
    }

    //target to save: the image's own folder pair, as it is when its download starts, and file name
    private Target getTarget(final String url) {
        // Captures the current key and key1 by value, so later loop iterations cannot move this
        // image to another folder.
        final String imagepath = Environment.getExternalStorageDirectory().getPath() + "/" + folder_main + "/" + key + "/" + key1;
        // Keeps the text after the last slash, so ".../item-images/a.jpg" is saved as "a.jpg".
        final String name = url.substring(url.lastIndexOf('/') + 1);

        Target target = new Target() {

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Picasso calls this on the main thread, so JPEG compression and the file write
                // are moved to a separate thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        File baseFolder = new File(Environment.getExternalStorageDirectory(), folder_main);
                        File imageFile = new File(imagepath + "/" + name);
                        // Checks the final file path as well, since the name comes from the server
                        // response.
                        if (!isInsideFolder(baseFolder, imageFile)) {
                            return;
                        }

                        try {
                            // Creates the file if it is missing; the stream then overwrites any
                            // earlier content at quality 80.
                            imageFile.createNewFile();
                            FileOutputStream ostream = new FileOutputStream(imageFile);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
                            ostream.flush();
                            ostream.close();
                        } catch (IOException e) {
                        }
                    }

                }).start();

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Picasso holds its targets weakly; this list keeps them for the life of the screen
        targets.add(target);
        return target;
    }
}
