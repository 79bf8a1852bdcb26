/*
 * Serves one page per KItem: instantiateItem builds a full-size ImageView, loads the item's fondo
 * and makes it clickable when it has an accion. A single ActionsHelper, shared by all pages, maps
 * each clickable view's id to its action and link and is their click listener. The view itself is
 * the page key, so destroyItem removes it and isViewFromObject compares by identity.
 */
package com.zennotix.android.kioscolib.helpers;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennotix.android.kioscolib.BaseActivity;
import com.zennotix.android.kioscolib.components.KItem;

import java.util.ArrayList;

/**
 * One page per item, showing its image; an item with an action runs it through ActionsHelper.
 */
public class PaginadorAdapter extends PagerAdapter {
	private final BaseActivity _context;
	private final ArrayList<KItem> _items;
	private final ActionsHelper _actionsHelper;

	public PaginadorAdapter(BaseActivity context, ArrayList<KItem> items) {
		_context = context;
		_items = items;
		_actionsHelper = new ActionsHelper(context);
	}

	@Override
	public int getCount() {
		return _items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		KItem item = _items.get(position);
		ImageView img = new ImageView(_context);
		if (item.getFondo() != null && !item.getFondo().isEmpty()) {
			new ComponentsHelper().newImageView(_context, img, item.getFondo());
		}
		if (item.getAccion() != null && !item.getAccion().isEmpty()) {
			// A newly generated id gives the helper a distinct key per page; each re-instantiation
			// registers again under a new id.
			img.setId(View.generateViewId());
			_actionsHelper.addCompoment(img.getId(), item.getAccion(), item.getEnlace());
			img.setOnClickListener(_actionsHelper);
		}
		container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return img;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
