package com.quariren.crm.utilities.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.List;

/**
 * Reads a serial number for the serial fields of the product and asset screens, which start it
 * for result and take the text from the "result" extra. No text-recognition library is part of
 * the build, so the text is the one the user types here from the label in front of them. Submit
 * with text returns RESULT_OK and "result"; an empty field, the back key or the toolbar icon
 * return RESULT_CANCELED, which the callers ignore.
 */
public class OcrActivity extends BaseActivity implements View.OnClickListener {

    private EditText edOcrText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        findViews();
        setIcon();
    }

    private void findViews() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.ocr_title));
        ImageView ivMenu = toolbar.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        edOcrText = findViewById(R.id.ed_ocr_text);
        edOcrText.setTextColor(ColorUtil.getInstance().getC7());
        TextView tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        tvSubmit.setOnClickListener(this);
    }

    private void setIcon() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao()
                .queryBuilder().limit(1).list();
        AppIconTable appIconTable = appIconTables.isEmpty() ? new AppIconTable() : appIconTables.get(0);
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon)
                .into((ImageView) findViewById(R.id.iv_menu));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_submit:
                Utility.getInstance().hideKeyBoard(this);
                String text = edOcrText.getText().toString().trim();
                if (text.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("result", text);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    // No text was read.
                    setResult(Activity.RESULT_CANCELED);
                }
                finish();
                break;
        }
    }
}
