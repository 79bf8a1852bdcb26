/*
 * Holds an ordered list of child components and an orientation, 0 until set, and reports the
 * KSCROLL type code; a child may itself be a container such as another KScroll.
 */
package com.zennotix.android.kioscolib.components;

import java.util.ArrayList;

public class KScroll extends KComponent {
	
	private ArrayList<KComponent> _contenido = new ArrayList<KComponent>();
	private int _orientation = 0;

	@Override
	public int getType() {
		return KComponent.KSCROLL;
	}

	public ArrayList<KComponent> getContenido() {
		return _contenido;
	}

	public void setContenido(ArrayList<KComponent> contenido) {
		this._contenido = contenido;
	}

	public int getOrientation() {
		return _orientation;
	}

	public void setOrientation(int orientation) {
		this._orientation = orientation;
	}

}
