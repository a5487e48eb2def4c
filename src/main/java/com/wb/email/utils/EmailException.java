package com.wb.email.utils;

/**
 * Unchecked, so callers need not declare it. It records the class and method where it was raised,
 * the wrapped exception, and a separate application message.
 */
public class EmailException extends RuntimeException {
    /**
     * The name of the class in which the exception was thrown
     */
    protected String className = null;
    
    /**
     * The name of the method in which the exception was thrown
     */
    protected String methodName = null;
    
    /**
     * The exception wrapped by this exception
     */
    protected Exception exception = null;
    
    /**
     * The application error message.
     */
    protected String appErrorMessage = null;

    
    
    /**
     * Constructs an instance of <code>EmailException</code> wrapping the given exception.
     * @param className the class in which the exception occurred.
     * @param methodName the method in which the exception occurred.
     * @param excep the wrapped exception.
     */
    public EmailException(String className, String methodName, Exception excep) {
        this.className = className;
        this.methodName = methodName;
        // The wrapped exception is not passed to the superclass, so getCause() returns null. The
        // original is reachable only through getException().
        this.exception = excep;
    }
    
    /**
     * Gets the message of the wrapped exception.
     * @return the wrapped exception's message
     */
    public String getMessage() {
        // Returns the wrapped exception's message, not appErrorMessage. Replacing the wrapped
        // exception through setException changes what this returns.
        return this.exception.getMessage();
    }
    
    /**
     * Gets the name of the class in which the exception occurred.
     * @return className
     */
    public String getClassName() {
        return this.className;
    }
    
    /**
     * Gets the name of the method in which the exception occurred.
     * @return methodName
     */
    public String getMethodName() {
        return this.methodName;
    }
    
    /**
     * Sets the className to overridden values.
     * @param className
     */
    public void setClassName(String className) {
        this.className = className;
    }
    
    /**
     * Sets the methodName to overridden values.
     * @param methodName
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
    
    /**
     * Gets the exception object wrapped by this exception class.
     * @return exception
     */
    public Exception getException() {
        return this.exception;
    }
    
    /**
     * Sets the exception class to override the passed in exception 
     * object.
     * @param exception
     */
    public void setException(Exception exception) {
        this.exception = exception;
    }
    
    /**
     * Returns the application error message.
     * @return appErrorMessage
     */
    public String getAppErrorMessage() {
        return this.appErrorMessage;
    }
    
    /**
     * Sets the application error message.
     * 
     * @param appErrorMessage
     */
    public void setAppErrorMessage(String appErrorMessage) {
        // Kept apart from getMessage(). Callers that want this text must ask for it here.
        this.appErrorMessage = appErrorMessage;
    }
    
}
