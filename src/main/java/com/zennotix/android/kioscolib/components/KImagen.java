/*
 * Holds an image component's background, action and link on top of the inherited id and position,
 * and reports the KIMAGEN type code.
 */
package com.zennotix.android.kioscolib.components;

import com.zennotix.android.kioscolib.types.TamyPos;

public class KImagen extends KComponent {
	
	private String _fondo = null;
	private String _accion = null;
	private String _enlace = null;
	
	/**
	 * Leaves all fields null; the five-argument constructor also sets the id and position.
	 */
	public KImagen() {
		
	}
	
	public KImagen(String id, TamyPos tamypos, String fondo, String accion, String enlace) {
		this._id = id;
		this._tamypos = tamypos;
		this._fondo = fondo;
		this._accion = accion;
		this._enlace = enlace;
	}

	@Override
	public int getType() {
		return KComponent.KIMAGEN;
	}

	public String getFondo() {
		return _fondo;
	}

	public void setFondo(String fondo) {
		this._fondo = fondo;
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
