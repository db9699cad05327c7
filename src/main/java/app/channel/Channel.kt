package app.channel

/**
 * Being a data class, equality and hashCode compare id, name and url together.
 */
data class Channel(
    val id: Int,
    val name: String,
    val url: String
)
