/*
 * Turns a TamyPos into RelativeLayout params: it sets the size and margins through p2dp, then adds
 * the alignment rules named in the position.
 */
package com.zennotix.android.kioscolib.helpers;

import android.widget.RelativeLayout;

import com.zennotix.android.kioscolib.data.RTable;
import com.zennotix.android.kioscolib.types.TamyPos;
import com.zennotix.android.kioscolib.utils.Converter;

public class LayoutsHelper {
	public LayoutsHelper() {
	}

	public static RelativeLayout.LayoutParams getRLParams(TamyPos tamypos,
			RTable rTable) {
		RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
				Converter.p2dp(tamypos.getWidth()),
				Converter.p2dp(tamypos.getHeight()));
		lay.setMargins(Converter.p2dp(tamypos.getMarginLeft()),
				Converter.p2dp(tamypos.getMarginTop()),
				Converter.p2dp(tamypos.getMarginRight()),
				Converter.p2dp(tamypos.getMarginBottom()));
		// The first four entries are parent-edge rules; the entry four places later is the
		// sibling-relative rule for the same side.
		int[] base = { RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.RIGHT_OF,
				RelativeLayout.BELOW, RelativeLayout.LEFT_OF,
				RelativeLayout.ABOVE };
		String[] aligns = tamypos.getAligns();
		// Entries are read in left, top, right, bottom order. "PARENT" adds the parent-edge rule
		// and "0" adds nothing. Any other value is a component key, resolved through the RTable:
		// for example, aligns[1] = "title" places this view BELOW the view with id
		// rTable.getId("title"). Because getId creates an id on first use, an anchor can be named
		// before its view exists.
		for (int j = 0; j < aligns.length; j++) {
			if (aligns[j].equals("PARENT")) {
				lay.addRule(base[j]);
			} else if (!aligns[j].equals("0")) {
				int anchor = rTable.getId(aligns[j]);
				lay.addRule(base[j + 4], anchor);
			}
		}
		return lay;
	}
}
