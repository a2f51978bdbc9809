/*
 * Wraps a Drive client that is authorised with the drive.file scope for one Android account, and
 * offers folder creation, lookups by name and uploads that create or replace a file. uploadFile
 * first calls findFileId with the target name and parent. A null result creates a new file;
 * otherwise the content of the existing file is replaced in place. Every call is a blocking
 * network request that throws IOException on failure, so callers run these methods on a background
 * thread.
 */
package app.backup;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.Collections;

public class DriveHelper {

    /**
     * The single client shared by every method, built once in the constructor.
     */
    private final Drive drive;

    public DriveHelper(Context context, Account account) {

        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_FILE));

        // Without a selected account the credential has no account to fetch OAuth tokens for, and
        // requests cannot be authorised.
        credential.setSelectedAccount(account);

        drive = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                credential)
                .setApplicationName(context.getPackageName())
                .build();
    }

    public String createFolder(String name) throws IOException {

        File fileMetadata = new File();
        fileMetadata.setName(name);
        fileMetadata.setMimeType("application/vnd.google-apps.folder");

        // setFields("id") makes Drive return only the id, which is all this method reads; with no
        // parents set, the folder is created in the drive's root.
        File file = drive.files().create(fileMetadata)
                .setFields("id")
                .execute();
        return file.getId();
    }

    public void uploadFile(final String srcPath, final String destName, final String parentId) throws IOException {
        java.io.File file = new java.io.File(srcPath);
        // Drive takes the new file's MIME type from this content type, which is also the type
        // findFileId filters on, so files uploaded here are found again on the next upload.
        FileContent mediaContent = new FileContent("application/octet-stream", file);
        File uploaded;
        // If several files share this name under the parent, only the one whose id findFileId
        // returns is updated.
        String fileId = findFileId(destName, parentId);
        if (fileId == null) {
            File fileMetadata = new File();
            fileMetadata.setName(destName);
            // Leaving parents unset puts the file in the root, which matches findFileId's "root"
            // default for a null parentId.
            if (parentId != null) {
                fileMetadata.setParents(Collections.singletonList(parentId));
            }
            uploaded = drive.files().create(fileMetadata, mediaContent)
                    .execute();
        } else {
            // The empty metadata object leaves the name and parents as they are, so only the
            // content is replaced.
            uploaded = drive.files().update(fileId, new File(), mediaContent).execute();
        }

        // Turns an unexpected empty result from create or update into the same IOException path as
        // network failures.
        if (uploaded == null) {
            throw new IOException("Null result when request file creation");
        }

    }

    /**
     * Matches only non-trashed octet-stream files with this exact name under the parent (the
     * drive's root when parentId is null); null when none match.
     */
    public String findFileId(String name, String parentId) throws IOException {
        String pageToken = null;
        String uploadId = null;
        do {
            // parentId and name are escaped so that quotes or backslashes in them cannot end the
            // quoted query values early.
            FileList result = drive.files().list()
                    .setQ("mimeType='application/octet-stream' and trashed=false and '" + escapeQueryValue(parentId != null ? parentId : "root")
                            + "' in parents and " +
                            "name='" + escapeQueryValue(name) + "'")
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id,name)")
                    .setPageToken(pageToken)
                    .execute();
            // Takes the first id on each page, and paging goes on until there is no next-page
            // token, so with matches on several pages the id from the last non-empty page is
            // returned.
            for (File file : result.getFiles()) {
                uploadId = file.getId();
                break;
            }
            pageToken = result.getNextPageToken();
        } while (pageToken != null);
        return uploadId;
    }

    /**
     * Searches by name only, in any parent; with the drive.file scope Drive lists only files this
     * app created or opened.
     */
    public String findFolderId(final String name) throws IOException {
        String pageToken = null;
        String id = null;
        do {
            FileList result = drive.files().list()
                    .setQ("mimeType='application/vnd.google-apps.folder' and trashed=false and name='"
                            + escapeQueryValue(name) + "'")
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id,name)")
                    .setPageToken(pageToken)
                    .execute();
            for (File file : result.getFiles()) {
                id = file.getId();
                break;
            }
            pageToken = result.getNextPageToken();
        } while (pageToken != null);
        return id;
    }

    // escapes backslashes and single quotes for use inside a quoted Drive query value
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the ones added before quotes are not doubled again;
        // for example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
