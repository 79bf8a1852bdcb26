/*
 * Plain holder for one entry of a KListado or KPaginado list, with background, link, action and
 * title. It is not a KComponent, has no id or position, and every field starts null.
 */
package com.zennotix.android.kioscolib.components;

public class KItem {
	
	private String _fondo;
	private String _enlace;
	private String _accion;
	private String _titulo;
	
	public String getFondo() {
		return _fondo;
	}
	public void setFondo(String fondo) {
		this._fondo = fondo;
	}
	public String getEnlace() {
		return _enlace;
	}
	public void setEnlace(String enlace) {
		this._enlace = enlace;
	}
	public String getAccion() {
		return _accion;
	}
	public void setAccion(String _accion) {
		this._accion = _accion;
	}
	public String getTitulo() {
		return _titulo;
	}
	public void setTitulo(String _titulo) {
		this._titulo = _titulo;
	}
	
}
