package api

/**
 * A client that ClientBuilder builds.
 */
interface ApiClient
