/*
 * A TextView that sets its Roboto Bold typeface in every constructor. The file name comes from the
 * first AppFontTable row and is resolved in the app's files directory. The "Roboto_Bold.ttf" asset
 * is used when the table is empty or the file fails to load.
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

public class Roboto_bold_TextView extends TextView {

    public Roboto_bold_TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Roboto_bold_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Roboto_bold_TextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Shared by all three constructors and always run after super.
     */
    private void init(Context context) {
        // No null check on the DAO session. Only the first row is fetched, because of limit(1).
        List<AppFontTable> table = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder().limit(1).list();
        if (!table.isEmpty()) {
            AppFontTable fontTable = table.get(0);
            // The Roboto_Bold value is treated as a file name under getFilesDir().
            File dbFontFile = new File(context.getFilesDir(), fontTable.getRoboto_Bold());
            // If the file cannot be loaded, the error is printed and the bundled asset
            // is used instead.
            try {
                setTypeface(Typeface.createFromFile(dbFontFile));
            } catch (Exception e) {
                e.printStackTrace();
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Bold.ttf"));
            }
        } else {
            // With no stored font row, the bold asset is used.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Bold.ttf"));
        }
    }
}
