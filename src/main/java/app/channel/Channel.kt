/*
 * Immutable channel record holding an id, a display name and a URL, exposed as Java fields.
 */
package app.channel

data class Channel(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val url: String
)
