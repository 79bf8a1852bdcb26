/*
 * A web view that builds its own host frame. init inflates a layout with a header bar, a content
 * area and a full-screen area, wraps it in the FrameLayout that getLayout returns, and turns on
 * JavaScript, DOM storage and plugins. Its chrome client swaps the web view for a full-screen view
 * when the page asks for one. That view and its callback are kept in shared fields that
 * inCustomView, hideCustomView and onKeyDown read. The context must be an Activity, because init
 * and the client cast it to one.
 */
package com.zennotix.android.kioscolib.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zennotix.android.kioscolib.R;

public class FFMHtml5WebView extends WebView{

	
    private Context mContext;
    private MyWebChromeClient mWebChromeClient;
    private View mCustomView;
    private FrameLayout mContentView;
    private FrameLayout mCustomViewContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private FrameLayout mLayout;
	private RelativeLayout mBrowserFrameLayout;
	
	static final String TAG = "HTML5WebView";	
	
    static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);	
    
    /**
     * Builds the frame that getLayout() returns, with its full-screen area, and sets the web
     * view up.
     */
    private void init(Context context, boolean show_header) 
    {
        mContext = context;
        // The cast throws ClassCastException unless the context is an Activity. The chrome client
        // later uses the same context for the title, progress and dialogs.
        Activity a = (Activity) mContext;
        
        mLayout = new FrameLayout(context);
        
        // The layout is inflated without a parent, so its size comes from COVER_SCREEN_PARAMS when
        // it is added to mLayout below.
        mBrowserFrameLayout = (RelativeLayout) LayoutInflater.from(a)
            .inflate(R.layout.custom_screen, null);
        mContentView = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.main_content);
        mCustomViewContainer = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.fullscreen_custom_content);
        RelativeLayout barra = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.barra);
        // GONE removes the header from the layout entirely. Both XML constructors pass false, so
        // they always hide it.
        if (!show_header)
        	barra.setVisibility(View.GONE);
        mLayout.addView(mBrowserFrameLayout, COVER_SCREEN_PARAMS);
    
        // Configure the webview
        mWebChromeClient = new MyWebChromeClient();
        // The client is kept in a field because hideCustomView calls it directly.
        setWebChromeClient(mWebChromeClient);
        setWebViewClient(new MyWebViewClient());
        WebSettings s = getSettings();
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport together with overview mode loads pages zoomed out to fit the screen
        // width.
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSavePassword(true);
        s.setSaveFormData(true);
        s.setJavaScriptEnabled(true);        
        
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(true);
        s.setAppCacheEnabled(true);
        s.setBuiltInZoomControls(false);
        s.setPluginState(WebSettings.PluginState.ON);		
    }//init

	public FFMHtml5WebView(Context context, boolean header) {
		super(context);
		init(context, header);
		// This view goes into the frame's main content, so callers must attach getLayout(), not
		// this view itself. An XML layout adds the view to its own parent instead.
		mContentView.addView(this);
	}
	
	
	public FFMHtml5WebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, false);
	}//Constructor
	

	public FFMHtml5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, false);
	}//Constructor
	

	/**
	 * Returns the same frame on every call, built once in init.
	 */
	public FrameLayout getLayout() {
        return mLayout;
    }

	
    /**
     * True while a full-screen view from the page is shown. Only the chrome client sets or clears
     * the field.
     */
    public boolean inCustomView() {
        return (mCustomView != null);
    }
    
    /**
     * This does nothing when no custom view is showing, because of the guard in onHideCustomView.
     */
    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }
    

	/**
	 * Moves page-supplied full-screen views into mCustomViewContainer and back out again. It also
	 * sends the page title, load progress and geolocation prompts to the hosting Activity.
	 */
	private class MyWebChromeClient extends WebChromeClient 
	{
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // The web view is hidden even when the new view is refused below; onHideCustomView
            // shows it again.
            FFMHtml5WebView.this.setVisibility(View.GONE);
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                // The refused view's callback is told it is hidden at once. The custom view that
                // is already up keeps showing.
                callback.onCustomViewHidden();
                return;
            }
            
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
        }//onShowCustomView

        @Override
        public void onHideCustomView() {
            // The guard makes repeated hide calls do nothing.
            if (mCustomView == null)
                return;
            
            // Hide the custom view.
            mCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            mCustomViewContainer.removeView(mCustomView);
            // The field is cleared before the callback runs, so inCustomView already returns false
            // during it.
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            FFMHtml5WebView.this.setVisibility(View.VISIBLE);
            // The callback stored when the view was shown is notified last.
            mCustomViewCallback.onCustomViewHidden();
        }
        
        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) { 
        	Log.i(TAG, cm.lineNumber() + " > " + cm.message());
        	
            // Returning true marks the message as handled after it is logged with its source line
            // number.
            return true; 
        }
        
        @Override
        public void onReceivedTitle(WebView view, String title) { 
        	Log.d(TAG,"onReceivedTitle");
            ((Activity) mContext).setTitle(title);
        }
 
        @Override
        public void onProgressChanged(WebView view, int newProgress) 
        { 
        	// The page's 0 to 100 progress is multiplied by 100 to fit the window progress range
        	// of 0 to 10000, so 45 becomes 4500.
        	Log.d(TAG,"onProgressChanged. progress: "+newProgress);
            ((Activity) mContext).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress*100);
        }
        
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) 
        {
        	final String geoOrigin = origin;
        	final GeolocationPermissions.Callback geoCallback = callback;
        	// OK grants access, while Cancel or dismissing the dialog denies it. Because retain is
        	// false, the choice is not stored and the prompt can appear again.
        	new AlertDialog.Builder(mContext)
        		.setMessage("¿Permitir que " + geoOrigin + " acceda a su ubicación?")
        		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        			@Override
        			public void onClick(DialogInterface dialog, int which) {
        				geoCallback.invoke(geoOrigin, true, false);
        			}
        		})
        		.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
        			@Override
        			public void onClick(DialogInterface dialog, int which) {
        				geoCallback.invoke(geoOrigin, false, false);
        			}
        		})
        		.setOnCancelListener(new DialogInterface.OnCancelListener() {
        			@Override
        			public void onCancel(DialogInterface dialog) {
        				geoCallback.invoke(geoOrigin, false, false);
        			}
        		})
        		.show();
        }//onGeolocationPermissionsShowPrompt
        
    }//MyWebChromeClient

	
	private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) 
        {
        	Log.i(TAG, "shouldOverrideUrlLoading: "+url);
        	// Returning false lets this web view load every link itself.
        	return false;
        }
        
        @Override
        public void onLoadResource(WebView view, String url)
        {
        	Log.d(TAG,"onLoadResource. url: " + url);
        	super.onLoadResource(view, url);
        }        
    }//MyWebViewClient
	
	

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		
		// Back steps through the page history only when no custom view is up and there is history
		// to go back to. With a full-screen view showing, or for any other key, WebView's default
		// handling runs instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && mCustomView==null && this.canGoBack()) {
			this.goBack();
		}//if
		else
		{
			ret = super.onKeyDown(keyCode, event);			
		}//else
		
		return ret;
	}//onKeyDown
		
//FIN CLASE
}
