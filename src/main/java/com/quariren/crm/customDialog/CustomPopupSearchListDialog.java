/*
 * Shows a titled list of PopUpValues with a search box that narrows the rows as the user types.
 * After every text change the trimmed query is run through getFilter, which matches it
 * case-insensitively as a substring of each row's name in the dialog's own copy of the list. The
 * result goes to the adapter via nofitfyUpdate. A clear icon appears only while the box holds
 * text, and tapping it empties the box, which runs the same path and brings back the full list.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.PopupListAdapter;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CustomPopupSearchListDialog extends Dialog {
    private Context context;
    private ListView listView;
    private ArrayList<PopUpValues> mapList;
    private ListSelectListener selectListener;
    private PopupListAdapter popupListAdapter;
    private int selectedPos;
    private String listTitle, strtitle;
    private boolean isShowRadioBtn;
    private TextView tvtitle;
    private EditText etSearch;
    private ImageView close;

    public CustomPopupSearchListDialog(Context context, String lisrTitle, int selectedPos, List<PopUpValues> mapList, ListSelectListener selectListener, boolean isShowRadioBtn, String title) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        // A new list holding the caller's elements, so getFilter always searches the full set as
        // it was when the dialog was built.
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
        // Must precede setContentView, as window features cannot be requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_search_list_dialog);
        listView = findViewById(R.id.item_list1);
        tvtitle = findViewById(R.id.title);
        tvtitle.setText(strtitle);
        etSearch = findViewById(R.id.searchBar);
        close=findViewById(R.id.iv_close);
        etSearch.setTextColor(ColorUtil.getInstance().getC7());
        listView.setDivider(new ColorDrawable(ColorUtil.getInstance().getC14()));
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
        // empty.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                if (s.toString() != null && s.toString().length() >= 0) {
                    // INVISIBLE, rather than GONE, keeps the clear icon's space, so the search
                    // field does not shift as it toggles.
                    if (s.length() > 0) {
                        close.setVisibility(View.VISIBLE);
                    } else {
                        close.setVisibility(View.INVISIBLE);
                    }
                    // The adapter is assigned by setAdapter at the end of onCreate, so this guard
                    // covers text changes that come before it exists; the query is trimmed, so
                    // input of only spaces restores the full list.
                    if (popupListAdapter != null)
                        popupListAdapter.nofitfyUpdate(getFilter(s.toString().trim()));
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon and pushes the
                // unfiltered list back to the adapter.
                etSearch.setText("");
            }
        });
        setAdapter();
    }

    /**
     * Returns mapList itself for a null or empty query, otherwise a new list of rows whose
     * upper-cased name contains the upper-cased query; for example, names "Alpha" and "Beta" with
     * query "al" compare "ALPHA" and "BETA" against "AL" and keep only Alpha. Each row's name must
     * be non-null.
     */
    public ArrayList<PopUpValues> getFilter(String searchStr) {
        ArrayList<PopUpValues> fillterList = new ArrayList<PopUpValues>();
        if (searchStr == null || searchStr.length() == 0) {
            fillterList = mapList;
        } else {
            for (PopUpValues items : mapList) {
                if (items.getName().toUpperCase().contains(searchStr.toString().toUpperCase())) {
                    fillterList.add(items);
                }
            }
        }
        // A non-empty result makes sure the list is visible.
        if (fillterList.size() == 0) {
            makeNoMatchingResultVisible();
        } else {
            makeRecycleViewVisible();
        }
        return fillterList;
    }

    private void makeNoMatchingResultVisible() {

    }

    private void makeRecycleViewVisible() {
        // Null-checked because getFilter is public and can run before onCreate has found the list
        // view.
        if (listView != null)
            listView.setVisibility(View.VISIBLE);
    }

    private void setAdapter() {
        // The adapter starts with the full copied list; the search box later replaces its contents
        // through nofitfyUpdate.
        popupListAdapter = new PopupListAdapter(context, listTitle, selectedPos, mapList, selectListener, this, isShowRadioBtn);
        listView.setAdapter(popupListAdapter);
    }
}
