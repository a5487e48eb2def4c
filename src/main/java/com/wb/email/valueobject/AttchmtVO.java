package com.wb.email.valueobject;

/**
 * Pairs the raw bytes of one attachment with the file name it is sent under.
 */
public class AttchmtVO {
    /**
     * Defines the attachment of the email as bytes.
     */
    protected byte[] emailAttachment = null;
    
    /**
     * Defines the name of the attachment that needs to be sent 
     * as a part of the email.
     */
    protected String emailAttachName = null;
    
    /**
     * Gets the attachment bytes. This defines the value of the 
     * data object.
     * 
     * @return emailAttachment
     */
    public byte[] getEmailAttachment() {
        // Returns the stored array itself, so changes made through it are seen by every holder.
        return this.emailAttachment;
    }
    
    /**
     * Gets the attachment name of the attachment
     * 
     * @return emailAttachName
     */
    public String getEmailAttachName() {
        return this.emailAttachName;
    }
    
    /**
     * Sets the attachment of the data corresponding to be as 
     * the part of email.
     * 
     * @param emailAttachment
     */
    public void setEmailAttachment(byte[] emailAttachment) {
        // The array reference is kept as given, not copied. Later changes by the caller show up
        // here.
        this.emailAttachment = emailAttachment;
    }
    
    /**
     * This method is used to set the attachment name of the current
     * attachment of the data.
     * 
     * @param emailAttachName
     */
    public void setEmailAttachName(String emailAttachName) {
        this.emailAttachName = emailAttachName;
    }
    
}
