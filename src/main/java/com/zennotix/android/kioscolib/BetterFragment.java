package com.zennotix.android.kioscolib;

import android.support.v4.app.Fragment;

/**
 * The support Fragment that the mini app's pages extend.
 */
public class BetterFragment extends Fragment {
}
