/*
 * Streams a URL into a file on whatever thread runs it. It publishes percent done through
 * WholeallyUpdateVersionManager.progress, posts what 1 after each chunk and what 2 when the whole
 * file is written. The handler and the download info must be set before run, and the intercept
 * flag is checked before every read.
 */
package com.Landara.utils;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件：下载中发送 1，下载完成发送 2
 */
public class WholeallyDownloadThread implements Runnable {
	private boolean interceptFlag;
	private Handler handler;
	private WholeallyDownloadInfos downloadInfo;

	public void setInterceptFlag(boolean interceptFlag) {
		this.interceptFlag = interceptFlag;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setDownloadInfo(WholeallyDownloadInfos downloadInfo) {
		this.downloadInfo = downloadInfo;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(downloadInfo.getUrl()).openConnection();
			conn.setConnectTimeout(5000);
			int length = conn.getContentLength();
			// Creates savePath so that the output file can be opened when it lies inside it; a
			// folder that already exists is fine.
			new File(downloadInfo.getSavePath()).mkdirs();
			try (InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(downloadInfo.getSaveFileName())) {
				byte[] buf = new byte[1024];
				long count = 0;
				int numread;
				while (!interceptFlag && (numread = is.read(buf)) != -1) {
					count += numread;
					fos.write(buf, 0, numread);
					// For example, 51200 of 100000 bytes gives 51. The long count keeps count*100
					// from overflowing an int on large files.
					WholeallyUpdateVersionManager.progress = (int) (count * 100 / length);
					handler.sendEmptyMessage(1);
				}
			}
			// A stopped download sends no 2. An IOException skips both the rest of the copy and
			// the 2.
			if (!interceptFlag) {
				handler.sendEmptyMessage(2);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
