/*
 * Wraps one JDBC connection. execute runs a statement with its values bound and hands any rows to
 * a new TiResultSetProxy. The rowsAffected and lastInsertRowId getters query SQLite on each read,
 * so they follow the latest change on this connection. Once close or remove has ended the
 * connection, later calls fail.
 */
package ti.modules.titanium.database;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;

/**
 * A database opened or installed by DatabaseModule, over a connection to its SQLite file.
 */
public class TiDatabaseProxy extends KrollProxy
{
	private final String name;
	private final File file;
	private final Connection connection;

	public TiDatabaseProxy(TiContext tiContext, String name, File file, Connection connection)
	{
		super(tiContext);
		this.name = name;
		this.file = file;
		this.connection = connection;
	}

	public TiResultSetProxy execute(String sql, Object[] args) throws SQLException
	{
		// The statement, and its result set with it, is closed when execute returns, which is why
		// TiResultSetProxy copies every row in its constructor.
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				// JDBC placeholders count from 1, so args[0] fills the first question mark.
				statement.setObject(i + 1, args[i]);
			}
			return statement.execute() ? new TiResultSetProxy(getTiContext(), statement.getResultSet()) : null;
		}
	}

	public int getRowsAffected()
	{
		// changes() counts the rows touched by the last INSERT, UPDATE or DELETE; a SELECT leaves
		// it unchanged.
		return queryInt("SELECT changes()");
	}

	public int getLastInsertRowId()
	{
		// After one statement inserts two rows into an empty table, this gives 2, the rowid of the
		// second row.
		return queryInt("SELECT last_insert_rowid()");
	}

	public String getName()
	{
		return name;
	}

	public void close() throws SQLException
	{
		connection.close();
	}

	public void remove() throws SQLException
	{
		close();
		file.delete();
	}

	private int queryInt(String sql)
	{
		try (Statement statement = connection.createStatement(); ResultSet result = statement.executeQuery(sql)) {
			result.next();
			return result.getInt(1);
		} catch (SQLException e) {
			// The exception is wrapped because property getters cannot throw checked exceptions;
			// reading these properties after close ends here.
			throw new IllegalStateException(e);
		}
	}
}
