/*
 * A TextView that sets its Roboto Regular typeface in every constructor. It uses the file named in
 * the first AppFontTable row, inside the app's files directory, when that file has content.
 * Otherwise it uses the "Roboto_Regular.ttf" asset. A single try around the whole lookup turns any
 * failure into the asset fallback and prints the error.
 */
package com.quariren.crm.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.AppFontTable;

import java.io.File;
import java.util.List;

public class Roboto_Regular_Textview extends TextView {

    public Roboto_Regular_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Roboto_Regular_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Roboto_Regular_Textview(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        try {
            // A missing DAO session leaves table as null, which the next check sends to the asset
            // branch.
            List<AppFontTable> table = QuarirenApplication.getDaoSession() != null ? QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder().limit(1).list() : null;
            if ((table != null && !table.isEmpty())) {
                AppFontTable fontTable = table.get(0);
                File dbFontFile = new File(context.getFilesDir(), fontTable.getRoboto_Regular());
                // File.length() returns 0 for a file that does not exist, so a missing file and an
                // empty file both take the asset. For example, length 0 leads to createFromAsset.
                setTypeface(dbFontFile.length() > 0 ? Typeface.createFromFile(dbFontFile)
                        : Typeface.createFromAsset(getContext().getAssets(), "Roboto_Regular.ttf"));
            } else {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Regular.ttf"));
            }
        } catch (Exception e) {
            // The outer catch covers everything above it, including a createFromFile failure on a
            // non-empty file.
            e.printStackTrace();
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Regular.ttf"));
        }
    }
}
