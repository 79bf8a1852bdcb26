package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennotix.android.kioscolib.BaseActivity;
import com.zennotix.android.kioscolib.listeners.UrlResolverListener;
import com.zennotix.android.kioscolib.utils.UrlResolver;

import java.io.File;

/**
 * Web view of a mini app page. With redirect set, the URL given is indirect: it answers the URL
 * to load, which UrlResolver fetches first.
 */
public class FFMWebView extends WebView implements UrlResolverListener {

	private boolean _redirect = false;

	public FFMWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		// Links open inside the view instead of in an outside browser.
		setWebViewClient(new WebViewClient());
	}

	public void setRedirect(boolean redirect) {
		_redirect = redirect;
	}

	@Override
	public void loadUrl(String url) {
		// With redirect on, every loadUrl call is resolved first. loadFile and onUrlResolved call
		// super, which bypasses this.
		if (_redirect) {
			new UrlResolver(this).execute(url);
		} else {
			super.loadUrl(url);
		}
	}

	/**
	 * A page in the mini app's folder.
	 */
	public void loadFile(Context context, String file) {
		// The context must be a BaseActivity, whose folder is the mini app's folder.
		super.loadUrl("file://" + ((BaseActivity) context).folder + File.separator + file);
	}

	@Override
	public void onUrlResolved(String realUrl, String... params) {
		// Calls super, so the answered URL is not resolved again.
		super.loadUrl(realUrl);
	}
}
