/*
 * Runs an in-app update: showDownloadDialog shows a progress dialog, then a DownLoad thread calls
 * downloadApk, which hands the URL, the fixed save path and this object's handler to a
 * WholeallyDownloadThread running on another thread. Messages with what 1 refresh the bar from the
 * static progress field, and what 2 installs the saved file and closes the dialog. The no-argument
 * Handler binds to the constructing thread's Looper, so this object must be built on a thread that
 * has one.
 */
package com.Landara.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.Landara.qypt.R;

/**
 * 版本更新管理类，引导用户更新至最新版本
 */
@SuppressLint("SdCardPath")
public class WholeallyUpdateVersionManager {
	private Context context;
	private ProgressBar progressBar;
	public static int progress;
	/**
	 * A primitive, so downloadApk copies its current value into the download task; later changes
	 * here do not reach a task already started.
	 */
	private boolean interceptFlag = false;
	private Dialog downloadDialog;
	private String downloadURL;
	private WholeallyUtils utils;
	// 安装包的保存目录和文件名
		private static final String savePath = WholeallyUtils.SDCARD_PATH + "/mindeye-android-new/";
		private static final String saveFileName = savePath+"mindeye-android-new"+".apk";
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					progressBar.setProgress(progress);
					break;
				// Relies on showDownloadDialog having created downloadDialog and progressBar;
				// calling downloadApk alone leaves both null when messages arrive.
				case 2:
					installApk();
					downloadDialog.dismiss();
					break;
				default:
					break;
			}
		}
	};

	public WholeallyUpdateVersionManager(Context context, String downloadURL) {
		// The cast means context must be an Activity, otherwise construction throws
		// ClassCastException.
		utils = new WholeallyUtils((Activity)context);
		this.context = context;
		this.downloadURL = downloadURL;
	}

	// 显示下载进度
	public void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.wholeally_download_title));
		// 给下载对话框添加进度条
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.wholeally_download_progress, null);
		progressBar = v.findViewById(R.id.progress);
		builder.setView(v);
		downloadDialog = builder.create();
		downloadDialog.show();
		// 下载文件
		new DownLoad().start();
	}

	// 下载文件的线程
	public class DownLoad extends Thread {
		@Override
		public void run() {
			downloadApk();
		}
	}

	// 下载文件
	public void downloadApk() {
		//下载的详细信息
		WholeallyDownloadInfos dl = new WholeallyDownloadInfos();
		dl.setUrl(downloadURL);
		dl.setSavePath(savePath);
		dl.setSaveFileName(saveFileName);
		WholeallyDownloadThread dt = new WholeallyDownloadThread();
		dt.setInterceptFlag(interceptFlag);
		dt.setHandler(handler);
		dt.setDownloadInfo(dl);
		new Thread(dt).start();
	}

	// 安装应用
	public void installApk() {
		utils.installApk(saveFileName);
	}
}
