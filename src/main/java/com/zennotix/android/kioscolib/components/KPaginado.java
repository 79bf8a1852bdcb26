/*
 * Holds a list of KItem entries and reports the KPAGINADO type code.
 */
package com.zennotix.android.kioscolib.components;

import java.util.ArrayList;

public class KPaginado extends KComponent {
	
	private ArrayList<KItem> _items = new ArrayList<KItem>();
	
	@Override
	public int getType() {
		return KComponent.KPAGINADO;
	}

	public ArrayList<KItem> getItems() {
		return _items;
	}

	public void setItems(ArrayList<KItem> _items) {
		this._items = _items;
	}
	
	/**
	 * Ignores a null item, and also a null list set through setItems.
	 */
	public void addItem(KItem _item) {
		if (_items!=null && _item!=null) {
			_items.add(_item);
		}
	}

}
