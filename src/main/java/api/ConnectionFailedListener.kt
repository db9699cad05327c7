package api

import common.ConnectionListener

/**
 * Told when a client's connection fails.
 */
interface ConnectionFailedListener : ConnectionListener
