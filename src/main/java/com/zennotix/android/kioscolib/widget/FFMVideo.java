package com.zennotix.android.kioscolib.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.VelmenixPlayerLayout;
import com.zennotix.android.kioscolib.listeners.UrlResolverListener;
import com.zennotix.android.kioscolib.utils.UrlResolver;

/**
 * Plays a video in place. Types as BaseActivity.getVideoType gives them: 0 vimeo through a
 * VimeoFragment in this view, 1 youtube through its embed page, 2 velmenix through its player. A
 * redirect code is indirect: its URL answers the code to play.
 */
public class FFMVideo extends FrameLayout implements UrlResolverListener {

	private FragmentTransaction _transaction = null;
	private int _type = 0;
	private VimeoFragment _vimeo = null;
	private FFMHtml5WebView _youtube = null;
	private VelmenixPlayer _velmenix = null;

	public FFMVideo(Context context) {
		super(context);
	}

	public FFMVideo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The transaction adds the vimeo fragment to this view, so the view needs its id first.
	 */
	public void init(FragmentTransaction transaction, int type, String code, boolean redirect) {
		// The transaction is kept because show may run later, after the URL resolves.
		_transaction = transaction;
		_type = type;
		if (redirect) {
			// show runs later, from onUrlResolved, with the answered body trimmed.
			new UrlResolver(this).execute(code);
		} else {
			show(code);
		}
	}

	/**
	 * Replaces what this view plays.
	 */
	public void play(String code, int type, boolean redirect) {
		pause();
		// A new transaction on each call, because show commits the one it holds for vimeo.
		FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
		if (_vimeo != null) {
			transaction.remove(_vimeo);
		}
		// Removes the youtube and velmenix layouts that show added.
		removeAllViews();
		_vimeo = null;
		_youtube = null;
		// Cleared so pause no longer touches the replaced players.
		_velmenix = null;
		init(transaction, type, code, redirect);
	}

	public void pause() {
		if (_vimeo != null) {
			_vimeo.pause();
		}
		if (_youtube != null) {
			_youtube.onPause();
		}
		if (_velmenix != null) {
			_velmenix.pause();
		}
	}

	@Override
	public void onUrlResolved(String realUrl, String... params) {
		// Trimmed, since the answered body may end in whitespace or a newline.
		show(realUrl.trim());
	}

	private void show(String code) {
		// Any other type shows nothing.
		if (_type == 0) {
			_vimeo = new VimeoFragment();
			_vimeo.initialize(getContext());
			_transaction.add(getId(), _vimeo);
			_transaction.commit();
			_vimeo.loadVideo(code);
		} else if (_type == 1) {
			_youtube = new FFMHtml5WebView(getContext(), false);
			addView(_youtube.getLayout());
			_youtube.loadUrl("http://www.youtube.com/embed/" + code);
		} else if (_type == 2) {
			VelmenixPlayerLayout layout = new VelmenixPlayerLayout(getContext());
			addView(layout);
			_velmenix = new VelmenixPlayer(layout);
			// Plays only when the player accepts the code.
			if (_velmenix.setEmbedCode(code)) {
				_velmenix.play();
			}
		}
	}
}
