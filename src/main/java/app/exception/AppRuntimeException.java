/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package app.exception;

public class AppRuntimeException extends RuntimeException  {
}
