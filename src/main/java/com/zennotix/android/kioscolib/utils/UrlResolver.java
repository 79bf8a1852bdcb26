/*
 * Fetches a URL body with a GET request on a background thread and hands it, with the
 * constructor's extra values, to a listener on the UI thread.
 */
package com.zennotix.android.kioscolib.utils;

import android.os.AsyncTask;

import com.zennotix.android.kioscolib.listeners.UrlResolverListener;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UrlResolver extends AsyncTask<String, Void, String> {
	private UrlResolverListener _listener = null;
	
	private String[] _params = null;
	
	/**
	 * params are not used for the request; they are passed back unchanged to the listener with the
	 * result.
	 */
	public UrlResolver(UrlResolverListener listener, String... params){
		_listener = listener;
		_params = params;
	}

	@Override
	protected String doInBackground(String... params) {		
		String body = null;
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// Only the first execute argument is fetched.
			HttpGet httpGet = new HttpGet(params[0]);
			
			HttpResponse response = httpClient.execute(httpGet);
					
			body = EntityUtils.toString(response.getEntity());
			
		} catch (Exception e){			
			
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Null on any failure, and then the listener is not called.
		return body;
	}
	
	@Override
	protected void onPostExecute(String result){
		if (_listener != null && result != null){
			_listener.onUrlResolved(result, _params);
		}
	}

}
