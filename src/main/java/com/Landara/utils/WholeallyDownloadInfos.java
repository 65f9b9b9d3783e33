/*
 * Holds where a download comes from and where it goes; it is filled through setters and read by
 * WholeallyDownloadThread.
 */
package com.Landara.utils;

/**
 * 下载的详细信息：地址、保存目录和文件名
 */
public class WholeallyDownloadInfos {
	private String url;
	/**
	 * savePath is the folder the thread creates. saveFileName is the full path the thread writes
	 * to, not a name relative to savePath.
	 */
	private String savePath;
	private String saveFileName;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getSaveFileName() {
		return saveFileName;
	}

	public void setSaveFileName(String saveFileName) {
		this.saveFileName = saveFileName;
	}
}
