/*
 * Gives the external storage root path and launches the package installer for an APK file through
 * the given activity.
 */
package com.Landara.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 工具类：存储路径和安装应用
 */
public class WholeallyUtils {
	/**
	 * Read once, when the class loads.
	 */
	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();
	private Activity activity;

	public WholeallyUtils(Activity activity) {
		this.activity = activity;
	}

	// 安装 apk
	public void installApk(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
