/*
 * Shows one web page under a header bar styled from the launching intent's extras. onCreate
 * inflates the layout, applies the extras, sets up the WebView and a progress dialog, then loads
 * the URL; an indirect URL goes to UrlResolver first, which reports back through onUrlResolved.
 * Every address ends in putUrl, which adjusts and loads it. onPause blanks the page, onResume
 * loads it again, and the close button stops loading and finishes the activity.
 */
package com.zennotix.android.kioscolib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennotix.android.kioscolib.helpers.ComponentsHelper;
import com.zennotix.android.kioscolib.listeners.UrlResolverListener;
import com.zennotix.android.kioscolib.utils.UrlResolver;

public class WebActivity extends Activity implements OnClickListener, UrlResolverListener {
	
	private WebView myWebView = null;
	private ProgressDialog progressDialog = null;
	private boolean indirect;
	private String strUrl;
	private String strFondo;
	private String strCabecera;
	private String strCerrar;
	private String strFolder;
	
	@Override
	public void onDestroy() {
		System.gc();
		super.onDestroy();
	};
	
	/**
	 * Must run after setContentView, as it finds views by id. INDIRECT counts only when it is
	 * exactly 1. Colour and images apply only when FOLDER is set, so FONDO alone does nothing;
	 * parseColor expects a string such as #RRGGBB and throws on one it can't parse.
	 */
	private void configureScreen() {
		Bundle extra = getIntent().getExtras();
		this.indirect = (extra.getInt("com.zennotix.android.kioscolib.INDIRECT")==1);
		this.strUrl = extra.getString("com.zennotix.android.kioscolib.URL");
		this.strFondo = extra.getString("com.zennotix.android.kioscolib.FONDO");
		this.strCabecera = extra.getString("com.zennotix.android.kioscolib.CABECERA");
		this.strCerrar = extra.getString("com.zennotix.android.kioscolib.CERRAR");
		this.strFolder = extra.getString("com.zennotix.android.kioscolib.FOLDER");
		
		ComponentsHelper helper = new ComponentsHelper();
		// Las imágenes se cargan desde la carpeta indicada
		if (this.strFolder != null) {
			if (this.strFondo!=null) {
				RelativeLayout barra = (RelativeLayout) findViewById(R.id.barra);
				barra.setBackgroundColor(Color.parseColor(this.strFondo));
			}
			if (this.strCerrar!=null) {
				ImageView navegador_close = (ImageView) findViewById(R.id.navegador_close);
				helper.newImageView(this, this.strFolder, navegador_close, this.strCerrar);
			}
			if (this.strCabecera!=null) {
				ImageView bg_navegador = (ImageView) findViewById(R.id.bg_navegador);
				helper.newImageView(this, this.strFolder, bg_navegador, this.strCabecera);
			}
		}
	}

    @Override
    @SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_screen);
        
        // PARAMETROS
        configureScreen();
        
        // OnClicks
        ImageView boton = (ImageView) findViewById(R.id.navegador_close);
        if (boton!=null) {
        	boton.setOnClickListener(this);
        }
        
        // Progress
        progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		
		// WebView
		myWebView = (WebView) findViewById(R.id.web);
		if (myWebView!=null) {
			myWebView.getSettings().setPluginState(PluginState.ON);		// Soporte de FlashPlayer
			myWebView.getSettings().setRenderPriority(RenderPriority.HIGH);
			myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			myWebView.getSettings().setDomStorageEnabled(true);
			myWebView.getSettings().setJavaScriptEnabled(true);
			myWebView.getSettings().setLoadWithOverviewMode(true);
			myWebView.getSettings().setUseWideViewPort(true);
			myWebView.getSettings().setBuiltInZoomControls(true);
			myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			myWebView.getSettings().setSaveFormData(true);
			myWebView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
		    
			// Evitamos que nos abran el navegador externo
		    myWebView.setWebViewClient(new WebViewClient());
			final Activity activity = this;
		    myWebView.setWebChromeClient(new WebChromeClient() {
				// Resetting to 0 and then adding progress makes the dialog show the current
				// percentage. Above 60 it is dismissed, so at 75 it closes; since each callback
				// calls show first, a later one at 60 or below shows it again.
				public void onProgressChanged(WebView view, int progress) {
					if (progressDialog!=null) {
						progressDialog.show();
						progressDialog.setProgress(0);
						// The window progress scale runs to 10000, so 100 times 100 fills it.
						activity.setProgress(progress * 100);
						progressDialog.incrementProgressBy(progress);
						if (progress > 60) {
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					}
				}
			});
		    
		    if (this.strUrl!=null && !this.strUrl.isEmpty()) {
		    	loadStrUrl();
		    }
		}
	}
    
    /**
     * Loads strUrl: through UrlResolver when it is indirect, trimmed when it is direct.
     */
    private void loadStrUrl() {
    	// The resolver gets the untrimmed URL, and its answer reaches putUrl through
    	// onUrlResolved.
    	if (indirect) {
    		new UrlResolver(this).execute(this.strUrl);
    	} else {
    		putUrl(this.strUrl.trim());
    	}
    }
    
    private void putUrl(String url) {
		if (url.endsWith(".pdf") || url.endsWith(".ppt")) {
			url = "http://docs.google.com/viewer?url="+url+"&embedded=true";
		}
    	if (!url.startsWith("http")) {
			url = "http://"+url;
		}
		myWebView.loadUrl(url);
    }

	/**
	 * Removing the chrome client before finishing stops later progress callbacks from reopening
	 * the dialog.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.navegador_close) {
			if (myWebView!=null) {
				myWebView.stopLoading();
				myWebView.setWebChromeClient(null);
			}
			WebActivity.this.finish();
		}
	}
	
	@Override
	public void onResume() {
		// Reloads on every resume because onPause blanks the page. This also makes the first load
		// happen twice. An indirect URL is resolved again, as in onCreate.
		if (myWebView!=null && this.strUrl!=null) {
			loadStrUrl();
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		if (this.progressDialog!= null) {
			this.progressDialog.dismiss();
		}
		if (this.myWebView!=null) {
			this.myWebView.loadUrl("about:blank");		// Matamos audios etc.
		}
		super.onPause();
	}

	/**
	 * params are ignored; realUrl is rewritten by putUrl like a direct URL but is not trimmed.
	 */
	@Override
	public void onUrlResolved(String realUrl, String... params) {
		putUrl(realUrl);
	}
}
