/*
 * Holds a menu's background, size and position, and its ordered list of components. Unlike the
 * component classes it does not extend KComponent, so it has no id or type code.
 */
package com.zennotix.android.kioscolib.components;

import com.zennotix.android.kioscolib.types.TamyPos;

import java.util.ArrayList;

public class KMenu {
	
	private String _fondo = null;
	private TamyPos _tamypos = null;
	private ArrayList<KComponent> _componentes = new ArrayList<KComponent>();
	
	public String getFondo() {
		return _fondo;
	}
	public void setFondo(String _fondo) {
		this._fondo = _fondo;
	}
	public TamyPos getTamypos() {
		return _tamypos;
	}
	public void setTamypos(TamyPos _tamypos) {
		this._tamypos = _tamypos;
	}
	public ArrayList<KComponent> getComponentes() {
		return _componentes;
	}
	public void setComponentes(ArrayList<KComponent> componentes) {
		this._componentes = componentes;
	}
	
}
