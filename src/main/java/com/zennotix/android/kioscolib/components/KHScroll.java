/*
 * Holds an ordered list of child components, empty until filled or replaced.
 */
package com.zennotix.android.kioscolib.components;

import java.util.ArrayList;

public class KHScroll extends KComponent {
	
	private ArrayList<KComponent> _contenido = new ArrayList<KComponent>();

	/**
	 * Returns a value that matches none of the KComponent type codes.
	 */
	@Override
	public int getType() {
		return 999999;
	}

	public ArrayList<KComponent> getContenido() {
		return _contenido;
	}

	public void setContenido(ArrayList<KComponent> contenido) {
		this._contenido = contenido;
	}
	
}
