package com.zennotix.android.kioscofyb;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtils {

	/**
	 * Body of an http GET as a stream, which the caller closes. An error status throws
	 * IOException from getInputStream.
	 */
	public static InputStream downloadUrl(String strUrl) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
		// Read and connect timeouts are 30 seconds each; exceeding either throws
		// SocketTimeoutException.
		conn.setReadTimeout(30000);
		conn.setConnectTimeout(30000);
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		conn.connect();
		return conn.getInputStream();
	}
}
