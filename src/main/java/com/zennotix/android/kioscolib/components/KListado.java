/*
 * Holds a list of KItem entries with an orientation and a gap, both 0 until set, and reports the
 * KLISTADO type code.
 */
package com.zennotix.android.kioscolib.components;

import java.util.ArrayList;

public class KListado extends KComponent {
	
	private ArrayList<KItem> _items = new ArrayList<KItem>();
	private int _orientation = 0;
	private int _gap = 0;

	@Override
	public int getType() {
		return KComponent.KLISTADO;
	}

	public ArrayList<KItem> getItems() {
		return _items;
	}

	public void setItems(ArrayList<KItem> _items) {
		this._items = _items;
	}
	
	/**
	 * Skips a null item, and does nothing when setItems was given null, instead of throwing.
	 */
	public void addItem(KItem _item) {
		if (_items!=null && _item!=null) {
			_items.add(_item);
		}
	}

	public int getOrientation() {
		return _orientation;
	}

	public void setOrientation(int orientation) {
		this._orientation = orientation;
	}

	public int getGap() {
		return _gap;
	}

	public void setGap(int _gap) {
		this._gap = _gap;
	}
	
}
