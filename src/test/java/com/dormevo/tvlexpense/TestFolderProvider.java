/*
 * Serves a folder of the test machine through the documents-provider API, so code that writes into
 * a user-chosen tree can run under Robolectric. install keeps the folder in the static root,
 * builds and registers the provider, and returns a tree URI. openDocument then treats every
 * document ID as a file name under root, so install must run before any document is opened.
 */
package com.dormevo.tvlexpense;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A folder the user picked: a documents provider over a folder of this machine, for the export
 * to a chosen folder.
 */
public class TestFolderProvider extends DocumentsProvider {

    static final String AUTHORITY = "test.folders";
    /**
     * Shared by all instances and null until install sets it; each install points every later open
     * at the new folder.
     */
    static File root;

    /** Registers the provider over the folder and returns the folder's tree address. */
    static Uri install(File folder) {
        root = folder;
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        // DocumentsProvider refuses to attach, with a SecurityException, unless the provider is
        // exported, grants URI permissions and requires MANAGE_DOCUMENTS to read and write, so
        // create(info) needs all four settings.
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        TestFolderProvider provider = Robolectric.buildContentProvider(TestFolderProvider.class).create(info).get();
        ShadowContentResolver.registerProviderInternal(AUTHORITY, provider);
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        return true;
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName) {
        // The display name becomes the ID, so the file is later opened at root/displayName;
        // nothing is written here, and the file appears only when opened in a creating mode such
        // as "w".
        return displayName;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(root, documentId), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        return new MatrixCursor(new String[0]);
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) {
        return new MatrixCursor(new String[0]);
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        return new MatrixCursor(new String[0]);
    }
}
