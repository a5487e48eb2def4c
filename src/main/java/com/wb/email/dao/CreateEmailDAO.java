/*
 * Handles the database side of creating a queued email on a caller-supplied connection.
 * getNextSeqNumber draws the next value of SEQ_EMAIL_ID. createMailRequest then inserts the
 * EMAIL_QUEUE row under that id, which is also used for the attachment rows. Neither method
 * commits; transaction control stays with the caller.
 */
package com.wb.email.dao;

import com.wb.email.utils.EmailException;
import com.wb.email.valueobject.MailVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *         Logic for adding into database
 */

public class CreateEmailDAO {

	public int getNextSeqNumber(Connection con){
		
		String methodName = "getNextSeqNumber";
		
		PreparedStatement preparedStatement =null;
		ResultSet rs = null;
		// If the query returns no row, retVal stays -1, and that value is passed on as the email
		// id.
		int retVal = -1;		

		try{
			String sql = "VALUES NEXTVAL FOR SEQ_EMAIL_ID";
			
			preparedStatement = con.prepareStatement(sql);				
			rs = preparedStatement.executeQuery();
		
			if(rs != null){
				if(rs.next()){
					retVal = rs.getInt(1);
				}
			}
		}catch(SQLException e){
			throw new EmailException(this.getClass().getName(), methodName, e);
		}finally{
			try {				
				if(preparedStatement != null)
					preparedStatement.close();
				
			} catch (SQLException e) {
				throw new EmailException(this.getClass().getName(), methodName, e);
			}
		}
		
		return retVal;
	}
	
	public void createMailRequest(int emailId, MailVO mailVO,Connection con)
	throws EmailException{
		
		String methodName = "createMailRequest";

		PreparedStatement preparedStatement=null;
		// RETRY_CNT comes from a scalar subquery on LOOKUP_EMAIL_MASTER for the same email type,
		// which is why the type id is bound twice. A missing lookup row gives NULL. Status and
		// comments are fixed literals.
		String sql = "INSERT INTO COMMON.EMAIL_QUEUE " +
		"(EMAIL_ID, EMAIL_TYPE_ID, EMAIL_SUBJECT, EMAIL_BODY," +
		"RETRY_CNT, STATUS_CD,COMMENTS,DYN_EMAIL_TO_RECIPIENTS,DYN_EMAIL_CC_RECIPIENTS,"+
		"CREATED_TS, CREATED_ID, " +
		"LST_UPDT_TS, LST_UPDT_ID) VALUES(?,?,?,?," +
		"(SELECT MAX_RETRY_CNT FROM COMMON.LOOKUP_EMAIL_MASTER WHERE EMAIL_TYPE_ID = ?),"+
		"'NOT SENT','NOT PROCESSED',?,?,current timestamp,?,current timestamp,?)";
		try{
			 preparedStatement=con.prepareStatement(sql);		
	
			// The bindings follow the placeholder order: 1 id, 2 type, 3 subject, 4 body, 5 type
			// for the subquery, 6 and 7 the dynamic To and CC lists, 8 and 9 the modifier as
			// creator and updater.
			preparedStatement.setInt(1, emailId);
			preparedStatement.setLong(2, mailVO.getEmailTypeId());
			preparedStatement.setString(3,mailVO.getEmailSubject());
			preparedStatement.setString(4,mailVO.getEmailBody());		
			preparedStatement.setLong(5, mailVO.getEmailTypeId());		
			preparedStatement.setString(6,mailVO.getDynToEMailId());
			preparedStatement.setString(7,mailVO.getDynCCEMailId());	
			preparedStatement.setLong(8, mailVO.getModifierId());
			preparedStatement.setLong(9, mailVO.getModifierId());
			
			preparedStatement.executeUpdate();	
			
		}catch (SQLException e){
			e.printStackTrace();
			throw new EmailException(this.getClass().getName(), methodName, e);
		}finally{
			try {
				if(preparedStatement != null)
					preparedStatement.close();
		
			} catch (SQLException e) {
				throw new EmailException(this.getClass().getName(), methodName, e);
			}	
		}	
	}
}
