/*
 * Opens SQLite databases by name inside the context's data folder. install first copies a prepared
 * file from the resources folder and then opens it. Both paths go through databaseFile, so a name
 * always resolves under the data folder. Each TiDatabaseProxy gets its own JDBC connection.
 * TiResultSetProxy reads the FIELD_TYPE codes when a caller asks for a field as a given type.
 */
package ti.modules.titanium.database;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

/**
 * The Database module: opens and installs SQLite databases kept in the context's data folder.
 */
public class DatabaseModule extends KrollModule
{
	public static final int FIELD_TYPE_UNKNOWN = -1;
	public static final int FIELD_TYPE_STRING = 0;
	public static final int FIELD_TYPE_INT = 1;
	public static final int FIELD_TYPE_FLOAT = 2;
	public static final int FIELD_TYPE_DOUBLE = 3;

	public DatabaseModule(TiContext tiContext)
	{
		super(tiContext);
	}

	public TiDatabaseProxy open(Object file) throws SQLException
	{
		// toString lets any script value name the file; a null argument throws
		// NullPointerException here.
		String name = file.toString();
		File databaseFile = databaseFile(name);
		// SQLite creates the file on first connection if it is missing, so open also makes new,
		// empty databases.
		return new TiDatabaseProxy(getTiContext(), name, databaseFile, DriverManager.getConnection("jdbc:sqlite:" + databaseFile.getPath()));
	}

	public TiDatabaseProxy install(KrollInvocation invocation, String url, String name) throws IOException, SQLException
	{
		File databaseFile = databaseFile(name);
		// Copying only when the target is missing keeps changes made since an earlier install;
		// Files.copy would otherwise fail on an existing target.
		if (!databaseFile.exists()) {
			Files.copy(new File(invocation.getTiContext().getResourcesDirectory(), url).toPath(), databaseFile.toPath());
		}
		return open(name);
	}

	private File databaseFile(String name)
	{
		// SQLite does not create missing folders, so the data folder is made on every call; mkdirs
		// does nothing once the folder exists.
		getTiContext().getDataDirectory().mkdirs();
		return new File(getTiContext().getDataDirectory(), name);
	}
}
