/*
 * Lists the aggregate functions, which JSON carries in mixed case such as "Sum" through the custom
 * serializer and deserializer named below.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(using=AggregateFunctionJsonSerializer.class)
@JsonDeserialize(using=AggregateFunctionJsonDeserializer.class)
public enum AggregateFunction {
    SUM,
    AVERAGE,
    CONCAT,
    COUNT,
    FIRST,
    LAST,
    MIN,
    MAX
}
