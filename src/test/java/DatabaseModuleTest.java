/*
 * Checks through the module bindings that a database outlives its connection. Closing and
 * reopening by the same name finds the earlier writes. install copies the resources file only the
 * first time, so a second install opens the already changed copy rather than the seed. Indexes are
 * passed as doubles, as a script would pass them.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

import org.appcelerator.kroll.KrollProxy;
import org.junit.Test;

public class DatabaseModuleTest extends DatabaseTestCase
{
	@Test
	public void openFindsWhatAnEarlierOpenWrote() throws Exception
	{
		KrollProxy database = open("notes.db");
		query(database, "CREATE TABLE notes (text TEXT)");
		query(database, "INSERT INTO notes VALUES ('kept')");
		call(DATABASE, database, "close");

		KrollProxy resultSet = query(open("notes.db"), "SELECT text FROM notes");
		assertEquals("kept", call(RESULT_SET, resultSet, "field", 0.0));
	}

	@Test
	public void installCopiesOnceThenOpens() throws Exception
	{
		// The seed is written with JDBC straight into the resources folder, where install looks
		// for its url.
		try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + new File(resources, "seed.db"))) {
			connection.createStatement().execute("CREATE TABLE notes (text TEXT)");
			connection.createStatement().execute("INSERT INTO notes VALUES ('seeded')");
		}
		KrollProxy database = (KrollProxy) call(MODULE, module, "install", "seed.db", "notes.db");
		assertEquals("seeded", call(RESULT_SET, query(database, "SELECT text FROM notes"), "field", 0.0));
		query(database, "UPDATE notes SET text = ?", "changed");
		call(DATABASE, database, "close");

		// notes.db already exists in the data folder, so nothing is copied and the UPDATE
		// survives.
		database = (KrollProxy) call(MODULE, module, "install", "seed.db", "notes.db");
		assertEquals("changed", call(RESULT_SET, query(database, "SELECT text FROM notes"), "field", 0.0));
	}
}
