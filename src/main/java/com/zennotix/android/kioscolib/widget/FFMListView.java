/*
 * A list view without scroll bars, dividers or overscroll that sends item clicks to an
 * ActionListener and shares ownership of gestures with its parent. Its touch handling follows
 * FFMHorizontalScrollView with the test reversed: a mostly horizontal move hands the gesture to
 * the parent. runItemAction maps an item's action string to at most one listener call, and it is
 * static so other lists can reuse it.
 */
package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennotix.android.kioscolib.R;
import com.zennotix.android.kioscolib.components.KItem;
import com.zennotix.android.kioscolib.helpers.CursoHelper;
import com.zennotix.android.kioscolib.listeners.ActionListener;

public class FFMListView extends ListView implements
AdapterView.OnItemClickListener{

	private ActionListener _listener=null;
	
	private float _downXValue=0, _downYValue=0;
	
/*
 * Constructor
 */	
	public FFMListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}//Constructor

	public FFMListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}//Constructor
	

	public FFMListView(Context context) {
		super(context);
		init();
	}//Constructor
	
	
	private void init()
	{
		setOnItemClickListener(this);
		
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		
		// OVER_SCROLL_NEVER turns off the edge glow and the over-scroll bounce.
		setOverScrollMode(OVER_SCROLL_NEVER);
		
		setDividerHeight(0);
        setCacheColorHint(0);
        
        //Forzamos el selector...
        setSelector(R.drawable.list_item_selector);
	}//init
	
	public void setListener(ActionListener listener)
	{
		_listener = listener;
	}//setListener
	
/*
 * onTouchEvent	
 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		switch (action) {
		    case MotionEvent.ACTION_DOWN: {
		    	getParent().requestDisallowInterceptTouchEvent(true);
		    	_downXValue = event.getX();
	            _downYValue = event.getY();
	            break;
		    }
		    case MotionEvent.ACTION_UP:
		    {
		    	getParent().requestDisallowInterceptTouchEvent(false);
		    	break;
		    }	
	        case MotionEvent.ACTION_MOVE: {
	            float currentX = event.getX();
	            float currentY = event.getY();
	            // Example: down at (100, 100) and a move to (150, 110) gives 50 > 10, so the
	            // parent may take the swipe. Equal travel keeps the gesture in the list.
	            if (Math.abs(_downXValue-currentX) > Math.abs(_downYValue-currentY))
	            {
	            	getParent().requestDisallowInterceptTouchEvent(false);
					return true;
	            }//if
	            break;
	        }//MOVE
		}//Switch
		
		super.onTouchEvent(event);
		// The event is always reported as consumed, so the list keeps receiving the rest of the
		// gesture.
		return true;
	}//onTouchEvent
/*
 * onTouchEvent END	
 */	
	
	
//onItemClick	
	public void onItemClick (AdapterView<?> parent, View v, int position, long id)
	{	
		// Clicks do nothing until setListener has been called with a non-null listener.
		if (_listener!=null)
		{
			// The adapter must return KItem objects, or this cast throws.
			runItemAction(_listener, getContext(), (KItem) getAdapter().getItem(position), position);
		}//if
	}//onItemClick
	
	/**
	 * Runs a list item's action; FFMHorizontalListView shares it.
	 */
	public static void runItemAction(ActionListener listener, Context context, KItem item, int position)
	{
		// Actions are compared exactly and case sensitively. A null or unknown action makes no
		// call.
		if ("LINK".equals(item.getAccion()))
		{
			listener.onLinkAction(item.getEnlace());
		}
		else
			if ("WEB".equals(item.getAccion()))
			{
				listener.onOpenWebAction(item.getEnlace());				
			}//if
			else
			{
				if ("VIDEO".equals(item.getAccion()))
				{
					listener.onOpenVideoAction(item.getEnlace());						
				}//if
				else
				{
					if ("IMAGEN".equals(item.getAccion()))
					{
						listener.onOpenImageAction(item.getEnlace(), position);
					}//if
					else
					{
						if ("MAIL".equals(item.getAccion()))
						{
							// MAIL expects enlace in the form mail|topic. For example, a|b calls
							// onSendMail(a, b), while a| splits to one part because the trailing
							// empty string is dropped, so nothing is sent.
							String[] datos = item.getEnlace().split("\\|");
							if (datos.length==2)
							{
								listener.onSendMail(datos[0], datos[1]);
							}
						}//if	
						else
						{
							if ("CURSO".equals(item.getAccion()))
							{
								// CURSO ignores the item's link and opens the URL built by
								// CursoHelper. Nothing happens when that URL is empty.
								String url = (new CursoHelper(context)).createUrlCurso();
								if (!url.isEmpty())
								{
									listener.onOpenWebAction(url);
								}
							}//if
						}//else
					}
				}//else
			}//else
	}//runItemAction
	
	
//FIN CLASE
}
