// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization.codecs

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec

class RecordCodecBuilder<O, F>(private val field: MapCodec<F>, val getter: (O) -> F) {
    class Instance<O> {
        /**
         * Groups one field only, while DataFixerUpper groups up to sixteen.
         */
        fun <F> group(field: RecordCodecBuilder<O, F>) = P1(field)
    }

    class P1<O, F>(private val builder: RecordCodecBuilder<O, F>) {
        fun apply(instance: Instance<O>, function: (F) -> O) = Codec { function(builder.field.decode(it)) }
    }

    companion object {
        fun <O> create(builder: (Instance<O>) -> Codec<O>) = builder(Instance())
    }
}
