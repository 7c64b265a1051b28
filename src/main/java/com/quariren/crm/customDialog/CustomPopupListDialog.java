/*
 * Shows a titled list of PopUpValues in a cancelable dialog and leaves row display and selection
 * handling to PopupListAdapter. A row tap reaches one of two listener kinds, chosen by
 * constructor: a plain ListSelectListener, or a ListSelectListenerWithTag paired with a tag
 * string. setAdapter picks the matching adapter constructor by whether the tag is non-empty, so
 * the tag decides which listener the adapter receives.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.PopupListAdapter;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ListSelectListenerWithTag;

import java.util.ArrayList;
import java.util.List;

public class CustomPopupListDialog extends Dialog {
    private Context context;
    private ListView listView;
    private ArrayList<PopUpValues> mapList;
    private ListSelectListener selectListener;
    private ListSelectListenerWithTag listSelectListenerWithTag;
    private PopupListAdapter popupListAdapter;
    private int selectedPos;
    private String listTitle, strtitle;
    private boolean isShowRadioBtn;
    private TextView tvtitle;
    private String tag;
    public CustomPopupListDialog(Context context, String lisrTitle, int selectedPos, List<PopUpValues> mapList, ListSelectListener selectListener, boolean isShowRadioBtn, String title) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        // The ArrayList copy constructor makes a new list holding the same elements, so later adds
        // or removes on the caller's list do not change the rows; a null list throws
        // NullPointerException here.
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
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_list_dialog);
        listView = findViewById(R.id.item_list1);
        tvtitle = findViewById(R.id.title);
        tvtitle.setText(strtitle);
        tvtitle.setTextColor(ColorUtil.getInstance().getC1());
        setAdapter();
    }
    /**
     * Use this constructor for tagged callbacks; the tag must be non-empty for
     * listSelectListenerWithTag to be handed to the adapter.
     */
    public CustomPopupListDialog(Context context, String lisrTitle, int selectedPos, List<PopUpValues> mapList, ListSelectListenerWithTag selectListener, boolean isShowRadioBtn, String title, String tag) {
        super(context);
        this.context = context;
        this.listSelectListenerWithTag = selectListener;
        this.mapList = new ArrayList(mapList);
        this.selectedPos = selectedPos;
        this.listTitle = lisrTitle;
        this.strtitle = title;
        this.isShowRadioBtn = isShowRadioBtn;
        setCancelable(true);
        this.tag=tag;

    }
    private void setAdapter(){
        // A null or empty tag selects the untagged adapter constructor with selectListener; a
        // non-empty tag selects the tagged one.
        if(tag!=null && tag.length()>0) {
            popupListAdapter = new PopupListAdapter(context, listTitle, selectedPos, mapList, listSelectListenerWithTag, this, isShowRadioBtn, tag);
        }else {
            popupListAdapter = new PopupListAdapter(context, listTitle, selectedPos, mapList, selectListener, this, isShowRadioBtn);
        }
        listView.setAdapter(popupListAdapter);
    }

}
