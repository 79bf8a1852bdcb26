/*
 * Reads a catalogue XML with a pull parser into a list of TalentyaAppsData. parse sets up the
 * parser, and readApps walks the root data element, handing each revista child to readRevista,
 * which fills fields from known child tags. Unknown elements are skipped at both levels, and any
 * parse or number error aborts the whole read.
 */
package com.zennotix.android.kioscofyb.miniapps;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zennotix.android.kioscolib.utils.BaseParser;

public class TalentyaAppsXmlParser extends BaseParser {
	
	 /**
	  * A null namespace makes every require call accept the tag in any namespace.
	  */
	 protected static final String nsappsitem = null;
	
	// Parsea las entradas de un fichero xml y genera una lista de TalentyaAppsData
	public ArrayList<TalentyaAppsData> parse(InputStream in){
		 
		 try {
			 XmlPullParser parser = Xml.newPullParser();
			 parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			 parser.setInput(in, "UTF-8");
			 // Moves to the root start tag, which readApps requires to be named data.
			 parser.nextTag();
			 
			 return readApps(parser);
			 
		 }catch (Exception ex) {
			 Log.d("TalentyaAppsXmlParser","Error parsing: " + ex.getMessage());
		 }finally{
			 try{
				 in.close();
			 }catch(Exception ex2){}
		 }
		 // Reached only after an exception, so callers get null on failure and an empty list when
		 // the root has no revista children.
		 return null;
	 }
	
	// Lee una lista de revistas
	public ArrayList<TalentyaAppsData> readApps(XmlPullParser parser) throws Exception{
		
		ArrayList<TalentyaAppsData> items = new ArrayList<TalentyaAppsData>();
		
		parser.require(XmlPullParser.START_TAG, nsappsitem, "data");
		// Each handler consumes its element through its own end tag, so the first END_TAG met here
		// is the closing data tag.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			
			String name = parser.getName();
			if (name.equals("revista")) {
				items.add(readRevista(parser));
			} else {
				skip(parser);
			}
		}
		
		return items;
	}
	
	// Lee los datos de una revista
	private TalentyaAppsData readRevista(XmlPullParser parser) throws Exception{
		TalentyaAppsData kitem = new TalentyaAppsData();
		
		parser.require(XmlPullParser.START_TAG, nsappsitem, "revista");
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			// Missing tags keep their defaults (null or 0), and repeated tags overwrite, so the
			// last value wins.
			if (name.equals("numero")){	                                 
				kitem.numero = readText(parser,"numero");
			} else if (name.equals("portada")){
				kitem.portada = readText(parser,"portada");
			} else if (name.equals("titulo")){
				kitem.titulo = readText(parser,"titulo");
			} else if (name.equals("subtitulo")){
				kitem.subtitulo = readText(parser,"subtitulo");
			} else if (name.equals("descripcion")){
				kitem.descripcion = readText(parser,"descripcion");
			} else if (name.equals("url")){
				kitem.url = readText(parser,"url");
			} else if (name.equals("tam")){	                                 
				kitem.tam = readInt(parser,"tam");
			} else if (name.equals("orientacion")){
				kitem.orientacion = readInt(parser,"orientacion");
			} else {
				skip(parser);
			}
		}
		
		return kitem;
	}
	
	// Lee el entero que contiene el tag
	private int readInt(XmlPullParser parser,String tag) throws IOException, XmlPullParserException{
		String result = "0";

		parser.require(XmlPullParser.START_TAG, nsappsitem, tag);

		// An empty element such as <tam/> yields END_TAG here and returns 0; mixed content makes
		// nextTag throw.
		if (parser.next() == XmlPullParser.TEXT) {        	
            result = parser.getText();
            parser.nextTag();
        }

		parser.require(XmlPullParser.END_TAG, nsappsitem, tag);	

		// Integer.valueOf does not trim, so " 12" or any non-numeric text throws and fails the
		// whole parse.
		return Integer.valueOf(result);
	}

}
