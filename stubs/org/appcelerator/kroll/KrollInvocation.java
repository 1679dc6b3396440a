// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.kroll;

import java.util.ArrayList;

import org.appcelerator.titanium.TiContext;

public class KrollInvocation
{
	private final KrollProxy proxy;
	private final ArrayList<KrollArgument> arguments = new ArrayList<KrollArgument>();

	public KrollInvocation(KrollProxy proxy)
	{
		this.proxy = proxy;
	}

	public KrollProxy getProxy()
	{
		return proxy;
	}

	public TiContext getTiContext()
	{
		return proxy.getTiContext();
	}

	public void addArgument(KrollArgument argument)
	{
		arguments.add(argument);
	}
}
