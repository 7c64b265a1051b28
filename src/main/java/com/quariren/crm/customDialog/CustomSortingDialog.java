/*
 * Shows a titled, cancelable dialog listing PopUpValues through PopUpTextImageAdapter, with the
 * title colour and row divider taken from the current theme colours. The caller's list is copied
 * at construction, and what a tapped row does is left to the adapter and the ListSelectListener
 * passed in. The layout is popup_list_dialog, the same one CustomPopupListDialog uses.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.PopUpTextImageAdapter;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CustomSortingDialog extends Dialog {
    private Context context;
    private ListView listView;
    private ArrayList<PopUpValues> mapList;
    private ListSelectListener selectListener;
    private PopUpTextImageAdapter popupListAdapter;
    private int selectedPos;
    private String listTitle, strtitle;
    private boolean isShowRadioBtn;
    private TextView tvtitle;

    public CustomSortingDialog(Context context, String lisrTitle, int selectedPos, List<PopUpValues> mapList, ListSelectListener selectListener, boolean isShowRadioBtn, String title) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        // Copies the caller's list into a new ArrayList, so later edits to the original do not
        // change the rows shown.
        this.mapList = new ArrayList(mapList);
        this.selectedPos = selectedPos;
        this.listTitle = lisrTitle;
        this.strtitle = title;
        this.isShowRadioBtn = isShowRadioBtn;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_list_dialog);
        listView = findViewById(R.id.item_list1);
        tvtitle = findViewById(R.id.title);
        tvtitle.setText(strtitle);
        tvtitle.setTextColor(ColorUtil.getInstance().getC1());
        listView.setDivider(new ColorDrawable(ColorUtil.getInstance().getC14()));
        setAdapter();
    }


    private void setAdapter() {

        // The dialog itself is passed in along with the listener, title and radio-button flag.
        popupListAdapter = new PopUpTextImageAdapter(context, listTitle, selectedPos, mapList, selectListener, this, isShowRadioBtn);
        listView.setAdapter(popupListAdapter);
    }

}
