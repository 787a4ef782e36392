// Stand-in for Minecraft 1.18.1: texts, translated with the lang files the server loaded.
package net.minecraft.text

val LANGUAGE = HashMap<String, String>()

interface Text {
    val string: String
}

class LiteralText(override val string: String) : Text

class TranslatableText(private val key: String, private vararg val args: Any) : Text {
    override val string get() = (LANGUAGE[key] ?: key).format(*args)
}
