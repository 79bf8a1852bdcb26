/*
 * Shows a loading video or image while a background task parses contents.xml from the app folder,
 * then builds the kiosk mini-app screen. ParseTask.onPostExecute stores the parsed data and calls
 * prepareView, which builds the screen at once or waits for the loading video to finish or be
 * stopped. createView hides the loading views, picks the analytics tracker, sets the background,
 * attaches the page adapter, and adds the menu and common components. onLinkAction turns a link id
 * into a page change or opens a free page in MiniAppSingleActivity, handing the page over through
 * a field on BaseApplication.
 */
package com.zennotix.android.kioscolib;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.zennotix.android.kioscolib.components.KComponent;
import com.zennotix.android.kioscolib.components.KMenu;
import com.zennotix.android.kioscolib.components.KPagina;
import com.zennotix.android.kioscolib.data.MiniAppData;
import com.zennotix.android.kioscolib.data.RTable;
import com.zennotix.android.kioscolib.helpers.ActionsHelper;
import com.zennotix.android.kioscolib.helpers.ComponentsHelper;
import com.zennotix.android.kioscolib.helpers.LayoutsHelper;
import com.zennotix.android.kioscolib.utils.DeviceUuidFactory;
import com.zennotix.android.kioscolib.utils.MiniAppParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Activiy principal que muestra la MiniApp de los kioscos
 */
public class MiniAppActivity extends BaseActivity implements
		MediaPlayer.OnCompletionListener {
	/**
	 * Stays null until createView runs, so gotoPage does nothing for links followed before the
	 * screen is built.
	 */
	protected ViewPager _viewPager = null; // Importante, PagerAdapter
	/**
	 * Set by prepareView once parsing has succeeded; the stop button reads it to choose between
	 * building the screen and just hiding the video.
	 */
	private boolean _prepared = false;

	public DeviceUuidFactory uuidFactory = null;

	/**
	 * Metodo de creacion de la activity. Reside dentro del R.layout.miniapp_screen
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset so that pressing stop before parsing ends does not run createView while
		// miniAppData is still unset.
		_prepared = false;

		// Establecemos el layout principal.
		setContentView(R.layout.miniapp_screen);

		// The loading video plays only when loading.mp4 exists in the app folder; otherwise only
		// the static loading image is shown.
		File videoFile = new File(folder, "loading.mp4");
		if (videoFile.exists()) {
			final VideoView video = (VideoView) findViewById(R.id.loading_video);
			if (video != null) {
				video.setVisibility(View.VISIBLE);
				video.setVideoPath(videoFile.getAbsolutePath());
				video.start();
				video.requestFocus();
			}
			final ImageView loading_video_stop = (ImageView) findViewById(R.id.loading_video_stop);
			if (loading_video_stop != null) {
				new ComponentsHelper().newImageView(this, loading_video_stop,
						"loading_stop.png");
				loading_video_stop.setVisibility(View.VISIBLE);
				loading_video_stop.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (video != null) {
							video.stopPlayback();
							// If parsing is not done yet, only the video and button are hidden;
							// prepareView then sees the video is not playing and builds the screen
							// itself.
							if (_prepared)
								createView();
							else {
								video.setVisibility(View.GONE);
								loading_video_stop.setVisibility(View.GONE);
							}
						}
					}
				});
			}
		}
		ImageView loading_img = (ImageView) findViewById(R.id.loading_img);
		if (loading_img != null) {
			new ComponentsHelper().newImageView(this, loading_img,
					"loading.png");
		}

		// Tareas pesadas, en Background.
		new ParseTask().execute(new ParseTaskData(rTable, folder));
	}

	/**
	 * Libera la tabla de recursos.
	 */
	@Override
	protected void onDestroy() {
		// The resource table is cleared when the activity is destroyed.
		rTable.clear();
		super.onDestroy();
	}

	/**
	 * Inicializamos la vista.
	 */
	protected void prepareView() {
		// If the video is still playing, createView is deferred to onCompletion; if it has ended,
		// been stopped, or is absent, the screen is built now.
		_prepared = true;
		VideoView video = (VideoView) findViewById(R.id.loading_video);
		if (video != null) {
			if (!video.isPlaying())
				createView();
			else
				video.setOnCompletionListener(this);
		} else
			createView();
	}

	protected void createView() {
		// Ocultar todo lo de loading.
		findViewById(R.id.loading).setVisibility(View.GONE);
		findViewById(R.id.loading_img).setVisibility(View.GONE);
		findViewById(R.id.loading_video_stop).setVisibility(View.GONE);

		// ID Google Analytics
		if (miniAppData.getUa() != null && !miniAppData.getUa().isEmpty())
			newTracker = analytics.getTracker(miniAppData.getUa());
		else
			newTracker = analytics.getDefaultTracker();

		// Definir Layouts
		RelativeLayout _miniapp_root = (RelativeLayout) findViewById(R.id.miniapp_root);
		if (_miniapp_root == null) {
			Log.v("MiniAppActivity:onCreate", "Error loading Root Layout");
			finish();
		}

		// Definir Background
		String fondo = miniAppData.getFondo();
		// Only values starting with "#" are applied here as a color; any other value leaves the
		// root background unchanged.
		if (fondo != null && fondo.startsWith("#")) {
			_miniapp_root.setBackgroundColor(Color.parseColor(fondo));
		}

		// Inicializar el ViewPager
		_viewPager = (ViewPager) findViewById(R.id.viewpager);
		if (_viewPager != null) {
			// The adapter reads the page list from miniAppData on each call, so it needs the
			// parsed data.
			_viewPager.setAdapter(new MyAdapter(this.getSupportFragmentManager()));
			_viewPager
					.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
						@Override
						public void onPageSelected(int position) {
						}
					});
		}

		// Inicializar Menus
		// Y al final, poner el menu.
		KMenu kmenu = miniAppData.getMenu();
		if (kmenu != null) {
			RelativeLayout menu = new ComponentsHelper().newKMenu(this, kmenu);
			// The menu is added before the common components, and RelativeLayout draws later
			// children on top of earlier ones.
			_miniapp_root.addView(menu, LayoutsHelper.getRLParams(
					kmenu.getTamypos(), rTable));
		}

		ActionsHelper actionHelper = new ActionsHelper(this);

		// Crear el resto de componentes comunes.
		ArrayList<KComponent> components = miniAppData.getComponentes();
		// Each component is sized and positioned from its tamypos, resolved through rTable by
		// getRLParams.
		for (int i = 0; i < components.size(); i++) {
			View component = new ComponentsHelper().createComponent(this,
					components.get(i), actionHelper);
			_miniapp_root.addView(component, LayoutsHelper.getRLParams(
					components.get(i).getTamypos(), rTable));
		}

	}

	/**
	 * Pasa a la pagina N
	 * 
	 * @param page
	 *            Pagina destino
	 */
	public void gotoPage(int page) {
		// Only the upper bound is checked: with 3 pages, gotoPage(3) is ignored and gotoPage(2)
		// scrolls to the last page with animation.
		if (_viewPager != null && page < miniAppData.getPaginas().size()) {
			_viewPager.setCurrentItem(page, true);
		}
	}

	public void gotoFreePage(int page) {
		((BaseApplication) getApplication()).paginaTemp = miniAppData
				.getPaginasLibres().get(page);
		Intent intent = new Intent(this, MiniAppSingleActivity.class);
		intent.putExtra("com.zennotix.android.kioscolib.APPDIR", folder);
		intent.putExtra("com.zennotix.android.kioscolib.ORIENTATION", orientation);
		intent.putExtra("com.zennotix.android.kioscolib.VISOR", visor);
		startActivity(intent);
	}

	/**
	 * Evento disparado por los componentes al hacer click, Google Analytics,
	 * etc.
	 */
	@Override
	public void onLinkAction(String link) {
		// Analytics
		newTracker
				.sendEvent("Android", "Ir a " + link, new DeviceUuidFactory(
						this).getDeviceUuid().toString(), 0L);
		// Buscar en las paginas
		ArrayList<KPagina> paginas = miniAppData.getPaginas();
		// Regular pages are searched first and the first id match wins; free pages are tried only
		// if none matches, and an unknown link changes nothing beyond the analytics event.
		for (int i = 0; i < paginas.size(); i++) {
			if (paginas.get(i).getId().equals(link)) { // encontrada!
				gotoPage(i);
				return;
			}
		}
		// Buscamos en las libres
		ArrayList<KPagina> paginasLibres = miniAppData.getPaginasLibres();
		for (int i = 0; i < paginasLibres.size(); i++) {
			if (paginasLibres.get(i).getId().equals(link)) { // encontrada!
				gotoFreePage(i);
				return;
			}
		}
	}

	/**
	 * Builds one MiniAppPage fragment per parsed page, by position.
	 */
	public class MyAdapter extends FragmentStatePagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return miniAppData.getPaginas().size();
		}

		@Override
		public Fragment getItem(int position) {
			return MiniAppPage.newInstance(miniAppData.getPaginas().get(
					position));
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		createView();
	}

	class ParseTask extends AsyncTask<ParseTaskData, Void, MiniAppData> {
		@Override
		protected MiniAppData doInBackground(ParseTaskData... params) {
			// Stays null when contents.xml is missing, which onPostExecute logs as a parse error.
			MiniAppData data = null;
			try {
				File miniApp = new File(params[0].folder, "contents.xml");
				data = new MiniAppParser().parse(new BufferedInputStream(
						new FileInputStream(miniApp)), params[0].rTable,
						params[0].folder);
			} catch (FileNotFoundException e) {
				Log.v("MiniAppActivity", "Error contents.xml no se encuentra");
			}
			return data;
		}

		@Override
		protected void onPostExecute(MiniAppData data) {
			miniAppData = data;
			if (miniAppData == null) {
				Log.v("ParseTask", "Error Parseando");
			} else {
				// visor is taken from the parsed data here, before the view is prepared, and
				// gotoFreePage later passes it on to the single-page activity.
				visor = miniAppData.getVisor();
				prepareView();
			}
		}
	}

	/**
	 * Holds the resource table and folder path so the background task does not read activity
	 * fields.
	 */
	class ParseTaskData {
		public RTable rTable;
		public String folder;

		public ParseTaskData(RTable rTable, String folder) {
			this.rTable = rTable;
			this.folder = folder;
		}
	}
}
