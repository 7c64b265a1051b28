package com.quariren.crm;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** The user's hands for the tests: drawer entries, taps by text, list dialogs, typing. */
public final class Ui {
    private Ui() {
    }

    /** Taps the drawer entry (group or child) with the given name. */
    public static void menu(Activity main, String name) {
        ExpandableListView lv = main.findViewById(R.id.lv_left_menu);
        ExpandableListAdapter a = lv.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            View gv = a.getGroupView(g, false, null, lv);
            if (find(gv, name) != null) {
                lv.performItemClick(gv, lv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
                return;
            }
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                View cv = a.getChildView(g, c, false, null, lv);
                if (find(cv, name) != null) {
                    lv.expandGroup(g);
                    lv.performItemClick(cv, lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                    return;
                }
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    /** The first visible text view under root whose text is (or, with a trailing '*', starts with) the given text. */
    public static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView) {
            String t = ((TextView) root).getText().toString().trim();
            if (text.endsWith("*") ? t.startsWith(text.substring(0, text.length() - 1)) : t.equals(text))
                return (TextView) root;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null)
                    return hit;
            }
        return null;
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null)
            throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
    }

    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Picks the row with the given name in the list dialog shown last. */
    public static void pick(String name) {
        ListView lv = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.item_list1) != null)
                lv = d.findViewById(R.id.item_list1);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (find(row, name) != null) {
                row.findViewById(R.id.rl_row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The message of the snackbar the screen shows last ("" if none). */
    public static String snack(Activity a) {
        return snack(a.getWindow().getDecorView());
    }

    public static String snack(View v) {
        String last = v.getId() == com.google.android.material.R.id.snackbar_text ? ((TextView) v).getText().toString() : "";
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String inner = snack(((ViewGroup) v).getChildAt(i));
                if (!inner.isEmpty())
                    last = inner;
            }
        return last;
    }

    /** The shown views with a click listener, and the shown pagers, scroll views and filled lists, that have no size (a finger can't reach them, a page gets no room). */
    public static String unreachable(View v) {
        if (v.getVisibility() != View.VISIBLE)
            return "";
        boolean holder = v instanceof androidx.viewpager.widget.ViewPager || v instanceof android.widget.ScrollView || v instanceof androidx.core.widget.NestedScrollView
                || v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null
                && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() > 0
                || v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getCount() > 0;
        String out = (v.hasOnClickListeners() || holder) && (v.getWidth() == 0 || v.getHeight() == 0)
                ? name(v) + " " : "";
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out += unreachable(((ViewGroup) v).getChildAt(i));
        return out;
    }

    /**
     * The shown texts (or hints, while the field is empty) that read below 3 against the colour
     * behind them (the nearest colour background, else the window's #FAFAFA), and the shown tapped
     * views that show neither a word nor an image.
     */
    public static String unreadable(View v) {
        if (v.getVisibility() != View.VISIBLE)
            return "";
        String out = "";
        if (v instanceof TextView && v.getWidth() > 0 && v.getHeight() > 0 && !shown((TextView) v).isEmpty()) {
            TextView t = (TextView) v;
            int colour = t.length() == 0 ? t.getCurrentHintTextColor() : t.getCurrentTextColor(), back = behind(v);
            if (contrast(colour, back) < 3)
                out += String.format("%s[%s] #%06X on #%06X ", name(v), shown(t), colour & 0xFFFFFF, back & 0xFFFFFF);
        }
        if (v.hasOnClickListeners() && !showsSomething(v))
            out += name(v) + "(no word or image) ";
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out += unreadable(((ViewGroup) v).getChildAt(i));
        return out;
    }

    /** What a text view shows: its text, or its hint while it has none. */
    private static String shown(TextView t) {
        CharSequence text = t.length() == 0 ? t.getHint() : t.getText();
        return text == null ? "" : text.toString().trim();
    }

    /** The view's resource name, else (no id, or one the code made up) its class. */
    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return v.getClass().getSimpleName();
        }
    }

    private static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE)
            return false;
        if (v instanceof TextView && !shown((TextView) v).isEmpty() || v instanceof android.widget.CompoundButton
                || v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null)
            return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (showsSomething(((ViewGroup) v).getChildAt(i)))
                    return true;
        return false;
    }

    private static int behind(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p.getBackground() instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) p.getBackground()).getAlpha() > 0)
                return ((android.graphics.drawable.ColorDrawable) p.getBackground()).getColor();
        return 0xFFFAFAFA;
    }

    /** The contrast ratio of two colours as WCAG gives it: 1 for the same colour, 21 for black on white. */
    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int colour) {
        double sum = 0;
        double[] weight = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = ((colour >> (16 - 8 * i)) & 255) / 255.0;
            sum += weight[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
