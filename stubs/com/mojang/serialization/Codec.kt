// Stand-in for Mojang's DataFixerUpper: codecs decode parsed JSON.
package com.mojang.serialization

import com.mojang.serialization.codecs.RecordCodecBuilder

fun interface Codec<A> {
    /**
     * Returns the value, not a DataResult as in DataFixerUpper.
     */
    fun decode(input: Any?): A

    fun fieldOf(name: String) = MapCodec(name, this)
}

class MapCodec<A>(private val name: String, private val codec: Codec<A>) {
    fun decode(input: Any?) = codec.decode((input as Map<*, *>)[name])

    fun <O> forGetter(getter: (O) -> A) = RecordCodecBuilder(this, getter)
}
