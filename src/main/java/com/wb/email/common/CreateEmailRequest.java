/*
 * Queues one outgoing email from the command line. main reads seven positional arguments: type id,
 * subject, body, modifier id, the argument given to EmailConstants.initDBConstants, and the
 * dynamic To and CC recipients. Any further arguments are attachment file paths.
 * createEmailRequest loads each file into memory, fills a MailVO and hands it with the shared
 * connection to CreateEmailManager, which inserts the queue row and attachment rows. Any
 * EmailException reaches main, which logs it; main then commits and closes the connection in its
 * finally block.
 */
package com.wb.email.common;

import com.wb.email.dao.CreateEmailManager;
import com.wb.email.dao.DbConnectionCreate;
import com.wb.email.utils.EmailConstants;
import com.wb.email.utils.EmailException;
import com.wb.email.utils.EmailUtils;
import com.wb.email.utils.LogClass;
import com.wb.email.valueobject.AttchmtVO;
import com.wb.email.valueobject.MailVO;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

public class CreateEmailRequest {

	public static void main(String[] args) {

		String methodName = "main";
		
		long emailTypeId = 0;
		String emailSubject = null;
		String emailBody = null;
		long modifierId = 0;
		ArrayList attachments = new ArrayList();
		String dynToEmailId = null;
		String dynCCEmailId = null;
		// This must run before openConnection, which reads the database name, user and password
		// from EmailConstants.
		EmailConstants.initDBConstants(args[4]);
		DbConnectionCreate dbConnection = new DbConnectionCreate();
		Connection con = dbConnection.openConnection();

		int lengthArgs = args.length;

		EmailConstants.initConstants("Constants.properties");

		CreateEmailRequest crtEmlReq = new CreateEmailRequest();

		// Indexes 0 to 6 are the fixed arguments, and anything from index 7 on is an attachment
		// path. With nine arguments, args[7] and args[8] become two attachments.
		if (args.length < 7) {
			LogClass
					.logError("Aborting due to insufficient number of parameters. A minimum of 5 parameters are expected. Only "
							+ args.length + " are passed now.");
			System.exit(0);
		}
		
		// A non-numeric value throws NumberFormatException here, outside the try block, so main
		// ends before any insert is attempted.
		emailTypeId = Integer.parseInt(args[0]);
		emailSubject = args[1];
		emailBody = args[2];
		modifierId = Long.parseLong(args[3]);
		dynToEmailId = args[5];
		dynCCEmailId = args[6];
		
		for (int i = 7; i < lengthArgs; i++) {
			attachments.add(args[i]);
		}

		try{
			crtEmlReq.createEmailRequest(emailTypeId, emailSubject, emailBody, attachments, modifierId,dynToEmailId,dynCCEmailId,con);
		}catch(EmailException e){
			crtEmlReq.logErrors(e);
		}finally{
			// The commit runs on both success and failure. After an EmailException from the
			// inserts, the manager has already rolled back, so this commit has no insert left to
			// keep.
			try {
				con.commit();
				con.close();
			} catch (SQLException e) {
		
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a single log line of the form "Class: X Method: Y Error Message: Z". The wrapped
	 * cause's message is logged on a second line only when a cause exists.
	 */
	private void logErrors(EmailException emailExc){
		StringBuffer errorMessage = new StringBuffer(150);
		errorMessage.append("Class: ");
		errorMessage.append(emailExc.getClassName());
		errorMessage.append(" Method: ");
		errorMessage.append(emailExc.getMethodName());
		errorMessage.append(" Error Message: ");
		errorMessage.append(emailExc.getMessage());

		LogClass.logError(errorMessage.toString());
		if(emailExc.getException() != null){
			LogClass.logError("Actual error message: " + emailExc.getException().getMessage());
		}
	}
	
	/**
	 * No throws clause is declared, so EmailException is unchecked and propagates to the catch in
	 * main.
	 */
	public void createEmailRequest(long emailTypeId,String emailSubject,String emailBody,
			ArrayList attachments,long modifierId,String dynToEmailId,String dynCCEmailId,Connection con) {

		String methodName = "createEmailValues";
		// A null list yields -1, so the loop below runs zero times, just as it does for an empty
		// list.
		int lengthAttach = (attachments != null) ? attachments.size() : -1;
		CreateEmailManager createMailManager = new CreateEmailManager();
		MailVO mailVo = new MailVO();

		try {
			File file = null;
			BufferedInputStream bis = null;
			byte[] fileContents = null;
			
			mailVo.setEmailTypeId(emailTypeId);
			mailVo.setEmailSubject(emailSubject);
			mailVo.setEmailBody(emailBody);
			mailVo.setModifierId(modifierId);
			mailVo.setDynToEMailId(dynToEmailId);
			mailVo.setDynCCEMailId(dynCCEmailId);
			
			AttchmtVO attachment = null;
			String absFilePath =null;
			
			for(int i=0;i<lengthAttach;i++){
				absFilePath = (String)attachments.get(i);
				file = new File(absFilePath);
				bis = new BufferedInputStream(new FileInputStream(file));
				// The buffer is sized to the file's byte length, and the single read below is
				// expected to fill it.
				fileContents = new byte[(int)file.length()];
			
				bis.read(fileContents);
				bis.close();
				
				attachment = new AttchmtVO();
				attachment.setEmailAttachment(fileContents);
				// The VO keeps the whole file content, with the name derived from the path by
				// EmailUtils.
				attachment.setEmailAttachName(EmailUtils.getAttachmentName(absFilePath));
				mailVo.addAttachment(attachment);
			}
			
			// The manager draws the sequence id, inserts the queue row and then the attachments,
			// all within one transaction on con.
			createMailManager.createEmailRequest(mailVo,con);
			
			
		} catch (EmailException e) {
			/*
			 * If EmailException occurs, just re-throw it to be logged
			 * in the main method.
			 */
			throw e;
		} catch (FileNotFoundException e) {
			// Missing files and read failures are both wrapped with this class name and the
			// methodName string, so main's logErrors can report them.
			throw new EmailException(this.getClass().getName(), methodName, e);
			
		} catch (IOException e) {
			/*
			 * If IOException occurs, re-throw it as an EmailException.
			 * It will be logged in the main method.
			 */
			throw new EmailException(this.getClass().getName(), methodName, e);
			
		}
	}
}
