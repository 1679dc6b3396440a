// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.kroll;

import org.appcelerator.titanium.TiContext;

public class KrollModule extends KrollProxy
{
	public KrollModule(TiContext tiContext)
	{
		super(tiContext);
	}
}
