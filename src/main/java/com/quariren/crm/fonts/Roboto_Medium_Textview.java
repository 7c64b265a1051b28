/*
 * A TextView that sets its Roboto Medium typeface in every constructor. It uses the file named in
 * the first AppFontTable row, inside the app's files directory, when that file exists. Otherwise
 * it uses the "Roboto_Medium.ttf" asset. A nested try handles a failed file load, and an outer try
 * makes any other failure in the lookup fall back to the asset as well.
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

public class Roboto_Medium_Textview extends TextView {

    public Roboto_Medium_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Roboto_Medium_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Roboto_Medium_Textview(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called after super from all three constructors.
     */
    private void init(Context context) {

        // The outer try also covers the query itself. For example, an exception from getDaoSession
        // or from the DAO ends in the asset fallback below.
        try {
            // limit(1): only the first stored row is consulted.
            List<AppFontTable> table = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder().limit(1).list();
            if (!table.isEmpty()) {
                AppFontTable fontTable = table.get(0);
                File dbFontFile = new File(context.getFilesDir(), fontTable.getRoboto_Medium());
                try {
                    // A missing file uses the asset. A file that exists but fails to load is
                    // printed by the inner catch, which then uses the asset too.
                    if (dbFontFile.exists()) {
                        setTypeface(Typeface.createFromFile(dbFontFile));
                    } else {
                        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf"));
                }
            } else {
                // With no font row, the asset is used.
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf"));
            }
        } catch (Exception e) {
            // Unlike the inner catch, this one does not print the exception. It just sets the
            // asset font.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf"));
        }
    }
}
