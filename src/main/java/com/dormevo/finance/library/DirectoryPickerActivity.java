/*
 * Lets the user browse folders from a start directory and return a chosen path to the caller under
 * "chooseDirectory". The intent extras set the mode. In export mode (isExport, which defaults to
 * true) only directories are listed, and choose returns the directory last entered. Otherwise
 * folders are listed along with files ending in the extension chosen by fileFormat, and choose
 * returns a readable file the user tapped. navigateTo and goToParent refill the entries list that
 * FileAdapter shows, then updateButtons uses canGoUp to decide which buttons are visible. The
 * current directory is saved when the activity is recreated and becomes the new start directory.
 */
package com.dormevo.finance.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import res.ColorRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import util.Defaults;
import util.FileSorter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DirectoryPickerActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Indexed by the fileFormat extra: 0 selects ".csv" and 1 selects ".db".
     */
    private static final String[] extensions = new String[]{".csv", ".db"};
    /**
     * Static so the static listSortedFiles filter can read it; it is shared by every instance and
     * reset by each onCreate that receives extras.
     */
    private static boolean exportMode;
    private static String fileExtension;
    /**
     * Shared with FileAdapter by reference. It is cleared and refilled in place, and then
     * notifyDataSetChanged is called.
     */
    private final List<File> entries = new ArrayList<>();
    private Button upButton;
    private Button chooseButton;
    private File currentDir;
    private FileAdapter adapter;
    private TextView currentFolderName;
    private boolean stopAtRoot;
    /**
     * Directories treated as the top of navigation; setupViews fills this with the external
     * storage directory only.
     */
    private List<File> rootDirs;
    private ListView listView;
    private String title;
    private String startDir;
    /**
     * Path returned by the choose button: the last directory entered, the parent after going up,
     * or a readable file tapped in import mode.
     */
    private File selectedFile;

    /**
     * With stopAtRoot set, going up is allowed until the root list is shown (currentDir null).
     * Without it, going up stops once currentDir equals a root directory, has no parent, or is
     * not set.
     */
    private boolean canGoUp() {
        if (stopAtRoot) {
            return currentDir != null;
        } else {
            if (currentDir == null || currentDir.getParentFile() == null) {
                return false;
            }
            for (File path : rootDirs) {
                if (path.equals(currentDir)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Sets currentDir before refilling the list, because updateButtons reads it through canGoUp.
     */
    private void navigateTo(File dir) {
        currentDir = dir;
        entries.clear();
        entries.addAll(listSortedFiles(currentDir));
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    private void returnResult(File targetDirectory) {
        Intent intent = new Intent();
        intent.putExtra("chooseDirectory", targetDirectory.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * In export mode the filter keeps only directories. Otherwise it keeps everything that is not
     * a regular file, plus files whose name ends in fileExtension; for example, with ".csv" the
     * file "a.csv" is kept and "a.db" is dropped. listFiles returns null for an unreadable path or
     * one that is not a directory, which gives an empty list.
     */
    private static List<File> listSortedFiles(File dir) {
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File path) {
                if (exportMode && !path.isDirectory()) {
                    return false;
                } else {
                    return !path.isFile()
                            || path.getName().endsWith(fileExtension);
                }
            }
        });
        if (files != null) {
            List<File> fileList = new ArrayList<>(Arrays.asList(files));
            Collections.sort(fileList, FileSorter.BY_NAME);
            return fileList;
        } else {
            return Collections.emptyList();
        }
    }

    private void setupViews() {
        rootDirs = new ArrayList<>();
        rootDirs.add(Environment.getExternalStorageDirectory());

        adapter = new FileAdapter(this, entries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping a readable directory selects it and enters it. In import mode, tapping a
                // readable file selects it and changes the row selector so the file is
                // highlighted. The choose button is then shown for any non-directory tap in import
                // mode and for every tap in export mode. This runs after navigateTo's
                // updateButtons call, which may have hidden the button.
                final File file = adapter.getItem(position);
                if (file.isDirectory() && file.canRead()) {
                    selectedFile = file;
                    currentFolderName.setText(getString(StringRes.lbCurrentDirectoryM)
                            + " " + selectedFile.getAbsolutePath());
                    navigateTo(file);
                }
                if (!exportMode) {
                    if (file.isFile() && file.canRead()) {
                        selectedFile = file;
                        listView.setSelector(getResources().getDrawable(ColorRes.bgSelect));
                    }
                }
                if (!file.isDirectory()) {
                    if (!exportMode) {
                        chooseButton.setVisibility(View.VISIBLE);
                    }
                }
                if (exportMode) {
                    chooseButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // If the start directory is missing or unreadable, nothing is listed and currentDir stays
        // null, so canGoUp is false and the up button is hidden.
        if (startDir == null) {
            startDir = Defaults.START_DIR;
        }
        File dir = new File(startDir);
        if (dir.exists() && dir.canRead()) {
            selectedFile = dir;
            currentFolderName.setText(getString(StringRes.lbCurrentDirectoryM) + " "
                    + selectedFile.getAbsolutePath());
            navigateTo(dir);

        }

        updateButtons();
    }

    /**
     * Choose stays hidden in import mode until a file is tapped. In every mode it is hidden
     * whenever going up is not possible.
     */
    private void updateButtons() {
        upButton.setVisibility(canGoUp() ? View.VISIBLE : View.GONE);
        if (!exportMode) {
            chooseButton.setVisibility(View.GONE);
        }
        if (!canGoUp()) {
            chooseButton.setVisibility(View.GONE);
        }
    }

    /**
     * Callers run this only when canGoUp is true, so currentDir is not null here. With stopAtRoot
     * set and a root reached, the list shows the roots and currentDir becomes null. Otherwise it
     * moves to the parent, which also becomes selectedFile.
     */
    private void goToParent() {
        boolean rootReached = false;
        for (File path : rootDirs) {
            if (path.equals(currentDir)) {
                rootReached = true;
            }
        }

        // Removes the file highlight set by an import-mode file tap, because the list is about to
        // change.
        listView.setSelector(getResources().getDrawable(android.R.color.transparent));
        if (stopAtRoot && rootReached) {
            currentDir = null;
            currentFolderName.setText(getString(StringRes.lbCurrentDirectoryM) + " ");
            entries.clear();
            entries.addAll(rootDirs);
            adapter.notifyDataSetChanged();
        } else {
            currentDir = currentDir.getParentFile();
            selectedFile = currentDir;
            currentFolderName.setText(getString(StringRes.lbCurrentDirectoryM) + " "
                    + currentDir.getAbsolutePath());
            final List<File> newFileNames = listSortedFiles(currentDir);
            entries.clear();
            entries.addAll(newFileNames);
            adapter.notifyDataSetChanged();
        }
        updateButtons();
    }

    @Override
    public void onBackPressed() {
        // Back moves up one level while possible, and leaves the screen only when canGoUp is
        // false.
        if (canGoUp()) {
            goToParent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.choose) {
            returnResult(selectedFile);
        } else if (view.getId() == IdRes.up) {
            // The up button mirrors back, but at the top it finishes directly instead of deferring
            // to the superclass.
            if (canGoUp()) {
                goToParent();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras the activity finishes immediately; the return stops setupViews from
        // running against a layout that was never set.
        if (extras != null) {
            title = extras.getString("title", "");
            exportMode = extras.getBoolean("isExport", true);
            // A fileFormat outside 0 to 1 throws ArrayIndexOutOfBoundsException when the array is
            // indexed.
            fileExtension = extensions[extras.getInt("fileFormat", 0)];
            startDir = extras.getString("startDir", Defaults.START_DIR);
        } else {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // After recreation the saved directory replaces the start directory, so browsing
            // resumes where it was.
            startDir = savedInstanceState.getString("currentFolderName", startDir);
        }
        setTitle(title);
        setContentView(LayoutRes.activity_folder_chooser);

        listView = (ListView) findViewById(IdRes.listView);
        currentFolderName = (TextView) findViewById(IdRes.currentFolderName);
        upButton = (Button) findViewById(IdRes.up);
        chooseButton = (Button) findViewById(IdRes.choose);

        upButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);

        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped while the root list is shown (currentDir null), in which case the intent's start
        // directory is used again.
        if (currentDir != null) {
            outState.putString("currentFolderName", currentDir.getAbsolutePath());
        }
    }

    /**
     * Item ids are simply the row positions.
     */
    private class FileAdapter extends BaseAdapter {
        private final List<File> files;
        private final Context context;

        public FileAdapter(Context context, List<File> files) {
            this.context = context;
            this.files = files;
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public File getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are looked up once per inflated row, stored in the tag, and reused when the
            // row is recycled.
            if (convertView == null) {
                final LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(
                        LayoutRes.activity_folder_chooser_adapter_row_layout,
                        parent, false);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView
                        .findViewById(IdRes.single_line_text1);
                holder.iconView = (ImageView) convertView
                        .findViewById(IdRes.single_line_image1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            File path = files.get(position);
            boolean isFolder = path.isDirectory();

            holder.nameText.setText(path.getName());
            // Only directories show the icon; files show just their name.
            holder.iconView.setVisibility(isFolder ? View.VISIBLE : View.GONE);

            return convertView;
        }

        private class ViewHolder {
            TextView nameText;
            ImageView iconView;
        }
    }
}
