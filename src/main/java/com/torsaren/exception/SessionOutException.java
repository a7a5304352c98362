/*
 * Checked exception with an optional message, so callers must catch or declare it.
 */
package com.torsaren.exception;

public class SessionOutException extends Exception {

    public SessionOutException() {
        super();
    }

    public SessionOutException(String message) {
        super(message);
    }
}
