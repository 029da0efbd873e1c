/*
 * RecyclerView adapter listing PackageBeans by name and description. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder, which also attaches a long-press listener to
 * the description. A long press opens a focusable popup, full width and centered, dimming what
 * lies behind it and showing that item's whole description. The fields lastRowView and viewHolder
 * are overwritten on every onCreateViewHolder call, so they refer to the row created most
 * recently.
 */
package fensadex.example.dell.kpai.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import fensadex.example.dell.kpai.R;

import java.util.List;

public class RecyclerViewAdapter_SearchSpecification extends RecyclerView.Adapter<RecyclerViewAdapter_SearchSpecification.ViewHolder> {
    Context context;
    View lastRowView;
    RecyclerViewAdapter_SearchSpecification.ViewHolder viewHolder ;
    private List<PackageBean> specificationList;

    public RecyclerViewAdapter_SearchSpecification(Context context, List<PackageBean> specificationList) {
        this.specificationList = specificationList;
        this.context = context;
    }

    /**
     * Finds the title, description and image views once per inflated row, so binding only sets
     * their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView descri;
        public ImageView imgMain;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.textview_name);
            descri = v.findViewById(R.id.des);
            imgMain = v.findViewById(R.id.imageView2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // lastRowView holds the most recently inflated row, and the popup inflates and anchors against
        // it rather than against the pressed row.
        lastRowView = LayoutInflater.from(context).inflate(R.layout.search_specification_row_layout, parent, false);
        viewHolder = new ViewHolder(lastRowView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter_SearchSpecification.ViewHolder holder, final int position) {
        // Name and description are read from the bound position; toString on these Strings returns
        // them unchanged.
        holder.title.setText(specificationList.get(position).getName().toString());
        holder.descri.setText(specificationList.get(position).getDescription().toString());

        // The listener is replaced on each bind and captures the position, so a recycled holder's
        // popup shows the item it is bound to now.
        holder.descri.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //show the full description in a popup window
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.description_popup_window, lastRowView.findViewById(R.id.linearlayout_description_popup_window));

                // The last argument makes the popup focusable, so it receives touches and the back
                // key while open; width fills the screen, height wraps its content.
                PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                //show the popup centered and dim what is behind it
                pw.showAtLocation(lastRowView, Gravity.CENTER, 0, 0);
                // The content view has a window container as parent only after showAtLocation, so
                // these params can be changed only once the popup is shown.
                View container = (View) pw.getContentView().getParent();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                // Plain assignment rather than OR leaves FLAG_DIM_BEHIND as the only flag on the
                // popup window.
                p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                // Dim runs from 0, no dimming, to 1, fully dark; 0.6 darkens the screen behind by
                // 60 percent.
                p.dimAmount = 0.6f;
                wm.updateViewLayout(container, p);

                //finding the layout component of the pop up window
                TextView txt_description_discount_popup_window = layout.findViewById(R.id.ux_txt_description_discount_popup_window);
                // Filled after the popup is already shown; the text appears in the open window.
                txt_description_discount_popup_window.setText(specificationList.get(position).getDescription());

                // Returning false leaves the long press unconsumed, so the view's own click
                // handling may still run.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The caller's list is kept by reference, so its size is read at each call.
        return specificationList.size();
    }
}
