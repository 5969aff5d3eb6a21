/*
 * Single-method supplier of string metadata that can be written as a lambda.
 */
package com.mivara.watcher.bean

fun interface MetadataProvider {
    fun getMetadata(): Map<String, String>
}
