/*
 * Opens a new JDBC connection through the DB2 driver, using the URL, user name and password held
 * in EmailConstants, which must already be initialised. Driver-loading and connection failures are
 * wrapped in EmailException.
 */
package com.wb.email.dao;

import com.wb.email.utils.EmailConstants;
import com.wb.email.utils.EmailException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DbConnectionCreate {

	public Connection openConnection() throws EmailException{
		String methodName = "openConnection";
		Connection con = null;
		try {
			Class.forName("com.ibm.db2.jcc.DB2Driver");
		
			con = DriverManager.getConnection(EmailConstants.strDBName,EmailConstants.strDBUserName,EmailConstants.strDBPwd);
			
			} 
		catch (ClassNotFoundException e) {
			throw new EmailException(this.getClass().getName(), methodName, e);
		} 
		catch (SQLException e) {
			throw new EmailException(this.getClass().getName(), methodName, e);
		}
		return con;
	}
}
