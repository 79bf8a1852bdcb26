package com.zennotix.android.kioscolib.listeners;

public interface UrlResolverListener {
	/**
	 * realUrl is the body the URL answered, or null when it failed; params are the ones given to
	 * the UrlResolver.
	 */
	public void onUrlResolved(String realUrl, String... params);
}
