// Stand-in for cloth-config's shadowed Jankson.
package me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson

typealias Comment = blue.endless.jankson.Comment
