/*
 * Lists the action names a RuleAction can hold; RuleAction equality compares this value along with
 * its parameters.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

public enum ActionName {
    Abort,
    Aggregate,
    Break,
    ClearRecord,
    ClearRecordSet,
    Discard,
    ExecuteCommand,
    ExecuteExpression,
    OutputRecord,
    OutputRecordSet,
    RaiseUserDefinedEvent,
    Reject,
    Stop,
    TableOperation,
    Terminate
}
