/*
 * Maps an execution context to an object of the implementer's choosing.
 */
package app.http;

import app.execution.ExecutionContext;

public interface ContextMapper {

    public Object mapContext(ExecutionContext context);

}
