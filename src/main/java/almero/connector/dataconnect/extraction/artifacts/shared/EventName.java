/*
 * Lists the event names an Event holds in its name property; Event equality and hash code include
 * this value alongside its parameters.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

public enum EventName {
    TransformationAborted,
    TransformationEnded,
    TransformationStarted,
    TransformationStopped,
    TransformationPrepare,
    TransformationCleanup,
    ErrorFound,
    RecordStarted,
    RecordEnded,
    GroupEnded,
    GroupStarted,
    RecordRejected,
    SourceEnded,
    SourceStarted,
    SubTreeEnded,
    SubTreeStarted,
    UserDefinedEventDetected,
    RecordOperationStarted,
    RecordOperationEnded
}
