/*
 * Callbacks a component uses to ask its host for links, closing, web, video, image, mail or popup
 * actions.
 */
package com.zennotix.android.kioscolib.listeners;

/**
 * The actions a mini app's components can run.
 */
public interface ActionListener {
	public void onLinkAction(String link);

	public void onCloseAction();

	public void onOpenWebAction(String url);

	public void onOpenVideoAction(String code);

	public void onOpenImageAction(String code, int imageNumber);

	public void onSendMail(String mail, String topic);

	public void onPopUp(String id);
}
