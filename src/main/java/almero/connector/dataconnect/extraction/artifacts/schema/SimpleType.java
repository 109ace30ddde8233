/*
 * Lists the fourteen simple value kinds, which SimpleTypeJsonSerializer writes in lowercase.
 */
package almero.connector.dataconnect.extraction.artifacts.schema;

public enum SimpleType
{
    STRING,
    SHORT,
    INT,
    DOUBLE,
    DECIMAL,
    DATE,
    TIME,
    DATETIME,
    BOOLEAN,
    LONG,
    FLOAT,
    BYTE,
    BYTES,
    CHAR
}
