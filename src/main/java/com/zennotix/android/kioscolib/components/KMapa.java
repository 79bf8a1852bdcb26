/*
 * Holds map data: a marker, a center and points of interest, with each POI parsed from one
 * pipe-separated string.
 */
package com.zennotix.android.kioscolib.components;

import java.util.ArrayList;

public class KMapa extends KComponent {
	
	private String _marcador = null;
	private String[] _center = null;
	private ArrayList<KPoi> _pois = new ArrayList<KPoi>();
	
	@Override
	public int getType() {
		return KComponent.KMAPA;
	}

	public String getMarcador() {
		return _marcador;
	}

	public void setMarcador(String marcador) {
		this._marcador = marcador;
	}

	public ArrayList<KPoi> getPois() {
		return _pois;
	}

	public void setPois(ArrayList<KPoi> _pois) {
		this._pois = _pois;
	}

	/**
	 * The pipe is escaped because split takes a regex. split drops trailing empty fields, so
	 * "1|2||" gives two parts and is skipped; a fifth field or more is ignored.
	 */
	public void addPoi(String poi) {
		String[] datos = poi.split("\\|");
		if (datos.length>=4) {
			// 0-lat, 1-lon, 2-titulo, 3-descripcion
			this._pois.add(new KPoi(datos[0], datos[1], datos[2], datos[3]));
		}
	}

	public String[] getCenter() {
		return _center;
	}

	/**
	 * center must be non-null; "40.4|-3.7" is stored as the array {"40.4", "-3.7"}.
	 */
	public void setCenter(String center) {
		this._center = center.split("\\|");
	}

}
