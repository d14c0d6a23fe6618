/*
 * Unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package app.error;

/**
 * Thrown where a required value is null, e.g. DataHolder.setApi(null).
 */
public class NullDataException extends RuntimeException {

    public NullDataException(String message) {
        super(message);
    }
}
