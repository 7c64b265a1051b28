/*
 * Exercises the knowledge bank screen in two ways. The first is a server search whose first row is
 * downloaded, opened and mailed. The second is an import: the test writes a JSON file and the
 * document it names into the cache folder, then returns the JSON as the picker's result. Both
 * tests confirm storage through the knowledge bank table and the file at its stored local path.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.application.QuarirenApplication;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import fenraDor.knowledgeBankTable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class KnowledgeBankTest {
    /** J34: search /getKnowledgeBank, download a document with Ion and open it, share it by e-mail. */
    @Test
    public void searchDownloadOpenShare() {
        AppHost host = new AppHost();
        host.signIn();
        host.menu("6024").click(R.id.tv_search);
        RecyclerView list = host.top().findViewById(R.id.rv_knowledgeBank);
        // The search result is ready once the list holds two row views.
        host.until(() -> list.getChildCount() == 2, 10000);

        list.getChildAt(0).findViewById(R.id.iv_downloadView).performClick();
        // The download is finished once a row is saved locally; only then is its stored path read.
        host.until(() -> QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().count() == 1, 15000);
        knowledgeBankTable saved = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().loadAll().get(0);
        assertTrue(new File(saved.getLocalUrl()).length() > 0);
        // The first intent in host.elsewhere must be the view intent for the downloaded file.
        host.until(() -> !host.elsewhere.isEmpty(), 5000);
        assertEquals(Intent.ACTION_VIEW, host.elsewhere.get(0).getAction());

        list.getChildAt(0).findViewById(R.id.iv_sendView).performClick();
        // The mail dialog is the latest dialog shown after tapping share.
        Dialog mail = ShadowDialog.getLatestDialog();
        ((TextView) mail.findViewById(R.id.ed_message)).setText("asha@example.com");
        mail.findViewById(R.id.tv_ok).performClick();
        // Success shows as the address appearing on screen.
        host.until(() -> host.texts().contains("asha@example.com"), 10000);
    }

    /** J34: the toolbar's import: the picker hands back a .json; its document and the file beside it are stored. */
    @Test
    public void importFromJson() throws Exception {
        AppHost host = new AppHost();
        host.signIn();
        host.menu("6024").click(R.id.iv_import);
        // The picker is wrapped in a chooser, so the last intent carries the real GET_CONTENT
        // intent as its extra.
        Intent chooser = host.elsewhere.get(host.elsewhere.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File dir = new File(host.top().getCacheDir(), "kb"), json = new File(dir, "kb.json");
        // The document sits beside the JSON file, and the JSON's fileID names it by that file
        // name.
        FileUtils.writeStringToFile(new File(dir, "a.txt"), "hello", "UTF-8");
        FileUtils.writeStringToFile(json, "{\"WSState\":\"1\",\"documentList\":[{\"fileID\":\"a.txt\",\"docFileType\":\"txt\",\"docTitle\":\"Imported guide\"}]}", "UTF-8");
        // Returning the JSON's file URI as the chooser's result starts the import.
        shadowOf(host.top()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(json)));
        host.until(() -> host.texts().contains("Imported guide"), 10000);
        knowledgeBankTable saved = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().loadAll().get(0);
        // The stored copy keeps the original file's content.
        assertEquals("hello", FileUtils.readFileToString(new File(saved.getLocalUrl()), "UTF-8"));
    }
}
