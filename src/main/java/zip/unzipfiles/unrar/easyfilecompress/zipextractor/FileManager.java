/*
 * Browses external storage and acts on its files: it lists a directory, opens files in other apps,
 * compresses and extracts them with 7-Zip, deletes them and starts renames. Each move to a
 * directory sets currentDir and runs RefreshListTask, which rebuilds files and items (file rows
 * with native ads mixed in) and installs a new FileListAdapter. Menu and bottom-sheet actions are
 * gated by an interstitial: a loaded ad is shown and the action runs when it closes, otherwise the
 * action runs at once. The AsyncTask inner classes share bottomSheet, progressBar, handler and
 * progress, and each ends by re-listing or redrawing.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.a.e.a.dz1;
import c.c.b.a.e.a.fy1;
import c.c.b.a.e.a.ky1;
import c.c.b.a.e.a.oa;
import c.c.b.a.e.a.py1;
import c.c.b.a.e.a.uy1;
import c.c.b.a.e.a.x4;
import c.c.b.a.e.a.yx1;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hzy.libp7zip.P7ZipApi;

import app.filemanager.ui.AdVisibilityListener;
import app.filemanager.ui.DeleteClickListener;
import app.filemanager.ui.DismissClickListener;
import app.filemanager.ui.FileEntry;
import app.filemanager.ui.FileListAdapter;
import app.filemanager.ui.NativeAdFailedListener;
import app.filemanager.ui.NativeAdLoadedListener;
import app.filemanager.ui.NoOpClickListener;
import app.filemanager.ui.NoOpDialogListener;
import app.filemanager.ui.RenameClickListener;
import app.filemanager.ui.SelectableItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Every new FileListAdapter receives this activity in all three of its listener roles (see
 * RefreshListTask.onPostExecute).
 */
public class FileManager extends AppCompatActivity
        implements FileListAdapter.FileOpenListener, FileListAdapter.SelectionChangeListener, FileListAdapter.ItemMenuListener {

    /**
     * Static, so it outlives one menu inflation. It holds the menu's first item, which the bulk
     * delete and compress tasks hide when they finish, and it stays null until onCreateOptionsMenu
     * has run.
     */
    public static MenuItem optionsMenuItem;
    public TextView emptyText;
    public NumberProgressBar progressBar;
    public InterstitialAd interstitialAd;
    public ProgressBar loadingBar;
    /**
     * Non-hidden entries of currentDir, directories first and then files, each group sorted by
     * name. It is rebuilt on every refresh.
     */
    public ArrayList<File> files;
    /**
     * Adapter rows in display order: one SelectableItem wrapping a FileEntry per file, plus
     * SelectableItems wrapping native ads. Code that wants only files checks for the exact
     * FileEntry class.
     */
    public ArrayList<SelectableItem> items = new ArrayList<>();
    public FileListAdapter adapter;
    public RecyclerView recyclerView;
    public AdLoader adLoader;
    /**
     * Native ads waiting to be spread through items. They are destroyed and cleared in onDestroy,
     * and when a refresh starts with loadCount above 7.
     */
    public List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * Holds whichever sheet was created last, either the file-options sheet or a task's progress
     * sheet. The option click listeners dismiss it, so it must be set before they fire.
     */
    public BottomSheetDialog bottomSheet;
    public Context context;
    /**
     * Dot suffix of the file being renamed including the dot, such as ".jpg". It is empty when the
     * name has no dot after its first character.
     */
    public String extension = "";
    /**
     * Directory being listed. It stays null only when loadRootDirectory finds no start directory.
     */
    public File currentDir;
    /**
     * Set once a native-ad request has been issued, so that later refreshes insert the held ads
     * instead of requesting again.
     */
    public boolean adsLoaded = false;
    public ArrayList<File> selectedFiles;
    /**
     * Size accumulator in KB shared by the properties dialog and collectFilePaths. It must be
     * reset to 0 before each walk, because the walk only adds to it.
     */
    public double totalSizeKb = 0;
    /**
     * Root of the removable card, such as "/storage/card/". It is set only when the activity was
     * opened in card mode and the path could be derived.
     */
    public String sdCardPath;
    public File startDir;
    /**
     * Count of refreshes since the native ads were last cleared.
     */
    public int loadCount = 0;
    /**
     * Non-null only in card mode, where onBackPressed treats the card root as a top-level stop.
     */
    public File sdCardDir;
    /**
     * Timed progress shared by the compress and extract tasks. progressRunnable advances it one
     * step every 800 ms up to 99, and the bar is set to 100 only when the task ends.
     */
    public int progress = 0;
    public Handler handler;
    public Runnable progressRunnable;
    /**
     * Index of the row that DeleteSingleTask removes from items after deleting its file.
     */
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        context = this;
        AdView mAdView = findViewById(R.id.banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner ad loads independently of the file list.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdVisibilityListener(this, mAdView));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        // Preloads the first interstitial so the first gated action can show it. Any gated action
        // that finds none loaded calls this again.
        loadInterstitial();
        recyclerView = findViewById(R.id.recycler_view_main);
        loadingBar = findViewById(R.id.progress_bar);
        emptyText = findViewById(R.id.empty_folder_text);
        // The empty text stays hidden until a refresh finds an empty directory or no start
        // directory exists.
        emptyText.setVisibility(View.GONE);


        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);


        // Listing waits until both read and write storage are granted. Otherwise the directory is
        // loaded from onRequestPermissionsResult after the user answers.
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            requestStoragePermission();
        } else loadRootDirectory();

        // The menu actions replace this list each time they gather a selection, and
        // RefreshListTask never reads it.
        selectedFiles = new ArrayList<>();

    }

    /**
     * Asks for read and write storage under request code 101, the code onRequestPermissionsResult
     * checks. The empty-entry check throws IllegalArgumentException, but it cannot trip with these
     * two constants.
     */
    public final void requestStoragePermission() {

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int requestCode = 101;
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }
        // requestPermissions exists only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        } else {
            // Before runtime permissions the result is delivered through a posted callback
            new Handler(Looper.getMainLooper()).post(new b.h.b.a_2(permissions, this, requestCode));
        }

    }

    /**
     * Leaves the activity from a top-level folder: the storage root, the card root in card mode,
     * or the app's Extracted or Compressed folder. From anywhere else it moves up one level and
     * re-lists.
     */
    @Override
    public void onBackPressed() {

        if (sdCardDir != null) {
            if (currentDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())
                    || currentDir.getAbsolutePath().equals(sdCardDir.getAbsolutePath())
                    || currentDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + getResources().getString(R.string.app_name) +
                    File.separator + "Extracted"
            )
                    || currentDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + getResources().getString(R.string.app_name) +
                    File.separator + "Compressed"
            )
            )
                super.onBackPressed();
            else {
                // The parent path comes from cutting at the last slash, so
                // "/storage/emulated/0/Download/pics" becomes "/storage/emulated/0/Download".
                currentDir = new File(currentDir.getAbsolutePath().substring(0, currentDir.getAbsolutePath().lastIndexOf("/")));
                new RefreshListTask().execute();
            }

        } else {

            // Outside card mode, currentDir is null when no start directory was found, and back
            // then simply leaves.
            if (!(currentDir == null)) {
                if (currentDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())
                        || currentDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())
                        || currentDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + getResources().getString(R.string.app_name) +
                        File.separator + "Extracted"
                )
                        || currentDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + getResources().getString(R.string.app_name) +
                        File.separator + "Compressed"
                )
                )
                    super.onBackPressed();
                else {
                    currentDir = new File(currentDir.getAbsolutePath().substring(0, currentDir.getAbsolutePath().lastIndexOf("/")));
                    new RefreshListTask().execute();
                }
            } else super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Keeps the first inflated item for later hiding, so main_menu must contain at least one
        // item.
        optionsMenuItem = menu.getItem(0);
        return true;
    }

    /**
     * Each of the three actions is gated by the interstitial. If one is loaded it is shown and the
     * action runs in onAdClosed; otherwise a new ad is requested and the action runs now. The
     * AdListener is installed in both branches and replaces any earlier one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.compress_to_zip_file_main_menu:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    loadInterstitial();
                    selectedFiles = new ArrayList<>();
                    if (items != null) {
                        final String format = "zip";
                        // Collects checked rows whose item is exactly a FileEntry, so native-ad
                        // rows are ignored. For example, items [ad, a checked, b, c checked]
                        // yields selectedFiles [a, c].
                        for (int i = 0; i < items.size(); i++) {
                            Class<?> clazz = items.get(i).item.getClass();
                            if (FileEntry.class == clazz) {
                                if (items.get(i).selected) {
                                    FileEntry fileEntry = (FileEntry) items.get(i).item;
                                    selectedFiles.add(fileEntry.file);
                                }
                            }
                        }
                        // CompressSelectedTask reads the activity's selectedFiles, so this list
                        // must be filled before the task starts, and it only starts with at least
                        // one file.
                        if (selectedFiles.size() > 0)
                            new CompressSelectedTask(format).execute();
                        else
                            Toast.makeText(context, "No Selected Files!", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, "No Files!", Toast.LENGTH_SHORT).show();
                }

                // Repeats the gathering when the shown ad closes, so the selection is read at that
                // moment, not when the menu was tapped.
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        selectedFiles = new ArrayList<>();
                        if (items != null) {
                            final String format = "zip";
                            for (int i = 0; i < items.size(); i++) {
                                Class<?> clazz = items.get(i).item.getClass();
                                if (FileEntry.class == clazz) {
                                    if (items.get(i).selected) {
                                        FileEntry fileEntry = (FileEntry) items.get(i).item;
                                        selectedFiles.add(fileEntry.file);
                                    }
                                }
                            }
                            if (selectedFiles.size() > 0)
                                new CompressSelectedTask(format).execute();
                            else
                                Toast.makeText(context, "No Selected Files!", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(context, "No Files!", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            // Same flow as the zip case, with the format "7z".
            case R.id.compress_to_7z_file_main_menu:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    loadInterstitial();
                    selectedFiles = new ArrayList<>();
                    if (items != null) {
                        final String format = "7z";
                        for (int i = 0; i < items.size(); i++) {
                            Class<?> clazz = items.get(i).item.getClass();
                            if (FileEntry.class == clazz) {
                                if (items.get(i).selected) {
                                    FileEntry fileEntry = (FileEntry) items.get(i).item;
                                    selectedFiles.add(fileEntry.file);
                                }
                            }
                        }
                        if (selectedFiles.size() > 0)
                            new CompressSelectedTask(format).execute();
                        else
                            Toast.makeText(context, "No Selected Files!", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, "No Files!", Toast.LENGTH_SHORT).show();
                }

                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        selectedFiles = new ArrayList<>();
                        if (items != null) {
                            final String format = "7z";
                            for (int i = 0; i < items.size(); i++) {
                                Class<?> clazz = items.get(i).item.getClass();
                                if (FileEntry.class == clazz) {
                                    if (items.get(i).selected) {
                                        FileEntry fileEntry = (FileEntry) items.get(i).item;
                                        selectedFiles.add(fileEntry.file);
                                    }
                                }
                            }
                            if (selectedFiles.size() > 0)
                                new CompressSelectedTask(format).execute();
                            else
                                Toast.makeText(context, "No Selected Files!", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(context, "No Files!", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            // Deletion goes through the confirmation dialog on both paths.
            case R.id.delete_mian_menu:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    loadInterstitial();
                    confirmDelete();
                }
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        confirmDelete();
                    }
                });

                break;

            default:
                // Unknown ids return false so that other handlers can process the item.
                return false;
        }
        return true;
    }

    /**
     * Only the Ok button starts DeleteSelectedTask, which gathers the checked files itself in the
     * background. Cancel only closes the dialog.
     */
    public final void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Are you sure?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new DeleteSelectedTask().execute();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();
    }

    /**
     * Handles request code 101 only. A denial, or an empty result from an interrupted request,
     * shows a non-cancelable dialog: Allow asks again and Exit finishes the activity. Only the
     * first result, read storage, decides, and a grant loads the start directory.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 101 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Storage Permissions Required!");
            builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestStoragePermission();
                }
            });
            builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } else if (requestCode == 101 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            loadRootDirectory();
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void loadRootDirectory() {

        // The "type" extra chooses the start: 0 or absent for the storage root, 1 for the card, 2
        // for the app's Compressed folder, 3 for Extracted. Any other value leaves startDir null.
        int folder = getIntent().getIntExtra("type", 0);
        if (folder == 0) {
            startDir = Environment.getExternalStorageDirectory();
        } else if (folder == 1) {
            // Entry 1 of the app-specific external dirs is taken as the card. A missing entry or a
            // null one throws; the exception is caught and sdCardPath stays null.
            File storage_ext[] = context.getExternalFilesDirs(null);
            try {
                String sStorage_ext = storage_ext[1].toString();

                // Keeps the path up to and including its third slash. For
                // "/storage/card/Android/data/pkg/files", start is 0, end goes to 8 and then 13,
                // and the result is "/storage/card/".
                int start = sStorage_ext.indexOf("/");
                int end = sStorage_ext.indexOf("/", start + 1);
                end = sStorage_ext.indexOf("/", end + 1);

                sdCardPath = sStorage_ext.substring(start, end + 1);


            } catch (Exception e) {
                android.util.Log.e("Tag", "Card not Found!");
            }
            if (sdCardPath != null) {
                sdCardDir = new File(sdCardPath);
                startDir = new File(sdCardPath);
            }
        } else if (folder == 2) {
            startDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name) +
                    File.separator + "Compressed");
        } else if (folder == 3) {
            startDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name) +
                    File.separator + "Extracted");
        }
        // Missing start folders are created, which matters on first use of the app's Compressed
        // and Extracted folders. A false result from mkdirs shows no message.
        if (startDir != null && !startDir.exists()) {
            try {
                boolean success = startDir.mkdirs();

                if (success) {
                    Toast.makeText(context,"Created",Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(context,"" + e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        if (startDir != null) {
            currentDir = startDir;
            new RefreshListTask().execute();
        } else {
            // With no start directory, the list and spinner are hidden and only the empty-folder
            // text shows.
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);

        }

    }

    /**
     * Spreads native ads through items, but only when there are more than five rows. step = rows /
     * ads + 1, and each insert shifts later rows, so 20 rows and 3 ads give step 7 and ads at 0, 7
     * and 14. The size check keeps the division away from zero ads.
     */
    public static void insertAds(FileManager fileManager) {

        if (fileManager.nativeAds.size() > 0) {
            int step = (fileManager.items.size() / fileManager.nativeAds.size()) + 1;
            int index = 0;
            if (fileManager.items.size() > 5) {
                for (int i = 0; i < fileManager.nativeAds.size(); i++) {
                    fileManager.items.add(index, new SelectableItem(fileManager.nativeAds.get(i)));
                    index = index + step;
                }
            }
        }
    }

    /**
     * Copies a file, or a whole directory tree by recursion, from src to dst. Directories create
     * dst with its parents and recurse per child name. Files stream in 1 KB chunks until read
     * reports end of file, and try-with-resources closes both streams even on error. Stream
     * IOExceptions propagate to the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {

        if (src.isDirectory()) {
            if (!dst.exists()) {
                dst.mkdirs();
            }
            String[] files = src.list();
            if (src.list() != null) {
                if (src.listFiles().length > 0) {

                    for (int i = 0; i < src.listFiles().length; i++) {
                        String file1 = Objects.requireNonNull(files)[i];
                        File srcFile = new File(src, file1);
                        File destFile = new File(dst, files[i]);
                        copyFile(srcFile, destFile);

                    }
                }
            }
        } else {
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dst)) {

                // Copy the bits from the instream to the outstream
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }

    }

    /**
     * Builds the bottom sheet for the row at position, which must hold a FileEntry, and wires
     * every option to that file. The sheet is kept in bottomSheet so that each option can dismiss
     * it before acting.
     */
    public void showFileOptions(final int position) {

        final File file = ((FileEntry) items.get(position).item).file;
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        bottomSheet = new BottomSheetDialog(this);
        View viewZipFile = view.findViewById(R.id.compress_zip_file);
        View view7zFile = view.findViewById(R.id.compress_7z_file);
        View viewExtractFile = view.findViewById(R.id.extract_file);
        // The suffix is matched anywhere in the name, so "a.tar.gz" and "x.zip.bak" both count.
        // Archives offer only Extract, and other files offer only the two compress options.
        if (file.getName().contains(".zip") || file.getName().contains(".7z") ||
                file.getName().contains(".xz") || file.getName().contains(".gz") ||
                file.getName().contains(".tbz") || file.getName().contains(".jar") ||
                file.getName().contains(".rar") || file.getName().contains(".tar") ||
                file.getName().contains(".wim") || file.getName().contains(".swm")
        ) {

            view7zFile.setVisibility(View.GONE);
            viewZipFile.setVisibility(View.GONE);
        } else {
            viewExtractFile.setVisibility(View.GONE);
        }
        bottomSheet.setContentView(view);
        bottomSheet.show();

        //Open File
        view.findViewById(R.id.open_file).setOnClickListener(new OpenFileClickListener(FileManager.this, file));

        //Compress to zip file
        view.findViewById(R.id.compress_zip_file).setOnClickListener(new CompressZipClickListener(FileManager.this, file));

        //Compress to 7z file
        view.findViewById(R.id.compress_7z_file).setOnClickListener(new Compress7zClickListener(FileManager.this, file));

        //Extract file
        view.findViewById(R.id.extract_file).setOnClickListener(new ExtractClickListener(FileManager.this, file));


        //Rename
        view.findViewById(R.id.rename_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                String path = file.getPath();
                // For "/sdcard/a/photo.jpg" this gives the extension ".jpg" and parentPath
                // "/sdcard/a". For "archive.tar.gz" it gives ".gz". A name like ".nomedia" has
                // indexdot 0 and so no extension.
                int indexslash = path.lastIndexOf("/");
                int indexdot = file.getName().indexOf('.');
                // Reset first so that a dotless name does not inherit the previous rename's
                // suffix.
                extension = "";
                if (indexdot > 0) {
                    extension = path.substring(path.lastIndexOf("."));
                }
                String parentPath = path.substring(0, indexslash);


                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                EditText rename_input = new EditText(context);
                rename_input.setInputType(InputType.TYPE_CLASS_TEXT);
                builder.setTitle("Enter new Name:");
                builder.setView(rename_input);
                // The listener receives the input, parent path, file and row. The extension stays
                // in the activity field instead of being passed along.
                builder.setPositiveButton("Ok", new RenameClickListener(FileManager.this, rename_input, parentPath, file, position));
                builder.setNegativeButton("Cancel", new NoOpDialogListener(FileManager.this));
                builder.create().show();


            }
        });


        //Delete
        view.findViewById(R.id.delete_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Are you sure?");
                // Single-file deletion is confirmed first, and DeleteClickListener receives the
                // row position and the file.
                builder.setPositiveButton("Ok", new DeleteClickListener(FileManager.this, position, file));
                builder.setNegativeButton("Cancel", new DismissClickListener(FileManager.this));
                builder.create().show();

            }
        });

        //Properties
        view.findViewById(R.id.properties_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();


                View propertiesLayout = View.inflate(context, R.layout.show_properties_layout, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                TextView propertiesFileName, propertiesFilePath, propertiesFileSize;
                propertiesFileName = propertiesLayout.findViewById(R.id.properties_file_name);
                propertiesFilePath = propertiesLayout.findViewById(R.id.properties_file_path);
                propertiesFileSize = propertiesLayout.findViewById(R.id.properties_file_size);

                propertiesFileName.setText(file.getName());
                propertiesFilePath.setText(file.getPath());
                // Resets the shared accumulator before collectFilePaths adds to it.
                totalSizeKb = 0;
                String size;
                if (file.isDirectory()) {
                    // Called for its effect on totalSizeKb; the returned path list is discarded.
                    collectFilePaths(file);
                    double sizeInKb = totalSizeKb;
                    double sizeInMb = sizeInKb / 1024.0;
                    double sizeInGb = sizeInKb / (1024.0 * 1024);
                    double sizeInTb = sizeInKb / (1024.0 * 1024 * 1024);

                    DecimalFormat dec = new DecimalFormat("0.00");

                    String name;


                    // Picks the largest unit whose value exceeds 1, so 2048 KB shows as 2.00MB.
                    // Exactly 1024 KB is not above 1 MB and shows as 1024.00KB.
                    if (sizeInTb > 1) {
                        size = dec.format(sizeInTb);
                        name = "TB";
                    } else if (sizeInGb > 1) {
                        size = dec.format(sizeInGb);
                        name = "GB";
                    } else if (sizeInMb > 1) {
                        size = dec.format(sizeInMb);
                        name = "MB";
                    } else {
                        size = dec.format(totalSizeKb);
                        name = "KB";
                    }
                    propertiesFileSize.setText(size.concat(name));

                } else {
                    // Whole KB come from integer division first. So 1,536,000 bytes becomes 1500
                    // KB and shows as 1.46MB, and anything under 1024 bytes shows as 0.00KB.
                    totalSizeKb = Integer.parseInt(String.valueOf(file.length() / 1024));
                    double sizeInKb = totalSizeKb;
                    double sizeInMb = sizeInKb / 1024.0;
                    double sizeInGb = sizeInKb / (1024.0 * 1024);
                    double sizeInTb = sizeInKb / (1024.0 * 1024 * 1024);

                    DecimalFormat dec = new DecimalFormat("0.00");

                    String name;


                    if (sizeInTb > 1) {
                        size = dec.format(sizeInTb);
                        name = "TB";
                    } else if (sizeInGb > 1) {
                        size = dec.format(sizeInGb);
                        name = "GB";
                    } else if (sizeInMb > 1) {
                        size = dec.format(sizeInMb);
                        name = "MB";
                    } else {
                        size = dec.format(totalSizeKb);
                        name = "KB";
                    }
                    propertiesFileSize.setText(size.concat(name));

                }


                builder.setView(propertiesLayout);
                builder.setNegativeButton("Dismiss", new NoOpClickListener(FileManager.this));
                builder.create().show();


            }
        });


    }


    /**
     * Walks startDir depth-first and returns the paths of every non-directory entry below it,
     * adding each one's size in KB to totalSizeKb along the way. Directories themselves are not
     * listed. An unreadable directory, where listFiles returns null, adds nothing.
     */
    public final ArrayList<String> collectFilePaths(File startDir) {
        ArrayList<String> pathNames = new ArrayList<>();
        File[] files = startDir.listFiles();
        if (files != null) {
            for (File item : files) {
                if (item.isDirectory())
                    pathNames.addAll(collectFilePaths(item));
                else {
                    pathNames.add(item.getPath());
                    totalSizeKb += item.length() / 1024.0;
                }
            }
        }
        return pathNames;
    }


    /**
     * A directory becomes currentDir and is re-listed. Any other file goes to an external viewer
     * through ACTION_VIEW with read permission on its Uri, typed by the name's suffix. For office,
     * PDF and unmatched files the data is attached only when an installed activity handles that
     * type.
     */
    public final void openFile(File file) {

        final int SDK_INT = Build.VERSION.SDK_INT;
        if (file.isDirectory()) {

            currentDir = file;
            new RefreshListTask().execute();
        } else {
            Uri data = null;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Suffix tests are case-sensitive except for the ".MP3" variant, so "IMG.JPG" falls
            // through to the generic branch.
            if (file.getName().endsWith(".mp3") || file.getName().endsWith(".MP3")
                    || file.getName().endsWith(".3gp") || file.getName().endsWith(".amr")) {
                try {
                    // From API 24 (N), a content Uri from the FileProvider under the package name
                    // plus ".provider" is used; older versions use a file Uri. An exception leaves
                    // data null.
                    if (SDK_INT >= Build.VERSION_CODES.N) {


                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.setDataAndType(data, "audio/*");
            } else if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg")
                    || file.getName().endsWith(".png") || file.getName().endsWith(".gif")) {
                try {
                    if (SDK_INT >= Build.VERSION_CODES.N) {

                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.setDataAndType(data, "image/*");
            } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".ts")
                    || file.getName().endsWith(".webm") || file.getName().endsWith(".mkv")) {
                try {
                    if (SDK_INT >= Build.VERSION_CODES.N) {

                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.setDataAndType(data, "video/*");
            } else if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx")) {
                try {
                    if (SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set the data only when an installed app can view this type
                PackageManager packageManager = getPackageManager();
                Intent test = new Intent(Intent.ACTION_VIEW);
                test.setType("application/msword");
                List list = packageManager.queryIntentActivities(test, PackageManager.MATCH_DEFAULT_ONLY);

                if (list.size() > 0 && file.isFile()) {
                    intent.setDataAndType(data, "application/msword");
                }
            } else if (file.getName().endsWith(".ppt") || file.getName().endsWith(".pptx")) {
                try {
                    if (SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PackageManager packageManager = getPackageManager();
                Intent test = new Intent(Intent.ACTION_VIEW);
                test.setType("application/vnd.ms-powerpoint");
                List list = packageManager.queryIntentActivities(test, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0 && file.isFile()) {
                    intent.setDataAndType(data, "application/vnd.ms-powerpoint");
                }
            } else if (file.getName().contains(".xls") || file.getName().contains(".xlsx")) {
                try {
                    if (SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PackageManager packageManager = getPackageManager();
                Intent test = new Intent(Intent.ACTION_VIEW);
                test.setType("application/vnd.ms-excel");
                List list = packageManager.queryIntentActivities(test, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0 && file.isFile()) {
                    intent.setDataAndType(data, "application/vnd.ms-excel");
                }
            } else if (file.getName().endsWith(".pdf")) {
                try {
                    if (SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PackageManager packageManager = getPackageManager();
                Intent test = new Intent(Intent.ACTION_VIEW);
                test.setType("application/pdf");
                List list = packageManager.queryIntentActivities(test, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0 && file.isFile()) {
                    intent.setDataAndType(data, "application/pdf");
                }
            } else if (file.getName().endsWith(".txt")) {
                try {
                    if (SDK_INT >= Build.VERSION_CODES.N) {


                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.setDataAndType(data, "text/plain");
            } else if (file.getName().endsWith(".zip")) {
                try {
                    if (SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.setDataAndType(data, "application/zip");
            } else if (file.getName().endsWith(".rar")) {
                try {
                    if (SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.setDataAndType(data, "application/x-rar-compressed");
            } else if (file.getName().endsWith(".apk")) {
                try {

                    if (SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.setDataAndType(data, "application/*");
            } else {
                try {
                    if (SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
                    } else {
                        data = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                PackageManager packageManager = getPackageManager();
                Intent test = new Intent(Intent.ACTION_VIEW);
                test.setType("application/*");
                List list = packageManager.queryIntentActivities(test, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0 && file.isFile()) {
                    intent.setDataAndType(data, "application/*");
                }
            }
            // When no activity accepts the intent, a toast is shown instead of letting the
            // exception escape.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No App Found!", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Starts loading a fresh interstitial so that a later gated action can show it.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Appends sourceFiles to files in name order using String.compareTo. That order is
     * case-sensitive, so "Zeta" sorts before "alpha". files must be non-null, and sorting is
     * skipped for zero or one entry.
     */
    public void addSortedFiles(ArrayList<File> sourceFiles) {

        File[] array = sourceFiles.toArray(new File[0]);
        if (array.length > 1) {
            Arrays.sort(array, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });
        }
        Collections.addAll(files, array);
    }

    /**
     * Releases every held native ad before the activity is destroyed.
     */
    @Override
    public void onDestroy() {

        if (nativeAds.size() > 0) {
            for (int i = 0; i < nativeAds.size(); i++) {
                Objects.requireNonNull(nativeAds.get(i)).destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Deletes children before their directory, because File.delete fails on a non-empty directory.
     * Results are ignored, so an entry that cannot be deleted just remains.
     */
    public final void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            if (fileOrDirectory.listFiles() != null) {
                for (File child : Objects.requireNonNull(fileOrDirectory.listFiles()))
                    deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Re-lists currentDir. The spinner shows first, listing, sorting and ad work run off the UI
     * thread, and onPostExecute swaps in a new adapter.
     */
    public class RefreshListTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }

        @Override
        public Void doInBackground(Void... voids) {


            files = new ArrayList<>();
            items = new ArrayList<>();


            File[] listFiles = currentDir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    // Names starting with a dot count as hidden and are skipped.
                    if (!file.getName().startsWith("."))
                        files.add(file);
                }
            }

            // Directories first, then files, each group sorted by name
            ArrayList<File> files = FileManager.this.files;
            ArrayList<File> dirs = new ArrayList<>();
            ArrayList<File> fils = new ArrayList<>();


            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory())
                        dirs.add(file);
                    else
                        fils.add(file);
                }
                // Resets the field so the two addSortedFiles calls append into an empty list. The
                // local files still holds the unsorted entries that were just split.
                FileManager.this.files = new ArrayList<>();
                addSortedFiles(dirs);
                addSortedFiles(fils);
            }


            files = FileManager.this.files;
            if (files != null) {
                for (File file : files) {
                    // Each sorted file becomes one selectable row, in the same order.
                    FileEntry fileEntry = new FileEntry(file);
                    items.add(new SelectableItem(fileEntry));

                }
            }
            // When a refresh starts with loadCount above 7 (the ninth refresh after startup), all
            // held native ads are destroyed and the list is emptied.
            if (loadCount > 7) {
                if (nativeAds.size() > 0) {
                    for (int i = 0; i < nativeAds.size(); i++) {
                        Objects.requireNonNull(nativeAds.get(i)).destroy();
                    }
                }
                nativeAds = new ArrayList<>();
                loadCount = 0;
            }
            // A native-ad request is made only while fewer than five ads are held and none has
            // been requested. Otherwise the held ads are spread through the rows.
            if (!(nativeAds.size() >= 5 || adsLoaded)) {
                String adUnitId = getString(R.string.ad_unit_id);
                b.p.a_2.k(FileManager.this, "context cannot be null");
                ky1 adClient = uy1.i.b;
                oa adapterCreator = new oa();
                // Builds a native-ad loader for the ad_unit_id unit and attaches a loaded listener
                // and a failure listener, each given this activity. Each RemoteException is caught
                // so the build continues.
                dz1 loaderBuilder = (dz1) new py1(adClient, FileManager.this, adUnitId, adapterCreator)
                        .b(FileManager.this, false);
                NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(FileManager.this);
                try {
                    loaderBuilder.M1(new x4(adLoadedListener));
                } catch (RemoteException e) {
                    b.p.a_2.S1("Failed to add google native ad listener", e);
                }
                NativeAdFailedListener adListener = new NativeAdFailedListener(FileManager.this);
                try {
                    loaderBuilder.X4(new yx1(adListener));
                } catch (RemoteException e) {
                    b.p.a_2.S1("Failed to set AdListener.", e);
                }
                AdLoader loader;
                try {
                    // If building fails, loader is null and adLoader becomes null too.
                    loader = new AdLoader(FileManager.this, loaderBuilder.V1());
                } catch (RemoteException e) {
                    b.p.a_2.N1("Failed to build AdLoader.", e);
                    loader = null;
                }
                adLoader = loader;
                AdRequest adRequest = new AdRequest.Builder().build();
                c.c.b.a.e.a.u requestData = adRequest.a;
                try {
                    // Request up to five native ads in one call
                    loader.b.z1(fy1.a(loader.a, requestData), 5);
                } catch (RemoteException e) {
                    b.p.a_2.N1("Failed to load ads.", e);
                }
                // Set whatever the outcome, so later refreshes skip the request while the flag
                // stays true.
                adsLoaded = true;
            } else {
                insertAds(FileManager.this);
            }
            // Counts this refresh toward the clearing threshold checked above.
            loadCount++;


            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (files != null && !files.isEmpty()) {
                // RecyclerView
                recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));
                adapter = new FileListAdapter(FileManager.this, FileManager.this, FileManager.this, items);
                recyclerView.setAdapter(adapter);
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes every checked file row behind a modal spinner, then re-lists and hides the menu
     * item. Its own selectedFiles field shadows the activity's, so the activity's list is left
     * untouched.
     */
    public class DeleteSelectedTask extends AsyncTask<Void, Void, Void> {

        public AlertDialog progressDialog;
        public ArrayList<File> selectedFiles;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            ProgressBar progressBar = new ProgressBar(context);
            builder.setView(progressBar);
            builder.setCancelable(false);
            progressDialog = builder.create();
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The selection is read from items when the task runs, and native-ad rows are skipped
            // by the exact class check.
            selectedFiles = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                Class<?> clazz = items.get(i).item.getClass();
                if (FileEntry.class == clazz) {
                    if (items.get(i).selected) {
                        FileEntry fileEntry = (FileEntry) items.get(i).item;
                        selectedFiles.add(fileEntry.file);
                    }
                }
            }
            for (File item : selectedFiles) {
                deleteRecursive(item);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            Toast.makeText(context, "Deleted!", Toast.LENGTH_SHORT).show();
            new RefreshListTask().execute();
            // optionsMenuItem must have been set by menu creation before this runs.
            optionsMenuItem.setVisible(false);

        }
    }

    /**
     * Extracts one archive with 7-Zip into a subfolder of the app's Extracted folder named after
     * the archive. A non-cancelable progress sheet shows while it runs, and the task then lists
     * that subfolder.
     */
    public class ExtractTask extends AsyncTask<Void, Void, Void> {

        public File archiveFile;
        public File outputDir;

        public ExtractTask(File file) {

            archiveFile = file;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            View dialog = getLayoutInflater().inflate(R.layout.progress_sheet_layout, null);
            bottomSheet = new BottomSheetDialog(FileManager.this);
            bottomSheet.setCancelable(false);
            bottomSheet.setContentView(dialog);
            bottomSheet.show();

            TextView text = dialog.findViewById(R.id.label_comprssing);
            text.setText(R.string.extracting);

            //Initialize Progress Bar
            progressBar = dialog.findViewById(R.id.number_progress_bar);
            dialog.findViewById(R.id.label_please_wait).setVisibility(View.GONE);
            // onPreExecute runs on the UI thread, so this handler posts there; the runnable
            // reposts itself.
            handler = new Handler();
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    // The progress is timed, not measured: the bar gains 1 every 800 ms from 0 to
                    // 99, taking about 79 s. Then the runnable stops reposting and shows the
                    // please-wait label until the task ends.
                    if (progress <= 98) {
                        handler.postDelayed(progressRunnable, 800);
                        progressBar.setProgress(++progress);
                    } else
                        dialog.findViewById(R.id.label_please_wait).setVisibility(View.VISIBLE);
                }
            };
            // Reset before the first post, because progress is shared with the other tasks.
            progress = 0;
            handler.post(progressRunnable);

        }

        @Override
        public Void doInBackground(Void... unused) {
            // Only the last suffix is dropped, so "photos.tar.gz" extracts into
            // Extracted/photos.tar.
            int indexOf = archiveFile.getName().lastIndexOf(".");
            String subStr = archiveFile.getName().substring(0, indexOf);

            String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + getResources().getString(R.string.app_name) +
                    File.separator + "Extracted";

            outputDir = new File(path + File.separator + subStr);

            // x extracts with stored paths, -o sets the output folder and -aoa overwrites existing
            // files without asking. Both paths are single-quoted after
            // SevenZipCommand.escapeQuotes.
            String cmd = String.format("7z x '%s' '-o%s' -aoa", SevenZipCommand.escapeQuotes(archiveFile.getPath()),
                    SevenZipCommand.escapeQuotes(outputDir.getAbsolutePath()));
            // The return value is ignored, and onPostExecute opens outputDir either way.
            P7ZipApi.executeCommand(cmd);

            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Jumps to 100 and removes the runnable so that it cannot repost after the sheet is
            // gone.
            progressBar.setProgress(100);
            handler.removeCallbacks(progressRunnable);
            currentDir = outputDir;
            bottomSheet.dismiss();
            new RefreshListTask().execute();
        }
    }

    /**
     * Compresses the activity's selectedFiles into one archive. Each item is copied into a fresh
     * folder Temp/Compressed_<millis> under the app folder, that folder is compressed into
     * Compressed/Compressed_<millis>.<format>, and the temp copy is deleted.
     */
    public class CompressSelectedTask extends AsyncTask<Void, Void, Void> {
        public String outputDir;
        public File tempArchive;
        public File outputFile;
        public String format;

        public CompressSelectedTask(String format) {
            this.format = format;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            //BottomSheet Dialog
            View dialog = getLayoutInflater().inflate(R.layout.progress_sheet_layout, null);
            bottomSheet = new BottomSheetDialog(FileManager.this);
            bottomSheet.setCancelable(false);
            bottomSheet.setContentView(dialog);
            bottomSheet.show();

            //Initialize Progress Bar
            progressBar = dialog.findViewById(R.id.number_progress_bar);
            dialog.findViewById(R.id.label_please_wait).setVisibility(View.GONE);
            handler = new Handler();
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (progress <= 98) {
                        handler.postDelayed(progressRunnable, 800);
                        progressBar.setProgress(++progress);
                    } else
                        dialog.findViewById(R.id.label_please_wait).setVisibility(View.VISIBLE);
                }
            };
            progress = 0;
            handler.post(progressRunnable);

        }

        @Override
        public Void doInBackground(Void... unused) {
            // The start time in milliseconds names both the temp folder and the archive.
            String folderName = "Compressed_" + System.currentTimeMillis();
            for (File item : selectedFiles) {
                try {
                    File destinationFile = new File(Environment.getExternalStorageDirectory(),
                            getResources().getString(R.string.app_name) +
                                    File.separator + "Temp" +
                                    File.separator + folderName +
                                    File.separator + item.getName());
                    // Creates the temp folder before copying. A failed copy of one item is printed
                    // and the remaining items continue.
                    destinationFile.getParentFile().mkdirs();
                    copyFile(item, destinationFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            tempArchive = new File(Environment.getExternalStorageDirectory(),
                    getResources().getString(R.string.app_name) +
                            File.separator + "Temp" +
                            File.separator + folderName);
            outputDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + getResources().getString(R.string.app_name) +
                    File.separator + "Compressed";
            try {
                int indexOf = tempArchive.getName().lastIndexOf(".");
                String cmd;

                // Compressed_<millis> contains no dot, so lastIndexOf returns -1 and the else
                // branch names the archive Compressed_<millis>.zip or .7z.
                if (indexOf > 0 && tempArchive.getName().length() >= indexOf) {
                    String subStr = tempArchive.getName().substring(0, indexOf);
                    outputFile = new File(outputDir + File.separator + subStr + "." + format);
                    cmd = SevenZipCommand.compress(tempArchive.getPath(),
                            outputFile.getAbsolutePath(), format);
                } else {
                    String subStr = tempArchive.getName();
                    outputFile = new File(outputDir + File.separator + subStr + "." + format);
                    cmd = SevenZipCommand.compress(tempArchive.getPath(),
                            outputFile.getAbsolutePath(), format);
                }
                P7ZipApi.executeCommand(cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The temp copy is removed even when compression threw.
            deleteRecursive(tempArchive);
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            progressBar.setProgress(100);
            handler.removeCallbacks(progressRunnable);
            bottomSheet.dismiss();
            // Opens the Compressed folder so that the new archive is listed.
            currentDir = new File(outputDir);
            optionsMenuItem.setVisible(false);
            new RefreshListTask().execute();
        }
    }

    /**
     * Compresses one file or folder directly into the app's Compressed folder behind the same
     * timed progress sheet, then lists that folder.
     */
    public class CompressSingleTask extends AsyncTask<Void, Void, Void> {
        public File outputFile;
        public String outputDir;
        public File sourceFile;
        public String format;

        public CompressSingleTask(File file, String format) {
            sourceFile = file;
            this.format = format;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            //BottomSheet Dialog
            View dialog = getLayoutInflater().inflate(R.layout.progress_sheet_layout, null);
            bottomSheet = new BottomSheetDialog(FileManager.this);
            bottomSheet.setCancelable(false);
            bottomSheet.setContentView(dialog);
            bottomSheet.show();

            //Initialize Progress Bar
            progressBar = dialog.findViewById(R.id.number_progress_bar);
            dialog.findViewById(R.id.label_please_wait).setVisibility(View.GONE);
            handler = new Handler();
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (progress <= 98) {
                        handler.postDelayed(progressRunnable, 800);
                        progressBar.setProgress(++progress);
                    } else
                        dialog.findViewById(R.id.label_please_wait).setVisibility(View.VISIBLE);
                }
            };
            progress = 0;
            handler.post(progressRunnable);

        }

        @Override
        public Void doInBackground(Void... unused) {
            outputDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + getResources().getString(R.string.app_name) +
                    File.separator + "Compressed";
            try {
                int indexOf = sourceFile.getName().lastIndexOf(".");
                String cmd;

                // Drops the last suffix only when the dot comes after the first character. So
                // "report.pdf" becomes report.7z, while "notes" and ".hidden" keep their whole
                // names as notes.zip and .hidden.zip.
                if (indexOf > 0 && sourceFile.getName().length() >= indexOf) {
                    String subStr = sourceFile.getName().substring(0, indexOf);
                    outputFile = new File(outputDir + File.separator + subStr + "." + format);
                    cmd = SevenZipCommand.compress(sourceFile.getPath(),
                            outputFile.getAbsolutePath(), format);
                } else {
                    String subStr = sourceFile.getName();
                    outputFile = new File(outputDir + File.separator + subStr + "." + format);
                    cmd = SevenZipCommand.compress(sourceFile.getPath(),
                            outputFile.getAbsolutePath(), format);
                }
                // Any exception while building or running the command is printed, and the task
                // still completes and lists the folder.
                P7ZipApi.executeCommand(cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            progressBar.setProgress(100);
            handler.removeCallbacks(progressRunnable);
            bottomSheet.dismiss();
            currentDir = new File(outputDir);
            new RefreshListTask().execute();
        }
    }

    /**
     * Deletes one file or folder behind a modal spinner, then removes the row at selectedPosition
     * and redraws without re-listing. selectedPosition must therefore index this file's row when
     * the task finishes.
     */
    public class DeleteSingleTask extends AsyncTask<Void, Void, Void> {

        public AlertDialog progressDialog;
        public File file;

        public DeleteSingleTask(File singleFile) {
            file = singleFile;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            ProgressBar progressBar = new ProgressBar(context);
            builder.setView(progressBar);
            builder.setCancelable(false);
            progressDialog = builder.create();

            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            deleteRecursive(file);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            items.remove(selectedPosition);
            adapter.notifyDataSetChanged();
            Toast.makeText(context, "Deleted!", Toast.LENGTH_SHORT).show();
        }
    }

}
