/*
 * Checks that GlobalMethods.isFileValid accepts the five listed MIME types and rejects others, the
 * empty string and null. It also checks that checkFileSize returns null for a file of exactly 5 MB
 * (5 × 1024 × 1024 = 5,242,880 bytes) and the error text for one byte more.
 */
package com.quariren.crm.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

/** The type and size checks DocumentAsyncTask puts an attachment through. */
@RunWith(RobolectricTestRunner.class)
public class DocumentChecksTest {
    @Test
    public void onlyTheOfferedTypesUpToFiveMegabytesPass() throws Exception {
        for (String type : new String[]{"image/jpeg", "image/png", "application/pdf", "text/plain", "application/msword"})
            assertTrue(type, GlobalMethods.isFileValid(type));
        for (String type : new String[]{"application/zip", "video/mp4", "", null})
            assertFalse(type, GlobalMethods.isFileValid(type));

        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "scan.pdf");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength sets the file size without writing data, so the exact limit is tested
            // cheaply.
            out.setLength(5 * 1024 * 1024);
            assertNull(GlobalMethods.checkFileSize(app, file));
            out.setLength(5 * 1024 * 1024 + 1);
        }
        // The file is checked again after the stream is closed, now one byte past the limit.
        assertEquals("File size must not exceed 5 MB", GlobalMethods.checkFileSize(app, file));
    }
}
