/*
 * Gives each test a fresh module whose resources folder exists but whose data folder does not yet,
 * so DatabaseModule's own folder creation is exercised. open and query wrap the named bindings.
 * query passes its first element as the SQL and the rest as values bound in order.
 */
import java.io.File;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Calls the bindings as DatabaseExample does, on a module with new resources and data folders.
 */
public abstract class DatabaseTestCase extends DatabaseExample
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected File resources;
	protected File data;
	protected KrollProxy module;

	@Before
	public void createModule() throws Exception
	{
		resources = folder.newFolder("resources");
		// The folder is not created here; the module makes it on the first open.
		data = new File(folder.getRoot(), "data");
		module = MODULE.newInstance(new TiContext(resources, data));
	}

	protected KrollProxy open(String name) throws Exception
	{
		return (KrollProxy) call(MODULE, module, "open", name);
	}

	protected KrollProxy query(KrollProxy database, Object... sqlAndValues) throws Exception
	{
		return (KrollProxy) call(DATABASE, database, "execute", sqlAndValues);
	}
}
