// Stand-in for the script runtime that hosts the database module, with only what the module calls.
package org.appcelerator.titanium;

import java.io.File;

public class TiContext
{
	private final File resourcesDirectory;
	private final File dataDirectory;

	public TiContext(File resourcesDirectory, File dataDirectory)
	{
		this.resourcesDirectory = resourcesDirectory;
		this.dataDirectory = dataDirectory;
	}

	public File getResourcesDirectory()
	{
		return resourcesDirectory;
	}

	public File getDataDirectory()
	{
		return dataDirectory;
	}
}
