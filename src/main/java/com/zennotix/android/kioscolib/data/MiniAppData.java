/*
 * Mutable holder for one mini-app's content: an id, a ua string, a background file name, a gallery
 * background, the menu, the viewer, and three lists of pages, free pages and components. The
 * scalar fields start null, but the lists start empty, so callers can add to them straight away
 * without calling a setter. Getters return the live list objects, so a caller's changes land in
 * this object, and setters store the passed reference as is, without copying it.
 */
package com.zennotix.android.kioscolib.data;

import com.zennotix.android.kioscolib.components.KComponent;
import com.zennotix.android.kioscolib.components.KMenu;
import com.zennotix.android.kioscolib.components.KPagina;
import com.zennotix.android.kioscolib.components.KVisor;

import java.util.ArrayList;

public class MiniAppData {
	private String _id = null;
	private String _fondo = null;
	private KMenu _menu = null;
	private String _ua = null;
	private String _galeria_fondo = null;
	private KVisor _visor = null;
	/**
	 * Unlike the other fields, the lists are null only if a setter is given null.
	 */
	private ArrayList<KPagina> _paginas = new ArrayList<KPagina>();
	private ArrayList<KPagina> _paginas_libres = new ArrayList<KPagina>();
	private ArrayList<KComponent> _componentes = new ArrayList<KComponent>();
	public MiniAppData() {
	}
	public String getFondo() {
		return _fondo;
	}
	public void setFondo(String fondo) {
		this._fondo = fondo;
	}
	public KMenu getMenu() {
		return _menu;
	}
	public void setMenu(KMenu menu) {
		this._menu = menu;
	}
	public ArrayList<KPagina> getPaginas() {
		return _paginas;
	}
	public void setPaginas(ArrayList<KPagina> paginas) {
		this._paginas = paginas;
	}
	public ArrayList<KPagina> getPaginasLibres() {
		return _paginas_libres;
	}
	public void setPaginasLibres(ArrayList<KPagina> paginas) {
		this._paginas_libres = paginas;
	}
	public ArrayList<KComponent> getComponentes() {
		return _componentes;
	}
	public void setComponentes(ArrayList<KComponent> componentes) {
		this._componentes = componentes;
	}
	public String getUa() {
		return _ua;
	}
	public void setUa(String _ua) {
		this._ua = _ua;
	}
	public String getId() {
		return _id;
	}
	public void setId(String _id) {
		this._id = _id;
	}
	public KVisor getVisor() {
		return _visor;
	}
	public void setVisor(KVisor _visor) {
		this._visor = _visor;
	}
	public String getGaleriaFondo() {
		return _galeria_fondo;
	}
	public void setGaleriaFondo(String _galeria_fondo) {
		this._galeria_fondo = _galeria_fondo;
	}
}
