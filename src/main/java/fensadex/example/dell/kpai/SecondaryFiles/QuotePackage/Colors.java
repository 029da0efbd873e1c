/*
 * Reads the package and row context from the extras, finds the gallery of the tapped material
 * through DatabaseAccess, and turns each gallery entry into a name and charge map for a
 * SimpleAdapter. The context values sit in final locals so the click listener can pass them on
 * unchanged. The listener adds the latest quote id and the picked entry's colour and charge. The
 * database handle is opened once here and stays in use inside the listener. Picking a colour
 * starts Material and then finishes this screen, so it is not left on the back stack.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.ImageGalleryBean;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lists the colours of one material, the image-gallery rows of its gallery with their names and
 * charges. A tap opens Material again for the same package with the picked colour and charge.
 */
public class Colors extends AppCompatActivity {
    ListView lst_colors;
    TextView txt_itemname;
    /**
     * Kept as a field because the click listener indexes it by the tapped row. The adapter rows
     * are built from it in the same order, so row i always maps to entry i.
     */
    List<ImageGalleryBean> colorlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors);
        getSupportActionBar().setTitle("Colors");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lst_colors = findViewById(R.id.ux_lst_colorsPage);
        txt_itemname = findViewById(R.id.ux_txt_itemname_colorsPage);

        // Each missing extra falls back to 0, 0.0 or null. A missing position therefore picks the
        // first material row.
        final int clientID = getIntent().getIntExtra("clientid", 0);
        final int packageId = getIntent().getIntExtra("packageId", 0);
        final int primaryid = getIntent().getIntExtra("PackPrimeryId", 0);
        final int position = getIntent().getIntExtra("position", 0);
        final String packagename = getIntent().getStringExtra("packagename");
        final double area = getIntent().getDoubleExtra("area", 0.0);
        // Passed to getMaterial exactly as received; no conversion happens here.
        String itemidvalue = getIntent().getStringExtra("itemidvalue");
        txt_itemname.setText(getIntent().getStringExtra("item_name"));

        // The same handle is used later inside the click listener, so it is final and is opened
        // before the first query.
        final DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // The material is the tapped row's: the list Material built its rows from, at the row's
        // position.
        int galleryId = databaseAccess.getMaterial(itemidvalue).get(position).getGallery_id();
        // Every entry of that gallery becomes a selectable colour. An empty gallery gives an empty
        // list with nothing to tap.
        colorlist = databaseAccess.getImageGallery(galleryId);

        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < colorlist.size(); i++) {
            Map<String, String> row = new HashMap<>();
            row.put("name", colorlist.get(i).getColor_name());
            // The rupee sign and spaces are added only for display. The raw charge is what gets
            // passed on when a row is tapped.
            row.put("charges", " ₹ " + colorlist.get(i).getCharges());
            rows.add(row);
        }
        // The keys and view ids are paired by index: "name" fills the colour-name view and
        // "charges" fills the charge view of row_colors.
        lst_colors.setAdapter(new SimpleAdapter(this, rows, R.layout.row_colors, new String[]{"name", "charges"},
                new int[]{R.id.ux_txt_colorname_rowcolors, R.id.ux_txt_colorcharges_rowcolors}));

        lst_colors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int colorPosition, long id) {
                Intent i = new Intent(Colors.this, Material.class);
                i.putExtra("clientid", clientID);
                // The quote being built is the latest one.
                i.putExtra("quoteId", databaseAccess.getQoutemobileId());
                i.putExtra("PackPrimeryId", primaryid);
                i.putExtra("packageId", packageId);
                i.putExtra("packagename", packagename);
                i.putExtra("area", area);
                // The material row position from the extras goes back unchanged. colorPosition
                // only selects the colour.
                i.putExtra("position", position);
                i.putExtra("color_name", colorlist.get(colorPosition).getColor_name());
                i.putExtra("charges", colorlist.get(colorPosition).getCharges());
                startActivity(i);
                // finish() comes after startActivity, so Material takes this screen's place
                // instead of stacking on top of it.
                finish();
                // The enter and exit pair is used when moving forward; the left_to_right pair
                // below is used when going back.
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen the same way Back does and plays the same return animation.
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
