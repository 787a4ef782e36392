// Stand-in for the Fabric loader.
package net.fabricmc.api

interface DedicatedServerModInitializer {
    fun onInitializeServer()
}
