package app.channel

/**
 * Receives a channel's URL to play.
 */
typealias StringCallback = (String) -> Unit
