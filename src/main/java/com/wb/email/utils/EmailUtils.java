package com.wb.email.utils;

public class EmailUtils {
    
    
    /**
     * Retrieves the attachment name from the file path.
     * @param filepath The path from where the file is getting retrieved.
     * @return attchName the name of the attachment.
     */
    public static String getAttachmentName(String filepath) {
        String attchName = null;
        
        // A backslash is searched for first. The forward slash is tried only when the path holds
        // no backslash.
        int index = filepath.lastIndexOf('\\');
        
        if (index == -1) {
            index = filepath.lastIndexOf('/');
        }
        
        if (index != -1) {
            // For example, "C:\\docs\\a.pdf" gives "a.pdf" and "dir/file.txt" gives "file.txt". A
            // path ending in a separator gives "".
            attchName = filepath.substring(index+1, filepath.length());
        } else {
            // With no separator at all, the whole path is the name, for example "report.doc".
            attchName = filepath;
        }
        
        return attchName;
        
    }
    
    /**
     * Private constructor to prevent the instantiation of this class.
     */
    private EmailUtils() {
        
    }    
}
