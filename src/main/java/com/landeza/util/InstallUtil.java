/*
 * Hands a local package file to the system installer through a content URI.
 */
package com.landeza.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 打开系统安装界面安装指定路径的安装包
 */
public class InstallUtil {

    private final Activity activity;
    private final String path;

    public InstallUtil(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void install() {
        // The authority must match a FileProvider declared as packageName +
        // ".utilcode.fileprovider", and the file must lie under that provider's paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".utilcode.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read-grant flag lets the installer open the content URI, and the new-task flag
        // starts it as its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
