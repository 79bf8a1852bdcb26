/*
 * Holds a button's id, size and position, action and link, and reports the KBOTON type code.
 */
package com.zennotix.android.kioscolib.components;

import com.zennotix.android.kioscolib.types.TamyPos;

public class KBoton extends KComponent {
	
	private String _accion = null;
	private String _enlace = null;
	
	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public KBoton() {
		
	}
	
	public KBoton(String id, TamyPos tamypos, String accion, String enlace) {
		this._id = id;
		this._tamypos = tamypos;
		this._accion = accion;
		this._enlace = enlace;
	}

	@Override
	public int getType() {
		return KComponent.KBOTON;
	}

	public String getAccion() {
		return _accion;
	}

	public void setAccion(String _accion) {
		this._accion = _accion;
	}

	public String getEnlace() {
		return _enlace;
	}

	public void setEnlace(String _enlace) {
		this._enlace = _enlace;
	}
	
}
