package com.quariren.crm.DynamicTheming;

import android.graphics.Color;
import android.text.TextUtils;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.AppColorsTable;

import java.util.List;

/**
 * Holds the theme colours of the current company, read once from the first APP_COLORS_TABLE row
 * of the application-wide session. The table keeps hex text such as "#1565C0" (a missing "#" is
 * added). A colour that is missing or cannot be parsed, or every colour when there is no session
 * or no row yet, takes the default below. Later table changes are seen only after
 * createNewInstance, which SaveValuesInDb calls once a downloaded theme is stored.
 */
public class ColorUtil {

    private static final int DEFAULT_C1 = 0xFF1976D2;
    private static final int DEFAULT_C2 = 0xFF1E88E5;
    private static final int DEFAULT_C3 = 0xFF0D1B4C;
    private static final int DEFAULT_C4 = 0xFF212121;
    private static final int DEFAULT_C5 = 0xFF6D6D6D;
    private static final int DEFAULT_C6 = 0xFFE3F2FD;
    private static final int DEFAULT_C7 = 0xFF607D8B;
    private static final int DEFAULT_C10 = 0xFF2E7D32;
    private static final int DEFAULT_C11 = 0xFFD32F2F;
    private static final int DEFAULT_C12 = 0xFFFFF3E0;
    private static final int DEFAULT_C13 = 0xFF5C6BC0;
    private static final int DEFAULT_C14 = 0xFF0277BD;
    private static final int DEFAULT_C16 = 0xFFFFFFFF;
    private static final int DEFAULT_C19 = 0xFFE65100;

    private static ColorUtil ourInstance;

    private int c1, c2, c3, c4, c5, c6, c7, c10, c11, c12, c13, c14, c16, c19;

    private ColorUtil() {
        AppColorsTable colorsTable = null;
        if (QuarirenApplication.getDaoSession() != null) {
            List<AppColorsTable> table = QuarirenApplication.getDaoSession().getAppColorsTableDao().queryBuilder().limit(1).list();
            if (!table.isEmpty()) {
                colorsTable = table.get(0);
            }
        }
        if (colorsTable == null) {
            colorsTable = new AppColorsTable();
        }

        c1 = parseColor(colorsTable.getC1(), DEFAULT_C1);
        c2 = parseColor(colorsTable.getC2(), DEFAULT_C2);
        c3 = parseColor(colorsTable.getC3(), DEFAULT_C3);
        c4 = parseColor(colorsTable.getC4(), DEFAULT_C4);
        c5 = parseColor(colorsTable.getC5(), DEFAULT_C5);
        c6 = parseColor(colorsTable.getC6(), DEFAULT_C6);
        c7 = parseColor(colorsTable.getC7(), DEFAULT_C7);
        c10 = parseColor(colorsTable.getC10(), DEFAULT_C10);
        c11 = parseColor(colorsTable.getC11(), DEFAULT_C11);
        c12 = parseColor(colorsTable.getC12(), DEFAULT_C12);
        c13 = parseColor(colorsTable.getC13(), DEFAULT_C13);
        c14 = parseColor(colorsTable.getC14(), DEFAULT_C14);
        c16 = parseColor(colorsTable.getC16(), DEFAULT_C16);
        c19 = parseColor(colorsTable.getC19(), DEFAULT_C19);
    }

    /**
     * Built lazily on first use, on the calling thread.
     */
    public static ColorUtil getInstance() {
        if (ourInstance != null)
            return ourInstance;
        return ourInstance = new ColorUtil();
    }

    /**
     * Rereads the table. Callers that already hold the previous object keep its colours.
     */
    public static void createNewInstance() {
        ourInstance = null;
        ourInstance = new ColorUtil();
    }

    /**
     * "#RRGGBB" or "#AARRGGBB", with or without the "#"; anything else gives defaultColor.
     */
    private static int parseColor(String value, int defaultColor) {
        if (TextUtils.isEmpty(value))
            return defaultColor;
        String hex = value.trim();
        if (!hex.startsWith("#"))
            hex = "#" + hex;
        try {
            return Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public int getC1() {
        return c1;
    }

    public int getC2() {
        return c2;
    }

    public int getC3() {
        return c3;
    }

    public int getC4() {
        return c4;
    }

    public int getC5() {
        return c5;
    }

    public int getC6() {
        return c6;
    }

    public int getC7() {
        return c7;
    }

    public int getC10() {
        return c10;
    }

    public int getC11() {
        return c11;
    }

    public int getC12() {
        return c12;
    }

    public int getC13() {
        return c13;
    }

    public int getC14() {
        return c14;
    }

    public int getC16() {
        return c16;
    }

    public int getC19() {
        return c19;
    }
}
