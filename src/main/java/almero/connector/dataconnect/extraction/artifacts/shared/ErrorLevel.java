/*
 * Lists three error levels, carried in JSON as lowercase text such as "info" by the annotated
 * classes.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(using=ErrorLevelSerializer.class)
@JsonDeserialize(using=ErrorLevelDeserializer.class)
public enum ErrorLevel {
    IGNORE,
    INFO,
    ERROR
}
