package com.zennotix.android.kioscolib.utils;

import android.widget.ImageView;

import com.zennotix.android.kioscolib.BaseActivity;
import com.zennotix.android.kioscolib.helpers.ComponentsHelper;

public class ImageUtils {

	/**
	 * Background of a page or popup: a file in the mini app's folder or a URL.
	 */
	public static void setFondo(BaseActivity activity, String fondo, ImageView img) {
		// The image loads the same way as list and pager images.
		new ComponentsHelper().newImageView(activity, img, fondo);
	}
}
