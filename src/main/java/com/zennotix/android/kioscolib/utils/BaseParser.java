package com.zennotix.android.kioscolib.utils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * What the pull parsers of the library and the app share.
 */
public abstract class BaseParser {
	/**
	 * Namespace processing is turned off, so every require() call passes this null namespace and
	 * matches on the tag name alone.
	 */
	protected static final String ns = null;
	
    /**
     * Returns "" for an empty element such as <a/> or <a></a>. If the element holds child tags
     * instead of text, the final require() throws.
     */
    protected String readText(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        String result = "";
        parser.require(XmlPullParser.START_TAG, ns, tag);
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            // nextTag() must land on this element's END_TAG. Mixed content such as text followed
            // by a child tag makes the require() below throw.
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, ns, tag);
        return result;
    }
    
    /**
     * Consumes a whole subtree, including nested elements, and ends on its END_TAG. Example:
     * <x><y/></x> goes to depth 2 at y's start, then 1, then 0. It must be called on a START_TAG.
     */
    protected void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Starting anywhere else would make the depth count wrong.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Depth 1 counts the START_TAG the parser is on now.
        int depth = 1;
        while (depth != 0) {
            // Text and other events leave the depth unchanged.
            switch (parser.next()) {
            case XmlPullParser.END_TAG:
                depth--;
                break;
            case XmlPullParser.START_TAG:
                depth++;
                break;
            }
        }
    }
    
    /**
     * Value of an attribute of an element that holds nothing else, such as <F V="..."/>; leaves
     * the parser on its END_TAG. A missing attribute gives null.
     */
    protected String readAttr(XmlPullParser parser, String tag, String attr) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, tag);
        // The namespace is null because namespace processing is off.
        String value = parser.getAttributeValue(null, attr);
        // Whitespace is passed over. A child tag lands on its START_TAG, so the require below
        // throws.
        parser.nextTag();
        parser.require(XmlPullParser.END_TAG, ns, tag);
        return value;
    }
}
