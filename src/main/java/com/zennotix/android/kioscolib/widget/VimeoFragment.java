/*
 * Plays a remote video in a VideoView that initialize(context) creates, and onCreateView returns
 * that view as the fragment's content. loadVideo prefixes the embed code with a resolver stored in
 * SharedPreferences. A background task downloads that address and parses it into a list of stream
 * URLs. show plays the first URL and moves to the next one after each playback error. pause
 * records the position, which is saved under "posicion" and used when onResume seeks.
 */
package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zennotix.android.kioscolib.utils.VimeoParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class VimeoFragment extends Fragment {
	
	private boolean _initialized = false;
	private VideoView _vimeoView = null;
	/**
	 * A value of -1 means no position has been recorded, so onResume starts without seeking.
	 */
	private int _mCurrentPosition = -1;
	private ArrayList<String> _videos;
	/**
	 * Index into _videos of the URL being played.
	 */
	private int _videoPlaying = 0;
	private Context _context = null;

	public VimeoFragment() {}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Before show has set a URI, _initialized is false and resuming does nothing.
		if (_vimeoView != null && _initialized) {
			if (!_vimeoView.isPlaying()) {
				_vimeoView.start();
				if (_mCurrentPosition != -1) 
					_vimeoView.seekTo(_mCurrentPosition);
			}
		}
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) 
			_mCurrentPosition = savedInstanceState.getInt("posicion");
		// This is null unless initialize ran before the view was created.
		return _vimeoView;
	}
	
	
	public void initialize(Context context) {
		_context = context;
		_vimeoView = new VideoView(context);
		_vimeoView.setMediaController(new MediaController(context));
	}

	public void loadVideo(String embedCode) {
		// Does nothing if initialize has not run or the embed code is null or empty.
		if (_vimeoView != null && embedCode != null && !embedCode.isEmpty() && _context != null) {
			SharedPreferences sp = _context.getSharedPreferences("com.zennotix.android.kioscolib", Context.MODE_PRIVATE);
			String resolver = sp.getString("VIMEO_RESOLVER", "");
			new VimeoUrlsTask().execute(resolver + embedCode);
		}
	}

	private void show(final ArrayList<String> url) {
		_initialized = true;
		_videos = url;
		// Playback starts at the list's first URL, and the error listener advances _videoPlaying.
		_videoPlaying = 0;
		_vimeoView.setVideoURI(Uri.parse(url.get(_videoPlaying)));
		_vimeoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			// On a playback error, fall back to the next available URL
			@Override
			public boolean onError(MediaPlayer mp, int arg1, int arg2) {
				// With three URLs, an error on index 0 tries index 1, while an error on index 2
				// gives 3, which is not below size 3, so playback stops.
				_videoPlaying++;
				if (url.size() > _videoPlaying && url.get(_videoPlaying) != null) {
					_vimeoView.setVideoURI(Uri.parse(url.get(_videoPlaying)));
					_vimeoView.start();
				}
				// Returning true marks the error as handled, so MediaPlayer does not go on to call
				// its completion listener.
				return true;
			}
		});
		if (!_vimeoView.isPlaying())
			_vimeoView.start();
	}

	public boolean isInitialized() {
		return _initialized;
	}

	public void pause() {
		if (_vimeoView != null) {
			_vimeoView.pause();
			// The stored position lets onResume seek back to it and onSaveInstanceState keep it.
			_mCurrentPosition = _vimeoView.getCurrentPosition();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    outState.putInt("posicion", _mCurrentPosition);
	    super.onSaveInstanceState(outState);
	}

	class VimeoUrlsTask extends AsyncTask<String, Void, ArrayList<String>> {

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			InputStream is = null;
			ArrayList<String> url = null;

			try {
				is = downloadUrl(params[0]);
				if (is != null) {
					VimeoParser parser = new VimeoParser();
					url = parser.parse(is);
				}
			} catch (Exception e) {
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

			return url;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			// A null or empty result leaves the fragment uninitialized.
			if (result != null && result.size() > 0) {
				show(result);
			}
		}

		private InputStream downloadUrl(String urlString) throws IOException {
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Sets 30-second read and connect timeouts.
			conn.setReadTimeout(30000);
			conn.setConnectTimeout(30000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);

			conn.connect();
			// The caller must close this stream; doInBackground does so in its finally block.
			InputStream stream = conn.getInputStream();

			return stream;
		}

	}
}
