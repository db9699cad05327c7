package common

/**
 * Either kind of connection listener, as ClientBuilder hands them on.
 */
interface ConnectionListener
