/*
 * Reads the versionName of the app's own package from the PackageManager.
 */
package com.Landara.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 获取当前应用的版本号
 */
public class WholeallyCurrentVerUtil {

	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A failed lookup gives an empty string instead of an exception.
			return "";
		}
	}
}
