/*
 * An EditText that sets its Roboto Light typeface in every constructor. The font file name comes
 * from the first row of the AppFontTable table and is looked up in the app's internal files
 * directory. The bundled "Roboto_Light.ttf" asset is used when there is no DAO session, the table
 * is empty or the file fails to load. The field is then forced to a single line.
 */
package com.quariren.crm.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.AppFontTable;

import java.io.File;
import java.util.List;

public class Roboto_Light_Edittext extends EditText {

    public Roboto_Light_Edittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Roboto_Light_Edittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Roboto_Light_Edittext(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called from all three constructors after super, so the typeface is set however the view is
     * inflated.
     */
    private void init(Context context) {
        // Without a DAO session the database is skipped and the asset is used.
        if (QuarirenApplication.getDaoSession() != null) {
            // limit(1) means only the first row is read. Any other rows are ignored.
            List<AppFontTable> table = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder().limit(1).list();
            if (!table.isEmpty()) {
                AppFontTable fontTable = table.get(0);
                // The stored value is treated as a file name relative to the app's files
                // directory, not as a full path.
                File dbFontFile = new File(context.getFilesDir(), fontTable.getRoboto_Light());
                // If the file cannot be loaded, the error is printed and the bundled asset is used.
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
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
        }
        // Runs after the typeface in every branch. A subclass that needs multi-line input has to
        // undo this after its super constructor returns.
        setSingleLine();
    }
}
