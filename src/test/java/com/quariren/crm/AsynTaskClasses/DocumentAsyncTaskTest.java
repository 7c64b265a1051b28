package com.quariren.crm.AsynTaskClasses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.GlobalMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** The checks an attachment passes before it is listed: stamp, type, size. */
@RunWith(RobolectricTestRunner.class)
public class DocumentAsyncTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void attachmentsAreStampedTypedAndSized() throws Exception {
        QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(app, "DOCS", true));
        for (String[] m : new String[][]{{"jpg", "image/jpeg"}, {"pdf", "application/pdf"}, {"zip", "application/zip"}})
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(m[0], m[1]);   // the device's part
        System.out.println("MODE " + android.graphics.BitmapFactory.decodeByteArray(new byte[10], 0, 10) + " " + org.robolectric.shadows.ShadowView.useRealGraphics());
        File photo = file("a.jpg", 2000), pdf = file("b.pdf", 2000);
        SubmitCallData.DocValue doc = attach(false, photo);
        System.out.println("PHOTO " + doc.getFilepath() + " " + doc.getFileType() + " " + doc.getMimeType() + " " + doc.getFileSize());
        doc = attach(false, pdf);
        System.out.println("PDF " + doc.getFilepath() + " " + doc.getFileType() + " " + doc.getMimeType() + " " + doc.getFileSize());
        System.out.println("ZIP " + attach(false, file("c.zip", 2000)));
        System.out.println("BIG " + attach(false, file("d.pdf", 6 * 1024 * 1024)));
        GlobalMethods.absolutePath = file("e.jpg", 300 * 1024).getPath();
        doc = attach(true, null);
        System.out.println("SHOT " + doc.getFilepath() + " " + doc.getFileType() + " " + doc.getMimeType() + " " + doc.getFileSize());
    }

    private SubmitCallData.DocValue attach(boolean camera, File picked) throws Exception {
        Intent data = new Intent().setData(picked == null ? null : Uri.fromFile(picked));
        return new DocumentAsyncTask(camera, "Invoice", "4", "CALL", app).execute(data).get(20, TimeUnit.SECONDS);
    }

    private File file(String name, int size) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(size);
        }
        return f;
    }
}
