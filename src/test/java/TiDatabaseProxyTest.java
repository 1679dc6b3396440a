/*
 * Runs each test on a fresh pets.db holding an empty pets table. Through the database bindings it
 * checks value binding, the rowsAffected and lastInsertRowId properties, close and remove.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.sql.SQLException;

import org.appcelerator.kroll.KrollDynamicProperty;
import org.appcelerator.kroll.KrollInvocation;
import org.appcelerator.kroll.KrollProxy;
import org.junit.Before;
import org.junit.Test;

public class TiDatabaseProxyTest extends DatabaseTestCase
{
	private KrollProxy database;

	@Before
	public void openDatabase() throws Exception
	{
		database = open("pets.db");
		query(database, "CREATE TABLE pets (name TEXT, legs INTEGER)");
	}

	@Test
	public void executeBindsEachValueToTheNextPlaceholder() throws Exception
	{
		// The quote in it's is bound as data, so nothing needs escaping; an INSERT yields no rows,
		// so execute gives null.
		assertNull(query(database, "INSERT INTO pets VALUES (?, ?)", "it's", 4.0));
		// The double 4.0 matches the stored INTEGER 4 because SQLite compares numbers by value,
		// and the column comes back as the Integer 4.
		KrollProxy resultSet = query(database, "SELECT name, legs FROM pets WHERE legs = ?", 4.0);
		assertEquals("it's", call(RESULT_SET, resultSet, "field", 0.0));
		assertEquals(4, call(RESULT_SET, resultSet, "field", 1.0));
		assertEquals("pets.db", get(DATABASE, database, "name"));
	}

	@Test
	public void rowsAffectedAndLastInsertRowIdFollowTheLastChange() throws Exception
	{
		// Two rows in one statement: changes() is 2, and hen gets rowid 2 in the empty table.
		query(database, "INSERT INTO pets VALUES ('cat', 4), ('hen', 2)");
		assertEquals(2, get(DATABASE, database, "rowsAffected"));
		assertEquals(2, call(DATABASE, database, "getLastInsertRowId"));

		query(database, "UPDATE pets SET legs = 3 WHERE name = ?", "cat");
		// The SELECT leaves changes() at the 1 row the UPDATE touched.
		query(database, "SELECT * FROM pets");
		assertEquals(1, call(DATABASE, database, "getRowsAffected"));
		((KrollDynamicProperty) DATABASE.getBinding("lastInsertRowId")).dynamicSet(new KrollInvocation(database), 9.0);
		// The value is still read from SQLite, so setting it to 9.0 changes nothing that is read
		// back.
		assertEquals(2, get(DATABASE, database, "lastInsertRowId"));
	}

	@Test
	public void executeAfterCloseFails() throws Exception
	{
		call(DATABASE, database, "close");
		// The connection is closed, so preparing the statement throws.
		assertThrows(SQLException.class, () -> query(database, "SELECT * FROM pets"));
	}

	@Test
	public void removeDeletesTheFile() throws Exception
	{
		call(DATABASE, database, "remove");
		assertFalse(new File(data, "pets.db").exists());
		// Opening the same name again creates a new empty file, so sqlite_master has no rows.
		KrollProxy resultSet = query(open("pets.db"), "SELECT name FROM sqlite_master");
		assertFalse((Boolean) call(RESULT_SET, resultSet, "isValidRow"));
	}
}
