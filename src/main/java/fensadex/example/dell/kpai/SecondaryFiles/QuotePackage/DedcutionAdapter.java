package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.Deductions;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;

/**
 * List adapter with one row per deduction showing its name and area, plus a delete button. The
 * list and the total views come from Specifications; a delete removes the entry from that list
 * and recomputes the deduction and final totals there.
 */
public class DedcutionAdapter extends BaseAdapter {

    Context contextItem;
    private LayoutInflater mInflater;
    private ArrayList<Deductions> mDataDetails;
    ListView listView;
    TextView txt_specification_total, txt_Finaltotal_specification, txt_deduction_value_specification;

    public DedcutionAdapter(ArrayList<Deductions> data, Context context, ListView listview, TextView txt_specification_total,
                            TextView txt_Finaltotal_specification, TextView txt_deduction_value_specification) {
        mDataDetails = data;
        contextItem = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listView = listview;
        this.txt_specification_total = txt_specification_total;
        this.txt_Finaltotal_specification = txt_Finaltotal_specification;
        this.txt_deduction_value_specification = txt_deduction_value_specification;
    }

    @Override
    public int getCount() {
        return mDataDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Specifications sums the rows by building each one with a null parent and reading its
        // area text, so every call binds the row afresh.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_dedcution, parent, false);
        }
        final Deductions deductions = mDataDetails.get(position);
        TextView txt_name = convertView.findViewById(R.id.ux_txt_dedcution_AreaName);
        TextView txt_area = convertView.findViewById(R.id.ux_txt_dedcution_AreaValue);
        txt_name.setText(deductions.getName());
        // Same rule as the applications: a zero length or width means the deduction was entered
        // as a plain area, so it is unit times area; otherwise length times width times unit.
        double areaValue;
        if (deductions.getLength() == 0 || deductions.getWidth() == 0) {
            areaValue = deductions.getUnit() * deductions.getArea();
        } else {
            areaValue = deductions.getLength() * deductions.getWidth() * deductions.getUnit();
        }
        txt_area.setText(String.valueOf(areaValue));

        Button btn_del = convertView.findViewById(R.id.ux_btn_Del_dedcution);
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDataDetails.remove(deductions);
                notifyDataSetChanged();
                Specifications specifications = new Specifications();
                specifications.SumDeductionArea(listView, txt_specification_total, txt_Finaltotal_specification, txt_deduction_value_specification);
            }
        });
        return convertView;
    }
}
