/*
 * A new ListViewsFactory is built, from the application context and the binding intent, for each
 * adapter request.
 */
package fr.brivotra.gestion.Widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
	@Override
	public RemoteViewsFactory onGetViewFactory (Intent intent) {
		return (new ListViewsFactory(this.getApplicationContext(), intent));
	}
}
