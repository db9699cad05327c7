package api

import common.ConnectionListener

/**
 * Told of a client's connection.
 */
interface ConnectionCallbacks : ConnectionListener
