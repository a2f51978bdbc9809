/*
 * Checks whether a saved folder string names a document tree, and copies a local file into such a
 * tree. isTreeUri gives the check callers make first. copyToTree turns the tree into its root
 * folder document, creates a new document there, and streams the source file into it. A tree URI
 * is assumed, not checked again.
 */
package app.util2;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes files into a folder the user granted through the system's folder picker (a document tree).
 */
public class DocumentTreeHelper {

    /**
     * A null or empty string gives false without parsing.
     */
    public static boolean isTreeUri(String uri) {
        return !TextUtils.isEmpty(uri) && DocumentsContract.isTreeUri(Uri.parse(uri));
    }

    /**
     * Creates the document name in the tree's folder and copies the file at sourcePath into it.
     */
    public static void copyToTree(Context context, Uri treeUri, String name, String sourcePath, String mimeType)
            throws IOException {
        // A tree URI is not itself a folder document, so its root document id is turned into one
        // to act as the parent for createDocument.
        Uri folder = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        Uri document = DocumentsContract.createDocument(context.getContentResolver(), folder, mimeType, name);
        if (document == null) {
            throw new IOException("Cannot create " + name + " in " + treeUri);
        }
        OutputStream out = context.getContentResolver().openOutputStream(document);
        if (out == null) {
            throw new IOException("Cannot write " + document);
        }
        FileUtils.copyFileToStream(out, sourcePath);
    }
}
