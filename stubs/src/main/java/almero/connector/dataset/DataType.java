// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.dataset;

public enum DataType {
    Null, String, Integer, Boolean, Short, Long, Double, Byte, Date, Time, Timestamp, Float,
    BigDecimal, Struct, Map, Binary, GeoPoint, GeoShape, Unknown
}
