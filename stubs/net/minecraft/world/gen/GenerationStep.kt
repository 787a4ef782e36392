// Stand-in for Minecraft 1.18.1.
package net.minecraft.world.gen

class GenerationStep {
    class Carver
}

class StructureAccessor
