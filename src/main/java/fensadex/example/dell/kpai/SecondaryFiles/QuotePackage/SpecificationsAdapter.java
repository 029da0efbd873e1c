/*
 * Builds the rows of a specification list, where each row shows an area name and a cost total, and
 * lets the user edit or delete a row. Every bind computes the total as length × width × unit when
 * both dimensions are non-zero, and otherwise as unit × area. Edits go through a dimmed popup that
 * replaces the item in the shared list. Both edits and deletes then call back into Specifications
 * so the screen's total, deduction and final-total text views are recomputed. The deduction list
 * and these three views are passed in by the owning screen and written in place.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import fensadex.example.dell.kpai.Database.Deductions;
import fensadex.example.dell.kpai.Database.QuotesApplication;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;
import java.util.List;

public class SpecificationsAdapter extends BaseAdapter {

    Context contextItem;
    private LayoutInflater mInflater;
    /**
     * The constructor assigns the caller's list object directly, so removals and replacements made
     * here act on that same list.
     */
    private List<QuotesApplication> mDataDetails = new ArrayList<QuotesApplication>();
    /**
     * Scratch value shared by getView and the edit popup. Each row bind or confirmed edit
     * overwrites it, so it only holds the row that was handled last.
     */
    double totalSum;
    ListView listView;
    /**
     * These are views on the owning screen, not views inside a row. They are passed through to the
     * Specifications summing methods and to the delete handler.
     */
    TextView txt_specification_total,txt_Finaltotal_specification,txt_deduction_value_specification;
    List<Deductions> listItemdeduction;

    public SpecificationsAdapter(Context context, List<QuotesApplication> data, ListView listview,TextView txt_specification_total,TextView txt_Finaltotal_specification,List<Deductions> listItemdeduction,TextView txt_deduction_value_specification) {
        contextItem = context;
        mDataDetails = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listView=listview;
        this.txt_specification_total = txt_specification_total;
        this.txt_Finaltotal_specification = txt_Finaltotal_specification;
        this.listItemdeduction = listItemdeduction;
        this.txt_deduction_value_specification=txt_deduction_value_specification;
    }

    @Override
    public int getCount() {
        //Returning total count of the items in the list
        return mDataDetails.size();
    }

    @Override
    public List<QuotesApplication> getItem(int position) {
        //Returning the whole data list
        return mDataDetails;
    }

    @Override
    public long getItemId(int position) {
        //Return position
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewholder;

        // Click handlers are attached only when a row view is first inflated; they act on the
        // position their button's tag holds, which every bind sets.
        if (convertView == null) {
            // A new row is inflated only when the list has no recycled view to offer. The views
            // looked up here are cached in the ViewHolder for later binds.
            convertView = mInflater.inflate(R.layout.specification_details, null);
            viewholder = new ViewHolder();
            viewholder.txt_areaname = convertView.findViewById(R.id.ux_txt_area_name);
            viewholder.txt_areaname.setText(mDataDetails.get(position).getAreaName());
            int len = mDataDetails.get(position).getLenght();
            int wd = mDataDetails.get(position).getWidth();
            double unit=mDataDetails.get(position).getUnit();
            double areaEd=mDataDetails.get(position).getArea();
            // If either dimension is zero, the row is treated as an area entry. For example, unit
            // 2 with area 12.5 gives 25, while length 4, width 5 and unit 2 give 40.
            if (len == 0 || wd == 0) {
                totalSum=unit*areaEd;
            } else {
                totalSum = len * wd * unit;
            }

            viewholder.txt_total = convertView.findViewById(R.id.ux_txt_toatlarea_value);
            try {
                // The displayed total is rounded to a whole number. For example, 7.5 shows as 8.
                long val = Math.round(totalSum);
                viewholder.txt_total.setText(String.valueOf(val));
            } catch (NumberFormatException nfe) {
            }
            final QuotesApplication quotesApplication= mDataDetails.get(position);
            viewholder.btn_edit = convertView.findViewById(R.id.ux_btn_edit_specification);
            // The position is kept in the tag rather than in the listener, so a recycled row can
            // be pointed at a new item by changing its tag.
            viewholder.btn_edit.setTag(position);
            viewholder.btn_edit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    initiateeditpopup(v, mDataDetails, (int) v.getTag(),viewholder.txt_areaname,viewholder.txt_total,listView,txt_specification_total,txt_Finaltotal_specification,txt_deduction_value_specification);
                }
            });
            viewholder.btn_del = convertView.findViewById(R.id.ux_btn_Del_specification);
            viewholder.btn_del.setTag(position);
            viewholder.btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeItem((int) view.getTag(), quotesApplication);
                    // This runs after removeItem, so it sees whatever the summing call left in the
                    // total text. Only an exact "0.00" clears the deductions and their total.
                    if (txt_specification_total.getText().toString().equals("0.00")){
                        listItemdeduction.clear();
                        txt_deduction_value_specification.setText("0");
                        notifyDataSetChanged();
                    }
                }
            });
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
            // A recycled row keeps its original listeners. It is re-filled with this position's
            // text and total, and its button tags are moved to this position.
            viewholder.txt_areaname.setText(mDataDetails.get(position).getAreaName().toString());
            int len = mDataDetails.get(position).getLenght();
            double wd = mDataDetails.get(position).getWidth();
            double unit=mDataDetails.get(position).getUnit();
            double areaEd=mDataDetails.get(position).getArea();

            if (len == 0 || wd == 0) {
                totalSum=unit*areaEd;
            } else {
                totalSum = len * wd * unit;
            }
            long val = Math.round(totalSum);
            viewholder.txt_total.setText(String.valueOf(val));
            viewholder.btn_edit.setTag(position);
            viewholder.btn_del.setTag(position);
        }
        return convertView;
    }

    private void removeItem(int currentPossion, QuotesApplication quotesApplication) {
        // The item is removed and the list refreshed before the totals are summed again, so the
        // recomputed totals no longer include the deleted row.
        mDataDetails.remove(currentPossion);
        notifyDataSetChanged();
        Specifications specifications= new Specifications();
        specifications.SumApplicationArea(listView,txt_specification_total,txt_Finaltotal_specification,txt_deduction_value_specification);
    }

    private void initiateeditpopup(final View v, final List<QuotesApplication> mDataDetails, final int position, final TextView txt_areaname, final TextView txt_total,ListView listView,TextView txt_specification_total,TextView txt_Finaltotal_specification,TextView txt_deduction_value_specification) {
        try {
            ListView listView1 = listView;
            LayoutInflater inflater = (LayoutInflater) contextItem.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the custom layout/view
            final View layout = inflater.inflate(R.layout.popup_edit_application,
                    v.findViewById(R.id.ux_linearlayout_popupwindoweditPage));
            // Initialize a new instance of popup window
            final PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The dim flags are applied after the popup is shown, because the popup's container
            // and its window layout params exist only once it is on screen.
            pw.showAtLocation(v, Gravity.CENTER, 0, 0);
            View container = (View) pw.getContentView().getParent();
            WindowManager wm = (WindowManager) contextItem.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            // Replacing the flags with FLAG_DIM_BEHIND and a dimAmount of 0.6 darkens the screen
            // behind the popup.
            p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.6f;
            wm.updateViewLayout(container, p);
            final EditText ed_Areaname_editpopup = layout.findViewById(R.id.ux_ed_areaname_editApplicationPage);
            final EditText ed_unit_editpopup = layout.findViewById(R.id.ux_ed_unit_editApplicationPage);
            final EditText ed_length_editpopup = layout.findViewById(R.id.ux_ed_length_editApplicationPage);
            final EditText ed_width_editpopup = layout.findViewById(R.id.ux_ed_width_editApplicationPage);
            final EditText ed_area_editpopup = layout.findViewById(R.id.ux_ed_area_editApplicationPage);

            ed_Areaname_editpopup.setText(mDataDetails.get(position).getAreaName());
            ed_unit_editpopup.setText(String.valueOf(mDataDetails.get(position).getUnit()));
            ed_length_editpopup.setText(String.valueOf(mDataDetails.get(position).getLenght()));
            ed_width_editpopup.setText(String.valueOf(mDataDetails.get(position).getWidth()));
            ed_area_editpopup.setText(String.valueOf(mDataDetails.get(position).getArea()));
            // A stored length of zero marks an area-based item, so only the area field stays
            // editable. Otherwise the length and width fields are editable and the area field is
            // locked.
            if (mDataDetails.get(position).getLenght()==0)
            {
                ed_length_editpopup.setEnabled(false);
                ed_width_editpopup.setEnabled(false);
            }else{
                ed_area_editpopup.setEnabled(false);
            }
            Button btn_ok_editpopup = layout.findViewById(R.id.ux_btn_ok_editApplicationPage);
            Button btn_cancel_editpopup = layout.findViewById(R.id.ux_btn_cancel_editApplicationPage);
            btn_cancel_editpopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });
            // This click handler runs later, after the surrounding try/catch has finished, so that
            // catch does not cover anything thrown while saving.
            btn_ok_editpopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String len = ed_length_editpopup.getText().toString();
                    String wd = ed_width_editpopup.getText().toString();
                    // The name, length and width must all be filled in. An area-based item still
                    // carries its length and width fields, which were prefilled with "0".
                    if (len.isEmpty() || wd.isEmpty() || ed_Areaname_editpopup.getText().toString().isEmpty()) {
                        Toast.makeText(contextItem, "Add values for Area", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        int unit;
                        // An empty unit field counts as 1. So length 3 and width 2 with no unit
                        // give a total of 6.
                        if (ed_unit_editpopup.getText().toString().isEmpty()) {
                            unit=1;
                        } else {
                             unit=  Integer.parseInt(ed_unit_editpopup.getText().toString());
                        }
                        // An empty area field is written back as "0.0" so the parse below
                        // succeeds. It only counts toward the total when length or width is zero.
                        if (ed_area_editpopup.getText().toString().isEmpty()) {
                            ed_area_editpopup.setText("0.0");
                        }
                        double areaEd= Double.parseDouble(ed_area_editpopup.getText().toString());
                        txt_areaname.setText(ed_Areaname_editpopup.getText().toString());
                        int length = Integer.parseInt(len);
                        int width = Integer.parseInt(wd);
                        if (length==0 || width==0){
                            totalSum=unit*areaEd;
                        }else{
                            totalSum = length * width * unit;
                        }
                        // Unlike getView, this shows the unrounded double, such as 40.0, until the
                        // row is bound again.
                        txt_total.setText(String.valueOf(totalSum));
                        QuotesApplication quotesApplication = new QuotesApplication(position, ed_Areaname_editpopup.getText().toString(), length, width,unit,areaEd);
                        // The edited item replaces the old one at the same index, and the list
                        // position is stored as its first constructor value.
                        mDataDetails.set(position, quotesApplication);
                        Specifications specifications=new Specifications();
                        // The new row total and its index are passed so the screen's total,
                        // deduction and final totals are updated for this edit.
                        specifications.SumEditArea(listView1,txt_specification_total,txt_Finaltotal_specification,position,totalSum,txt_deduction_value_specification);

                        // closes the popup window
                        pw.dismiss();
                    }
                }
            });
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }


    }

    /**
     * Holds the row's views so that a recycled row needs no further lookups.
     */
    public class ViewHolder {
        TextView txt_areaname,txt_total;
        Button btn_del,btn_edit;

    }
}
