package com.zennotix.android.kioscolib.listeners;

/**
 * UrlResolver calls this back after the indirect URL answers.
 */
public interface UrlResolverListener {
	/**
	 * realUrl is the body the URL answered; a failed request calls nothing. params are the ones
	 * given to the UrlResolver.
	 */
	public void onUrlResolved(String realUrl, String... params);
}
