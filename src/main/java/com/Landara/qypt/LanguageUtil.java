/*
 * Switches the JVM default locale between English and Chinese.
 */
package com.Landara.qypt;

import java.util.Locale;

/**
 * 设置程序的语言：英文或中文
 */
public class LanguageUtil {

	public static void set(boolean isEn) {
		Locale.setDefault(isEn ? Locale.ENGLISH : Locale.CHINESE);
	}
}
