/*
 * Holds a popup's background and the components shown inside it, an ordered list that starts
 * empty, and reports the KPOPUP type code.
 */
package com.zennotix.android.kioscolib.components;

import java.util.ArrayList;

public class KPopup extends KComponent {
	
	private String _fondo = null;
	private ArrayList<KComponent> _contenido = new ArrayList<KComponent>();
	
	@Override
	public int getType() {
		return KComponent.KPOPUP;
	}

	public String getFondo() {
		return _fondo;
	}

	public void setFondo(String fondo) {
		this._fondo = fondo;
	}

	public ArrayList<KComponent> getContenido() {
		return _contenido;
	}

	public void setContenido(ArrayList<KComponent> contenido) {
		this._contenido = contenido;
	}

}
