/*
 * Holds a web component's URL and a redirect flag, false until set, and reports the KWEBVIEW type
 * code.
 */
package com.zennotix.android.kioscolib.components;

public class KWebview extends KComponent {
	
	private String _url = null;
	private boolean _redirect = false;

	@Override
	public int getType() {
		return KComponent.KWEBVIEW;
	}

	public String getUrl() {
		return _url;
	}

	public void setUrl(String url) {
		this._url=url;
	}

	public boolean isRedirect() {
		return _redirect;
	}

	public void setRedirect(boolean redirect) {
		this._redirect = redirect;
	}

}
