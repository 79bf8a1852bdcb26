/*
 * Click dispatcher shared by many views. Each view id is registered with an action name and a
 * link, and onClick looks up the clicked view's id and calls the matching ActionListener method
 * with the link. The map is created on the first registration, and registering an id again
 * replaces its earlier entry. Unknown action names and unregistered ids do nothing.
 */
package com.zennotix.android.kioscolib.helpers;

import android.view.View;

import com.zennotix.android.kioscolib.listeners.ActionListener;

import java.util.HashMap;

public class ActionsHelper implements View.OnClickListener {
	private HashMap<Integer, ActionsHelperData> _componentes = null;
	private ActionListener _listener = null;

	public ActionsHelper(ActionListener listener) {
		super();
		_listener = listener;
	}

	public void addCompoment(Integer id, ActionsHelperData data) {
		if (_componentes == null)
			_componentes = new HashMap<Integer, ActionsHelperData>();
		_componentes.put(id, data);
	}

	public void addCompoment(Integer id, String accion, String enlace) {
		if (_componentes == null)
			_componentes = new HashMap<Integer, ActionsHelperData>();
		_componentes.put(id, new ActionsHelperData(accion, enlace));
	}

	@Override
	public void onClick(View v) {
		ActionsHelperData data = _componentes.get(v.getId());
		if (data != null && _listener != null) {
			if ("CLOSE".equals(data.accion)) {
				// A CLOSE action fires only when its link is empty; a CLOSE with any link text is
				// ignored.
				if (data.enlace.isEmpty())
					_listener.onCloseAction();
			} else if ("LINK".equals(data.accion)) {
				_listener.onLinkAction(data.enlace);
			} else if ("WEB".equals(data.accion)) {
				_listener.onOpenWebAction(data.enlace);
			} else if ("VIDEO".equals(data.accion)) {
				_listener.onOpenVideoAction(data.enlace);
			} else if ("IMAGEN".equals(data.accion)) {
				// Images always open at index 0.
				_listener.onOpenImageAction(data.enlace, 0);
			} else if ("MAIL".equals(data.accion)) {
				// The link must split on '|' into exactly two parts: "a|b" calls onSendMail("a",
				// "b"), while "a|b|c" gives three parts and sends nothing. Because split drops
				// trailing empty strings, "a|" yields one part and is also skipped.
				String[] mailData = data.enlace.split("\\|");
				if (mailData.length == 2)
					_listener.onSendMail(mailData[0], mailData[1]);
			} else if ("POPUP".equals(data.accion)) {
				_listener.onPopUp(data.enlace);
			} else if ("CURSO".equals(data.accion)) {
				// The course URL is rebuilt from stored preferences on each click; an empty result
				// means a value was missing, and nothing opens.
				CursoHelper ch = new CursoHelper(v.getContext());
				String urlCurso = ch.createUrlCurso();
				if (!urlCurso.isEmpty())
					_listener.onOpenWebAction(urlCurso);
			}
		}
	}

	class ActionsHelperData {
		String accion = null;
		String enlace = null;

		ActionsHelperData(String accion, String enlace) {
			this.accion = accion;
			this.enlace = enlace;
		}
	}

}
