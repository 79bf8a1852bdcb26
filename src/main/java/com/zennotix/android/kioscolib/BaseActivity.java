/*
 * Abstract base for the kiosk's screens. onCreate reads the entry id, content folder, orientation
 * and apps flag from the launching intent and creates the rTable used to find views by name. The
 * ActionListener callbacks take pipe-separated codes: when a code names a target view, the content
 * is shown in that view in place; otherwise a web, video or gallery activity is started, with the
 * folder and visor settings passed as extras. Tracking events are sent only while newTracker is
 * non-null.
 */
package com.zennotix.android.kioscolib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zennotix.android.kioscolib.components.KVisor;
import com.zennotix.android.kioscolib.data.MiniAppData;
import com.zennotix.android.kioscolib.data.RTable;
import com.zennotix.android.kioscolib.helpers.ComponentsHelper;
import com.zennotix.android.kioscolib.listeners.ActionListener;
import com.zennotix.android.kioscolib.utils.DeviceUuidFactory;
import com.zennotix.android.kioscolib.widget.FFMPopup;
import com.zennotix.android.kioscolib.widget.FFMVideo;
import com.zennotix.android.kioscolib.widget.FFMWebView;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public abstract class BaseActivity extends FragmentActivity implements ActionListener {
	/*****Atributos*****/

	public MiniAppData miniAppData = null;
	/**
	 * Built at the end of onCreate, so subclasses must call super.onCreate before looking up names
	 * through it.
	 */
	public RTable rTable = null;
	public String folder = null;
	public String id = "";
	public int orientation = 0;
	
	private boolean appsAvailable = false;
	
	public KVisor visor = null;
	protected GoogleAnalytics analytics  = null;
	protected Tracker newTracker  = null;

	/*****Metodos*****/
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);		

		 analytics = GoogleAnalytics.getInstance(this); // Para Analytics

		id = getIntent().getExtras().getString("com.zennotix.android.kioscolib.ID");
		folder = getIntent().getExtras().getString("com.zennotix.android.kioscolib.APPDIR");
		orientation = getIntent().getExtras().getInt("com.zennotix.android.kioscolib.ORIENTATION");
		appsAvailable = getIntent().getExtras().getInt("com.zennotix.android.kioscolib.APPSAVAILABLE") == 1;

		// Orientation 1 locks landscape; 0, a missing extra or any other value locks portrait.
		if (orientation == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		rTable = new RTable();
	}

	@Override
	public abstract void onLinkAction(String link);

	@Override
	public void onCloseAction() {
		
		finish();
	}

	@Override
	public void onOpenWebAction(String strUrl) {
		
		// Code forms are url, indirect|url, view|url or indirect|view|url; the code is trimmed
		// first so surrounding spaces do not spoil the "indirect" comparison.
		String[] datos = strUrl.trim().split("\\|");

		if (newTracker != null){
			newTracker.sendEvent("Android:" + id, "Ir a " + strUrl, 
					(new DeviceUuidFactory(this)).getDeviceUuid().toString(), 0L);
		}

		if (datos != null) {
			boolean indirect = "indirect".equals(datos[0]);
			if (datos.length > (indirect?2:1)) {
				View view_webview = findViewById(rTable.getId(datos[indirect?1:0]));
				if (view_webview != null) {
					// The named view must be an FFMWebView, else the cast throws.
					FFMWebView ffmwebview = (FFMWebView)view_webview;
					ffmwebview.setRedirect(indirect);
					ffmwebview.loadUrl(datos[indirect?2:1]);
				}
			} else {
				Intent intent = new Intent(this,WebActivity.class);
				intent.putExtra("com.zennotix.android.kioscolib.INDIRECT",(indirect?1:0));
				intent.putExtra("com.zennotix.android.kioscolib.URL",datos[indirect?1:0]);
				// The visor settings and FOLDER are added only when a visor is set.
				if(visor!=null){
					intent.putExtra("com.zennotix.android.kioscolib.FONDO", visor.getFondo());
					intent.putExtra("com.zennotix.android.kioscolib.CABECERA", visor.getCabecera());
					intent.putExtra("com.zennotix.android.kioscolib.CERRAR", visor.getCerrar());
					intent.putExtra("com.zennotix.android.kioscolib.FOLDER", folder);
				}
				startActivity(intent);
			}
		}
	}

	@Override
	public void onSendMail(String to,String topic) {

		if (newTracker != null){
			newTracker.sendEvent("Android:" + id, "Enviar Correo (" + to + ":" + topic +")", 
					(new DeviceUuidFactory(this)).getDeviceUuid().toString(), 0L);
		}

		// The message/rfc822 type steers the chooser toward mail apps; if none can handle it, the
		// toast below explains why.
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] {to});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,topic);

		try {
			startActivity(Intent.createChooser(emailIntent, "Enviar correo"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "No hay definido ning\u00fan cliente de correo", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onOpenVideoAction(String code) {

		if (newTracker != null){
			newTracker.sendEvent("Android:" + id, "Ver video " + code, 
					(new DeviceUuidFactory(this)).getDeviceUuid().toString(), 0L);
		}

		// nTam is the index offset added by the indirect prefix: 0 or 1.
		int nTam = 0;
		String[] datos = code.split("\\|");

		if (datos != null) {
			boolean indirect = "indirect".equals(datos[0]);
			if (indirect) {nTam = 1;}
			// With a view name the layout is [indirect|]view|type|url, so "vid1|youtube|abc" has 3
			// parts > 2 and plays abc in vid1 as type 1. Without one it is [indirect|]type|url,
			// e.g. "vimeo|123" opens VideoActivity with TYPE 0 and URL 123.
			if (datos.length > nTam + 2) {
				View view_videoview = findViewById(rTable.getId(datos[nTam]));
				if (view_videoview != null) {
					((FFMVideo)view_videoview).play(datos[nTam + 2],getVideoType(datos[nTam+1]),indirect);
				}
			} else {
				Intent intent = new Intent(this,VideoActivity.class);
				intent.putExtra("com.zennotix.android.kioscolib.TYPE",getVideoType(datos[nTam]));
				intent.putExtra("com.zennotix.android.kioscolib.URL",datos[nTam + 1]);
				if (intent != null) {
					// INDIRECT carries the offset itself, so 1 means the indirect prefix was
					// given.
					intent.putExtra("com.zennotix.android.kioscolib.INDIRECT",(nTam));
					intent.putExtra("com.zennotix.android.kioscolib.FOLDER",folder);
					if (visor!=null){
						intent.putExtra("com.zennotix.android.kioscolib.FONDO", visor.getFondo());
						intent.putExtra("com.zennotix.android.kioscolib.CABECERA", visor.getCabecera());
						intent.putExtra("com.zennotix.android.kioscolib.CERRAR", visor.getCerrar());
					}
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onOpenImageAction(String code,int position) {
		
		if (newTracker != null){
			newTracker.sendEvent("Android:" + id, "Abrir Imagen " + code, 
									(new DeviceUuidFactory(this)).getDeviceUuid().toString(), 0L);
		}

		String[] datos = code.split("\\|");

		if (datos != null) {
			// name|path updates the named ImageView in place; a single path opens GaleriaActivity,
			// which reads RUTA as an items file under folder and starts at position.
			if (datos.length > 1) {
				ImageView imageview = (ImageView)findViewById(rTable.getId(datos[0]));
				if (imageview != null) {
					new ComponentsHelper().newImageView(this,imageview, datos[1]);
				}
			} else {
				Intent intent = new Intent(this,GaleriaActivity.class);
				intent.putExtra("com.zennotix.android.kioscolib.APPDIR",folder);
				// GaleriaActivity is itself a BaseActivity, so these APPDIR and ORIENTATION extras
				// become its folder and orientation.
				intent.putExtra("com.zennotix.android.kioscolib.ORIENTATION",orientation);
				intent.putExtra("com.zennotix.android.kioscolib.RUTA",datos[0]);
				intent.putExtra("com.zennotix.android.kioscolib.SELECCIONADO",position);
				if (miniAppData != null && miniAppData.getGaleriaFondo() != null) {
					intent.putExtra("com.zennotix.android.kioscolib.FONDO",miniAppData.getGaleriaFondo());
				}
				startActivity(intent);
			}
		}
	}

	@Override
	public void onPopUp(String id) {
		
		// Toggles the popup: a visible one is closed, and any other visibility opens it; the view
		// must be an FFMPopup.
		View view_popup = findViewById(rTable.getId(id));
		if (view_popup != null) {
			FFMPopup popup = (FFMPopup)view_popup;
			if (popup.getVisibility() == View.VISIBLE) {
				popup.cerrar();
			} else {
				popup.abrir();
			}
		}
	}
	
	// 0 vimeo, 1 youtube, 2 velmenix
	private int getVideoType(String type) {
		int result = 0;
		
		if ("vimeo".equals(type)) {
			result = 0;
		} else if ("youtube".equals(type)) {
			result = 1;
		} else if ("velmenix".equals(type)) {
			result = 2;
		}
		return result;
	}
	
	private String getVimeoRealUrl(String url) {
		String result = url;
		if (url.startsWith("http")) {
			if (result.contains("external")) {
				int index = result.indexOf(".hd.mp4");
				if (index == -1) {
					index = result.indexOf(".sd.mp4");
				}
				result = result.substring(0, index).replace("external", "video");
			}
		} else {
			result = "http://player.vimeo.com/video/" + url;
		}
		return result;
	}
}
