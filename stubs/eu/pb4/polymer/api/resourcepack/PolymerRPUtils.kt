// Stand-in for polymer: the mods whose assets reach players.
package eu.pb4.polymer.api.resourcepack

object PolymerRPUtils {
    val assetSources = mutableSetOf<String>()

    fun addAssetSource(modId: String) = assetSources.add(modId)
}
