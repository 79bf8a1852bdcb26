package com.zennotix.android.kioscolib.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zennotix.android.kioscolib.listeners.MiniAppDownloaderListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a mini app's zip in the background and unpacks it under baseDir; the zip holds the
 * app's folder. Progress is the share of tam (the size the app list gives) read so far.
 */
public class MiniAppDownloader extends AsyncTask<Void, Integer, String> {
	private final String _url;
	private final String _baseDir;
	private final int _tam;
	private MiniAppDownloaderListener _listener = null;

	public MiniAppDownloader(String url, String baseDir, int tam, Context context) {
		_url = url;
		_baseDir = baseDir;
		_tam = tam;
	}

	public void setListener(MiniAppDownloaderListener listener) {
		_listener = listener;
	}

	public void start() {
		execute();
	}

	/**
	 * Returns the unpacked app's folder, or null when the download or the zip fails.
	 */
	@Override
	protected String doInBackground(Void... params) {
		String appDir = null;
		ZipInputStream zip = null;
		try {
			// Redirects and error statuses are left to HttpURLConnection; an error status throws
			// from getInputStream.
			HttpURLConnection conn = (HttpURLConnection) new URL(_url).openConnection();
			conn.setReadTimeout(30000);
			conn.setConnectTimeout(30000);
			ProgressStream download = new ProgressStream(new BufferedInputStream(conn.getInputStream()));
			zip = new ZipInputStream(download);
			// base is canonical, so the prefix test below compares resolved paths.
			File base = new File(_baseDir).getCanonicalFile();
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File file = new File(base, entry.getName());
				// Entries that would land outside baseDir are left out.
				if (!file.getCanonicalPath().startsWith(base.getPath() + File.separator)) {
					continue;
				}
				// The folder comes from the first kept entry's top segment: "app1/index.html"
				// gives baseDir/app1.
				if (appDir == null) {
					appDir = new File(base, entry.getName().split("/")[0]).getPath();
				}
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// Parent folders are made here, because a zip may list files before their
					// folders.
					file.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(file);
					int n;
					// read returns -1 at the end of each entry, not the end of the zip.
					while ((n = zip.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					out.close();
				}
			}
			// The zip's closing directory is read too, so the progress ends at the whole size.
			while (download.read(buffer, 0, buffer.length) > 0) {
			}
		} catch (IOException e) {
			Log.v("MiniAppDownloader", "Error descargando " + _url + ": " + e.getMessage());
			// A partly unpacked app reports no folder.
			appDir = null;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
				}
			}
		}
		return appDir;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (_listener != null) {
			_listener.onProgressUpdate(values[0]);
		}
	}

	@Override
	protected void onPostExecute(String appDir) {
		// A null folder means the download failed, and the listener hears nothing.
		if (_listener != null && appDir != null) {
			_listener.onEndDownload(appDir);
		}
	}

	/**
	 * Counts the bytes read from the network and publishes them as a percentage of tam.
	 */
	private class ProgressStream extends FilterInputStream {
		private long _read = 0;
		/**
		 * -1 makes sure the first 0% is published.
		 */
		private int _published = -1;

		ProgressStream(InputStream in) {
			super(in);
		}

		@Override
		public int read() throws IOException {
			int b = super.read();
			count(b < 0 ? 0 : 1);
			return b;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			int n = super.read(b, off, len);
			count(n);
			return n;
		}

		private void count(int n) {
			// A tam of 0 or less publishes nothing.
			if (n > 0 && _tam > 0) {
				_read += n;
				// Only a new percentage goes to the main thread, not every buffer read.
				int progress = (int) Math.min(100, _read * 100 / _tam);
				if (progress != _published) {
					_published = progress;
					publishProgress(progress);
				}
			}
		}
	}
}
