/*
 * Holds the subject, body, recipient ids, numeric ids and attachments of one outgoing email as a
 * plain mutable bean. Attachments live in a list that starts empty; addAttachment appends to it,
 * and hasAttachments reports whether the list currently holds any entries.
 */
package com.wb.email.valueobject;

import java.util.ArrayList;

public class MailVO {
    /**
     * Defines the subject of the email that needs to be sent out
     */
    private String emailSubject = null;
    
    /**
     * Defines the body of the email that needs to be sent out
     */
    private String emailBody = null;
    
    /**
     * Defines the e-mail id the email is sent to.
     */
    
    private String dynToEMailId;
    
    /**
     * Defines the e-mail id the email is copied to.
     */
    private String dynCCEMailId;
    
    
    private long emailTypeId;
    
    
    private long emailID;
    
    private long modifierId;
    
    /**
     * Raw list: addAttachment puts AttchmtVO entries here, but setAttachments can replace it with
     * any list, including null.
     */
    private ArrayList attachments = new ArrayList();
    
    /**
     * The null check matters because setAttachments can store null; a null or empty list both give
     * false rather than throwing.
     */
    public boolean hasAttachments() {
        if (this.attachments != null && this.attachments.size() > 0) {
            return true;
        } else {
            return false;
        }        
    }
 
    
    public String getEmailBody() {
        return emailBody;
    }
    
    public String getEmailSubject() {
        return emailSubject;
    }
    
    
    public long getEmailTypeId() {
        return emailTypeId;
    }
    
    public void setEmailBody(String emailBody) {
        this.emailBody = emailBody;
    }
    
    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
    }
    
    
    
    public void setEmailTypeId(long emailTypeId) {
        this.emailTypeId = emailTypeId;
    }
    
    
    /**
     * Returns the list reference itself, so a caller's changes to it show up here and in
     * hasAttachments.
     */
    public ArrayList getAttachments() {
        return attachments;
    }
    
    public void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
    }
    
    /**
     * Uses the list without a null check, so this throws NullPointerException after
     * setAttachments(null); duplicate entries are kept.
     */
    public void addAttachment(AttchmtVO attachment) {
        attachments.add(attachment);
    }
    
    
    
    public long getModifierId() {
        return modifierId;
    }
    
    public void setModifierId(long modifierId) {
        this.modifierId = modifierId;
    }
    
    
    public long getEmailID() {
        return emailID;
    }
    
    public void setEmailID(long emailID) {
        this.emailID = emailID;
    }

    public String getDynCCEMailId() {
        return dynCCEMailId;
    }

    public String getDynToEMailId() {
        return dynToEMailId;
    }


    public void setDynCCEMailId(String dynCCEMailId) {
        this.dynCCEMailId = dynCCEMailId;
    }

    public void setDynToEMailId(String dynToEMailId) {
        this.dynToEMailId = dynToEMailId;
    }
    
    
    
    
    
}
