/*
 * Turns a KListado's items into list rows. getView reuses or inflates a list_element row, fills
 * its image and title from the KItem at that position, and pads it by the listado's gap converted
 * to pixels. Positions double as ids, and the count and items are read from the listado on every
 * call.
 */
package com.zennotix.android.kioscolib.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotix.android.kioscolib.BaseActivity;
import com.zennotix.android.kioscolib.R;
import com.zennotix.android.kioscolib.components.KItem;
import com.zennotix.android.kioscolib.components.KListado;
import com.zennotix.android.kioscolib.utils.Converter;

/**
 * Rows of a listado from list_element: the item's image and title, followed by the listado's gap
 * (below in a vertical list, to the right in a horizontal one).
 */
public class ListAdapter extends BaseAdapter {
	private final BaseActivity _context;
	private final KListado _klistado;

	public ListAdapter(BaseActivity context, KListado klistado) {
		_context = context;
		_klistado = klistado;
	}

	@Override
	public int getCount() {
		return _klistado.getItems().size();
	}

	@Override
	public KItem getItem(int position) {
		return _klistado.getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Only a null convertView inflates; the parent supplies layout params but the row is
			// not attached, which is left to the list.
			view = LayoutInflater.from(_context).inflate(R.layout.list_element, parent, false);
		}
		KItem item = getItem(position);
		if (item.getFondo() != null && !item.getFondo().isEmpty()) {
			new ComponentsHelper().newImageView(_context, (ImageView) view.findViewById(R.id.list_element_fondo), item.getFondo());
		}
		((TextView) view.findViewById(R.id.list_element_titulo)).setText(item.getTitulo() == null ? "" : item.getTitulo());
		// The gap is in density-independent units: 10 at density 2.0 gives 20 px. Orientation 0
		// puts the padding below the row; any other value puts it on the right.
		int gap = Converter.p2dp(_klistado.getGap());
		if (_klistado.getOrientation() == 0) {
			view.setPadding(0, 0, 0, gap);
		} else {
			view.setPadding(0, 0, gap, 0);
		}
		return view;
	}
}
