package com.wb.email.utils;

import java.io.IOException;
import java.util.Properties;

/**
 * This class is used as a storage area for all the constants used in the
 * entire application to access the resources.
 * 
 *
 */
public class EmailConstants {

	/* The email constants loaded from the configuration property files */
        public static String strDBName = null;
	/**
	 * These stay null until initDBConstants runs. A key absent from the file also leaves its field
	 * null.
	 */
	public static String strDBUserName = null;
	public static String strDBPwd = null;

	/**
	 * Name of the log4j configuration resource. LogClass reads it on its first log call, so
	 * initConstants must run before anything logs.
	 */
	public static String configPropFile=null;

	/**
	 * The private constructor to prevent an instance of this class to be
	 * created.
	 */
	private EmailConstants() {
	    
	}
	
	

	/**
	 * To load all the constants from the property file.
	 * 
	 * @param constConfigPath
	 */
	public static void initConstants(String constConfigPath) {
            // Recorded as the method name in any EmailException thrown below.
            final String methName = "initConstants";
            
            Properties properties = new Properties();
            try {
                /*
                 * Retrieve the ClassLoader for the EmailConstants class and use it to retrieve
                 * the configuration file. By using the classLoader, we do not need to
                 * explicitly mention path as the class loader will check all the paths in the
                 * classpath for existence of file.
                 */
                properties.load(EmailConstants.class.getClassLoader().getResourceAsStream(
                        constConfigPath));

		// Properties.getProperty returns null when the key is absent, and LogClass would then
		// configure from that null.
		configPropFile = properties.getProperty("CONFIG_PROP_FILE");
		
            } catch (IOException e) {
                // The checked IOException is wrapped in the unchecked EmailException, and the
                // message names the requested path.
                EmailException ciException = new EmailException(EmailConstants.class.getName(), methName, e);                
                ciException.setAppErrorMessage(new StringBuffer(
                        "Unable to load DB configuration properties file -").
                        append(constConfigPath).append(". Please include the file or modify the classpath.").toString());
                throw ciException;
            }
	}
	
	
	
	/**
	 * To load the db constants from the property file.
	 * 
	 * @param configPath
	 */
	public static void initDBConstants(String configPath) {
            // Recorded as the method name in any EmailException thrown below.
            final String methName = "initDBConstants";
            
            Properties properties = new Properties();
            
            try {
                /*
                 * Retrieve the ClassLoader for the EmailConstants class and use it to retrieve
                 * the configuration file. By using the classLoader, we do not need to
                 * explicitly mention path as the class loader will check all the paths in the
                 * classpath for existence of file.
                 */
                properties.load(EmailConstants.class.getClassLoader().getResourceAsStream(
                        configPath));
                
                /* Gets the values of the database configuration parameters.
                 */
                strDBUserName = properties.getProperty("DATABASE_USER_NAME");
                strDBPwd = properties.getProperty("DATABASE_PASSWORD");
		// The URL from DATABASE_URL is what ends up in strDBName.
		strDBName = properties.getProperty("DATABASE_URL");
            } catch (IOException e) {
                // Same wrapping as in initConstants, with configPath named in the message.
                EmailException ciException = new EmailException(EmailConstants.class.getName(), methName, e);                
                ciException.setAppErrorMessage(new StringBuffer(
                        "Unable to load DB configuration properties file -").
                        append(configPath).append(". Please include the file or modify the classpath.").toString());
                throw ciException;
            }
	}
}
