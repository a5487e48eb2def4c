package com.wb.email.utils;

import java.util.Calendar;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * This class is created to externalize the logging functionality
 * with log4j.
 * 
 */
public class LogClass {
    /**
     * The single reference that will be assigned to the object that is returned 
     * by the getInstance method.
     */
    private static LogClass objLog = null;

    /**
     * Privatefy the default constructor not to allow an instance variable to be
     * created by the user.
     */
    private LogClass() {        
    }
    
    /**
     * Overrides the clone function of the base class.
     */
    protected native Object clone() throws CloneNotSupportedException;
    
    /**
     * This is the single variable of the Logger object that is
     * used by the log functions. This is declared static as we
     * need only one variable per JVM instance to keep track of the 
     * different log messages.
     */
    private static Logger objLogger = null;
    
    /**
     * This variable indicates a default value of false for each JVM instance. This
     * value is checked by the log functions before proceeding with the 
     * log. If this variable is false, then the logger is initialized.
    */
    private static boolean isLoggerInitialized = false;
     
    /**
     * Creates an instance of this same class LogClass and performs the
     * necessary initialization if not done already.
     * 
     * @return objLog the object of type LogClass
     */
    private static LogClass getInstance() {
        
        // The first call builds the single instance and configures log4j from the resource named
        // by EmailConstants.configPropFile. That value must already be loaded at this point.
        if (objLog == null) {
            objLog = new LogClass();
            
            /*
             * Retrieve the ClassLoader for the objLog class and use it to retrieve
             * the configuration file.
             */
            PropertyConfigurator.configure(objLog.getClass().getClassLoader().getResource(EmailConstants.configPropFile));      
            
            // Class.toString() adds a "class " prefix, giving "class com.wb.email.utils.LogClass".
            // Logger entries in the configuration must use that exact name.
            objLogger = Logger.getLogger (LogClass.class.toString());
            
            objLogger.debug (LogClass.class.toString() + " -- " + " instantiated getInstanceMethod");
        }
        
        // Initialize the logger Initialized value to true, so that we will 
        // not be configuring the log4j package again.
        isLoggerInitialized = true;
        
        return objLog;
    }
 
    /**
     * Logs the message to the debug log file. The message is prefixed with the date and time.
     * 
     * @param strMsg The message that needs to get logged.
     */
    public static void logDebug(String strMsg) {
	
        // The flag is set after the first getInstance call, so later calls skip it and go straight
        // to objLogger.
        if (!isLoggerInitialized) {
            LogClass.getInstance();
        }
        
        // Each message is prefixed with the call time in Date.toString() form, then ", ". Whether
        // it is written depends on the configured level.
        Calendar currTime = Calendar.getInstance();
        objLogger.debug (currTime.getTime() + ", " + strMsg);
    }

    /**
     * Logs the message to the error log file. The message is prefixed with the date and time.
     * 
     * @param strMsg The message that needs to get logged.
     */
    public static void logError(String strMsg) {
	
        // Same lazy set-up as logDebug, so whichever log method runs first triggers configuration.
        if (!isLoggerInitialized) {
            LogClass.getInstance();
        }
        
        Calendar currTime = Calendar.getInstance();
        objLogger.error (currTime.getTime() + ", " + strMsg);
    }

    /**
     * Logs the message to the information log file. The message is prefixed with the date and time.
     * 
     * @param strMsg The message that needs to get logged.
     */
    public static void logInfo(String strMsg) {
        
        // Same lazy set-up as logDebug.
        if (!isLoggerInitialized) {
            LogClass.getInstance();
        }
        
        Calendar currTime = Calendar.getInstance();
        objLogger.info (currTime.getTime() + ", " + strMsg);
    }
}
