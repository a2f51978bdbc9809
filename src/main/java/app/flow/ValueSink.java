/*
 * Receives values either directly or through a continuation-based process call.
 */
package app.flow;

import async.Continuation;
import lang.Completion;

public interface ValueSink {
    void accept(Object value);

    Object process(Object value, Continuation<? super Completion> continuation);
}
