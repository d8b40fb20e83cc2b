package app.jvm

import kotlin.reflect.KClass

/**
 * Returns the boxed wrapper class for a primitive type, otherwise the plain Java class.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public fun <T: Any> KClass<T>.toJavaObjectType(): Class<T> =
    (this.java.run { if (isPrimitive) when(name) {
        "boolean" -> java.lang.Boolean::class.java
        "char" -> java.lang.Character::class.java
        "byte" -> java.lang.Byte::class.java
        "short" -> java.lang.Short::class.java
        "int" -> java.lang.Integer::class.java
        "float" -> java.lang.Float::class.java
        "long" -> java.lang.Long::class.java
        "double" -> java.lang.Double::class.java
        "void" -> java.lang.Void::class.java
        else -> null } else null } ?: this.java) as Class<T>
