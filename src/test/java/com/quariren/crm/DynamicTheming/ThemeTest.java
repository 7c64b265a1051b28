/*
 * Signs in and checks that the downloaded theme reaches the screens. The stored C1 colour must be
 * the one ColorUtil serves and the user name's text colour. The stored menu icon must be a local
 * file shown in the menu image. The stored medium font file must be the typeface of the sorting
 * dialog's radio text.
 */
package com.quariren.crm.DynamicTheming;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import fenraDor.AppFontTable;
import fenraDor.AppIconTable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class ThemeTest {
    /** J06: the theme's colours, icons (from the images ZIP, through Picasso) and fonts (fonts ZIP) reach the screens. */
    @Test
    public void themeColoursIconsAndFonts() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        int c1 = Color.parseColor("#1976D2");
        assertEquals(c1, ColorUtil.getInstance().getC1());
        assertEquals(c1, ((TextView) shell.findViewById(R.id.tv_user_name)).getCurrentTextColor());

        AppIconTable icons = QuarirenApplication.getDaoSession().getAppIconTableDao().loadAll().get(0);
        assertTrue(icons.getIc108(), icons.getIc108().startsWith("file://") && new File(icons.getIc108().substring(7)).isFile());
        // Picasso loads the image off the calling thread, so the main looper runs for 300 ms
        // before the drawable is read.
        host.run(300);
        ImageView menu = shell.findViewById(R.id.iv_menu);
        assertEquals(32, ((BitmapDrawable) menu.getDrawable()).getBitmap().getWidth()); // icon.png, not the 24 px placeholder

        AppFontTable fonts = QuarirenApplication.getDaoSession().getAppFontTableDao().loadAll().get(0);
        // The table holds a file name that is resolved against the app's files directory.
        File font = new File(shell.getFilesDir(), fonts.getRoboto_Medium());
        assertTrue(font.getPath(), font.length() > 0);
        host.click(R.id.iv_sorting);
        // The sorting dialog is the one shown last.
        TextView radio = ShadowDialog.getLatestDialog().findViewById(R.id.radio_button);
        // the downloaded font (the bundled asset would be Roboto_Medium.ttf)
        assertEquals(font.getName(), shadowOf(radio.getTypeface()).getFontDescription().getFamilyName());
    }
}
