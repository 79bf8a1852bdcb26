package com.zennotix.android.kioscolib.utils;

import android.util.Log;
import android.util.Xml;

import com.zennotix.android.kioscolib.components.KItem;
import com.zennotix.android.kioscolib.data.RTable;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads an items file: a "data" root with "item" entries holding fondo, titulo, accion and
 * enlace.
 */
public class ItemsParser extends BaseParser {

	/**
	 * Returns the items read before any error, so a broken file gives an empty or short list. The
	 * stream is always closed.
	 */
	public ArrayList<KItem> parse(InputStream in, RTable rt) {
		ArrayList<KItem> items = new ArrayList<KItem>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// Namespace processing is off, matching the null namespace that BaseParser passes to
			// require.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, "UTF-8");
			// Moves past the prolog to the root tag. Any root other than data throws and gives an
			// empty list.
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, ns, "data");
			// Stops at data's END_TAG; whitespace between items is passed over.
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("item")) {
					items.add(readItem(parser));
				} else {
					// Unknown tags are skipped whole, nested children included.
					skip(parser);
				}
			}
		} catch (Exception e) {
			Log.d("ItemsParser", "Error parsing: " + e.getMessage());
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		return items;
	}

	private KItem readItem(XmlPullParser parser) throws Exception {
		KItem item = new KItem();
		parser.require(XmlPullParser.START_TAG, ns, "item");
		// readText and skip each end on their own END_TAG, so the END_TAG that stops this loop is
		// item's. Children left out leave their fields unset.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("fondo")) {
				item.setFondo(readText(parser, "fondo"));
			} else if (name.equals("titulo")) {
				item.setTitulo(readText(parser, "titulo"));
			} else if (name.equals("accion")) {
				item.setAccion(readText(parser, "accion"));
			} else if (name.equals("enlace")) {
				item.setEnlace(readText(parser, "enlace"));
			} else {
				skip(parser);
			}
		}
		return item;
	}
}
