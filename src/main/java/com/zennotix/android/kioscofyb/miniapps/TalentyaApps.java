/*
 * Custom view that shows one catalogue entry's cover, titles and description and lets the user
 * download, open or delete its mini-app. The entry's numero names a folder under kioscoFyB on
 * external storage. Whether that folder exists picks the starting state, and setStatus swaps which
 * of the four buttons is visible. Download starts a MiniAppDownloader that reports back through
 * onProgressUpdate and onEndDownload. Open launches MiniAppActivity with the folder, and delete
 * removes the folder recursively.
 */
package com.zennotix.android.kioscofyb.miniapps;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennotix.android.kioscofyb.R;
import com.zennotix.android.kioscolib.MiniAppActivity;
import com.zennotix.android.kioscolib.listeners.MiniAppDownloaderListener;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.zennotix.android.kioscolib.utils.MiniAppDownloader;

import java.io.File;
import java.io.IOException;

public class TalentyaApps extends RelativeLayout implements View.OnClickListener, MiniAppDownloaderListener {
	
	private TalentyaAppsData _data = null;
	private int _status = 0; // 0 sin descargar, 1 descargando, 2 descargado
	/**
	 * Always ends with a separator, because getAppDir and onClick append numero directly: the base
	 * plus "12" gives .../kioscoFyB/12.
	 */
	private String _baseDir = null;
	private Context _context = null;
	
	private ProgressBar _progressBar = null;

	public TalentyaApps(Context context) {
		super(context);
		inicializacion(context,false,null);
	}

	public TalentyaApps(Context context, AttributeSet attrs) {
		super(context, attrs);
		inicializacion(context,false,attrs);
	}

	public TalentyaApps(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inicializacion(context,false,attrs);
	}
	
	/**
	 * Only this constructor sets _data before initialisation, so only views built this way get
	 * content; ingles picks the English button images.
	 */
	public TalentyaApps(Context context, boolean ingles, TalentyaAppsData data){
		super(context);
		_data = data;
		inicializacion(context,ingles,null);
	}
	
	private void inicializacion(Context context,boolean ingles,AttributeSet attrs) {
		
		// Views inflated from XML arrive here with _data still null and skip everything, leaving
		// an empty layout.
		if (_data != null) {
			
			_baseDir = Environment.getExternalStorageDirectory() + File.separator + "kioscoFyB" + File.separator;
			_context = context;
			
			View.inflate(context, R.layout.talentyaapp, this);
			ImageView revista_portada = (ImageView)findViewById(R.id.revista_portada);
			if (revista_portada != null) {
				UrlImageViewHelper.setUrlDrawable(revista_portada, _data.portada, null, null);
			}
			TextView revista_titulo = (TextView)findViewById(R.id.revista_titulo);
			if (revista_titulo != null) {
				revista_titulo.setText(_data.titulo==null?"":_data.titulo);
			}
			TextView revista_subtitulo = (TextView)findViewById(R.id.revista_subtitulo);
			if (revista_subtitulo != null) {
				revista_subtitulo.setText(_data.subtitulo==null?"":_data.subtitulo);
			}
			TextView revista_descripcion = (TextView)findViewById(R.id.revista_descripcion);
			if (revista_descripcion != null) {
				revista_descripcion.setText(_data.descripcion==null?"":_data.descripcion);
			}
			
			_progressBar = (ProgressBar)findViewById(R.id.progressBar);
			
			// The three arrays are parallel: index i maps a button to its Spanish and English
			// image, e.g. i = 2 gives boton_ver with app_ver_btn or app_ver_btn_en.
			int [] botones = new int [] {R.id.boton_descargar,R.id.boton_decargando,R.id.boton_ver,R.id.boton_borrar};
			int [] botones_ES = new int [] {R.drawable.app_descargar_btn,R.drawable.app_descargando_btn,R.drawable.app_ver_btn,R.drawable.app_borrar_btn};
			int [] botones_EN = new int [] {R.drawable.app_descargar_btn_en,R.drawable.app_descargando_btn_en,R.drawable.app_ver_btn_en,R.drawable.app_borrar_btn_en};
			
			for (int i = 0; i < botones.length; i++) {
				ImageView boton = (ImageView)findViewById(botones[i]);
				if (boton != null) {
					boton.setImageResource(ingles?botones_EN[i]:botones_ES[i]);
					// The downloading button gets no click listener, so it only marks progress and
					// taps on it do nothing.
					if (boton.getId() != R.id.boton_decargando) {
						boton.setOnClickListener(this);
					}
				}
			}
			
			if (AppExist()) {
				setStatus(2);
			} else {
				setStatus(0);
			}
		}
	}
	
	/**
	 * Must run after the layout is inflated, since it looks up all four buttons on each call;
	 * status 0 shows download, 1 shows the downloading marker and progress bar, 2 shows view and
	 * delete.
	 */
	private void setStatus(int status) {
		
		_status = status;
		
		ImageView boton_descargar = (ImageView)findViewById(R.id.boton_descargar);
		ImageView boton_descargando = (ImageView)findViewById(R.id.boton_decargando);
		ImageView boton_ver = (ImageView)findViewById(R.id.boton_ver);
		ImageView boton_borrar = (ImageView)findViewById(R.id.boton_borrar);
		
		if (_status == 0) {							// Sin aplicación
			boton_descargar.setVisibility(View.VISIBLE);
			boton_descargando.setVisibility(View.GONE);
			boton_ver.setVisibility(View.GONE);
			boton_borrar.setVisibility(View.GONE);
		} else if (_status == 1) {	// Descargandola
			boton_descargando.setVisibility(View.VISIBLE);
			boton_descargar.setVisibility(View.GONE);
			boton_ver.setVisibility(View.GONE);
			boton_borrar.setVisibility(View.GONE);
			_progressBar.setVisibility(View.VISIBLE);
		} else if (_status == 2) {	// Descargada
			boton_descargando.setVisibility(View.GONE);
			boton_descargar.setVisibility(View.GONE);
			boton_borrar.setVisibility(View.VISIBLE);
			boton_ver.setVisibility(View.VISIBLE);
			_progressBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.boton_descargar) {

			// Switching to 1 first hides the download button, so a second tap cannot start another
			// download while this one runs.
			setStatus(1);
			
			// Lanzo la descarga de la miniapp
			MiniAppDownloader miniAppDownloader = new MiniAppDownloader(_data.url,
																		_baseDir,
																		_data.tam,
																		_context);
			miniAppDownloader.setListener(this);
			miniAppDownloader.start();
			
		} else if (v.getId() == R.id.boton_ver) {
			
			// Lanzo la miniapp
			if (getAppDir() == null) {
				// Stops when the entry's folder is rejected, e.g. a numero of "../x" that resolves
				// outside the base directory.
				return;
			}
			Intent intent = new Intent(_context,MiniAppActivity.class);
			// These extra keys are the ones BaseActivity.onCreate reads; ORIENTATION 1 means
			// landscape there, and any other value means portrait.
			intent.putExtra("com.zennotix.android.kioscolib.ID",_data.numero);
			intent.putExtra("com.zennotix.android.kioscolib.APPDIR",_baseDir + _data.numero);
			intent.putExtra("com.zennotix.android.kioscolib.ORIENTATION",_data.orientacion);
			_context.startActivity(intent);
			
		} else if (v.getId() == R.id.boton_borrar) {
			
			// Borro la app
			File app = getAppDir();
			if (app != null && app.exists()) {
				DeleteDir(app);
			}
			setStatus(0);
		}
	}

	@Override
	public void onProgressUpdate(Integer progress) {
		if (_progressBar != null) {
			_progressBar.setProgress(progress);
		}
	}

	@Override
	public void onEndDownload(String miniAppDir) {
		setStatus(2);
	}
	
	private boolean AppExist() {
		boolean exist = false;
		
		if ((_baseDir != null) && (_data.numero != null)) {
			File app = getAppDir();
			exist = (app != null) && app.exists();
		}
		
		return exist;
	}
	
	/**
	 * Returns the entry's folder only when its canonical path lies strictly inside the canonical
	 * base. A numero of "." resolves to the base itself and "../x" to a sibling, and both give
	 * null, as do an IOException or any null input.
	 */
	private File getAppDir() {
		if ((_baseDir == null) || (_data == null) || (_data.numero == null)) {
			return null;
		}
		try {
			File base = new File(_baseDir).getCanonicalFile();
			File app = new File(_baseDir + _data.numero).getCanonicalFile();
			// Appending the separator stops a sibling such as kioscoFyB2 from matching the
			// kioscoFyB prefix.
			if (app.getPath().startsWith(base.getPath() + File.separator)) {
				return app;
			}
		} catch (IOException e) {
		}
		return null;
	}
	
	/**
	 * Deletes depth first, because File.delete only removes a directory once it is empty; an
	 * argument that is not a directory is left untouched.
	 */
	private void DeleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				File temp = new File(dir, children[i]);
				if (temp.isDirectory()) {
					DeleteDir(temp);
				} else {
					temp.delete();
				}
			}
			dir.delete();
		}
	}
}
