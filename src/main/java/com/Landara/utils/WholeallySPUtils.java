/*
 * Keeps string settings in one private SharedPreferences file, shared by every Context of the app.
 */
package com.Landara.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在手机里的配置
 */
public class WholeallySPUtils {
	private static final String FILE_NAME = "wholeally_share_data";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, String value) {
		// commit() writes synchronously, so the change is on disk when put returns.
		preferences(context).edit().putString(key, value).commit();
	}

	/**
	 * Returns a String or the default despite the Object return type, so callers must cast.
	 */
	public static Object get(Context context, String key, String defaultValue) {
		return preferences(context).getString(key, defaultValue);
	}

	public static void remove(Context context, String key) {
		preferences(context).edit().remove(key).commit();
	}
}
