/*
 * Plays one video on a screen with a styled top bar. onCreate reads the intent extras (URL, type,
 * redirect flag and optional styling names), dresses the bar, close button and header image, then
 * hands the URL to the FFMVideo widget with a new fragment transaction. Leaving the screen or
 * tapping close pauses playback, and close also finishes the activity.
 */
package com.zennotix.android.kioscolib;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennotix.android.kioscolib.helpers.ComponentsHelper;
import com.zennotix.android.kioscolib.widget.FFMVideo;

public class VideoActivity extends FragmentActivity implements View.OnClickListener {
    private FragmentManager _fragmentManager = null;
    private boolean _redirect = false;
    private int _type = 0;
    private String _videoUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_screen);
        Bundle extras = getIntent().getExtras();
        // Only an INDIRECT value of exactly 1 sets redirect; a missing key reads as 0, which gives
        // false.
        this._redirect = extras.getInt("com.zennotix.android.kioscolib.INDIRECT") == 1;
        this._type = extras.getInt("com.zennotix.android.kioscolib.TYPE");
        this._videoUrl = extras.getString("com.zennotix.android.kioscolib.URL");
        String strFondo = extras.getString("com.zennotix.android.kioscolib.FONDO");
        String strCabecera = extras.getString("com.zennotix.android.kioscolib.CABECERA");
        String strCerrar = extras.getString("com.zennotix.android.kioscolib.CERRAR");
        String strFolder = extras.getString("com.zennotix.android.kioscolib.FOLDER");
        ComponentsHelper helper = new ComponentsHelper();
        // Styling needs FOLDER, because the images are loaded from that folder; without it, FONDO,
        // CERRAR and CABECERA are all ignored. With it, each is applied on its own, so for example
        // only the close image may be set.
        if (strFolder != null) {
            if (strFondo != null) {
                RelativeLayout barra = (RelativeLayout) findViewById(R.id.barra);
                // FONDO must be a colour string that Color.parseColor accepts, such as "#336699".
                barra.setBackgroundColor(Color.parseColor(strFondo));
            }
            if (strCerrar != null) {
                ImageView _close = (ImageView) findViewById(R.id.navegador_close);
                helper.newImageView(this, strFolder, _close, strCerrar);
            }
            if (strCabecera != null) {
                ImageView _bg = (ImageView) findViewById(R.id.bg_navegador);
                helper.newImageView(this, strFolder, _bg, strCabecera);
            }
        }
        this._fragmentManager = getSupportFragmentManager();
        // With a null or empty URL nothing is loaded, but the bar and the close button still work.
        if (this._videoUrl != null && !this._videoUrl.isEmpty()) {
            load(this._fragmentManager, this._videoUrl, this._type, this._redirect);
        }
        ImageView boton = (ImageView) findViewById(R.id.navegador_close);
        if (boton != null) {
            boton.setOnClickListener(this);
        }
    }

    @Override
    public void onDestroy() {
        this._fragmentManager = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses playback before the activity goes to the background.
        FFMVideo v = (FFMVideo) findViewById(R.id.video);
        if (v != null) {
            v.pause();
        }
        super.onPause();
    }

    /**
     * Does nothing if the layout has no video view.
     */
    public void load(FragmentManager f, String url, int type, boolean redirect) {
        FFMVideo v = (FFMVideo) findViewById(R.id.video);
        if (v != null) {
            v.init(f.beginTransaction(), type, url, redirect);
        }
    }

    @Override
    public void onClick(View v) {
        // Pauses the video before finish() so playback stops as the screen closes.
        if (v.getId() == R.id.navegador_close) {
            FFMVideo video = (FFMVideo) findViewById(R.id.video);
            if (video != null) {
                video.pause();
            }
            finish();
        }
    }
}
