// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.kroll;

import org.appcelerator.titanium.TiContext;

public class KrollProxy
{
	public static final Object UNDEFINED = new Object();

	private final TiContext tiContext;

	public KrollProxy(TiContext tiContext)
	{
		this.tiContext = tiContext;
	}

	public TiContext getTiContext()
	{
		return tiContext;
	}
}
