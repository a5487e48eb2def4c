/*
 * Inserts one EMAIL_ATTACHMENTS row for each AttchmtVO in the list, all linked to the given email
 * id, reusing a single prepared statement. The database's current timestamp fills both timestamp
 * columns, and userId fills both the creator and updater columns. Nothing is committed here, and
 * an SQL failure becomes an EmailException so the caller can roll back.
 */
package com.wb.email.dao;

import com.wb.email.utils.EmailException;
import com.wb.email.valueobject.AttchmtVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

public class AddAttachmentDAO {
	
	public void addAttachment(int emailID, ArrayList emailAttachments,long userId,Connection con)
	throws EmailException{
	
	String methodName = "addAttachment";
	PreparedStatement preparedStatement=null;
	int attachmentsSize = emailAttachments.size();


	
	String sql = "INSERT INTO COMMON.EMAIL_ATTACHMENTS " +
			"(EMAIL_ID, ATTACHMENT_BLOB, ATTACHMENT_NAME, CREATED_TS, CREATED_ID, " +
			"LST_UPDT_TS, LST_UPDT_ID) VALUES(?,?,?,current timestamp,?,current timestamp,?)";
	
	try{
		 preparedStatement= con.prepareStatement(sql);
		 
			
			AttchmtVO attachment = null;
	
			// Each element is inserted by its own executeUpdate. clearParameters resets the
			// bindings before the next row, and an empty list inserts nothing.
			for(int i = 0; i < attachmentsSize; i++){
				attachment = (AttchmtVO)emailAttachments.get(i);
	
				preparedStatement.setInt(1, emailID);
				preparedStatement.setBytes(2,attachment.getEmailAttachment());
				preparedStatement.setString(3,attachment.getEmailAttachName());
				preparedStatement.setLong(4, userId);
				preparedStatement.setLong(5, userId);		
				preparedStatement.executeUpdate();
				preparedStatement.clearParameters();
			}
				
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
