/*
 * Full-screen gallery that parses the items file named by the RUTA extra under the inherited
 * folder and pages through the items in a ViewPager, starting at SELECCIONADO. The background
 * image is drawn only when both folder and FONDO are present, and the close button finishes the
 * activity.
 */
package com.zennotix.android.kioscolib;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zennotix.android.kioscolib.components.KItem;
import com.zennotix.android.kioscolib.helpers.ComponentsHelper;
import com.zennotix.android.kioscolib.helpers.PaginadorAdapter;
import com.zennotix.android.kioscolib.utils.ItemsParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class GaleriaActivity extends BaseActivity{

	/* Metodos */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come first: it fills folder and rTable, which the background and the items parser
		// below use.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galeria_screen);

		Bundle extra = getIntent().getExtras();

		String ruta = extra.getString("com.zennotix.android.kioscolib.RUTA");
		int posicion = extra.getInt("com.zennotix.android.kioscolib.SELECCIONADO");
		String fondo = extra.getString("com.zennotix.android.kioscolib.FONDO");

		if ((folder != null) && (fondo != null)) {

			ComponentsHelper helper = new ComponentsHelper();
			

			ImageView bg = (ImageView)findViewById(R.id.galeria_bg);

			helper.newImageView(this,folder,bg,fondo);

		}

		ViewPager galeria = (ViewPager)findViewById(R.id.galeria_visor);

		// With a null folder, File treats ruta as a path on its own.
		File itemsFile = new File(folder,ruta);
		if (itemsFile.exists()) {
			try {
				ItemsParser ip = new ItemsParser();
				ArrayList<KItem> galeriaImagenes = ip.parse(new BufferedInputStream(new FileInputStream(itemsFile)),rTable);
				// A null or empty list leaves the pager without an adapter, so nothing is shown.
				if ((galeriaImagenes != null) && (galeriaImagenes.size() > 0)) {
					galeria.setAdapter(new PaginadorAdapter(this,galeriaImagenes));
					galeria.setCurrentItem(posicion);
				}
				
			} catch (FileNotFoundException e) {
				Log.v("GaleriaActivity","Error leyendo elementos galeria");
			}
		}	


		ImageView galeria_cerrar = (ImageView)findViewById(R.id.galeria_cerrar);

		if (galeria_cerrar != null) {
			galeria_cerrar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					finish();
				}
			});
		}

	}

	/**
	 * Links are ignored inside the gallery.
	 */
	@Override
	public void onLinkAction(String link) {
	}

}
