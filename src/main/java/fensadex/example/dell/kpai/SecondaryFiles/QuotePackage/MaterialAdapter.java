/*
 * Builds one list row per material of a quote package and works out each row's quantity, covered
 * area, GST-inclusive unit price and final amount from the item's price, GST, formula and
 * area-uses values and the adapter's area. When a fresh row is built, Calculation fills it and the
 * row's quote item is stored. Later edits recompute the row from the figures on screen, update the
 * stored quote item and broadcast the row's result locally; these edits come from the discount
 * spinner or custom-percent field, the quantity popup and the wastage popup. Many figures live in
 * adapter-wide fields shared by all rows, so each is valid only right after the call that set it
 * for a row. The colour button opens the Colors screen and records the item in a static id, which
 * decides which row later shows the colour list and its charge.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.ColorBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.MaterialBean;
import fensadex.example.dell.kpai.Database.QuoteItem;
import fensadex.example.dell.kpai.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MaterialAdapter extends BaseAdapter {

    /**
     * Set only by the full constructor; getView inflates every fresh row with it.
     */
    private LayoutInflater mInflater;
    /**
     * Initializing all the global variables.
     **/

    ViewHolder mainViewHolder = null;
    /**
     * Colours passed in by the caller; when non-empty, the row whose item id equals itemid gets
     * this list and the first colour's charge.
     */
    private ArrayList<ColorBean> colorlist = new ArrayList<ColorBean>();
    /**
     * Points at the colour ListView of the row most recently inflated; getView sets it and uses it
     * before returning, so it refers to the row being built at that moment.
     */
    ListView listview_colors_discountrowlayout;
    private List<MaterialBean> materialitems;
    private Context mContext;
    /**
     * Static, so shared by every instance of this adapter: set to a row's item id when its colour
     * button is pressed, and compared while rows are built.
     */
    static int itemid;
    /**
     * Scratch figures shared by all rows; Calculation, discountCalculation and wastageCalculation
     * overwrite them on each call, so for example areafinal and unitpricevalue hold whatever the
     * last call computed.
     */
    double quantity, price, unitpricevalue, pricenewafterduicount, priceatspinner,
            discountamount, pricededuction, gst, gstamount, unitpricenew, gstfinalvalue,
            areafinalwithdiscount, finalamount, wastagearea, areafinal,
            area, totalamount, totalgst, unit, finalunitpricevalueafterdiscount, finalareaprice,
            getareavalue, spinnerpecentage, area_dataadapter;
    int clientID;
    /**
     * totalfinalamount and qty hold the last final-amount and quantity text read from any row.
     */
    String formula, priceinr, area_uses, spinnervalue, valueedspinner, packagename, itemidvalue, totalfinalamount;
    long newquantity;
    /**
     * Holds the wastage popup opened from a row's table so wastageCalculation can dismiss it; the
     * description and quantity popups use local variables instead.
     */
    PopupWindow pw;
    int id123;
    /**
     * Replaced with a newly opened instance on every getView call; listeners and calculation
     * methods use whichever instance was made last.
     */
    DatabaseAccess databaseAccess;
    int primaryid;
    int packageid;
    String ItemName, qty;

    /**
     * Only this constructor sets the item list, context, spinner entries and inflater that
     * getCount, getView and the calculation methods rely on.
     */
    public MaterialAdapter(int primaryid, ArrayList<String> spinnerItems, Context context, List<MaterialBean> items,
                           double area, int packageId, String packagename, String itemidvalue,
                           ArrayList<ColorBean> colors, ListView listviewColorsDiscountrowlayout, int clientid) {
        this.area = area;
        this.primaryid = primaryid;
        mContext = context;
        mSpinnerItems = spinnerItems;
        materialitems = items;
        this.packagename = packagename;
        this.packageid = packageId;
        this.itemidvalue = itemidvalue;
        this.colorlist = colors;
        lst_discount = listviewColorsDiscountrowlayout;
        this.id123 = id123;
        this.clientID = clientid;
        mInflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Leaves the item list and inflater unset, so getCount and getView cannot be used on an
     * instance built this way.
     */
    public MaterialAdapter() {
    }

    /**
     * Sets only the colour list; the item list and inflater stay unset.
     */
    public MaterialAdapter(Context context, ArrayList<ColorBean> colorlist2) {
        colorlist = colorlist2;
    }

    /**
     * Entries for every row's discount spinner: "Discount %" means no discount, "others" opens the
     * custom field, and any other entry is parsed by discountCalculation as a percentage.
     */
    private ArrayList<String> mSpinnerItems;
    ListView lst_discount;


    @Override
    public int getCount() {
        return materialitems.size();
    }

    @Override
    public Object getItem(int position) {
        return materialitems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the material's own item id, widened to long, rather than the position.
        MaterialBean bean = materialitems.get(position);
        long id = bean.getItem_id();
        return id;
    }

    @Override
    public View getView(final int itemPosition, View convertView, ViewGroup parent) {
        final ViewHolder viewholder;
        // Runs for every call, including reused rows, and stores the instance in the field that
        // the listeners and calculations later use.
        databaseAccess = new DatabaseAccess(mContext);
        databaseAccess.open();
        // Row figures, database writes and all listeners are set up only when a fresh row is
        // inflated. A recycled view is kept only for the position it was built for, whose tag its
        // colour button holds; for any other position a fresh row is inflated.
        if (convertView == null || !Integer.valueOf(itemPosition).equals(
                ((ViewHolder) convertView.getTag()).btn_colors_discountrowlayoutPage.getTag())) {
            /**
             * Blocks to inflate feature and Initializing of necessary variables
             * globally.
             **/
            convertView = mInflater.inflate(R.layout.row_material_layout, null);
            viewholder = new ViewHolder();
            // Stored in the adapter field rather than the holder; the colour block below uses it
            // before this call returns.
            listview_colors_discountrowlayout = convertView.findViewById(R.id.ux_listview_colors_discountrowlayout);
            viewholder.spn_discount = convertView.findViewById(R.id.ux_spn_discountPage);
            viewholder.ed_offer_discount = convertView.findViewById(R.id.ux_ed_others_discountPage);
            viewholder.txt_itemname = convertView.findViewById(R.id.ux_txt_itemname_discountPage);
            viewholder.txt_price_dedcution = convertView.findViewById(R.id.ux_txt_itemprice_discountPage);
            viewholder.txt_description_dedcution = convertView.findViewById(R.id.ux_txt_description_discountPage);
            viewholder.txt_areavalue_discountPage = convertView.findViewById(R.id.ux_txt_areavalue_discountPage);
            viewholder.ed_quantityvalue_discountPage = convertView.findViewById(R.id.ux_ed_quantityvalue_discountPage);
            viewholder.txt_gstpercentage_discountPage = convertView.findViewById(R.id.ux_txt_gstpercentage_discountPage);
            viewholder.txt_gstvalue_discountPage = convertView.findViewById(R.id.ux_txt_gstvalue_discountPage);
            viewholder.txt_totalamountvalue_discountPage = convertView.findViewById(R.id.ux_txt_totalamountvalue_discountPage);
            viewholder.txt_finalamountvalue_discountPage = convertView.findViewById(R.id.ux_txt_finalamountvalue_discountPage);
            final TableLayout tableLayout = convertView.findViewById(R.id.ux_tablelayout_discountPage);
            viewholder.btn_colors_discountrowlayoutPage = convertView.findViewById(R.id.ux_btn_colors_discountrowlayoutPage);
            // The tag marks which position this row was built for; the reuse test above and the
            // click handler below both read it.
            viewholder.btn_colors_discountrowlayoutPage.setTag(itemPosition);
            viewholder.btn_colors_discountrowlayoutPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the item in the static itemid so that, when rows are next built, the
                    // row for this item receives the colour list and charge.
                    itemid = materialitems.get(itemPosition).getItem_id();
                    // Equals itemPosition here, because the tag was set to it when the row was
                    // built.
                    int position = (int) v.getTag();
                    Intent i = new Intent(mContext, Colors.class);
                    i.putExtra("clientid", clientID);
                    i.putExtra("item_name", materialitems.get(position).getName());
                    i.putExtra("packageId", packageid);
                    i.putExtra("PackPrimeryId",primaryid);
                    i.putExtra("position", itemPosition);
                    i.putExtra("packagename",packagename);
                    i.putExtra("itemidvalue",itemidvalue);
                    i.putExtra("area",area);
                    mContext.startActivity(i);

                }
            });
            // Fills the row and sets the shared fields (quantity, areafinal, priceinr, totalgst,
            // unitpricevalue) that the colour block and quote-item insert below read; they must
            // run after this call or they would use another row's figures.
            Calculation(itemPosition, viewholder.txt_gstpercentage_discountPage, viewholder.txt_itemname,
                    viewholder.txt_description_dedcution, viewholder.txt_price_dedcution, viewholder.txt_gstvalue_discountPage,
                    viewholder.txt_areavalue_discountPage, viewholder.txt_totalamountvalue_discountPage,
                    viewholder.txt_finalamountvalue_discountPage, viewholder.ed_quantityvalue_discountPage);
            // Each row gets its own ArrayAdapter over the shared entry list.
            viewholder.adapter_discount = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mSpinnerItems);
            viewholder.spn_discount.setAdapter(viewholder.adapter_discount);
            viewholder.spn_discount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    spinnervalue = parent.getItemAtPosition(position).toString().trim();
                    // The placeholder entry sets the value to "0". On the first, automatic
                    // selection nothing else runs; picked later, it recalculates without the
                    // discount. matches behaves like equals here because the text has no regex
                    // metacharacters.
                    if (spinnervalue.matches("Discount %")) {
                        spinnervalue = "0";
                        if (parent.getTag() != null) {
                            discountCalculation(spinnervalue, itemPosition, viewholder.txt_totalamountvalue_discountPage,
                                    viewholder.txt_finalamountvalue_discountPage, viewholder.txt_price_dedcution,
                                    viewholder.txt_areavalue_discountPage, viewholder.txt_gstpercentage_discountPage,
                                    viewholder.txt_itemname, viewholder.ed_quantityvalue_discountPage, materialitems.get(itemPosition).getItem_id());
                        }
                    } else if (spinnervalue.equals("others")) {
                        // Choosing "others" shows the custom field and adds a watcher to it; every
                        // keystroke then takes the field's text as the percentage.
                        viewholder.ed_offer_discount.setVisibility(View.VISIBLE);
                        viewholder.ed_offer_discount.addTextChangedListener(new TextWatcher() {

                            public void afterTextChanged(Editable arg0) {
                            }

                            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            }

                            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                valueedspinner = viewholder.ed_offer_discount.getText().toString();
                                spinnervalue = valueedspinner;
                                // An emptied field is written back as "0" and a value above 100 as
                                // "100"; writing text into the field runs this watcher again with
                                // the new text.
                                if (spinnervalue.isEmpty()) {
                                    viewholder.ed_offer_discount.setText("0");
                                }
                                if (Integer.parseInt(spinnervalue) > 100) {
                                    viewholder.ed_offer_discount.setText("100");
                                }
                                System.out.println(position + "  -0---------");
                                discountCalculation(spinnervalue, itemPosition, viewholder.txt_totalamountvalue_discountPage,
                                        viewholder.txt_finalamountvalue_discountPage, viewholder.txt_price_dedcution,
                                        viewholder.txt_areavalue_discountPage, viewholder.txt_gstpercentage_discountPage,
                                        viewholder.txt_itemname, viewholder.ed_quantityvalue_discountPage, materialitems.get(itemPosition).getItem_id());
                            }
                        });
                    } else {
                        // Any other entry hides the custom field and applies the entry itself as
                        // the percentage, so "10" takes 10% off the item's base price.
                        viewholder.ed_offer_discount.setVisibility(View.INVISIBLE);
                        discountCalculation(spinnervalue, itemPosition, viewholder.txt_totalamountvalue_discountPage,
                                viewholder.txt_finalamountvalue_discountPage, viewholder.txt_price_dedcution,
                                viewholder.txt_areavalue_discountPage, viewholder.txt_gstpercentage_discountPage,
                                viewholder.txt_itemname, viewholder.ed_quantityvalue_discountPage, materialitems.get(itemPosition).getItem_id());
                    }
                    viewholder.adapter_discount.notifyDataSetChanged();
                    // Storing the value on the spinner marks that the automatic first selection
                    // has passed, which the "Discount %" branch checks.
                    parent.setTag(spinnervalue);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Tapping the quantity opens the manual quantity popup for this row.
            viewholder.ed_quantityvalue_discountPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initiatePopupWindow(v, viewholder.ed_quantityvalue_discountPage, itemPosition,
                            viewholder.txt_areavalue_discountPage, viewholder.txt_totalamountvalue_discountPage,
                            viewholder.txt_finalamountvalue_discountPage,
                            viewholder.txt_itemname,materialitems.get(itemPosition).getItem_id());
                }
            });
            // Tapping the description shows the item's outer information in a centred popup.
            viewholder.txt_description_dedcution.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.description_popup_window,
                            v.findViewById(R.id.linearlayout_description_popup_window));
                    // A local popup, so the field pw that the wastage flow dismisses is left
                    // unchanged.
                    PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pw.showAtLocation(v, Gravity.CENTER, 0, 0);
                    // to make dim screen when popup window is displayed
                    View container = (View) pw.getContentView().getParent();
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                    p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    p.dimAmount = 0.6f;
                    wm.updateViewLayout(container, p);
                    TextView txt_description_discount_popup_window = layout
                            .findViewById(R.id.ux_txt_description_discount_popup_window);
                    txt_description_discount_popup_window.setText(materialitems.get(itemPosition).getOuter_information());
                }
            });

            tableLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.popup_wastage,
                            v.findViewById(R.id.ux_linearlayout_data_adapter));
                    // Stored in the field because wastageCalculation dismisses pw after a valid
                    // entry; a rejected entry leaves it open.
                    pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pw.showAtLocation(v, Gravity.CENTER, 0, 0);

                    // make dim screen when popup window is displayed
                    View container = (View) pw.getContentView().getParent();
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                    p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    p.dimAmount = 0.6f;
                    wm.updateViewLayout(container, p);
                    // The wastage field is kept on the holder only once this popup has been
                    // opened.
                    viewholder.txt_wastage_popupWindow_data_adapter = layout.findViewById(R.id.ux_ed_wastage_data_adapter);
                    final Button btn_cancel_data_adapter_popup_window = layout.findViewById(R.id.ux_btn_cancel_data_adapter);
                    btn_cancel_data_adapter_popup_window.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pw.dismiss();
                        }
                    });
                    final Button btn_ok_data_adapter_popup_window = layout.findViewById(R.id.ux_btn_ok_data_adapter);
                    btn_ok_data_adapter_popup_window.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the adapter's full area, so wastage is applied to the
                            // original area rather than the area currently shown in the row.
                            wastageCalculation(area, itemPosition, viewholder.txt_wastage_popupWindow_data_adapter,
                                    viewholder.txt_areavalue_discountPage, viewholder.ed_quantityvalue_discountPage,
                                    viewholder.txt_totalamountvalue_discountPage, viewholder.txt_finalamountvalue_discountPage,
                                    viewholder.txt_itemname, materialitems.get(itemPosition).getItem_id());


                        }
                    });
                }
            });
            // The colour charge applies only when colours were passed in and only to the row whose
            // item was last chosen through a colour button.
            if ((!colorlist.isEmpty()) && ((itemid == materialitems.get(itemPosition).getItem_id()))) {

                // Receives the unit price and area that this row's Calculation left in the fields,
                // that is, before the colour charge below is added.
                ColorsListviewAdapter colorsListviewAdapter = new ColorsListviewAdapter(colorlist,
                        mContext, unitpricevalue, viewholder.txt_totalamountvalue_discountPage,
                        viewholder.txt_finalamountvalue_discountPage,areafinal);
                listview_colors_discountrowlayout.setAdapter(colorsListviewAdapter);
                // Only the first colour's charge is added to the unit price.
                String item_charges = colorlist.get(0).getColor_charges();

                // For example, a shown unit price of 118.00 plus a charge of "5" gives 123.0; with
                // areafinal 75 the final amount becomes 9225.00.
                Double unitpricewithcolorch = Double.parseDouble(viewholder.txt_totalamountvalue_discountPage
                        .getText().toString())+Double.parseDouble(item_charges);
                viewholder.txt_totalamountvalue_discountPage.setText(String.valueOf(unitpricewithcolorch));
                Double amountwithothercolorch = (unitpricewithcolorch * areafinal);
                viewholder.txt_finalamountvalue_discountPage.setText(String.valueOf(String.format(Locale.US, "%.2f",amountwithothercolorch)));
                int QuotePackageId = databaseAccess.getQoutePackageId();
                databaseAccess.updateQuoteItemcolor(itemid,QuotePackageId,String.valueOf(item_charges),
                        String.valueOf(materialitems.get(itemPosition).getPriceINR()),String.valueOf(String.format(Locale.US, "%.2f",amountwithothercolorch)));

            }
            // A row writes its quote item once per package. The package's item list is then
            // rebuilt from every stored id: a list printed as "[3, 7, 9]" is saved as "3, 7, 9".
            int QuotePackageId = databaseAccess.getQoutePackageId();
                // Built from the fields Calculation just set, plus the final amount as shown,
                // which already includes any colour charge added above.
                QuoteItem quoteItem = new QuoteItem(0,QuotePackageId,packageid, materialitems.get(itemPosition).getItem_id()
                        ,quantity,"",String.valueOf(areafinal),priceinr,String.valueOf(totalgst),"",""
                        , viewholder.txt_finalamountvalue_discountPage.getText().toString(), materialitems
                        .get(itemPosition).getName());
                databaseAccess.addQouteItem(quoteItem);

                List<Integer> itemList = databaseAccess.getQuoteitemIds(QuotePackageId);
                String digits = itemList.toString();
                String quoteItemListValues = digits.replace("[", "").replace("]", "");
                databaseAccess.updateQuotePackageitem(QuotePackageId,quoteItemListValues);

            // Keeping the holder on the view lets the reuse test above read the colour button's
            // position tag.
            convertView.setTag(viewholder);
        } else {
            // A reused row keeps its own figures and listeners; nothing is recomputed or written.
            mainViewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Opens a dimmed popup for a manual quantity. On OK, the whole number entered replaces the
     * quantity, and the area becomes quantity times the item's formula. The final amount is that
     * area times the unit price currently shown; for example, 4 with formula 25 gives area 100.0
     * and, at 118.00, 11800.0. The quote item is then updated and the row broadcast before the
     * popup closes.
     */
    private void initiatePopupWindow(View v, TextView ed_quantityvalue_discountPage, int position,
                                     TextView txt_areavalue_discountPage, TextView txt_totalamountvalue_discountPage,
                                     TextView txt_finalamountvalue_discountPage, TextView txt_itemname,int itemid) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.quantity_popupwindow,
                v.findViewById(R.id.ux_linearlayout_data_adapter));
        PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.showAtLocation(v, Gravity.CENTER, 0, 0);
        // to make dim screen when popup window is displayed
        View container = (View) pw.getContentView().getParent();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.6f;
        wm.updateViewLayout(container, p);
        // set to empty by default
        ed_quantityvalue_discountPage.setText("");
        final EditText ed_wastage_popupWindow_data_adapter = layout.findViewById(R.id.ux_ed_wastage_data_adapter);
        Button button = layout.findViewById(R.id.ux_btn_cancel_data_adapter);
        final Button btn_ok_data_adapter_popup_window = layout.findViewById(R.id.ux_btn_ok_data_adapter);
        btn_ok_data_adapter_popup_window.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Quantity typed by hand replaces the computed one; only a whole number is taken.
                if (!ed_wastage_popupWindow_data_adapter.getText().toString().matches("[0-9]+")) {
                    ed_wastage_popupWindow_data_adapter.setError("Enter a whole number");
                    return;
                }
                // Only digits reach this line, so parsing fails only when the number exceeds the
                // range of long.
                long value = Long.parseLong(ed_wastage_popupWindow_data_adapter.getText().toString());
                ed_quantityvalue_discountPage.setText(String.valueOf(value));
                String formulaquantity = materialitems.get(position).getFormula();
                // Overwrites the shared areafinal field rather than a row-local value.
                areafinal = value * (Double.parseDouble(formulaquantity));
                txt_areavalue_discountPage.setText(String.valueOf(areafinal));

                // Reads the unit price from the row, so any discount or colour charge already
                // shown is kept.
                double unitpricequanity = Double.parseDouble(txt_totalamountvalue_discountPage.getText().toString());
                double finalamountquantity = unitpricequanity * areafinal;
                // Not rounded here, whereas the other paths format the final amount to two
                // decimals.
                txt_finalamountvalue_discountPage.setText(String.valueOf(finalamountquantity));
                totalfinalamount = txt_finalamountvalue_discountPage.getText().toString();
                qty = ed_quantityvalue_discountPage.getText().toString();
                int QuotePackageId = databaseAccess.getQoutePackageId();
                databaseAccess.updateQuoteItemQuantity(itemid,QuotePackageId,String.valueOf(areafinal)
                        ,Double.parseDouble(String.valueOf(value)),String.valueOf(totalfinalamount));

                sendfinalCalculation(txt_itemname, ed_quantityvalue_discountPage, txt_finalamountvalue_discountPage
                        , area_dataadapter, qty);
                pw.dismiss();
            }
        });
    }

    /**
     * Adds a wastage percentage to the adapter's area and rounds the quantity up to whole units of
     * the item's formula. The covered area is then priced at the unit price shown. Example: area
     * 120 at 10% gives 12 extra and 132 in total; with formula 25, 5.28 rounds up to 6 units
     * covering 150.0, and at 118.00 the final amount is 17700.00.
     */
    public void wastageCalculation(double areafinal, int position, EditText txt_wastage_popupWindow_data_adapter,
                                   TextView txt_areavalue_discountPage, TextView ed_quantityvalue_discountPage,
                                   TextView txt_totalamountvalue_discountPage, TextView txt_finalamountvalue_discountPage, TextView txt_itemname,int itemid
    ) {
        // only a number is taken as the wastage percentage
        if (!txt_wastage_popupWindow_data_adapter.getText().toString().matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
            txt_wastage_popupWindow_data_adapter.setError("Enter a number");
            return;
        }
        double wastagepercentage = Double.parseDouble(txt_wastage_popupWindow_data_adapter.getText().toString());
        // Uses the adapter's area field; getView passes the same value as the first argument.
        wastagearea = (area * wastagepercentage) / 100;
        double totalareawithwastage = wastagearea + area;
        String formulawastage = materialitems.get(position).getFormula();
        // Math.ceil yields a whole value, so longValueExact below has no fraction to reject; a
        // formula of 0 makes the quotient infinite, which the BigDecimal constructor rejects with
        // NumberFormatException.
        double quantityofwastage = Math.ceil(totalareawithwastage / (Double.parseDouble(formulawastage)));
        BigDecimal bdd = new BigDecimal(quantityofwastage);
        long finalquantityofwastage = bdd.longValueExact();
        double coveredarea = (finalquantityofwastage * (Double.parseDouble(formulawastage)));
        ed_quantityvalue_discountPage.setText(String.valueOf(finalquantityofwastage));
        txt_areavalue_discountPage.setText(String.valueOf(coveredarea));

        double unitpricevalue = Double.parseDouble(txt_totalamountvalue_discountPage.getText().toString());
        double finalamountwithwastage = (coveredarea * unitpricevalue);
        txt_finalamountvalue_discountPage.setText(String.valueOf(String.format(Locale.US, "%.2f",finalamountwithwastage)));
        totalfinalamount = txt_finalamountvalue_discountPage.getText().toString();

        sendfinalCalculation(txt_itemname, ed_quantityvalue_discountPage, txt_finalamountvalue_discountPage
                , area_dataadapter, qty);
        // The latest DatabaseAccess is opened again before the package id is read.
        databaseAccess.open();
        int QuotePackageId = databaseAccess.getQoutePackageId();
        databaseAccess.updateQuoteItemWastage(itemid,QuotePackageId,String.valueOf(wastagepercentage),String.valueOf(coveredarea),
                Double.parseDouble(String.valueOf(finalquantityofwastage)),String.valueOf(finalamountwithwastage));
        // Closes the wastage popup held in the field pw, the one opened from the row's table.
        pw.dismiss();
    }

    /**
     * Deducts a percentage, given as text, from the item's base price rather than the shown price,
     * so successive discounts do not stack. It then adds GST on the reduced price and multiplies
     * by the area shown in the row. Example: price 100 and "10" give 90.00; GST 18% adds 16.2; the
     * unit price is 106.20; at area 75.00 the final amount is 7965.00.
     */
    public void discountCalculation(String spinnervalue, int position, TextView txt_totalamountvalue_discountPage,
                                    TextView txt_finalamountvalue_discountPage, TextView txt_price_dedcution,
                                    TextView txt_areavalue_discountPage, TextView txt_gstpercentage_discountPage,
                                    TextView txt_itemname, TextView ed_quantityvalue_discountPage, int itemid) {

        priceatspinner = (materialitems.get(position).getPriceINR());
        // The percentage must parse as a number; "0" leaves the price unchanged.
        discountamount = (priceatspinner * Double.parseDouble(spinnervalue)) / 100;
        pricededuction = priceatspinner - discountamount;
        txt_price_dedcution.setText(String.valueOf(String.format(Locale.US, "%.2f", pricededuction)));

        // The rounded text is parsed back, so the unit price adds GST to the two-decimal price
        // while the GST itself comes from the unrounded deduction.
        pricenewafterduicount = Double.parseDouble(txt_price_dedcution.getText().toString());
        gst = Double.parseDouble(txt_gstpercentage_discountPage.getText().toString());
        gstamount = (pricededuction * gst) / 100;
        unitpricenew = (pricenewafterduicount + gstamount);
        txt_totalamountvalue_discountPage.setText(String.valueOf(String.format(Locale.US, "%.2f",unitpricenew)));

        // Reading the area from the row keeps any quantity or wastage change already made.
        areafinalwithdiscount = Double.parseDouble(txt_areavalue_discountPage.getText().toString());
        finalamount = (areafinalwithdiscount) * (unitpricenew);
        txt_finalamountvalue_discountPage.setText(String.valueOf(String.format(Locale.US, "%.2f",finalamount)));
        totalfinalamount = txt_finalamountvalue_discountPage.getText().toString();
        qty = ed_quantityvalue_discountPage.getText().toString();
        databaseAccess.open();
        int QuotePackageId = databaseAccess.getQoutePackageId();
        // Stores the percentage text, the reduced price and the new final amount on this row's
        // quote item.
        databaseAccess.updateQuoteItemDiscount(itemid,QuotePackageId,spinnervalue,String.valueOf(pricededuction),
                String.valueOf(totalfinalamount));
        sendfinalCalculation(txt_itemname, ed_quantityvalue_discountPage, txt_finalamountvalue_discountPage
                , area_dataadapter, qty);

    }

    /**
     * Fills a fresh row from its MaterialBean. The quantity is the share of the adapter area that
     * the item covers (area_uses percent), divided by the coverage per unit (formula) and rounded
     * up. Example: area 120, area_uses 50 and formula 25 give 60/25 = 2.4, so 3 units and area
     * 75.00. Price 100 with GST 18 gives 18.0 GST and a unit price of 118.00. The final amount is
     * 8850.00, and area_dataadapter is 7500.0.
     */
    public void Calculation(int position, TextView txt_gstpercentage_discountPage, TextView txt_itemname, TextView txt_description_dedcution,
                            TextView txt_price_dedcution, TextView txt_gstvalue_discountPage, TextView txt_areavalue_discountPage,
                            TextView txt_totalamountvalue_discountPage, TextView txt_finalamountvalue_discountPage,
                            TextView ed_quantityvalue_discountPage) {

        formula = materialitems.get(position).getFormula();
        area_uses = materialitems.get(position).getArea_uses();
        priceinr = String.valueOf(materialitems.get(position).getPriceINR());
        // GST, price, formula and area_uses are all parsed as numbers, so each must hold numeric
        // text.
        txt_gstpercentage_discountPage.setText(materialitems.get(position).getGST());
        txt_itemname.setText(materialitems.get(position).getName());
        txt_description_dedcution.setText(materialitems.get(position).getOuter_information());
        txt_price_dedcution.setText(priceinr);
        price = Double.parseDouble(txt_price_dedcution.getText().toString());
        gstfinalvalue = Double.parseDouble(txt_gstpercentage_discountPage.getText().toString());
        totalgst = ((price) * gstfinalvalue) / 100;
        txt_gstvalue_discountPage.setText(String.valueOf((totalgst)));
        // As in wastageCalculation, a formula of 0 yields infinity, which the BigDecimal
        // constructor rejects.
        quantity = Math.ceil(((area * Double.parseDouble(area_uses)) / 100) / (Double.parseDouble(formula)));
        BigDecimal bd = new BigDecimal(quantity);
        newquantity = bd.longValueExact();
        areafinal = newquantity * (Double.parseDouble(formula));
        ed_quantityvalue_discountPage.setText(String.valueOf(newquantity));
        txt_areavalue_discountPage.setText(String.valueOf(String.format(Locale.US, "%.2f", areafinal)));
        // Area priced at the base price without GST, broadcast as area_dataadapter.
        area_dataadapter = areafinal * Double.parseDouble(priceinr);
        txt_totalamountvalue_discountPage.setText(String.valueOf(String.format(Locale.US, "%.2f", price + totalgst)));
        // Read back from the two-decimal text, so the final amount uses the rounded unit price.
        unitpricevalue = Double.parseDouble(txt_totalamountvalue_discountPage.getText().toString());
        txt_finalamountvalue_discountPage.setText(String.valueOf(String.format(Locale.US, "%.2f", (unitpricevalue * areafinal))));
        totalfinalamount = txt_finalamountvalue_discountPage.getText().toString();
        qty = ed_quantityvalue_discountPage.getText().toString();
        sendfinalCalculation(txt_itemname, ed_quantityvalue_discountPage, txt_finalamountvalue_discountPage
                , area_dataadapter, qty);

    }

    /**
     * Publishes a row's result as a local broadcast with action "custom-message", delivered to
     * receivers registered with LocalBroadcastManager in this app. Quantity and final amount are
     * read from the row's views at send time, so they carry the values just written.
     */
    public void sendfinalCalculation(TextView txt_itemname, TextView ed_quantityvalue_discountPage,
                                     TextView txt_finalamountvalue_discountPage, double area_dataadapter, String qty) {
        Intent intent = new Intent("custom-message");
        ItemName = txt_itemname.getText().toString();
        intent.putExtra("quantity", ed_quantityvalue_discountPage.getText().toString());
        intent.putExtra("item", ItemName);
        intent.putExtra("amountfinal", txt_finalamountvalue_discountPage.getText().toString());
        // Sent as a double extra, unlike the other three, which are strings.
        intent.putExtra("area_dataadapter",(area_dataadapter));
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    /**
     * Holds one row's views; getView keeps it as the row's tag and the listeners capture it, so
     * each row's callbacks update only that row's views.
     */
    public class ViewHolder {

        /**
         * Filled only when the row's wastage popup is opened.
         */
        EditText txt_wastage_popupWindow_data_adapter;
        /**
         * Its tag holds the position the row was built for.
         */
        Button btn_colors_discountrowlayoutPage;
        TextView txt_itemname;
        Spinner spn_discount;
        TextView txt_price_dedcution;
        /**
         * A TextView that opens the quantity popup when tapped instead of taking typed input.
         */
        TextView ed_quantityvalue_discountPage;
        /**
         * Hidden until "others" is chosen in the spinner.
         */
        EditText ed_offer_discount;
        TextView txt_description_dedcution;
        TextView txt_areavalue_discountPage;
        TextView txt_gstpercentage_discountPage;
        TextView txt_gstvalue_discountPage;
        TextView txt_totalamountvalue_discountPage;
        TextView txt_finalamountvalue_discountPage;
        /**
         * Per-row adapter over the shared spinner entries.
         */
        ArrayAdapter<String> adapter_discount;

    }

}
