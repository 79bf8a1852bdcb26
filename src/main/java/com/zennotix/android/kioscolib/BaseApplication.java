/*
 * Application subclass that only adds a public KPagina field, paginaTemp, reachable from any
 * component.
 */
package com.zennotix.android.kioscolib;

import android.app.Application;

import com.zennotix.android.kioscolib.components.KPagina;

public class BaseApplication extends Application {
	
	public KPagina paginaTemp = null;
	
	@Override
	public void onCreate() {
		
		super.onCreate();
	}
}
