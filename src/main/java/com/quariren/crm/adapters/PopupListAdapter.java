/*
 * Shows a list of PopUpValues as popup rows, each with a title and a radio-style image, and
 * reports the tapped row to a caller's listener. getView reuses the row view, fills in the name,
 * and checks the image on the row whose index equals selectedPosition. Each row's click handler
 * records the tapped index and calls whichever listener the constructor supplied, the tagged one
 * or the plain one. It then closes the dialog unless isShowDialog is true. nofitfyUpdate swaps in
 * a new list and redraws the rows.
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
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ListSelectListenerWithTag;

import java.util.ArrayList;

public class PopupListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<PopUpValues> map;
    private ListSelectListener selectListener;
    private ListSelectListenerWithTag listSelectListenerWithTag;
    /**
     * Index of the row drawn with the checked image. It starts at the value given to the
     * constructor and is overwritten by each click.
     */
    private int selectedPosition;
    private String tag, listName;
    /**
     * Held as Object and cast to Dialog only when a click closes it, so it must be a Dialog
     * whenever isShowDialog is false.
     */
    private Object dialog;
    /**
     * Despite the name, the radio image is visible only when this is false and hidden when it is
     * true.
     */
    private boolean isShowRadioBtn = false;
    private boolean isShowDialog = false;

    /**
     * Plain-listener form; isShowDialog keeps its default of false, so every click closes the
     * dialog.
     */
    public PopupListAdapter(Context context, String listName, int selectedPosition, ArrayList<PopUpValues> map, ListSelectListener listSelectListener, Object dialog, boolean isShowRadioBtn) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.map = map;
        this.selectListener = listSelectListener;
        this.selectedPosition = selectedPosition;
        this.listName = listName;
        this.isShowRadioBtn = isShowRadioBtn;
        this.dialog = dialog;
    }

    /**
     * Same as the first constructor, but passing true for isShowDialog keeps the dialog open after
     * a click.
     */
    public PopupListAdapter(Context context, String listName, int selectedPosition, ArrayList<PopUpValues> map, ListSelectListener listSelectListener, Object dialog, boolean isShowRadioBtn, boolean isShowDialog) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.map = map;
        this.selectListener = listSelectListener;
        this.selectedPosition = selectedPosition;
        this.listName = listName;
        this.isShowRadioBtn = isShowRadioBtn;
        this.dialog = dialog;
        this.isShowDialog = isShowDialog;
    }

    /**
     * Tagged-listener form; selectListener stays null, so clicks reach only the tagged listener,
     * and only when tag is non-empty.
     */
    public PopupListAdapter(Context context, String listName, int selectedPosition, ArrayList<PopUpValues> map, ListSelectListenerWithTag listSelectListenerWithTag, Object dialog, boolean isShowRadioBtn, String tag) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.map = map;
        this.listSelectListenerWithTag = listSelectListenerWithTag;
        this.selectedPosition = selectedPosition;
        this.listName = listName;
        this.isShowRadioBtn = isShowRadioBtn;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return map.size();
    }

    /**
     * Rows are read straight from map by index, so no item object or stable id is exposed.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh holder is made on every call and never attached to the view, so all three
        // lookups repeat on each bind, even for recycled views.
        ViewHolder viewHolder = new ViewHolder();
        if (view == null) {
            view = layoutInflater.inflate(R.layout.popup_list_item, viewGroup, false);
        }
        viewHolder.tv_name = view.findViewById(R.id.tv_title);
        viewHolder.tv_name.setTextColor(ColorUtil.getInstance().getC7());
        viewHolder.rl = view.findViewById(R.id.rl_row);
        // The concatenation turns a null name into the text "null" instead of throwing.
        viewHolder.tv_name.setText(map.get(position).getName() + "");
        viewHolder.imageView = view.findViewById(R.id.radio_button);

        if (!isShowRadioBtn) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            if (position == selectedPosition) {
                viewHolder.imageView.setImageResource(R.drawable.radio_checked);
            } else {
                viewHolder.imageView.setImageResource(R.drawable.radio_unchecked);

            }
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        // The row index is stored on the clickable layout and read back as an int in onClick.
        viewHolder.rl.setTag(position);
        viewHolder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = (int) view.getTag();
                Log.d("position","" +selectedPosition);
                String item = map.get(position).getName();
                // The tagged listener gets the raw name, even for a "Select" placeholder.
                if (listSelectListenerWithTag != null && tag != null && tag.length() > 0) {
                    listSelectListenerWithTag.onItemSelectWithTag(position, listName, map.get(position).getName(), map.get(position).getValue(), tag);
                }
                // For example, a row named "Select" whose value is null is reported to the plain
                // listener as "", while any other row keeps its name.
                item = "Select".equals(item) && map.get(position).getValue() == null ? "" : item;
                if (selectListener != null) {
                    selectListener.onItemSelect(position, listName, item, map.get(position).getValue());
                }
                // When isShowDialog is true the dialog is left open; otherwise the Object is cast
                // and dismissed.
                if (isShowDialog == false)
                ((Dialog) dialog).dismiss();
            }
        });
        return view;
    }

    /**
     * Replaces the list reference and redraws every row; selectedPosition is left as it was, so it
     * may point past the end of a shorter list.
     */
    public void nofitfyUpdate(ArrayList<PopUpValues>map) {
        this.map = map;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView tv_name;
        private LinearLayout rl;
        private ImageView imageView;
    }
}
