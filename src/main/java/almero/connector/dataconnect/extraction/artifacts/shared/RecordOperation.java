package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Defines an operation done on a set of data.
 */
@JsonSerialize(using=RecordOperationJsonSerializer.class)
@JsonDeserialize(using=RecordOperationJsonDeserializer.class)
public enum RecordOperation {
    /**
     * The JSON form is the lower-case name, such as "upsert". Reading is case-insensitive.
     */
    INSERT,
    UPDATE,
    UPSERT,
    DELETE
}
