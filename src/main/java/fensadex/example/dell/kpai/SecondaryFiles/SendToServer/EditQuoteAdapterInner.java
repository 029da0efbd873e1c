/*
 * Shows the items of one quote package as editable rows. Pressing a row's control recomputes that
 * item's area, quantity, wastage, discount or colour price. getView fills each row from its
 * QuoteItem and wires the controls to the five calculation methods. These read the row's fields,
 * look up the item's material through DatabaseAccess, write the results back into the row and
 * store them with an update call. Every calculation starts from the rate and GST of the in-memory
 * item, which this class never changes, and the area field's tag keeps the base area that wastage
 * is added to.
 */
package fensadex.example.dell.kpai.SecondaryFiles.SendToServer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.MaterialBean;
import fensadex.example.dell.kpai.Database.QuoteItem;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditQuoteAdapterInner  extends BaseAdapter{
    Context contextItem;
    /**
     * The same list object the outer adapter read for one package; rows and calculations index
     * into it by position.
     */
    private List<QuoteItem> list = new ArrayList<>();
    private LayoutInflater mInflater;
    String itemid;
    TextView textView,textView1;
    List<MaterialBean> materialBeanList;
    /**
     * These working values are shared by every row and overwritten by each calculation, so only
     * the last call's values remain.
     */
    double quantitybeforeediting,areabeforeediting,itempricebeforeediting,pricebeforechange,formla,wastagebeforeedit,wastage,areainwastage,areaafterchangequan,ratebeforechange,gst;
  double  itempriceafterchange;
    int quotepackageid;
    /**
     * Replaced by each getView with a newly opened connection. Every calculation uses whichever
     * was opened last, which works because a control can only be pressed once its row has been
     * built.
     */
    DatabaseAccess databaseAccess;

    public EditQuoteAdapterInner(Context context, List<QuoteItem> list) {
        this.contextItem = context;
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.textView1 = textView1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId (int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // As in EditQuoteAdapter, only newly inflated rows are bound, so each row is inflated anew.
        convertView = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_roweditquote, null);
            final ViewHolder viewholder= new ViewHolder();
             databaseAccess = new DatabaseAccess(contextItem);
            databaseAccess.open();
            viewholder.txt_itemname_row_roweditquote =convertView.findViewById(R.id.ux_txt_itemname_row_roweditquote);
            viewholder.txt_itemname_row_roweditquote.setText(list.get(position).getName());
            viewholder.itemPrice=convertView.findViewById(R.id.ux_txt_itempricevalule_row_roweditquote);
            viewholder.itemPrice.setText(list.get(position).getPrice());
            viewholder.ed_areavalue_row_roweditquote=convertView.findViewById(R.id.ux_ed_areavalue_row_roweditquote);
               viewholder.ed_areavalue_row_roweditquote.setText(list.get(position).getArea());
            viewholder.ed_quantityvalue_row_roweditquote=convertView.findViewById(R.id.ux_ed_quantityvalue_row_roweditquote);
            viewholder.ed_quantityvalue_row_roweditquote.setText(String.valueOf(list.get(position).getQuantity()));
            viewholder.ed_wastagevalue_row_roweditquote=convertView.findViewById(R.id.ux_ed_wastagevalue_row_roweditquote);
                viewholder.ed_wastagevalue_row_roweditquote.setText(list.get(position).getWastage());


            viewholder.ed_discountvalue_row_roweditquote=convertView.findViewById(R.id.ux_ed_discountvalue_row_roweditquote);
             viewholder.ed_discountvalue_row_roweditquote.setText(list.get(position).getDiscount());
            viewholder.colorValue= convertView.findViewById(R.id.ux_txt_colorvalue_row_roweditquote);
            viewholder.colorValue.setText(list.get(position).getColor());

            // These parses throw NumberFormatException if a stored quantity, area or price is
            // empty or not a number, and the exception leaves getView.
            quantitybeforeediting=Double.parseDouble(viewholder.ed_quantityvalue_row_roweditquote.getText().toString());
            areabeforeediting=Double.parseDouble(viewholder.ed_areavalue_row_roweditquote.getText().toString());
            System.out.println(areabeforeediting+"---------areabeforeediting------------------------");
            itempricebeforeediting=Double.parseDouble(viewholder.itemPrice.getText().toString());

            // Each control passes this row's own views and captured position, so a press changes
            // only its own row.
            viewholder.btn_area_row_roweditquote=convertView.findViewById(R.id.ux_btn_area_row_roweditquote);
            viewholder.btn_area_row_roweditquote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    areaCalculation(position,viewholder.ed_areavalue_row_roweditquote,viewholder.ed_quantityvalue_row_roweditquote,
                            viewholder.itemPrice,viewholder.ed_wastagevalue_row_roweditquote,viewholder.colorValue,viewholder.ed_discountvalue_row_roweditquote);
                }
            });



                viewholder.btn_quantity_row_roweditquote=convertView.findViewById(R.id.ux_btn_quantity_row_roweditquote);
                viewholder.btn_quantity_row_roweditquote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quantityCalculation(position,viewholder.ed_quantityvalue_row_roweditquote,viewholder.ed_areavalue_row_roweditquote,
                                viewholder.itemPrice,viewholder.ed_wastagevalue_row_roweditquote,viewholder.colorValue,viewholder.ed_discountvalue_row_roweditquote);
                    }
                });


            viewholder.btn_wastage_row_roweditquote=convertView.findViewById(R.id.ux_btn_wastage_row_roweditquote);
            viewholder.btn_wastage_row_roweditquote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wastageCalculation(position,viewholder.ed_wastagevalue_row_roweditquote,viewholder.ed_areavalue_row_roweditquote,viewholder.ed_quantityvalue_row_roweditquote,viewholder.itemPrice,viewholder.ed_discountvalue_row_roweditquote,viewholder.colorValue);
                    }
                });


            viewholder.btn_discount_row_roweditquote=convertView.findViewById(R.id.ux_btn_discount_row_roweditquote);
            viewholder. btn_discount_row_roweditquote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Discount needs no quantity or wastage field because it changes the rate, not
                   // the area.
                   discountCalculation(position,viewholder.ed_discountvalue_row_roweditquote,viewholder.itemPrice,viewholder.colorValue,
                           viewholder.ed_areavalue_row_roweditquote);
                }

            });



            viewholder.txt_colordel_row_roweditquote=convertView.findViewById(R.id.ux_txt_colordel_row_roweditquote);
            viewholder.txt_colordel_row_roweditquote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   colorCalculation(position,viewholder.colorValue,viewholder.ed_areavalue_row_roweditquote,viewholder.itemPrice,viewholder.ed_discountvalue_row_roweditquote);
                }
            });

            convertView.setTag(viewholder);
        }
        else {
            ViewHolder tag = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
    public void discountCalculation(int position,EditText ed_discountvalue_row_roweditquote,TextView itemPrice,TextView colorValue,EditText ed_areavalue_row_roweditquote){

        // The item id selects the material whose GST percentage is used below;
        // materialBeanList.get(0) needs at least one match.
        itemid = String.valueOf(list.get(position).getItem_id());
        materialBeanList = databaseAccess.getMaterial(itemid);
        quotepackageid = list.get(position).getQuotePackage_id();
        Double.parseDouble(materialBeanList.get(0).getFormula());
        // An empty field counts as no discount.
        if (ed_discountvalue_row_roweditquote.getText().toString().isEmpty()) {
            ed_discountvalue_row_roweditquote.setText("0");
        }
        // The rate comes from the in-memory item, not from the value just stored, so presses do
        // not compound: entering 10 and then 20 gives 20% off the original rate.
        double ratebeforechange=Double.parseDouble(list.get(position).getRate());
        System.out.println(ratebeforechange+"-------String.format(\"%.2f\",");
        double gst=Double.parseDouble(materialBeanList.get(0).getGST());
        double discount=Double.parseDouble(ed_discountvalue_row_roweditquote.getText().toString());
        // Example: rate 100, discount 10, GST 18 and area 5 give deduction 10, rate 90, GST amount
        // 16.2, unit price 106.2 and item price 531.00.
        double ratededuction=ratebeforechange*discount/100;
        System.out.println(ratededuction+"ratededction----");
        double rateafterchangedis=ratebeforechange-ratededuction;
        System.out.println(rateafterchangedis+"rateafterchangedis----");
        System.out.println("gst--"+gst);
        double gstamount=rateafterchangedis*gst/100;
        double priceaftereditdis=rateafterchangedis+gstamount;
        double areaafterditingdis=Double.parseDouble(ed_areavalue_row_roweditquote.getText().toString());

            // An empty or non-numeric area field makes the parse above throw before anything is
            // stored.
            double itempriceaftereditdis=areaafterditingdis*priceaftereditdis;
            itemPrice.setText(String.valueOf(String.format(Locale.US, "%.2f", itempriceaftereditdis)));

                  // The discount, the discounted rate and the unrounded item price are stored;
                  // only the shown price is rounded to two places.
                  databaseAccess.updateQuoteItemDiscount(Integer.parseInt(itemid),quotepackageid,String.valueOf(discount),
                      String.valueOf(rateafterchangedis),String.valueOf(itempriceaftereditdis));

    }
    public void wastageCalculation(int position,EditText ed_wastagevalue_row_roweditquote,EditText ed_areavalue_row_roweditquote,EditText ed_quantityvalue_row_roweditquote,
            TextView itemPrice,EditText ed_discountvalue_row_roweditquote,TextView colorValue){
        String wastage= ed_wastagevalue_row_roweditquote.getText().toString();
        double area=Double.parseDouble(ed_areavalue_row_roweditquote.getText().toString());
        System.out.println("area---------------------in was--"+area);
        Double.parseDouble(ed_quantityvalue_row_roweditquote.getText().toString());
        Double.parseDouble(ed_areavalue_row_roweditquote.getText().toString());
        itemid = String.valueOf(list.get(position).getItem_id());
        materialBeanList = databaseAccess.getMaterial(itemid);
        quotepackageid = list.get(position).getQuotePackage_id();
        // An empty field becomes "0.0". This adds nothing, but because it is not the exact text
        // "0" it also skips the reset below.
        if(wastage.equals("")){
            wastage = "0.0";
        }
        // Only the exact text "0" restores the stored area, quantity and price and clears the base
        // area kept in the tag.
        if(wastage.equals("0")){

            ed_areavalue_row_roweditquote.setTag(null);
            ed_areavalue_row_roweditquote.setText(list.get(position).getArea());
            ed_quantityvalue_row_roweditquote.setText(String.valueOf(list.get(position).getQuantity()));
            itemPrice.setText(list.get(position).getPrice());
        }
        // The area is read back after the possible reset. The percentage applies to the area shown
        // before any wastage, which the area field's tag keeps, so repeated presses do not
        // compound: 20 at 10% stays 22.
        if (ed_areavalue_row_roweditquote.getTag() == null) {
            ed_areavalue_row_roweditquote.setTag(ed_areavalue_row_roweditquote.getText().toString());
        }
        // The tag always holds a string here, set either earlier or just above, so the cast and
        // parse read the base area.
        areainwastage=Double.parseDouble((String) ed_areavalue_row_roweditquote.getTag());
        System.out.println("wastage---"+wastage);
        double wastagearea=areainwastage*Double.parseDouble(wastage)/100;
        double areaaftereditingwastage=(wastagearea+areainwastage);
        System.out.println("areaaftereditingwastage----------" +areaaftereditingwastage);
        ed_areavalue_row_roweditquote.setText(String.valueOf(String.format(Locale.US, "%.2f", areaaftereditingwastage)));
        // Quantity is the area divided by the material's formula, rounded up: area 22 with formula
        // 4 gives 5.5, shown as 6.00.
        double formula=Double.parseDouble(materialBeanList.get(0).getFormula());
        double ratebeforechange=Double.parseDouble(list.get(position).getRate());
        double gst=Double.parseDouble(list.get(position).getGst());
        double quantityafterchangewast=areaaftereditingwastage/formula;
        quantityafterchangewast=Math.ceil(quantityafterchangewast);
        ed_quantityvalue_row_roweditquote.setText(String.valueOf(String.format(Locale.US, "%.2f", quantityafterchangewast)));
        // The item's gst is added to the rate as an amount and the discount is not applied: rate
        // 50, gst 9 and area 22 give 59 × 22 = 1298.00.
        double pricebeforechange=gst+ratebeforechange;
        double itempriceafterchangewastage=areaaftereditingwastage*pricebeforechange;
        itemPrice.setText(String.valueOf(String.format(Locale.US, "%.2f", itempriceafterchangewastage)));
        // Stores the wastage text, the unrounded area, the rounded-up quantity and the unrounded
        // price.
        databaseAccess.updateQuoteItemWastage(Integer.parseInt(itemid),quotepackageid,String.valueOf(wastage),
                String.valueOf(areaaftereditingwastage),quantityafterchangewast,String.valueOf(itempriceafterchangewastage));

    }
    public void areaCalculation(int position,EditText ed_areavalue_row_roweditquote,EditText ed_quantityvalue_row_roweditquote,
            TextView itemPrice,EditText ed_wastagevalue_row_roweditquote,TextView colorValue,EditText ed_discountvalue_row_roweditquote){
        quotepackageid = list.get(position).getQuotePackage_id();
        itemid = String.valueOf(list.get(position).getItem_id());
         materialBeanList = databaseAccess.getMaterial(itemid);
        // The typed area must be a number; an empty field throws NumberFormatException.
        double areabeforeediting=Double.parseDouble(ed_areavalue_row_roweditquote.getText().toString());
        quotepackageid = list.get(position).getQuotePackage_id();
        itemid = String.valueOf(list.get(position).getItem_id());
        materialBeanList = databaseAccess.getMaterial(itemid);
        double formla=Double.parseDouble(materialBeanList.get(0).getFormula());
            // The typed area is rounded up to whole units of the formula and then snapped back:
            // area 10 with formula 4 gives quantity 3.0 and area 12.00.
            double quantitybeforeeditarea = Math.ceil(areabeforeediting / formla);
            ed_quantityvalue_row_roweditquote.setText(String.valueOf(quantitybeforeeditarea));
            double areaaftereditarea = quantitybeforeeditarea * formla;
            // Locale.US writes a decimal point, which Double.parseDouble needs when the next press
            // reads this area back; a comma locale would break that parse.
            ed_areavalue_row_roweditquote.setText(String.valueOf(String.format(Locale.US, "%.2f", areaaftereditarea)));
            // Clearing the tag makes the next wastage press use this new area as its base.
            ed_areavalue_row_roweditquote.setTag(null);
            double gst = Double.parseDouble(list.get(position).getGst());
            double ratebeforechange = Double.parseDouble(list.get(position).getRate());
            // As in wastageCalculation, gst is added as an amount and the discount is left out:
            // rate 50, gst 9 and area 12 give 708.00.
            double priceaftereditarea = gst + ratebeforechange;
            double itempriceaftereditarea = priceaftereditarea * areaaftereditarea;
            itemPrice.setText(String.valueOf(String.format(Locale.US, "%.2f", itempriceaftereditarea)));
             databaseAccess.updateQuoteItemArea(Integer.parseInt(itemid),quotepackageid,String.valueOf(areaaftereditarea),
                     quantitybeforeeditarea,String.valueOf(itempriceaftereditarea));

    }
    /**
     * Runs only while a colour is shown. The price is rebuilt from the undiscounted stored rate
     * plus the material's GST percentage. Example: rate 100, GST 18, area 5 gives 590.00. The
     * colour is stored as empty; a discount shown in its field is then applied again.
     */
    public void colorCalculation(int position,TextView colorValue,EditText ed_areavalue_row_roweditquote,TextView itemPrice,EditText ed_discountvalue_row_roweditquote){
        if(!colorValue.getText().toString().equals("")) {
            itemid = String.valueOf(list.get(position).getItem_id());
            materialBeanList = databaseAccess.getMaterial(itemid);
            quotepackageid = list.get(position).getQuotePackage_id();
            // Here GST is the material's percentage, as in discountCalculation, not the item's gst
            // added as an amount.
            double gst = Double.parseDouble(materialBeanList.get(0).getGST());
            double ratebeforechange = Double.parseDouble(list.get(position).getRate());
            double gstamount = ratebeforechange * gst / 100;
            double priceafterdelcol = ratebeforechange + gstamount;
            double area=Double.parseDouble(ed_areavalue_row_roweditquote.getText().toString());
                double itempriceafterdelcolor = area * priceafterdelcol;

            itemPrice.setText(String.valueOf(String.format(Locale.US, "%.2f", itempriceafterdelcolor)));
            // Stores the undiscounted rate. If a discount is shown, the call below then overwrites
            // the rate and price with discounted values.
            databaseAccess.updateQuoteItemcolor(Integer.parseInt(itemid),quotepackageid,"",
                    String.valueOf(ratebeforechange),String.valueOf(itempriceafterdelcolor));

            // Clearing the colour makes the guard above skip any later press on the same row.
            colorValue.setText("");
            if (!ed_discountvalue_row_roweditquote.getText().toString().isEmpty()) {
                discountCalculation(position, ed_discountvalue_row_roweditquote, itemPrice, colorValue, ed_areavalue_row_roweditquote);
            }
        }
    }
public void quantityCalculation(int position,EditText ed_quantityvalue_row_roweditquote,EditText ed_areavalue_row_roweditquote,
                                TextView itemPrice,EditText ed_wastagevalue_row_roweditquote,TextView colorValue,EditText ed_discountvalue_row_roweditquote){
    quotepackageid = list.get(position).getQuotePackage_id();
    itemid = String.valueOf(list.get(position).getItem_id());
    materialBeanList = databaseAccess.getMaterial(itemid);

                        // Quantity is taken as typed and not rounded: 2.5 with formula 4 gives
                        // area 10.00, while 3 gives 12.00.
                        double quantitybeforeediting = Double.parseDouble(ed_quantityvalue_row_roweditquote.getText().toString());
                        formla = Double.parseDouble(materialBeanList.get(0).getFormula());
                        System.out.println("formula----editquote--"+formla);
                        areaafterchangequan = formla * quantitybeforeediting;
                        ed_areavalue_row_roweditquote.setText(String.valueOf(String.format(Locale.US, "%.2f", areaafterchangequan)));
                        // As after an area change, the next wastage press uses this area as its
                        // base.
                        ed_areavalue_row_roweditquote.setTag(null);
                        // These values go into the shared fields rather than locals. The result
                        // matches areaCalculation: (rate + gst) times area.
                        ratebeforechange = Double.parseDouble(list.get(position).getRate());
                        gst = Double.parseDouble(list.get(position).getGst());
                        pricebeforechange = ratebeforechange + gst;
                         itempriceafterchange = pricebeforechange * areaafterchangequan;
                        itemPrice.setText(String.valueOf(String.format(Locale.US, "%.2f", itempriceafterchange)));

    // The same typed quantity is read again and stored with the unrounded area and price.
    quantitybeforeediting = Double.parseDouble(ed_quantityvalue_row_roweditquote.getText().toString());
                        databaseAccess.updateQuoteItemQuantity(Integer.parseInt(itemid),quotepackageid,String.valueOf(areaafterchangequan),
                                quantitybeforeediting,String.valueOf(itempriceafterchange));

                     }
    /**
     * Holds the views of one row so the click listeners can pass them to the calculations.
     */
    public class ViewHolder {
        TextView txt_packagename_row_roweditquote,txt_itemname_row_roweditquote
                ,itemPrice,colorValue, txt_colordel_row_roweditquote;
        EditText ed_quantityvalue_row_roweditquote,ed_areavalue_row_roweditquote,ed_wastagevalue_row_roweditquote,
                ed_discountvalue_row_roweditquote;
        Button btn_area_row_roweditquote,btn_quantity_row_roweditquote,btn_wastage_row_roweditquote,btn_discount_row_roweditquote;

    }
}
