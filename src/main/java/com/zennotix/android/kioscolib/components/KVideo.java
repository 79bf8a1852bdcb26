/*
 * Holds a video id, a redirect flag and a provider code, and reports the KVIDEO type code.
 */
package com.zennotix.android.kioscolib.components;

public class KVideo extends KComponent {
	
	private String _videoId = null;
	private boolean _redirect = false;
	/**
	 * Provider codes: 1 youtube (the default), 0 vimeo, 2 velmenix.
	 */
	private int _provider = 1;
	
	@Override
	public int getType() {
		return KComponent.KVIDEO;
	}

	public String getVideoId() {
		return _videoId;
	}

	public void setVideoId(String videoId) {
		this._videoId = videoId;
	}

	public boolean isRedirect() {
		return _redirect;
	}

	public void setRedirect(boolean redirect) {
		this._redirect = redirect;
	}

	/**
	 * Matches only the exact lower-case names. Null or any other string leaves the code as it was,
	 * so a fresh object keeps the default 1.
	 */
	public void setProvider(String provider) {
		if ("youtube".equals(provider)) {
			this._provider = 1; 
		} else if ("vimeo".equals(provider)) {
			this._provider = 0;
		} else if ("velmenix".equals(provider)) {
			this._provider = 2;
		}
		
	}
	
	public int getProvider() {
		return this._provider;
	}
}
