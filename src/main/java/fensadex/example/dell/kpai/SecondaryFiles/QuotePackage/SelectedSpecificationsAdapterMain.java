/*
 * Builds the summary row for the latest quote package. It totals the price of each quote item in
 * that package. It adds transit insurance of 0.25% on the area-times-rate subtotal, plus 18% GST
 * on that insurance. It writes the rounded total and the insurance back to the package through
 * DatabaseAccess. The computed values are kept in fields when a row view is first inflated and
 * reused when a recycled view is bound. The price update is written again on every getView call.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fensadex.example.dell.kpai.Adapters.PackageBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.QuoteItem;
import fensadex.example.dell.kpai.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SelectedSpecificationsAdapterMain extends BaseAdapter {

    /**
     * Positional values from SelectedSpecifications, read by index 1 to 6 in getView.
     */
    ArrayList<String> allvalues =  new ArrayList<String>();
    ArrayList<PackageBean> list = new ArrayList<>();
    Context context;

    String totalarea_specification;
    String specificationname;
    String finalprice_specification;

    /**
     * These totals are assigned only when a new row view is inflated, so later bindings show the
     * values from that computation.
     */
    double sum = 0.0;
    double transitins;
    double insurancegst;
    double netfinalamount;
    double netinsurance;
    double sumfinalamount;



    private LayoutInflater mInflater;

    public SelectedSpecificationsAdapterMain(ArrayList<String> allvalues,ArrayList<PackageBean> list,Context context) {
        this.list = list;
        this.allvalues = allvalues;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // The row count comes from the bean list, not from allvalues.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new DatabaseAccess is created and opened on every bind.
        DatabaseAccess databaseAccess = new DatabaseAccess(context);
        databaseAccess.open();

        double sumpackage = 0;
        double sumwithoutgst = 0;

        // To find the screen size for dynamic listview
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();

        int width = displaymetrics.widthPixels;
        int width1 = width / 3;
        int width2 = width / 3;
        int width3 = width / 3;



        // Totals are computed only in this branch, when a new view is inflated. A recycled view
        // skips straight to the setText calls using the field values already stored.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rowlayout_selectedspecifications, null);
            holder = new ViewHolder();


            finalprice_specification = "0";
            totalarea_specification = allvalues.get(1);
            specificationname = allvalues.get(2);

            String itemname = allvalues.get(3);
            String amountfinal = allvalues.get(4);
            String quantity = allvalues.get(5);
            String area_dataadapter = allvalues.get(6);


            String itemnames[] = itemname.split(",");
            String amountsfinal[] = amountfinal.split(",");
            String quantities[] = quantity.split(",");
            String areas_dataadapter[] = area_dataadapter.split(",");



           // getQoutePackageId supplies the package whose items are totalled, and it is called
           // again below to choose which package to update.
           List<QuoteItem> listItems = databaseAccess.getQuoteItem(databaseAccess.getQoutePackageId());

            for(int j =0; j<listItems.size();j++){

                // Price strings are added as they are into sumpackage, while sumwithoutgst gathers
                // area × rate; an area of 100 and a rate of 50 add 5000. Any non-numeric string
                // throws NumberFormatException.
                sumpackage = sumpackage + Double.parseDouble(listItems.get(j).getPrice());
                double subpack = Double.parseDouble(listItems.get(j).getArea()) * Double.parseDouble(listItems.get(j).getRate());

                sumwithoutgst = sumwithoutgst + subpack;

            }
            finalprice_specification = String.valueOf(sumpackage);


            holder.txt_packagename_rowlayout_selectedspecifications = convertView.findViewById(R.id.ux_txt_packagename_rowlayout_selectedspecificationsPage);
            holder.txt_totalarea_rowlayout_selectedspecifications = convertView.findViewById(R.id.ux_txt_packagearea_rowlayout_selectedspecificationsPage);
            holder.txt_amountfinal_rowlayout_selectedspecifications = convertView.findViewById(R.id.ux_txt_netareavalue_rowlayout_selectedspecificationsPage);
            holder.txt_netinsurance_rowlayout_selectedspecifications = convertView.findViewById(R.id.ux_txt_transitinsurancevalue_rowlayout_selectedspecificationsPage);
            holder.txt_on_rowlayout_selectedspecificationsPage = convertView.findViewById(R.id.ux_txt_on_rowlayout_selectedspecificationsPage);
            holder.txt_gstvalue_rowlayout_selectedspecificationsPage = convertView.findViewById(R.id.ux_txt_gstvalue_rowlayout_selectedspecificationsPage);



            // on (corresponding area value) * 0.25/100 + 18%gst

             sum  = sumwithoutgst;
             // With sum 100000: transit insurance 250, GST 45, net 295, rounded 295. With a
             // package price of 120000, the total becomes 120295.
             transitins  =   (sum * 0.25) / 100;
             insurancegst =  (transitins * 18) / 100;
             netfinalamount = transitins+insurancegst;
             // Math.round returns a long, which is stored back into a double field.
             netinsurance = Math.round(netfinalamount);

             double Finalprice = Double.parseDouble(finalprice_specification);
             sumfinalamount = netinsurance + Finalprice;




            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // String.format without a locale uses the device default, so the decimal separator may be
        // a comma on some devices.
        holder.txt_on_rowlayout_selectedspecificationsPage.setText("on  ("  + String.format("%.2f",sum)+")");
       holder.txt_gstvalue_rowlayout_selectedspecificationsPage.setText("("  + String.format("%.2f",insurancegst)+")");

        holder.txt_packagename_rowlayout_selectedspecifications.setText(specificationname);


        // for converting decimal value to long numbers
        BigDecimal bd = new BigDecimal(totalarea_specification);
        // Rounds half up to a whole number, so "120.5" becomes 121. A non-numeric string throws
        // NumberFormatException, and longValueExact throws ArithmeticException only if the value
        // exceeds the long range.
        long totalarea = bd.setScale(0, RoundingMode.HALF_UP).longValueExact();

        // for directly converting decimal to whole number
        holder.txt_totalarea_rowlayout_selectedspecifications.setText(String.valueOf(totalarea));

        // netinsurance is a double, so this shows e.g. "295.0".
        holder.txt_netinsurance_rowlayout_selectedspecifications.setText(String.valueOf(netinsurance));
        // Shows the rounded total with no decimal part.
        holder.txt_amountfinal_rowlayout_selectedspecifications.setText(String.valueOf(Math.round(sumfinalamount)));

        // code to update the transit amount and total amount in the quote package
        int qoutePackageidLast = databaseAccess.getQoutePackageId();
        // The text just shown is what gets stored, so the database receives the same whole number
        // as the display. The insurance is stored as double text, for example "295.0".
        databaseAccess.updateQuotePackageprice(qoutePackageidLast,holder.txt_amountfinal_rowlayout_selectedspecifications.getText().toString(),String.valueOf(netinsurance));



        return convertView;
    }


    /**
     * Holds the six TextViews found at inflation, so recycled views skip the findViewById lookups.
     */
    static class ViewHolder {

        TextView txt_packagename_rowlayout_selectedspecifications;
        TextView txt_totalarea_rowlayout_selectedspecifications;
        TextView txt_amountfinal_rowlayout_selectedspecifications;
        TextView txt_netinsurance_rowlayout_selectedspecifications;
        TextView txt_on_rowlayout_selectedspecificationsPage;
        TextView txt_gstvalue_rowlayout_selectedspecificationsPage;

    }
}
