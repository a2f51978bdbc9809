/*
 * Decides from an IOException, an attempt count and the execution context whether to retry.
 */
package app.http;

import app.execution.ExecutionContext;

import java.io.IOException;

public interface IoRetryHandler {

    public boolean shouldRetry(IOException e, int executionCount, ExecutionContext context);

}
