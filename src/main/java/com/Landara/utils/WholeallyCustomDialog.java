/*
 * Builds the update-offer AlertDialog from a layout that has a message, a cancel button and an
 * update button; it returns the dialog unshown, so the caller must show it.
 */
package com.Landara.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Landara.qypt.R;

/**
 * 自定义对话框
 */
public class WholeallyCustomDialog {

	// 版本更新对话框，flagUpdate 为 1 时强制更新，不能取消
	public static AlertDialog versionUpdateDialog(Context context, String message, int flagUpdate, View.OnClickListener okListener) {
		View view = LayoutInflater.from(context).inflate(R.layout.wholeally_dialog_version_update, null);
		final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
		((TextView) view.findViewById(R.id.text_dialog_version_update_text)).setText(message);
		View cancel = view.findViewById(R.id.button_dialog_version_update_cancel);
		// In the forced form, hiding cancel and turning off setCancelable together leave the
		// update button as the only way out, since back presses and outside taps no longer dismiss
		// the dialog.
		if (flagUpdate == 1) {
			cancel.setVisibility(View.GONE);
			dialog.setCancelable(false);
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The update button does not dismiss the dialog itself, so okListener must close it if it
		// should close.
		view.findViewById(R.id.button_dialog_version_update_update).setOnClickListener(okListener);
		return dialog;
	}
}
