/*
 * Stand-in for the DB2 server, which can't be had here: a JDBC driver for
 * URLs "jdbc:db2standin:<H2 database>" that opens that H2 database in DB2
 * mode and passes each call on, rewriting only DB2's "NEXTVAL FOR" to
 * "NEXT VALUE FOR", which H2 takes, in the SQL it is given.
 */
package com.wb.email.stubs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class Db2StandInDriver implements Driver {

	private static final String URL_PREFIX = "jdbc:db2standin:";

	static {
		try {
			DriverManager.registerDriver(new Db2StandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		final Connection h2Connection = DriverManager.getConnection(
				"jdbc:h2:" + url.substring(URL_PREFIX.length()) + ";MODE=DB2", info);
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class[] { Connection.class }, (proxy, method, args) -> {
					if (args != null && args.length > 0 && args[0] instanceof String) {
						args[0] = ((String) args[0]).replaceAll("(?i)NEXTVAL\\s+FOR", "NEXT VALUE FOR");
					}
					try {
						return method.invoke(h2Connection, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(URL_PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
