/*
 * Shows a themed dialog with a heading, a text field and one action button, and hands the trimmed
 * text to a CallClosureListner when the button is tapped. onCreate inflates the layout, then
 * findViews wires up the views and the click handler, then setTextonViews fills in the heading and
 * button label. That order matters because both helpers use views that exist only after
 * setContentView.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.interfaces.CallClosureListner;

public class CustomEditDialog extends Dialog {
    private TextView tvheading, tvSearch;
    private EditText edText;
    private String heading;
    private String searchMssg;
    private CallClosureListner listner;


    public CustomEditDialog(Context context, String heading, String searchMssg, CallClosureListner listner) {
        super(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        this.searchMssg = searchMssg;
        this.heading = heading;
        this.listner = listner;
        // The back key can close the dialog, and in that case the listener is not called.
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.edit_text_dialog);
        findViews();
        setTextonViews();
    }

    private void setTextonViews() {
        tvheading.setText(heading);
        tvSearch.setText(searchMssg);
    }

    private void findViews() {
        tvheading = findViewById(R.id.tv_heading);
        edText = findViewById(R.id.ed_message);
        tvSearch = findViewById(R.id.tv_ok);
        tvheading.setTextColor(ColorUtil.getInstance().getC5());
        edText.setTextColor(ColorUtil.getInstance().getC7());
        tvSearch.setTextColor(ColorUtil.getInstance().getC1());

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before dismissing; an empty field yields an empty string, which
                // is still passed on.
                String text=edText.getText().toString().trim();
                CustomEditDialog.this.dismiss();
                // The listener is called without a null test, so the constructor must receive a
                // non-null one.
                listner.callClosureListenr(text);
            }
        });
    }

}
