/*
 * Receives a download's percentage progress and, on success, the unpacked folder.
 */
package com.zennotix.android.kioscolib.listeners;

public interface MiniAppDownloaderListener {
	public void onProgressUpdate(Integer progress);

	public void onEndDownload(String miniAppDir);
}
