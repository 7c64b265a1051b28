/*
 * Collects a happy code in a dialog with an OK button and a skip button, reporting the result to a
 * HappyCodeListner as the trimmed text plus a skipped flag. Whether skip is offered depends on the
 * call status and the app configuration. OK sends the entered text with false, even when it is
 * empty, and skip sends an empty string with true.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.interfaces.HappyCodeListner;

public class CustomHappyCodeDialog extends Dialog {

    private TextView tvheading, tvSearch, tvSkip;
    private EditText edText;
    private String heading;
    private String searchMssg;
    private HappyCodeListner listner;
    private int callStatus;
    private Context context;
    private View parentView;


    public CustomHappyCodeDialog(Context context, String heading, String searchMssg, HappyCodeListner listner, int callStatus) {
        super(context);
        this.searchMssg = searchMssg;
        this.heading = heading;
        this.listner = listner;
        this.callStatus = callStatus;
        // The back key can still close the dialog without either callback, even when skip is
        // hidden.
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.happy_code_layout);
        findViews();
        setTextonViews();
    }

    private void setTextonViews() {
        tvheading.setText(heading);
        tvSearch.setText(searchMssg);
        // Skip is hidden only when callStatus is 2 and the happy code at close setting is "TRUE"
        // in any letter case. For example, status 2 with "true" hides it, while status 2 with
        // "FALSE", or any other status, shows it.
        if (callStatus == 2) {
            if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getHappyCodeMandAtClose()))
                tvSkip.setVisibility(View.INVISIBLE);
            else
                tvSkip.setVisibility(View.VISIBLE);
        } else
            tvSkip.setVisibility(View.VISIBLE);
    }

    private void findViews() {
        tvheading = findViewById(R.id.tv_heading);
        edText = findViewById(R.id.ed_message);
        tvSearch = findViewById(R.id.tv_ok);
        tvSkip = findViewById(R.id.tv_skip);
        tvheading.setTextColor(ColorUtil.getInstance().getC5());
        edText.setTextColor(ColorUtil.getInstance().getC7());
        tvSearch.setTextColor(ColorUtil.getInstance().getC1());

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=edText.getText().toString().trim();
                    // OK performs no validation, and dismissal happens before the listener runs.
                    CustomHappyCodeDialog.this.dismiss();
                    if (listner!=null)
                        listner.happyCodeListner(text, false);
            }
        });
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the listener runs before dismissal, the reverse of the OK button's order.
                if (listner!=null)
                    listner.happyCodeListner("", true);
                CustomHappyCodeDialog.this.dismiss();
            }
        });
    }
}
