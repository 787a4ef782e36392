// Stand-in for cloth-config's AutoConfig.
package me.shedaniel.autoconfig.annotation

annotation class Config(val name: String)
