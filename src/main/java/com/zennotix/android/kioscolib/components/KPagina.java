/*
 * Describes one page as an id, a background, its components and a list of child KPagina objects,
 * so pages form a tree of any depth. The single flag is false until set, and both lists start
 * empty.
 */
package com.zennotix.android.kioscolib.components;

import java.util.ArrayList;

public class KPagina {
	
	private String _id = null;
	private String _fondo = null;
	private ArrayList<KComponent> _componentes = new ArrayList<KComponent>();
	/**
	 * Sub-pages are full KPagina objects and may hold their own sub-pages.
	 */
	private ArrayList<KPagina> _subpaginas = new ArrayList<KPagina>();
	private boolean _single = false;
	
	public String getId() {
		return _id;
	}
	public void setId(String id) {
		this._id = id;
	}
	public String getFondo() {
		return _fondo;
	}
	public void setFondo(String fondo) {
		this._fondo = fondo;
	}
	public ArrayList<KComponent> getComponentes() {
		return _componentes;
	}
	public void setComponentes(ArrayList<KComponent> componentes) {
		this._componentes = componentes;
	}
	public ArrayList<KPagina> getSubpaginas() {
		return _subpaginas;
	}
	public void setSubpaginas(ArrayList<KPagina> _subpaginas) {
		this._subpaginas = _subpaginas;
	}
	public boolean isSingle() {
		return _single;
	}
	public void setSingle(boolean single) {
		this._single = single;
	}
	
}
