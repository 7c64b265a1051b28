/*
 * Fills a popup list of name/value choices, drawing each row with a title, an optional radio
 * button marking the selected index, and an icon that Picasso loads from the first stored
 * AppIconTable row. A tap records the row as selected, reports its index, list name, name and
 * value to the ListSelectListener, and dismisses the dialog that holds the list. The dialog is
 * stored as a plain Object and is cast to Dialog only when it is dismissed.
 */
package com.quariren.crm.adapters;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.fonts.Roboto_Medium_RadioButton;
import com.quariren.crm.interfaces.ListSelectListener;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.ArrayList;
import java.util.List;

public class PopUpTextImageAdapter extends BaseAdapter {

    private ArrayList<PopUpValues> map;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Index of the checked row; starts at the position given to the constructor and changes on
     * each tap.
     */
    private int selectedPosition;
    private ListSelectListener selectListener;
    private String listName;
    private boolean isShowRadioBtn;
    private Object dialog;
    private boolean isShowDialog;
    private AppIconTable appIconTable;

    public PopUpTextImageAdapter(Context context, String listName, int position, ArrayList<PopUpValues> map, ListSelectListener listSelectListener, Object dialog, boolean isShowRadioBtn) {

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.map = map;
        this.selectListener = listSelectListener;
        selectedPosition = position;
        this.listName = listName;
        this.isShowRadioBtn = isShowRadioBtn;
        this.dialog = dialog;
        setIcon();

    }

    private void setIcon() {
        // Reads at most one row through the app's DAO session; an empty table yields a blank
        // AppIconTable, so getView can still call its icon getters.
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }

    @Override
    public int getCount() {
        return map.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not served by index; rows reach callers only through getView and the select
        // listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // A new holder is filled on every call, and the views are looked up again even when a
        // recycled view is reused.
        ViewHolder holder = new ViewHolder();
        if (v == null) {
            v = layoutInflater.inflate(R.layout.popup_sorting_list_item, parent, false);
        }

        holder.tv_name = v.findViewById(R.id.tv_title);
        holder.tv_name.setTextColor(ColorUtil.getInstance().getC7());
        holder.arrow = v.findViewById(R.id.arrow);
        holder.rl = v.findViewById(R.id.rl_row);
        holder.tv_name.setText("" + map.get(position).getName());
        holder.radioButton = v.findViewById(R.id.radio_button);
        // The radio button is shown when isShowRadioBtn is false and hidden when it is true; only
        // the row equal to selectedPosition is checked.
        if (!isShowRadioBtn) {
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioButton.setChecked(position == selectedPosition ? true : false);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }

        // Even rows load ic84 and odd rows ic29, so rows 0 and 2 get ic84 and row 1 gets ic29;
        // user_icon shows while loading.
        if (position % 2 == 0) {
            Picasso.with(context).load(appIconTable.getIc84()).placeholder(R.drawable.user_icon)
                    .into(holder.arrow);

        } else {
            Picasso.with(context).load(appIconTable.getIc29()).placeholder(R.drawable.user_icon)
                    .into(holder.arrow);
        }

        holder.rl.setTag(position);
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the same index as position; the list is not redrawn here, so radio
                // states change only on the next getView.
                selectedPosition = (int) v.getTag();
                Log.d("position", "" + selectedPosition);
                selectListener.onItemSelect(position, listName, map.get(position).getName(), map.get(position).getValue());
                // isShowDialog is not assigned in this class and keeps its false default, so each
                // tap dismisses; dialog must be a Dialog or the cast throws.
                if (!isShowDialog) {
                    ((Dialog) dialog).dismiss();
                }

            }
        });

        return (v);
    }

    private class ViewHolder {
        private TextView tv_name;
        private Roboto_Medium_RadioButton radioButton;
        private ImageView arrow;
        private LinearLayout rl;
    }
}
