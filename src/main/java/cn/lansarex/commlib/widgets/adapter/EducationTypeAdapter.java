/*
 * Binds a list of strings to single-TextView rows for an AdapterView, highlighting at most one row
 * chosen by position. getView reuses recycled rows through a holder stored in the view tag. It
 * then styles each row from two inputs: whether its position equals selectedPosition, and the
 * DisplayMode given at construction. setSelectedPosition stores the index and asks the attached
 * view to redraw every row.
 */
package cn.lansarex.commlib.widgets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.display.DisplayMode;

import java.util.ArrayList;

public class EducationTypeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> items;
    /**
     * The value -1 matches no row, so nothing is highlighted until setSelectedPosition is called;
     * any index outside the list has the same effect.
     */
    private int selectedPosition = -1;
    /**
     * Stays Normal unless the three-argument constructor supplies another mode; it picks the
     * backgrounds and the unselected text colour in getView.
     */
    private DisplayMode mode = DisplayMode.Normal;

    public EducationTypeAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    public EducationTypeAdapter(Context context, ArrayList<String> arrayList, DisplayMode mode) {
        this.context = context;
        this.items = arrayList;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EducationViewHolder holder;
        // A null convertView means there is no recycled row to reuse, so one is inflated and its
        // TextView cached in the tag so later reuse skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_education, null);
            holder = new EducationViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_type_education);
            convertView.setTag(holder);
        } else {
            holder = (EducationViewHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));
        // In Normal mode both states use white text and differ only in the mipmap background. In
        // any other mode the selected row gets white text on radis_22_solide_purple_ae54ef, and
        // the others get color_black text on radis_22_solide_f7f7f7.
        if (selectedPosition == position) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
            holder.textView.setBackgroundResource(mode == DisplayMode.Normal?R.mipmap.btn_education_selected:R.drawable.radis_22_solide_purple_ae54ef);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(mode == DisplayMode.Normal?R.color.white:R.color.color_black));
            holder.textView.setBackgroundResource(mode == DisplayMode.Normal?R.mipmap.btn_education_unselected:R.drawable.radis_22_solide_f7f7f7);
        }
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Refreshes all rows, since the previously selected row must also be restyled.
        notifyDataSetChanged();
    }

    public static class EducationViewHolder {
        TextView textView;
    }


}
