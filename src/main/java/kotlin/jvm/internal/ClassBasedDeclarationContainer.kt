package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * Declaration container backed by a JVM class, exposing that class through jClass.
 */
interface ClassBasedDeclarationContainer : KDeclarationContainer {
    /** The class represented by this container. */
    val jClass: Class<*>
}
