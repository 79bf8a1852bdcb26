/*
 * Reads an XML stream into a list of strings. parse opens a pull parser over the stream without
 * namespace handling, moves to the first tag and hands the parser to readData, which walks the
 * children of each R element and collects attribute V from every F element. The stream is closed
 * in finally whether parsing succeeds or not, and a failing close is ignored. Any exception makes
 * parse return null, so callers must tell null (failure) apart from an empty list (no F elements).
 */
package com.zennotix.android.kioscolib.utils;

import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class VimeoParser extends BaseParser {
	private static final String TAG = "VIMEO_PARSER";

	public ArrayList<String> parse(InputStream in) {
		ArrayList<String> videos = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, "UTF-8");
			parser.nextTag();
			videos = readData(parser);
		} catch (Exception ex) {
			Log.d(TAG, "Error parsing: " + ex.getMessage());
		} finally {
			try {
				in.close();
			} catch (Exception e2) {

			}
		}

		return videos;

	}

	public ArrayList<String> readData(XmlPullParser parser) throws Exception {
		ArrayList<String> videos = new ArrayList<String>();
		// The root element must be named xml or require throws; called through parse, that becomes
		// a null result.
		parser.require(XmlPullParser.START_TAG, ns, "xml");
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("R")) {
				parser.require(XmlPullParser.START_TAG, ns, "R");
				while (parser.next() != XmlPullParser.END_TAG) {
					if (parser.getEventType() != XmlPullParser.START_TAG) {
						continue;
					}
					name = parser.getName();
					if (name.equals("F")) {
						String urlVideo = readAttr(parser, name, "V");
						// One entry is added per F element in document order, and repeated values
						// are kept.
						videos.add(urlVideo);
					} else {
						skip(parser);
					}
				}
			} else {
				skip(parser);
			}
		}
		return videos;
	}

}
