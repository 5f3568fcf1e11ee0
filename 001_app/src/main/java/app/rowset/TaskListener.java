/*
 * Callbacks a task uses to report progress, success, failure or a message sent back, each passing
 * the source object and an untyped payload.
 */
package app.rowset;

public interface TaskListener {

    void onProgress(Object source, double progress, Object message);
    void onSuccess(Object source, Object result);
    void onFailure(Object source, Object error);
    void onSendBackMessage(Object source, Object message);
    
} // TaskListener interface
