/*
 * A popup panel, inflated from a layout into itself, that stays hidden until abrir shows it with
 * an opening animation and cerrar hides it again. init must run after construction and before
 * abrir or cerrar: it loads both animations, sets the background image and builds an ActionsHelper
 * with this popup as its listener. A close action hides the popup, and every other action is
 * passed on to the hosting context, which must implement ActionListener.
 */
package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennotix.android.kioscolib.BaseActivity;
import com.zennotix.android.kioscolib.R;
import com.zennotix.android.kioscolib.helpers.ActionsHelper;
import com.zennotix.android.kioscolib.listeners.ActionListener;
import com.zennotix.android.kioscolib.utils.ImageUtils;

public class FFMPopup extends RelativeLayout implements ActionListener{

	Context _context=null;
	
	ActionsHelper _actionHelper=null;
	
    Animation _anim_popup_open=null, _anim_popup_close=null;
	
	public FFMPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		creation(context);
	}
	
	public FFMPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		creation(context);		
	}

	public FFMPopup(Context context) {
		super(context);
		creation(context);
	}

	private void creation (Context context)
	{
		_context = context;
		
		// Inflating with this view as root adds the layout's views as its children, which is how
		// init can find popup_bg.
		View.inflate(context, R.layout.popup, this);
	}//creation
	
	public void init(String fondo)
	{	
		//Para poder hacer click sobre el popup...
		setClickable(true);
		
		_anim_popup_open = AnimationUtils.loadAnimation(_context, R.anim.anim_popup_open);
		_anim_popup_close = AnimationUtils.loadAnimation(_context, R.anim.anim_popup_close); 
		
		_actionHelper = new ActionsHelper(this);

        if (fondo!=null)
		{
			ImageView imgFondo = (ImageView) findViewById(R.id.popup_bg);
			if (imgFondo!=null)
			{
				// The background loads only when the context is a BaseActivity. A null fondo keeps
				// whatever background the layout already has.
				ImageUtils.setFondo((BaseActivity)getContext(), fondo, imgFondo);
			}
		}
		
		// The popup starts hidden, so the first abrir plays the opening animation.
		this.setVisibility(View.GONE);		
	}//init
	
	
	public ActionsHelper getActionsHelper(){
		return _actionHelper;
	}//getActionsHelper
	
	public void abrir()
	{	
		// Calling this while the popup is already visible does nothing, so the animation does not
		// restart.
		if (getVisibility()!=View.VISIBLE)
		{
			this.setVisibility(View.VISIBLE);
			startAnimation(_anim_popup_open);
		}
	}//abrir
	
	public void cerrar()
	{
		// Calling this while the popup is already hidden does nothing.
		if (getVisibility()==View.VISIBLE)
		{
			startAnimation(_anim_popup_close); 
			this.setVisibility(View.GONE);
		}
		
	}//cerrar
	
	/**
	 * A close action only hides this popup and is not passed on to the context.
	 */
	public void onCloseAction(){
		cerrar();
	}//onCloseAction
	
	/**
	 * Each forwarding method casts the context; a context that is not an ActionListener throws
	 * ClassCastException at this point.
	 */
	public void onLinkAction(String link){
		((ActionListener) _context).onLinkAction(link);	
	}//onLinkAction
	
	public void onOpenWebAction(String url){
		((ActionListener) _context).onOpenWebAction(url);
	}//onOpenWeb
	
	public void onOpenVideoAction(String code){
		((ActionListener) _context).onOpenVideoAction(code);
	}//OpenVideo
	
	public void onSendMail(String mail, String topic){
		((ActionListener) _context).onSendMail(mail, topic);
	}//onSendMail
	
	public void onPopUp(String id){
		((ActionListener) _context).onPopUp(id);		
	}//onPopUp

	public void onOpenImageAction(String code, int imageNumber){
		((ActionListener) _context).onOpenImageAction(code, imageNumber);
	}//onOpenImageAction

	
//FIN CLASE
}
