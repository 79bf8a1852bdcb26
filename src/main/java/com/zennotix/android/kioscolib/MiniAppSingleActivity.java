package com.zennotix.android.kioscolib;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zennotix.android.kioscolib.components.KPagina;

/**
 * Shows a single free page outside the pager.
 */
public class MiniAppSingleActivity extends BaseActivity {

	/**
	 * Metodo de creacion de la activity. Reside dentro del R.layout.miniapp_single_screen
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The viewer settings come from the VISOR extra put by MiniAppActivity.gotoFreePage.
		visor = getIntent().getExtras().getParcelable(
				"com.zennotix.android.kioscolib.VISOR");
		setContentView(R.layout.miniapp_single_screen);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Set by gotoFreePage just before this activity is started.
		KPagina kpagina = ((BaseApplication) getApplication()).paginaTemp;
		// A recreated activity already holds the page that the fragment manager restores.
		if (savedInstanceState == null)
			fragmentTransaction
					.add(R.id.miniapp_single_root, MiniAppPage.newInstance(kpagina));
		fragmentTransaction.commit();
	}

	/**
	 * Links are ignored on a single page.
	 */
	@Override
	public void onLinkAction(String link) {
	}

}
