/*
 * Enumerates eleven value kinds, from primitives to strings, parcelables and general objects.
 */
package app.model.type;

public enum DataType {
  BOOLEAN, BYTE, SHORT,
  INT, LONG, CHAR, FLOAT,
  DOUBLE, STRING, PARCELABLE, OBJECT
}
