/*
 * Shows a heading and a message with a single OK button that closes the dialog, the heading
 * coloured from the theme. The constructor only stores the two strings; onCreate inflates
 * text_dialog, finds the views and then sets the text, and findViews must run before
 * setTextonViews because the latter writes into the fields it assigns.
 */
package com.quariren.crm.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;

public class CustomTextDialog extends Dialog {

    private String heading,message;
    private Context context;
    private TextView tvHeading,tvMessage,tvSubmit;


    public CustomTextDialog(Context context,String heading,String message) {
        super(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        this.heading=heading;
        this.message=message;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the text_dialog layout supply its own background
        // instead of the alert theme's frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.text_dialog);
        findViews();
        setTextonViews();
    }

    private void setTextonViews() {
        tvMessage.setText(message);
        tvHeading.setText(heading);
    }

    private void findViews(){
        tvHeading=findViewById(R.id.tv_heading);
        tvMessage=findViewById(R.id.tv_message);
        tvSubmit=findViewById(R.id.tv_ok);
        // Tapping OK only dismisses; nothing is reported back to the caller.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvHeading.setTextColor(ColorUtil.getInstance().getC5());
    }
}
