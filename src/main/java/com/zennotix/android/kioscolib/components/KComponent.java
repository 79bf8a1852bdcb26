/*
 * Base of the page components: each one carries an id and a size and position. Each subclass
 * returns one of the integer type codes below from getType, so callers can tell the kinds apart.
 */
package com.zennotix.android.kioscolib.components;

import com.zennotix.android.kioscolib.types.TamyPos;

public abstract class KComponent {
	
	/**
	 * The codes run from 0 to 9 and each is distinct.
	 */
	public final static int KBOTON = 0;
	public final static int KIMAGEN = 1;
	public final static int KSCROLL = 2;
	public final static int KLISTADO = 3;
	public final static int KPAGINADO = 4;
	public final static int KPOPUP = 5;
	public final static int KWEBVIEW = 6;
	public final static int KMAPA = 7;
	public final static int KVIDEO = 8;
	public final static int KMP4 = 9;
	
	protected String _id = null;
	protected TamyPos _tamypos = null;
	
	public String getId() {
		return _id;
	}
	public void setId(String _id) {
		this._id = _id;
	}
	public TamyPos getTamypos() {
		return _tamypos;
	}
	public void setTamypos(TamyPos _tamypos) {
		this._tamypos = _tamypos;
	}
	
	public abstract int getType();
	
}
