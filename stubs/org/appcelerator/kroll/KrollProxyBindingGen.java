// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.kroll;

import java.util.HashMap;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.kroll.KrollBridge;

public abstract class KrollProxyBindingGen
{
	protected final HashMap<String, Object> bindings = new HashMap<String, Object>();

	public abstract void bindContextSpecific(KrollBridge bridge, KrollProxy proxy);

	public Object getBinding(String name)
	{
		return null;
	}

	public abstract String getAPIName();

	public abstract String getShortAPIName();

	public abstract String getId();

	public abstract KrollModule newInstance(TiContext tiContext);

	public abstract Class<? extends KrollProxy> getProxyClass();

	public abstract boolean isModule();
}
