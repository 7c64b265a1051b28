package com.quariren.crm.utilities;

import com.quariren.crm.application.QuarirenApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * These utility provide generic methods which consume or converts streams.
 */
public class StreamUtility {
    public static final String TAG = StreamUtility.class.getName();

    /**
     * Used to convert {@link InputStream} to {@link String}
     *
     * @param is Object of {@link InputStream} to read
     * @return <code>String</code> converted String, or null if reading fails
     */
    public static String convertStreamToString(InputStream is) {

        StringBuilder sb = new StringBuilder();
        BufferedReader reader;
        String line;
        try {
            // No charset is given, so the platform default decodes the bytes.
            reader = new BufferedReader(new InputStreamReader(
                    is));
            while ((line = reader.readLine()) != null) {
                // Every line gets "\n", including the last, and CR LF becomes LF. For example,
                // "a\r\nb" yields "a\nb\n".
                sb.append(line + "\n");
            }
            return sb.toString();
        } catch (IOException e) {
            // reading failed, null is returned
        } catch (IllegalStateException e) {
            // reading failed, null is returned
        } finally {
            try {

                // Closed on every path, so the caller must not use the stream afterwards.
                is.close();
            } catch (IOException e) {
                // close failure is ignored
            }
        }
        return null;
    }

    /**
     * Extracts into a folder beside the zip, named after the current company's db. Returns false
     * on any IOException. Entries that would land outside that folder are skipped rather than
     * failing the unpack.
     */
    public static boolean unpackZip(File zipFile) {
        InputStream is = null;
        ZipInputStream zis = null;
        try {
            String filename;
            is = new FileInputStream(zipFile);
            zis = new ZipInputStream(is);
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();

                String destDir = zipFile.getParent() + File.separator + new SharedPreference(QuarirenApplication
                        .getInstance()).getDbOfCurrentCompany().trim();
                File target = new File(destDir + File.separator + filename);
                // skip entries whose path would lead outside the target directory
                if (!target.getCanonicalPath().startsWith(new File(destDir).getCanonicalPath() + File.separator)) {
                    continue;
                }

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    target.mkdirs();
                    continue;
                }

                // A file's folder must come from an earlier directory entry. If it is missing,
                // FileOutputStream throws and the whole unpack returns false.
                FileOutputStream fout = new FileOutputStream(target);
                try {
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
                zis.closeEntry();
            }

            zis.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                } else if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // close failure is ignored
            }
        }
    }
}
