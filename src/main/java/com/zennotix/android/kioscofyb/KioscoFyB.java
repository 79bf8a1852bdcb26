/*
 * Runs the kiosk's main screen and the content it downloads. onCreate hooks each button id in btns
 * to onClick, sets up analytics and stores a video resolver URL in shared preferences. Each
 * onResume starts three background tasks that fetch the social texts, the banners and the app
 * list, and then hand their results to loadSocial, loadBanner and loadApps on the UI thread.
 * onClick sends most button ids to web pages shown in WebActivity through viewWeb. Other buttons
 * start a call or mail intent, switch the language, or change the social tab. The fields _ingles
 * and _social_selected hold the screen state that these paths share.
 */
package com.zennotix.android.kioscofyb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.zennotix.android.kioscofyb.miniapps.TalentyaApps;
import com.zennotix.android.kioscofyb.miniapps.TalentyaAppsData;
import com.zennotix.android.kioscofyb.miniapps.TalentyaAppsXmlParser;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.zennotix.android.kioscolib.utils.DeviceUuidFactory;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Implements View.OnClickListener itself, so a single onClick handles every button that onCreate
 * registers.
 */
public class KioscoFyB extends Activity implements View.OnClickListener {
	// Events
	private int btns[] = { R.id.btn_telefono, R.id.btn_info_fyb, R.id.btn_ingles, R.id.btn_share, R.id.btn_logo,
			R.id.btn_sede_santander, R.id.btn_sede_palma, R.id.btn_madrid,
			R.id.btn_somos, R.id.btn_factoria, R.id.btn_contamos, R.id.btn_goods,
			R.id.btn_somos2, R.id.btn_factoria2, R.id.btn_contamos2, R.id.btn_goods2,
			R.id.enlace1, R.id.enlace2, R.id.enlace3, R.id.enlace4, R.id.enlace5, R.id.enlace6,
			R.id.menu_lateral_cerrar, R.id.btn_menu, R.id.social_twitter_bg, R.id.social_facebook_bg, R.id.social_tv_bg };
	/**
	 * btnLanguage, imgES and imgEN are parallel arrays: at the same index they give a button and
	 * its Spanish and English backgrounds, so all three must keep the same length and order.
	 */
	private int btnLanguage[] = { R.id.btn_somos, R.id.btn_factoria, R.id.btn_contamos, R.id.btn_goods, R.id.btn_menu, R.id.btn_ingles };
	private int imgES[] = { R.drawable.btn_somos, R.drawable.btn_factoria, R.drawable.btn_contamos,
							R.drawable.btn_goods, R.drawable.menu_btn, R.drawable.btn_ingles };
	private int imgEN[] = { R.drawable.btn_somos_en, R.drawable.btn_factoria_en, R.drawable.btn_contamos_en,
							R.drawable.btn_goods_en, R.drawable.menu_btn_en, R.drawable.btn_ingles_en };

	// GoogleAnalytics
	protected GoogleAnalytics analytics = null;

	/**
	 * Records which social tab is shown: 1 for the social_twitter views, 2 for social_facebook and
	 * 3 for social_tv. It starts at 1, matching the tab that selectSocial first switches off.
	 */
	private int _social_selected = 1;
	/**
	 * True while English is shown. Only btn_ingles toggles it, and its value is passed to the app
	 * list download and to loadApps.
	 */
	private boolean _ingles = false;

	// ---------------------------------------------------------
	// --                     LOAD APP                        --
	// ---------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kioscofyb);

		// Large and extra-large screens count as tablets, and the flag picks the analytics event
		// category.
		boolean isTablet = isXLargeScreen(this);

		// Capture events
		for( int btn : btns ) {
			View v = findViewById(btn);
			// Ids that are missing from the current layout return null and are skipped, so one
			// btns list can serve layouts that lack some of these buttons.
			if(v!=null) v.setOnClickListener(this);
		}

		// Track
		analytics = GoogleAnalytics.getInstance(this);
		final Tracker newTracker = analytics.getTracker("UA-00000000-0");
		// The tracker is made the default so that track() can reach it later through
		// getDefaultTracker.
		analytics.setDefaultTracker(newTracker);
		// Queued hits are sent in batches every 20 seconds.
		GAServiceManager.getInstance().setDispatchPeriod(20);
		// Each event carries the device UUID as its label and 0 as its value.
		newTracker.sendEvent((isTablet ? "Android/Tablet" : "Android/Telefono"), "Portada+Cargar", new DeviceUuidFactory(this).getDeviceUuid().toString(), 0L);
		
		SharedPreferences prefs = getSharedPreferences("com.zennotix.android.kioscolib", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored in the preferences file named after the kioscolib package, under the key
        // VIMEO_RESOLVER; commit writes the value synchronously.
        editor.putString("VIMEO_RESOLVER", "http://corporate-site.example/app/Magazine/displayxml.php?Display=videos_vimeo&Id=").commit();
		
		new CGMRegistro(this);
	}

	@Override
	protected void onResume() {
		// All three downloads run again on every resume, so the content refreshes each time the
		// screen comes back; their results arrive later through onPostExecute.
		new SocialTask().execute();
		new BannerTask().execute();
		new DownloadRevistasTask().execute(_ingles);

		CGMRegistro.checkPlayServices(this);
		
		super.onResume();
	}

	private void changeLanguage(boolean ingles) {
		track("cambiar idioma "+(ingles?"ingles":"español"));

		// When called from onClick, _ingles has already been flipped, so it matches the ingles
		// argument and the app list reloads in the new language.
		new DownloadRevistasTask().execute(_ingles);
		// Example: pos 4 gives btn_menu the background menu_btn_en in English or menu_btn in
		// Spanish.
		for (int pos = 0; pos < btnLanguage.length; pos++) {
			Button boton = (Button) findViewById(btnLanguage[pos]);
			if (boton != null) {
				boton.setBackgroundResource(ingles ? imgEN[pos] : imgES[pos]);
			}
		}
		ImageView img = (ImageView) findViewById(R.id.menu_lateral_bg);
		if( img != null ) img.setImageResource(ingles ? R.drawable.menu_lateral_bg_en : R.drawable.menu_lateral_bg);
	}

	/**
	 * Builds a new DeviceUuidFactory for every event and picks the category from screen size, as
	 * onCreate does.
	 */
	public void track(String texto) {
		boolean isTablet = isXLargeScreen(this);
		analytics.getDefaultTracker().sendEvent((isTablet ? "Android/Tablet" : "Android/Telefono"), texto, new DeviceUuidFactory(this).getDeviceUuid().toString(), 0L);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_telefono) {
			track("Llamar telefono");
			// Only phone-sized screens place the call; on tablets the tap is tracked and nothing
			// else happens.
			if (!isXLargeScreen(this)) {
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:900000000"));
				startActivity(intent);
			}
		} else if (v.getId() == R.id.btn_info_fyb) {
			track("Enviar correo");
			String strCommand = "Enviar correo";
			String strError = "No hay definido ningún cliente de correo";
			// strCommand becomes the chooser title, and strError is the toast shown when no app
			// can take the mail intent.
			sendMail("info@corporate-site.example", "Contacto desde la aplicación", strCommand, strError);
		} else if (v.getId() == R.id.btn_ingles) {
			_ingles = !_ingles;
			changeLanguage(_ingles);
		} else if (v.getId() == R.id.btn_share) {
			track("compartir");
			// Tablets and phones get different share pages.
			if (isXLargeScreen(this)) {
				viewWeb("http://corporate-site.example/MAGAZINECORPORATIVO/kioskoDemo/webService/compartir.php");
			} else {
				viewWeb("http://corporate-site.example/MAGAZINECORPORATIVO/kioskoDemo/webService/compartirIphone.php");
			}
		} else if (v.getId() == R.id.btn_logo) {
			// El logo no abre nada
		} else if (v.getId() == R.id.btn_sede_santander || v.getId() == R.id.btn_sede_palma
				|| v.getId() == R.id.btn_madrid) {
			viewWeb("http://corporate-site.example/sedes/");
		} else if (v.getId() == R.id.btn_somos || v.getId() == R.id.btn_somos2) {
			viewWeb("http://corporate-site.example/somos/ampliar.php/Id_contenido/24/v/0/");
		} else if (v.getId() == R.id.btn_factoria || v.getId() == R.id.btn_factoria2) {
			viewWeb("http://corporate-site.example/factoria/ampliar.php/Id_contenido/90/v/0/");
		} else if (v.getId() == R.id.btn_contamos || v.getId() == R.id.btn_contamos2) {
			viewWeb("http://corporate-site.example/contamos/ampliar.php/Id_contenido/73/v/0/");
		} else if (v.getId() == R.id.btn_goods || v.getId() == R.id.btn_goods2) {
			viewWeb("http://corporate-site.example/virtual-goods/ampliar.php/Id_contenido/92/v/0/");
		} else if (v.getId() == R.id.enlace1) {
			viewWeb("http://corporate-site.example/iniciativas/ampliar.php/Id_contenido/28/");
		} else if (v.getId() == R.id.enlace2) {
			viewWeb("http://corporate-site.example/iniciativas/ampliar.php/Id_contenido/29/");
		} else if (v.getId() == R.id.enlace3) {
			viewWeb("http://corporate-site.example/iniciativas/ampliar.php/Id_contenido/30/");
		} else if (v.getId() == R.id.enlace4) {
			viewWeb("http://corporate-site.example/iniciativas/ampliar.php/Id_contenido/31/");
		} else if (v.getId() == R.id.enlace5) {
			viewWeb("http://corporate-site.example/iniciativas/ampliar.php/Id_contenido/38/");
		} else if (v.getId() == R.id.enlace6) {
			viewWeb("http://corporate-site.example/iniciativas/ampliar.php/Id_contenido/39/");
		} else if (v.getId() == R.id.menu_lateral_cerrar) {
			// The side menu is hidden here and shown again by btn_menu; the menu_lateral view must
			// exist in the layout.
			findViewById(R.id.menu_lateral).setVisibility(View.GONE);
		} else if (v.getId() == R.id.btn_menu) {
			findViewById(R.id.menu_lateral).setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.social_twitter_bg) {
			// Tapping the tab that is already shown does nothing; otherwise selectSocial swaps to
			// the new tab.
			if (_social_selected != 1)
				selectSocial(1);
		} else if (v.getId() == R.id.social_facebook_bg) {
			if (_social_selected != 2)
				selectSocial(2);
		} else if (v.getId() == R.id.social_tv_bg) {
			if (_social_selected != 3)
				selectSocial(3);
		}

	}

	/**
	 * Switches the current tab off (off image, text hidden), then switches the tab for pos on,
	 * then records pos. A value outside 1 to 3 leaves every tab off but is still stored. Example:
	 * from tab 1, selectSocial(3) dims twitter_bg, hides its text, lights tv_bg and shows
	 * social_tv_texto.
	 */
	public void selectSocial(int pos) {
		if (_social_selected == 1) {
			((ImageView) findViewById(R.id.social_twitter_bg)).setImageResource(R.drawable.twitter_bg_off);
			findViewById(R.id.social_twitter_texto).setVisibility(View.GONE);
		} else if (_social_selected == 2) {
			((ImageView) findViewById(R.id.social_facebook_bg)).setImageResource(R.drawable.facebook_bg_off);
			findViewById(R.id.social_facebook_texto).setVisibility(View.GONE);
		} else if (_social_selected == 3) {
			((ImageView) findViewById(R.id.social_tv_bg)).setImageResource(R.drawable.tv_bg_off);
			findViewById(R.id.social_tv_texto).setVisibility(View.GONE);
		}
		if (pos == 1) {
			((ImageView) findViewById(R.id.social_twitter_bg)).setImageResource(R.drawable.twitter_bg_on);
			findViewById(R.id.social_twitter_texto).setVisibility(View.VISIBLE);
		} else if (pos == 2) {
			((ImageView) findViewById(R.id.social_facebook_bg)).setImageResource(R.drawable.facebook_bg_on);
			findViewById(R.id.social_facebook_texto).setVisibility(View.VISIBLE);
		} else if (pos == 3) {
			((ImageView) findViewById(R.id.social_tv_bg)).setImageResource(R.drawable.tv_bg_on);
			findViewById(R.id.social_tv_texto).setVisibility(View.VISIBLE);
		}
		_social_selected = pos;
	}

	/**
	 * Tracks every page view first, then passes the address to WebActivity under the extra key
	 * below.
	 */
	public void viewWeb(String url) {
		track("Ver web - "+url);
		Intent i = new Intent(this, WebActivity.class);
		i.putExtra("com.zennotix.android.kioscofyb.URL", url);
		startActivity(i);
	}

	public void sendMail(String strTo, String strTopic, String strCommand, String strError) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle mail.
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { strTo });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, strTopic);
		try {
			startActivity(Intent.createChooser(emailIntent, strCommand));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, strError, Toast.LENGTH_SHORT).show();
		}
	}

	// ---------------------------------------------------------
	// --                    LOAD SOCIAL                      --
	// ---------------------------------------------------------

	class SocialTask extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {

			Object[] datos = new Object[3];
			InputStream is = null;

			try {
				String strUrl = "http://corporate-site.example/MAGAZINECORPORATIVO/twitterKiosko.php";
				is = NetUtils.downloadUrl(strUrl);
				datos[0] = getTexto(is);
				// Closed by hand before is is reused, because the finally block only closes the
				// last stream.
				is.close();
				
				is = NetUtils.downloadUrl("http://corporate-site.example/MAGAZINECORPORATIVO/facebookKiosko.php");
				datos[1] = getTexto(is);
				is.close();
				
				is = NetUtils.downloadUrl("http://corporate-video.example/displayxmlVimeo.php?Display=appcorporativa");
				datos[2] = getTv(is);

			} catch (Exception e) {
				Log.v("KIOSCO", e.getMessage() + e.getStackTrace().toString());
				return null;

			} finally {

				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return datos;
		}
		
		/**
		 * The root must be a dictionary with a tweet key. Otherwise the cast or the null access
		 * throws, and doInBackground turns that into a null result.
		 */
		private String getTexto(InputStream is) throws Exception {
			NSDictionary rootDict = (NSDictionary) PropertyListParser.parse(is);
			return rootDict.objectForKey("tweet").toString();
		}
		
		/**
		 * Fills titulo at index 0 and link at index 1, and index 2 stays null. loadSocial displays
		 * only index 0.
		 */
		private String[] getTv(InputStream is) throws Exception {
			String[] datos = new String[3];
			
			
			NSDictionary rootDict = (NSDictionary) PropertyListParser.parse(is);
			datos[0] = rootDict.objectForKey("titulo").toString();
			datos[1] = rootDict.objectForKey("link").toString();
			
			return datos;
		}

		@Override
		protected void onPostExecute(Object[] datos) {

			if (datos != null) {
				loadSocial(datos);
			}
		}

	}

	/**
	 * Runs on the UI thread. Each slot updates its own TextView only when that slot is set, and it
	 * is cast by position in the same way SocialTask filled it.
	 */
	private void loadSocial(Object[] datos) {
		if( datos[0] != null ) {
			String tweetTweet = (String) datos[0];
			TextView text_tweet = ((TextView) findViewById(R.id.social_twitter_texto));
			if (tweetTweet == null)
				tweetTweet = "";
			text_tweet.setText(tweetTweet);	
		}
		
		if( datos[1] != null ) {
			String tweetFacebook = (String) datos[1];
			TextView text_face = ((TextView) findViewById(R.id.social_facebook_texto));
			if (tweetFacebook == null)
				tweetFacebook = "";
			text_face.setText(tweetFacebook);
		}
		
		if( datos[2] != null ) {
			String tweetTV[] = (String[]) datos[2];
			TextView text_tv = ((TextView) findViewById(R.id.social_tv_texto));
			text_tv.setText(tweetTV[0] == null ? "" : tweetTV[0]);
		}
	}

	// ---------------------------------------------------------
	// --                    LOAD BANNER                      --
	// ---------------------------------------------------------

	class BannerTask extends AsyncTask<Void, Void, ArrayList<String[]>> {

		@Override
		protected ArrayList<String[]> doInBackground(Void... params) {

			ArrayList<String[]> datos = new ArrayList<String[]>();
			InputStream is = null;

			try {
				String strUrl = "http://corporate-site.example/MAGAZINECORPORATIVO/banners_app.plist";
				is = NetUtils.downloadUrl(strUrl);

				NSDictionary rootDict = (NSDictionary) PropertyListParser.parse(is);
				NSArray lista = (NSArray) rootDict.objectForKey("botonBanner");
				for (NSObject param : lista.getArray()) {
					NSDictionary dic = (NSDictionary) param;
					String data[] = { dic.objectForKey("botonBannerCodigo").toString(),
							dic.objectForKey("botonBannerImagenOnline").toString() };
					datos.add(data);
				}

			} catch (Exception e) {
				Log.v("KIOSCO", e.getMessage() + e.getStackTrace().toString());
				return null;

			} finally {

				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return datos;
		}

		@Override
		protected void onPostExecute(ArrayList<String[]> datos) {

			if (datos != null) {
				loadBanner(datos);
			}
		}

		public String convertStreamToString(InputStream is) {
			@SuppressWarnings("resource")
			Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
			return s.hasNext() ? s.next() : "";
		}
	}

	private void loadBanner(final ArrayList<String[]> datos) {

		// An empty or failed download keeps the current banners, because removeAllViews runs only
		// when there is data.
		if (datos != null && datos.size() > 0) {

			LinearLayout list = (LinearLayout) findViewById(R.id.btn_banners_list);
			list.removeAllViews();

			for (String data[] : datos) {
				ImageView img = new ImageView(this);
				img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
				img.setScaleType(ImageView.ScaleType.FIT_XY);

				// Loads the image asynchronously from data[1], with no placeholder and no
				// callback.
				UrlImageViewHelper.setUrlDrawable(img, data[1], null, null);
				// Copied to a final local so that the anonymous listener can capture it.
				final String url = data[0];
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewWeb(url);
					}
				});
				list.addView(img);
			}
		}
	}

	// ---------------------------------------------------------
	// --                    LOAD APPS                        --
	// ---------------------------------------------------------

	class DownloadRevistasTask extends AsyncTask<Boolean, Void, ArrayList<TalentyaAppsData>> {

		@Override
		protected ArrayList<TalentyaAppsData> doInBackground(Boolean... params) {

			boolean ingles = params[0];

			// Primero comprobamos que exista el directorio apropiado
			File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "kioscoFyB");
			if (!folder.exists() || !folder.isDirectory()) {
				// Creates the folder so that the cache file and the per-app folders checked below
				// have a parent directory.
				folder.mkdirs();
			}

			String strUrl;
			if (isXLargeScreen(getApplicationContext())) {
				strUrl = ingles ? "http://www.apps-host.example/MAGAZINECORPORATIVO/android/tablet/XXXX/apps_en.xml"
						: "http://www.apps-host.example/MAGAZINECORPORATIVO/android/tablet/XXXX/apps.xml";
			} else {
				strUrl = ingles ? "http://www.apps-host.example/MAGAZINECORPORATIVO/android/movil/XXXX/apps_en.xml"
						: "http://www.apps-host.example/MAGAZINECORPORATIVO/android/movil/XXXX/apps.xml";
			}

			// Example: a high-density phone in English gets .../android/movil/hdpi/apps_en.xml.
			strUrl = strUrl.replace("XXXX", getDensity(getApplicationContext()));

			ArrayList<TalentyaAppsData> datos = null;
			InputStream is = null;
			try {
				is = NetUtils.downloadUrl(strUrl);

				// Convert the InputStream into a string
				String strBytes = convertStreamToString(is);

				// Quitamos caracteres incorrectos
				strBytes = strBytes.replace("&", "&amp;");

				// Save the file
				File file = new File(folder, "apps.xml");
				// if file doesnt exists, then create it
				try (Writer output = new BufferedWriter(new FileWriter(file))) {
					// content
					output.write(strBytes);
				}

				TalentyaAppsXmlParser appsParser = new TalentyaAppsXmlParser();
				// Parses the string held in memory rather than the saved file; getBytes uses the
				// platform's default charset.
				datos = appsParser.parse(new ByteArrayInputStream(strBytes.getBytes()));
				
			} catch (Exception e) {
				Log.v("KIOSCO", e.getMessage() + e.getStackTrace().toString());
				datos = null;
				
			} finally {

				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			// Si no tenemos datos, utilizamos los guardados en el directorio de la app
			if( datos == null ) {
				try {
					File file = new File(folder, "apps.xml");
					if( file.exists() ) {
						TalentyaAppsXmlParser appsParser = new TalentyaAppsXmlParser();
						ArrayList<TalentyaAppsData> datosTmp = appsParser.parse(new BufferedInputStream(new FileInputStream(file)));
						
						// Keeps only the cached entries whose folder folder/numero exists. If none
						// exist, datos stays null.
						for(int i=0;datosTmp!=null && i<datosTmp.size();++i) {
							// Comprobamos que existe la app en el dispositivo
							File applocal = new File(folder, datosTmp.get(i).numero);
							if( applocal.exists() && applocal.isDirectory() ) {
								if( datos == null ) datos = new ArrayList<TalentyaAppsData>(); 
								datos.add(datosTmp.get(i));
							}
						}
					}
				} catch (Exception e) {
					Log.v("MainActivity","No hay datos locales");
				}
			}
			
			// Añadimos siempre en primer lugar la app que viene por defecto
			try {
				TalentyaAppsXmlParser appsParser = new TalentyaAppsXmlParser();
				ArrayList<TalentyaAppsData> datosTmp = appsParser.parse(new BufferedInputStream(getAssets().open("apps.xml")));
				if( datos == null ) datos = new ArrayList<TalentyaAppsData>();
				// Index 0 puts the bundled default app first in the list. If the assets list is
				// empty, get(0) throws, and the catch leaves datos as it was.
				datos.add(0, datosTmp.get(0));
			} catch (Exception e) {
				Log.v("DefaultActivity","No hay datos por defecto");
			}
			
			// Can still be null when the download, the cache and the assets all fail.
			return datos;
		}

		public String convertStreamToString(InputStream is) {
			@SuppressWarnings("resource")
			Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
			return s.hasNext() ? s.next() : "";
		}

		/**
		 * Maps densityDpi to a folder name. Any density other than the four listed falls back to
		 * mdpi; for example, 320 gives xhdpi.
		 */
		public String getDensity(Context context) {
			String result = "mdpi";
			int density = context.getResources().getDisplayMetrics().densityDpi;

			switch (density) {
			case DisplayMetrics.DENSITY_MEDIUM:
				result = "mdpi";
				break;
			case DisplayMetrics.DENSITY_HIGH:
				result = "hdpi";
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				result = "xhdpi";
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				result = "xxhdpi";
				break;
			}

			return result;
		}

		/**
		 * Masks screenLayout to its size bits, so both large and extra-large screens return true.
		 */
		protected boolean isXLargeScreen(Context context) {
			return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}

		@Override
		protected void onPostExecute(ArrayList<TalentyaAppsData> datos) {

			// Passes _ingles as it stands when the task finishes, not the value the task was
			// started with.
			if (datos != null) {
				loadApps(datos, _ingles);
			}
		}
	}

	/**
	 * Rebuilds apps_root with one TalentyaApps view per entry, in list order. A null or empty list
	 * leaves the previous views in place.
	 */
	private void loadApps(ArrayList<TalentyaAppsData> datos, boolean ingles) {
		if (datos != null && datos.size() > 0) {
			LinearLayout appsLayout = (LinearLayout) findViewById(R.id.apps_root);
			if( appsLayout != null ) {
				appsLayout.removeAllViews();
				for (TalentyaAppsData app : datos) {
					appsLayout.addView(new TalentyaApps(KioscoFyB.this, ingles, app));
				}
			}
		}
	}

	/**
	 * Masks screenLayout to its size bits, so both large and extra-large screens return true.
	 */
	private boolean isXLargeScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
