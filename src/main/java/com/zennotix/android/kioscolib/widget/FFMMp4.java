package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.zennotix.android.kioscolib.listeners.UrlResolverListener;
import com.zennotix.android.kioscolib.utils.UrlResolver;

/**
 * Video view that plays local paths or http URLs, can resolve a URL first, and is sized only by
 * its layout params.
 */
public class FFMMp4 extends VideoView implements UrlResolverListener{

	private String _code;
	private int _forceHeight=0, _forceWidth=0;
	
/*
 * Constructor	
 */
	public FFMMp4(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}//Constructor
	
	public FFMMp4(Context context) {
		super(context);
		init(context);
	}
	
	
	public FFMMp4(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}//Constructor
	
	
	private void init(Context context)
	{
		setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
			  @Override
			  public void onPrepared(MediaPlayer mp) {
				  requestFocus();				  
			  }//onPrepared
		   });//OnPreparedListener
		
		setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				requestFocus();
				// When playback ends, the same source is set again without resolving, so _code
				// must already hold a playable address.
				setCode(_code, false);
			}//onCompletion

		});//OnCompletionListener
	}//init

	
	
	
	/**
	 * Values starting with "http" are loaded as URIs, with optional asynchronous resolution;
	 * anything else is treated as a file path.
	 */
	public void setCode(String codigo, boolean resolverUrl)
	{
		_code = codigo;
		
		if (_code.startsWith("http"))
		{
			if (resolverUrl)
			{
				new UrlResolver(this).execute(_code);
			}//if
			else
			{
				setVideoURI(Uri.parse(_code));
			}//else
		}
		else
		{
			setVideoPath(_code);
		}
		
	}//setCode
	
	//Redefinimos este metodo para redimensionar el tamano automaticamente...
	@Override
	public void setLayoutParams (ViewGroup.LayoutParams params)
	{	
		super.setLayoutParams(params);
		// Saves the requested size for onMeasure; MATCH_PARENT and WRAP_CONTENT are negative
		// constants and are stored unchanged.
		_forceHeight = params.height;
		_forceWidth = params.width;
	}//setLayoutParams
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A given size ignores the measure specs and the video size: the size is 0x0 until
		// setLayoutParams has run. MATCH_PARENT and WRAP_CONTENT are measured as a VideoView does.
		if (_forceWidth < 0 || _forceHeight < 0)
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		else
			setMeasuredDimension(_forceWidth, _forceHeight);
	
	}//onMeasure


	@Override
	public void onUrlResolved(String realUrl, String ...params) {
		// Later restarts reuse the resolved URL, not the original one.
		_code = realUrl;
		setVideoURI(Uri.parse(_code));		
	}//onUrlResolved

	
//FIN CLASE
}
