/*
 * A compat TextView that sets its Roboto Light typeface in every constructor. It follows the same
 * lookup as the Light EditText: the first AppFontTable row gives a file name inside the app's
 * files directory. It also checks that the file exists and is not empty before loading it. Every
 * other path uses the "Roboto_Light.ttf" asset. Single-line mode is not changed.
 */
package com.quariren.crm.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.AppFontTable;

import java.io.File;
import java.util.List;

public class Roboto_Light_Textview extends AppCompatTextView {

    public Roboto_Light_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Roboto_Light_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Roboto_Light_Textview(Context context) {
        super(context);
        init(context);
    }

    /**
     * Shared by all three constructors and always called after super.
     */
    private void init(Context context) {
        // With no DAO session, the database is not touched and the asset is used.
        if (QuarirenApplication.getDaoSession() != null) {
            // Only the first row matters, because of limit(1).
            List<AppFontTable> table = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder().limit(1).list();
            if (!table.isEmpty()) {
                AppFontTable fontTable = table.get(0);
                // The file name from the row is resolved against getFilesDir().
                File dbFontFile = new File(context.getFilesDir(), fontTable.getRoboto_Light());
                // A missing or zero-length file falls back to the asset. If the file cannot be
                // loaded, the error is printed and the asset is used.
                if (dbFontFile.exists() && dbFontFile.length() > 0) {
                    try {
                        setTypeface(Typeface.createFromFile(dbFontFile));
                    } catch (Exception e) {
                        e.printStackTrace();
                        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
                    }
                } else {
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
                }
            } else {
                // An empty table, meaning no font row has been stored yet, uses the asset.
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
            }
        } else {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
        }
    }
}
