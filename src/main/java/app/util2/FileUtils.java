/*
 * Static helpers for copying, deleting, zipping and naming files on local storage, and for reading
 * extensions and tree document ids from Android URIs. Copies loop over a fixed byte buffer, and
 * each method closes the streams it opens. writeStreamToFile and copyFileToStream also close the
 * stream the caller passes in, so that stream cannot be reused afterwards.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    /**
     * Does nothing when inPath does not exist; otherwise overwrites fileTo with the source bytes.
     */
    public static void copyFile(String inPath, File fileTo) throws IOException {
        File fileFrom = new File(inPath);

        if (fileFrom.exists()) {
            InputStream in = new FileInputStream(fileFrom);
            OutputStream out;
            try {
                out = new FileOutputStream(fileTo);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                // Copy the bits from instream to outstream
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
        }
    }

    public static void copyFileToPath(String inPath, String outPath) throws IOException {
        copyFile(inPath, new File(outPath));

    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    public static void deleteFileAt(String path) {
        deleteFile(new File(path));
    }

    /**
     * The name is the current local time as 14 digits in year-to-second order plus ".jpg".
     * Locale.US keeps the digits Western whatever the device locale is.
     */
    public static String generatePhotoFileName() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return String.format("%s.jpg", sdf.format(cal.getTime()));
    }

    public static String getDateStamp() {
        Calendar cal = Calendar.getInstance();
        // Year, month and day joined by underscores, formatted with the default locale rather than
        // a fixed one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
        return sdf.format(cal.getTime());
    }

    public static String getFileExtension(Context context, Uri file) {
        String extension;
        // Content URIs get their extension from the MIME type the ContentResolver reports. Other
        // URIs are turned into a file URL and the extension is read from its suffix. Either lookup
        // can give null when nothing is known.
        if (file.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(file));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(file.getPath())).toString());
        }
        return extension;
    }

    public static boolean fileExists(String path) {
        File f = new File(path);
        return f.exists();
    }

    /**
     * Creates or replaces fileName, and closes in as well as the file stream, both on success and
     * on error.
     */
    public static void writeStreamToFile(InputStream in, String fileName) throws IOException {
        OutputStream out = new FileOutputStream(fileName);
        byte[] buf = new byte[8192];
        int len;
        try {
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            out.close();
        }

    }

    /**
     * out is closed through the buffered wrapper, so the caller's stream ends up closed when this
     * returns.
     */
    public static void copyFileToStream(OutputStream out, String filename) throws IOException {
        InputStream in = new FileInputStream(filename);
        int len;

        InputStream origin = new BufferedInputStream(in);
        OutputStream output = new BufferedOutputStream(out);
        byte[] buf = new byte[8192];
        try {

            while ((len = origin.read(buf)) > 0) {
                output.write(buf, 0, len);
            }

            output.flush();
            output.close(); //out
            origin.close(); //in
        } finally {
            origin.close();
            output.close();
        }
    }


    /**
     * Zips the files found under basePath into zipFileOut, each stored by its base name.
     */
    public static void zipFiles(String zipFileOut, String basePath, String[] files) throws IOException {
        // basePath is joined to each name by plain concatenation, so it needs a trailing separator
        // when the names are relative.
        FileOutputStream dest = new FileOutputStream(zipFileOut);
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
        byte[] data = new byte[2048];

        try {
            for (String f : files) {
                FileInputStream fi = new FileInputStream(basePath + f);
                BufferedInputStream origin = new BufferedInputStream(fi, 2048);
                try {
                    // Two paths with the same base name give the same entry name, and
                    // ZipOutputStream.putNextEntry then throws a ZipException for the duplicate.
                    ZipEntry entry = new ZipEntry(f.substring(f.lastIndexOf("/") + 1)); //basename
                    out.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, 2048)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
            }
        } finally {
            // Closing out finishes the archive and closes dest through the wrapper chain.
            out.close();
            dest.close();
        }
    }

    public static String getTreeDocumentId(String treeUri) {
        // decoded part of the uri after "tree/"
        return !TextUtils.isEmpty(treeUri) ? Uri.decode(treeUri.substring(treeUri.indexOf("tree/") + "tree/".length())) : "";
    }
}
