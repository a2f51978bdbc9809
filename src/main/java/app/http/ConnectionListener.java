/*
 * Callback that receives connection events one at a time.
 */
package app.http;

import app.connection.ConnectionEvent;

public interface ConnectionListener {

    public void onEvent(ConnectionEvent event);

}
