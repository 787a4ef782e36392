// Stand-in for Minecraft 1.18.1.
package net.minecraft.world.chunk

import net.minecraft.util.math.ChunkPos

class Chunk(val pos: ChunkPos)
