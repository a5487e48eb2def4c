package com.wb.email.dao;

import com.wb.email.utils.EmailException;
import com.wb.email.valueobject.MailVO;

import java.sql.Connection;
import java.sql.SQLException;

public class CreateEmailManager {
	/*
	 * this method acts as a controller for creating an email. It call appropriate 
	 * methods to create an email. If any exceptions come along the way, the method 
	 * rolls back the operations and then the exception is re-thrown for main method to 
	 * log.
	 */
	public void createEmailRequest(MailVO mailVO,Connection con)
	throws EmailException{
		
		String methodName = "createEmailRequest";
		
		CreateEmailDAO createEmailDAO = new CreateEmailDAO();
		AddAttachmentDAO addAttachmentDAO = new AddAttachmentDAO();
		
		try{
			/*
			 * Set auto commit to false, as there are two insert statements.
			 * Commit only if both succeed.
			 */
			con.setAutoCommit(false);
			/*
			 * Get the next email id in the sequence.
			 */
			int emailID = createEmailDAO.getNextSeqNumber(con);
			/*
			 * Create email request. Insert into email_queue.
			 * Add attachment (if available) to email_attachments table.
			 */
			createEmailDAO.createMailRequest(emailID, mailVO,con);
			
			// The attachment insert runs only when the MailVO reports attachments. Nothing here
			// commits; the caller does.
			if(mailVO.hasAttachments()){
				addAttachmentDAO.addAttachment(emailID, mailVO.getAttachments(), mailVO.getModifierId(),con);
			}
			
			
		}catch(EmailException e){
			// Rollback undoes the queue insert when a later step fails, so no queue row is left
			// without its attachments.
			try {
				
				con.rollback();
			} catch (SQLException e1) {
				/*
				 * If rollback is also unsuccessful, throw an EmailException
				 * for main method to log.
				 */
				throw new EmailException(this.getClass().getName(), methodName, e1);
			}
			
			/*
			 * Re-throw the EmailException for main method to log.
			 */
			throw e;
		}catch(SQLException e){
			/*
			 * This exception comes when autoCommit is set to false. Throw an EmailException
			 * for main method to log.
			 */
			throw new EmailException(this.getClass().getName(), methodName, e);
		}
	}
}
