/*
 * Holds one point of interest as unparsed strings: latitude, longitude, title and description.
 */
package com.zennotix.android.kioscolib.components;

public class KPoi {
	
	private String _lon = null;
	private String _lat = null;
	private String _titulo = null;
	private String _descripcion = null;
	
	/**
	 * Takes latitude before longitude, matching the order in which KMapa.addPoi splits them, even
	 * though the fields are declared the other way round.
	 */
	public KPoi(String lat, String lon, String _titulo, String _descripcion) {
		this._lon = lon;
		this._lat = lat;
		this._titulo = _titulo;
		this._descripcion = _descripcion;
	}
	
	public String getLon() {
		return _lon;
	}
	public void setLon(String _lon) {
		this._lon = _lon;
	}
	public String getLat() {
		return _lat;
	}
	public void setLat(String _lat) {
		this._lat = _lat;
	}
	public String getTitulo() {
		return _titulo;
	}
	public void setTitulo(String _titulo) {
		this._titulo = _titulo;
	}
	public String getDescripcion() {
		return _descripcion;
	}
	public void setDescripcion(String _descripcion) {
		this._descripcion = _descripcion;
	}
	
}
