// Stand-in for Minecraft 1.18.1.
package net.minecraft.world.dimension

class DimensionOptions

class DimensionType
