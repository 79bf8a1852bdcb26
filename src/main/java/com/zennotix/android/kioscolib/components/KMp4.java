/*
 * Holds a video id and a redirect flag, false until set, and reports the KMP4 type code.
 */
package com.zennotix.android.kioscolib.components;

public class KMp4 extends KComponent {
	
	private String _videoId = null;
	private boolean _redirect = false;
	
	@Override
	public int getType() {
		return KComponent.KMP4;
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
}
