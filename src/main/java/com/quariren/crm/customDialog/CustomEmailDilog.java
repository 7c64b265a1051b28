/*
 * Asks for an email address in a dialog that reuses the happy code layout with its skip button
 * hidden. It returns the address together with the document id given at construction. The entered
 * text is trimmed and checked against a simple address pattern. A match closes the dialog and
 * calls emailIdListner, while a miss leaves the dialog open and calls emailIdListnerError.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.interfaces.EmailIdListner;

public class CustomEmailDilog extends Dialog {

    private TextView tvheading, tvSearch, tvSkip;
    private EditText edText;
    private String heading;
    private String searchMssg,docid;
    private EmailIdListner listner;
    private Context context;
    private View parentView;


    public CustomEmailDilog(Context context, String heading, String searchMssg, EmailIdListner listner, String docId) {
        super(context);
        this.docid=docId;
        this.searchMssg = searchMssg;
        this.heading = heading;
        this.listner = listner;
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
        // INVISIBLE rather than GONE keeps the skip button's space in the layout.
        tvSkip.setVisibility(View.INVISIBLE);
        edText.setHint("EmailId");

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
                String emailId = edText.getText().toString().trim();
                if (!TextUtils.isEmpty(emailId) && emailId.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {
                    CustomEmailDilog.this.dismiss();
                    if (listner!=null)
                        listner.emailIdListner(emailId,docid);

                } else {
                   // The dialog is not dismissed here, so the user can correct the entry; both
                   // callbacks are skipped when no listener was given.
                   if (listner!=null)
                       listner.emailIdListnerError();
                }
            }
        });
    }
}
