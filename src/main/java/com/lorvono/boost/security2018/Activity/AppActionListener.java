/*
 * Handles the five buttons of one app's dialog. onClick reads the view id and then backs up,
 * launches, opens the store page, opens the details screen or uninstalls the package of item.
 * After that it always dismisses activity.dialog, even for an id it does not know. The backup
 * branch copies the APK on the calling thread and reports the result in a toast.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.lorvono.boost.security2018.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app dialog's five buttons, told apart by id. Each closes the dialog when done.
 */
class AppActionListener implements View.OnClickListener {
    /**
     * Folder name under the root of shared storage, giving for example
     * <storage>/AppBackup/com.example.app.apk.
     */
    static final String BACKUP_FOLDER = "AppBackup";
    final AppManagerActivity activity;
    final Layoutelements item;
    final int pos;

    AppActionListener(AppManagerActivity activity, Layoutelements item, int pos) {
        this.activity = activity;
        this.item = item;
        this.pos = pos;
    }

    @Override
    public void onClick(View view) {
        String packageName = item.getPackageName();
        int id = view.getId();
        if (id == R.id.tva_backup) {
            backup();
        } else if (id == R.id.tva_open) {
            // This is null when the package has no launchable activity; then nothing opens, but
            // the dialog still closes below.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                activity.startActivity(intent);
            }
        } else if (id == R.id.tva_playstore) {
            // A market: URI opens the store app's listing for this package.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } else if (id == R.id.tva_property) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + packageName)));
        } else if (id == R.id.tva_unistall) {
            activity.uninstallApp(packageName);
        }
        activity.dialog.dismiss();
    }

    /**
     * Copies the APK to the backup folder on shared storage and says where, or that it failed.
     */
    private void backup() {
        File folder = new File(Environment.getExternalStorageDirectory(), BACKUP_FOLDER);
        // The file is named after the package, so a second backup of the same app overwrites the
        // first.
        File target = new File(folder, item.getPackageName() + ".apk");
        String message;
        // The source opens before the folder is made, so an unreadable APK path fails without
        // creating any folder.
        try (InputStream in = new FileInputStream(item.getPath())) {
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                // Copies 8192 bytes at a time; read returns -1 at end of file, and only the count
                // bytes actually read are written for the last chunk.
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            message = activity.getString(R.string.message_backup_done, target.getPath());
        } catch (Exception e) {
            message = activity.getString(R.string.message_backup_failed);
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
