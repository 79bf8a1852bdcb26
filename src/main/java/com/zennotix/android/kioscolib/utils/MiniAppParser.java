/*
 * Turns a MiniApp XML document into a MiniAppData tree by recursive descent over a pull parser.
 * parse sets up the parser and the base folder, then readData walks the root <data> element and
 * hands each child to a reader for its kind. The page, scroll and popup readers call one another,
 * so pages, components and nested content build a tree. Each reader returns only once the parser
 * sits on its own end tag, which is what lets the parent loop go on. Every id met is passed to the
 * shared RTable, and item lists are loaded from a URL or a file under the folder through
 * ItemsParser.
 */
package com.zennotix.android.kioscolib.utils;

import android.util.Log;
import android.util.Xml;

import com.zennotix.android.kioscolib.components.KBoton;
import com.zennotix.android.kioscolib.components.KComponent;
import com.zennotix.android.kioscolib.components.KImagen;
import com.zennotix.android.kioscolib.components.KItem;
import com.zennotix.android.kioscolib.components.KListado;
import com.zennotix.android.kioscolib.components.KMapa;
import com.zennotix.android.kioscolib.components.KMenu;
import com.zennotix.android.kioscolib.components.KMp4;
import com.zennotix.android.kioscolib.components.KPagina;
import com.zennotix.android.kioscolib.components.KPaginado;
import com.zennotix.android.kioscolib.components.KPopup;
import com.zennotix.android.kioscolib.components.KScroll;
import com.zennotix.android.kioscolib.components.KVideo;
import com.zennotix.android.kioscolib.components.KVisor;
import com.zennotix.android.kioscolib.components.KWebview;
import com.zennotix.android.kioscolib.data.MiniAppData;
import com.zennotix.android.kioscolib.data.RTable;
import com.zennotix.android.kioscolib.types.TamyPos;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

//Parser para el Miniapp.xml, define una MiniApp completa
public class MiniAppParser extends BaseParser {
	/**
	 * Base folder of the MiniApp, set by parse and read by resolveInFolder to locate local item
	 * files; being instance state, one instance should not parse two documents at the same time.
	 */
	protected String _folder;
	
    /**
     * Returns null on any failure, since every exception that reaches it, including a local items
     * file outside the folder or a non-numeric int tag, is caught and only logged. The stream is
     * closed in every case, so the caller must not use it afterwards.
     */
    public MiniAppData parse(InputStream in, RTable rt, String folder) {
    	MiniAppData data = null;
    	try{
	    	// Set before reading because the listado and paginado readers resolve relative item
	    	// paths against it.
	    	_folder = folder;
	        XmlPullParser parser = Xml.newPullParser();
	        // With namespaces off, tags are matched by their plain names.
	        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
	        parser.setInput(in, "UTF-8");        
	        // Moves from the document start to the root element's start tag, which readData then
	        // requires to be <data>.
	        parser.nextTag();
	        data = readData(parser, rt);
    	} catch (Exception e){
    		  Log.d("MiniAppParser","Error parsing: " + e.getMessage());
    	} finally {
    		try{
    			in.close();
    		} catch (Exception e){
    			
    		}
    	}
    	        
        return data;
    }

    /**
     * Walks the children of <data>; the loop stops at </data> because each child reader consumes
     * its element through its own end tag and unknown children go to skip. A repeated text tag
     * calls its setter again, while popups and pages accumulate in document order.
     */
    public MiniAppData readData(XmlPullParser parser, RTable rt) throws Exception {
    	MiniAppData md = new MiniAppData();
    	
        parser.require(XmlPullParser.START_TAG, ns, "data");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            
            if (name.equals("fondo")){
            	md.setFondo(readText(parser, "fondo"));
            } else if (name.equals("ua")){
            	md.setUa(readText(parser, "ua"));
            } else if (name.equals("galeria_fondo")){
            	md.setGaleriaFondo(readText(parser, "galeria_fondo"));
            } else if (name.equals("visor")) {
            	md.setVisor(readVisor(parser));
            } else if (name.equals("menu")) {
            	md.setMenu(readMenu(parser, rt));
            } else if (name.equals("popup")){
            	// Only popups are added to the root component list; other component kinds at this
            	// level are skipped.
            	md.getComponentes().add(readPopup(parser, rt));
            } else if (name.equals("pagina")) {
            	KPagina pagina = readPagina(parser, rt);
            	// The page is sorted only after it is fully read, so <single>1</single> anywhere
            	// inside it sends it to the free pages; its subpages stay with it either way.
            	if (pagina.isSingle()){
            		md.getPaginasLibres().add(pagina);
            	} else {
            		md.getPaginas().add(pagina);
            	}
            } else {
                skip(parser);
            }  
        }  
        return md;
    }
    
    /**
     * Reads the viewer's background, header and close values, each as plain text; other children
     * are skipped.
     */
    private KVisor readVisor(XmlPullParser parser) throws Exception {
    	KVisor data = new KVisor();
    	parser.require(XmlPullParser.START_TAG, ns, "visor");
    	
    	while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("fondo")){
    			 data.setFondo(readText(parser, "fondo"));
    		 } else if (name.equals("cabecera")){
    			 data.setCabecera(readText(parser, "cabecera"));
    		 } else if (name.equals("cerrar")){
    			 data.setCerrar(readText(parser, "cerrar"));
    		 } else {
                 skip(parser);
             } 
    		 
    	}
          
    	return data;    	
    }
    
    /**
     * Reads the menu's background, its size and position, and its buttons in document order;
     * buttons register their ids in rt like any other component.
     */
    private KMenu readMenu(XmlPullParser parser, RTable rt) throws Exception {
    	KMenu data = new KMenu();
    	parser.require(XmlPullParser.START_TAG, ns, "menu");
    	
    	while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("fondo")){
    			 data.setFondo(readText(parser, "fondo"));
    		 } else if (name.equals("tamypos")){
    			 data.setTamypos(readTamyPos(parser));
    		 } else if (name.equals("boton")){
    			 data.getComponentes().add(readBoton(parser, rt));
    		 } else {
                 skip(parser);
             } 
    		 
    	}
          
    	return data;    	
    }
    
    /**
     * Reads one page recursively: a nested <pagina> becomes a subpage of this one, and its single
     * flag is stored on it but does not move it out of subpaginas. Components are added in the
     * order they appear in the XML.
     */
    private KPagina readPagina(XmlPullParser parser, RTable rt) throws Exception {
    	KPagina data = new KPagina();        
    	parser.require(XmlPullParser.START_TAG, ns, "pagina");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            
            
            String name = parser.getName();
            if (name.equals("id")) {
            	data.setId(readText(parser, "id"));
            	// The id is registered right after it is read, so rt also receives ids of free
            	// pages and of pages nested at any depth.
            	rt.addId(data.getId());
            } else if (name.equals("fondo")) {
                data.setFondo(readText(parser, "fondo"));
            } else if (name.equals("single")) {
                // Only the exact text 1 marks the page single; true, yes or 0 all leave it false.
                data.setSingle(readText(parser, "single").equals("1"));
            } else if (name.equals("boton")) {
            	data.getComponentes().add(readBoton(parser, rt));
            } else if (name.equals("imagen")) {
            	data.getComponentes().add(readImagen(parser, rt));
            } else if (name.equals("pagina")) {
            	data.getSubpaginas().add(readPagina(parser, rt));
            } else if (name.equals("scroll")) {
            	data.getComponentes().add(readScroll(parser, rt));
            } else if (name.equals("listado")) {
            	data.getComponentes().add(readListado(parser, rt));
            } else if (name.equals("paginado_horizontal")) {
            	data.getComponentes().add(readPaginado(parser, rt));
            } else if (name.equals("popup")) {
            	data.getComponentes().add(readPopup(parser, rt));
            } else if (name.equals("webview")) {
            	data.getComponentes().add(readWebview(parser, rt));
            } else if (name.equals("mapa")) {
            	data.getComponentes().add(readMapa(parser, rt));
            } else if (name.equals("video")) {
            	data.getComponentes().add(readVideo(parser, rt));
            } else if (name.equals("mp4")) {
            	data.getComponentes().add(readMp4(parser, rt));
            } else {
                skip(parser);
            }
        }  
        return data;
    }
    
    /**
     * Width and height are parsed as integers while margin and align are passed on as raw text for
     * TamyPos to interpret. An empty or non-numeric width aborts the whole parse through readInt.
     */
    private TamyPos readTamyPos(XmlPullParser parser) throws Exception {
    	TamyPos tamypos = new TamyPos();
    	parser.require(XmlPullParser.START_TAG, ns, "tamypos");
    	
    	while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("width")) {
    			 tamypos.setWidth(readInt(parser, "width"));
    		 } else if (name.equals("height")) {
    			 tamypos.setHeight(readInt(parser, "height"));
    		 } else if (name.equals("margin")) {
    			 tamypos.setMargins(readText(parser, "margin"));
    		 } else if (name.equals("align")) {
    			 tamypos.setAligns(readText(parser, "align"));
    		 } else {
                 skip(parser);
             } 
    		 
    	}
          
    	return tamypos;    
    }
    
    /**
     * Reads a button's id, size and position, action and link; the same reader serves menus, pages
     * and scroll or popup content.
     */
    private KBoton readBoton(XmlPullParser parser, RTable rt) throws Exception {
    	KBoton boton = new KBoton();
    	parser.require(XmlPullParser.START_TAG, ns, "boton");
    	
    	 while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("id")) {
    			 boton.setId(readText(parser, "id"));
    			 rt.addId(boton.getId());
    		 } else if (name.equals("tamypos")){
    			 boton.setTamypos(readTamyPos(parser));
    		 } else if (name.equals("accion")){
    			 boton.setAccion(readText(parser, "accion"));
    		 } else if (name.equals("enlace")){
    			 boton.setEnlace(readText(parser, "enlace"));
    		 } else {
    			 skip(parser);
    		 }
    	 }
    	return boton;
    }
    
    /**
     * Reads an image's id, size and position, background, action and link; it is used for pages
     * and for contenido lists.
     */
    private KImagen readImagen(XmlPullParser parser, RTable rt) throws Exception {
    	KImagen imagen = new KImagen();
    	parser.require(XmlPullParser.START_TAG, ns, "imagen");
    	
    	 while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("id")) {
    			 imagen.setId(readText(parser, "id"));
    			 rt.addId(imagen.getId());
    		 } else if (name.equals("tamypos")){
    			 imagen.setTamypos(readTamyPos(parser));
    		 } else if (name.equals("fondo")){
    			 imagen.setFondo(readText(parser, "fondo"));
    		 } else if (name.equals("accion")){
    			 imagen.setAccion(readText(parser, "accion"));
    		 } else if (name.equals("enlace")){
    			 imagen.setEnlace(readText(parser, "enlace"));
    		 } else {
    			 skip(parser);
    		 }
    	 }
    	return imagen;
    }
    
    private KWebview readWebview(XmlPullParser parser, RTable rt) throws Exception {
    	KWebview data = new KWebview();
    	parser.require(XmlPullParser.START_TAG, ns, "webview");
    	
    	 while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("id")) {
    			 data.setId(readText(parser, "id"));
    			 rt.addId(data.getId());
    		 } else if (name.equals("tamypos")){
    			 data.setTamypos(readTamyPos(parser));
    		 } else if (name.equals("url")){
    			 data.setUrl(readText(parser, "url"));
    		 } else if (name.equals("indirect")){
    			 // indirect is read as an integer and only the value 1 sets redirect; 0 or 2 leave
    			 // it false, and non-numeric text aborts the parse.
    			 data.setRedirect(readInt(parser, "indirect") == 1);
    		 } else {
    			 skip(parser);
    		 }
    	 }
    	return data;
    }
    
    private KMapa readMapa(XmlPullParser parser, RTable rt) throws Exception {
    	KMapa data = new KMapa();
    	parser.require(XmlPullParser.START_TAG, ns, "mapa");
    	
    	 while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("id")) {
    			 data.setId(readText(parser, "id"));
    			 rt.addId(data.getId());
    		 } else if (name.equals("tamypos")){
    			 data.setTamypos(readTamyPos(parser));
    		 } else if (name.equals("marcador")){
    			 data.setMarcador(readText(parser, "marcador"));
    		 } else if (name.equals("center")){
    			 data.setCenter(readText(parser, "center"));
    		 } else if (name.equals("poi")) {
    			 // Unlike marcador and center, each repeated <poi> is passed to addPoi, so a map
    			 // can carry several points.
    			 data.addPoi(readText(parser, "poi"));
    		 } else {
    			 skip(parser);
    		 }
    	 }
    	return data;
    }
    
    /**
     * codigo holds the video id and tipo the provider name, both kept as text; indirect follows
     * the same 1-only rule as in the webview.
     */
    private KVideo readVideo(XmlPullParser parser, RTable rt) throws Exception {
    	KVideo data = new KVideo();
    	parser.require(XmlPullParser.START_TAG, ns, "video");
    	
    	 while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("id")) {
    			 data.setId(readText(parser, "id"));
    			 rt.addId(data.getId());
    		 } else if (name.equals("tamypos")){
    			 data.setTamypos(readTamyPos(parser));
    		 } else if (name.equals("codigo")){
    			 data.setVideoId(readText(parser, "codigo"));
    		 } else if (name.equals("indirect")){
    			 data.setRedirect(readInt(parser, "indirect") == 1);
    		 } else if (name.equals("tipo")){
    			 data.setProvider(readText(parser, "tipo"));
    		 } else {
    			 skip(parser);
    		 }
    	 }
    	return data;
    }
    
    /**
     * Reads the same fields as readVideo except the provider.
     */
    private KMp4 readMp4(XmlPullParser parser, RTable rt) throws Exception {
    	KMp4 data = new KMp4();
    	parser.require(XmlPullParser.START_TAG, ns, "mp4");
    	
    	 while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("id")) {
    			 data.setId(readText(parser, "id"));
    			 rt.addId(data.getId());
    		 } else if (name.equals("tamypos")){
    			 data.setTamypos(readTamyPos(parser));
    		 } else if (name.equals("codigo")){
    			 data.setVideoId(readText(parser, "codigo"));
    		 } else if (name.equals("indirect")){
    			 data.setRedirect(readInt(parser, "indirect") == 1);
    		 } else {
    			 skip(parser);
    		 }
    	 }
    	return data;
    }
    
    /**
     * orientacion is read as an integer, and contenido goes to readContenido, which may hold
     * further scrolls, so scrolls nest to any depth.
     */
    private KScroll readScroll(XmlPullParser parser, RTable rt) throws Exception {
    	KScroll scroll = new KScroll();
    	parser.require(XmlPullParser.START_TAG, ns, "scroll");
    	
    	 while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("id")) {
    			 scroll.setId(readText(parser, "id"));
    			 rt.addId(scroll.getId());
    		 } else if (name.equals("tamypos")){
    			 scroll.setTamypos(readTamyPos(parser));
    		 } else if (name.equals("orientacion")){
    			 scroll.setOrientation(readInt(parser, "orientacion"));
    		 } else if (name.equals("contenido")){
    			 scroll.setContenido(readContenido(parser, rt));
    		 } else {
    			 skip(parser);
    		 }
    	 }
    	return scroll;
    }

	/**
	 * Collects images, buttons and scrolls in document order; any other kind inside contenido,
	 * such as a webview or listado, goes to skip and does not appear in the list.
	 */
	private ArrayList<KComponent> readContenido(XmlPullParser parser, RTable rt) throws Exception {
		ArrayList<KComponent> contenido = new ArrayList<KComponent>();
		parser.require(XmlPullParser.START_TAG, ns, "contenido");
		
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			
			String name = parser.getName();
			
			if (name.equals("imagen")) {
				contenido.add(readImagen(parser, rt));
			} else if (name.equals("boton")){
				contenido.add(readBoton(parser, rt));
			} else if (name.equals("scroll")){
				contenido.add(readScroll(parser, rt));
			} else {
				skip(parser);
			}
			
		}
		return contenido;
	}
	
	/**
	 * Reads a list; the <items> text names the items document, which is parsed as soon as the tag
	 * is met, so ids from the items reach rt in the middle of this element.
	 */
	private KListado readListado(XmlPullParser parser, RTable rt) throws Exception {
    	KListado data = new KListado();
    	parser.require(XmlPullParser.START_TAG, ns, "listado");
    	
    	 while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("id")) {
    			 data.setId(readText(parser, "id"));
    			 rt.addId(data.getId());
    		 } else if (name.equals("tamypos")){
    			 data.setTamypos(readTamyPos(parser));
    		 } else if (name.equals("orientacion")){
    			 data.setOrientation(readInt(parser, "orientacion"));
    		 } else if (name.equals("gap")){
    			 data.setGap(readInt(parser, "gap"));
    		 } else if (name.equals("items")){
    			 String furl = readText(parser, "items");
    			 // An empty or missing items value leaves the items unset.
    			 if (furl != null && !furl.isEmpty()){
    				 // Any value starting with http, https included, is fetched on the calling
    				 // thread, which blocks up to the 30-second timeouts of downloadUrl.
    				 if (furl.startsWith("http")){
    					 InputStream in = null;
    	        		 try{    		        			 
    	        			 in = downloadUrl(furl);
    	        			 if (in != null){
    	        				 //Parser de items
    	        	        	data.setItems(new ItemsParser().parse(in, rt));
    	        	        }    	        	        
    		        	 } catch (Exception e){
    		        		 // A download or items parse failure is only logged: the items stay
    		        		 // unset and the rest of the listado and of the document still load.
    		        		 Log.v("ItemsDownloader","Error parsing KItems");
    		        	 } finally {
    		        		 if (in != null) {
    	        				 try {
    	        					 in.close();
    	        				 } catch (IOException ae) {}
    	        			 }
    		        	 }
    				 } else {
    					 // Relative paths resolve against _folder; a path leading outside it or a
    					 // missing file throws out of this method, and parse then returns null for
    					 // the whole document.
    					 File ifi = resolveInFolder(furl);
		                    
    					data.setItems(new ItemsParser().parse(
		                    		new BufferedInputStream(new FileInputStream(ifi)), rt));
    				 }
    			 }
    		 } else {
    			 skip(parser);
    		 }
    	 }
    	return data;
    }
	
	/**
	 * Reads a horizontal pager like readListado but without orientation or gap; its items value
	 * follows the same URL or local-file rules and failure handling.
	 */
	private KPaginado readPaginado(XmlPullParser parser, RTable rt) throws Exception {
    	KPaginado data = new KPaginado();
    	parser.require(XmlPullParser.START_TAG, ns, "paginado_horizontal");
    	
    	 while (parser.next() != XmlPullParser.END_TAG) {
    		 if (parser.getEventType() != XmlPullParser.START_TAG) {
                 continue;
    		 } 
    		 String name = parser.getName();
    		 
    		 if (name.equals("id")) {
    			 data.setId(readText(parser, "id"));
    			 rt.addId(data.getId());
    		 } else if (name.equals("tamypos")){
    			 data.setTamypos(readTamyPos(parser));
    		 } else if (name.equals("items")){
    			 String furl = readText(parser, "items");
    			 if (furl != null && !furl.isEmpty()){
    				 if (furl.startsWith("http")){
    					 InputStream in = null;
    	        		 try{    		        			 
    	        			 in = downloadUrl(furl);
    	        			 if (in != null){
    	        				 //Parser de items
    	        	        	data.setItems(new ItemsParser().parse(in, rt));
    	        	        }    	        	        
    		        	 } catch (Exception e){
    		        		 Log.v("ItemsDownloader","Error parsing KItems");
    		        	 } finally {
    		        		 if (in != null) {
    	        				 try {
    	        					 in.close();
    	        				 } catch (IOException ae) {}
    	        			 }
    		        	 }
    				 } else {
    					 File ifi = resolveInFolder(furl);
		                    
    					data.setItems(new ItemsParser().parse(
		                    		new BufferedInputStream(new FileInputStream(ifi)), rt));
    				 }
    			 }
    		 } else {
    			 skip(parser);
    		 }
    	 }
    	return data;
    }
    
	private KItem readKItem(XmlPullParser parser) throws Exception {
		KItem data = new KItem();
		parser.require(XmlPullParser.START_TAG, ns, "item");
		
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			
			if (name.equals("fondo")){
				data.setFondo(readText(parser, "fondo"));
			} else if (name.equals("enlace")){
				data.setEnlace(readText(parser, "enlace"));
			} else {
				 skip(parser);
			}
		}
		
		return data;
	}
	
	/**
	 * Reads a popup's id, size and position, background, and its content through readContenido;
	 * popups are accepted both at the root and inside a page.
	 */
	private KPopup readPopup(XmlPullParser parser, RTable rt) throws Exception {
		KPopup data = new KPopup();
		parser.require(XmlPullParser.START_TAG, ns, "popup");
		
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			
			if (name.equals("id")){
				data.setId(readText(parser, "id"));
				rt.addId(data.getId());
			} else if (name.equals("tamypos")){
				data.setTamypos(readTamyPos(parser));
			} else if (name.equals("fondo")){
				data.setFondo(readText(parser, "fondo"));
			} else if (name.equals("contenido")){
				data.setContenido(readContenido(parser, rt));
			} else {
				skip(parser);
			}
		}
		
		return data;
	}
    
    /**
     * Returns the element's text as an int. An empty element leaves result as the empty string, so
     * Integer.valueOf throws NumberFormatException, and so does surrounding whitespace such as " 5
     * ". A child element after the text makes the end-tag check fail.
     */
    private int readInt(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
    	String result = "";
        parser.require(XmlPullParser.START_TAG, ns, tag);
        // Without a text event, as in an empty element, the parser already sits on the end tag.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, ns, tag);
        return Integer.valueOf(result);
    }

    /**
     * Maps a relative items path to a file under _folder and refuses one whose canonical path
     * falls outside it. With _folder /k/app, items/l.xml gives /k/app/items/l.xml and passes,
     * while ../x.xml gives /k/x.xml and throws IOException.
     */
    private File resolveInFolder(String path) throws IOException {
        File file = new File(_folder, path);
        String basePath = new File(_folder, ".").getCanonicalPath();
        // The trailing separator makes the check match whole folder names: without it, a sibling
        // /k/app2 would pass as starting with /k/app.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Path outside folder: " + path);
        }
        return file;
    }
    
    /**
     * Opens a GET request and returns its body stream, which the caller must close. Connect and
     * read each time out after 30 seconds, and getInputStream throws IOException on an HTTP error
     * status, which the readers catch and log.
     */
    private InputStream downloadUrl(String strUrl) throws IOException {
        InputStream is = null;
        URL url = new URL(strUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(30000);
        conn.setConnectTimeout(30000);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.connect();
        is = conn.getInputStream();
        return is;
    } 
}
