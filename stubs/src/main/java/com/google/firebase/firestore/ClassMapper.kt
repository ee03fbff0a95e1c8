// Stands in for firebase-firestore (not served): maps objects to stored fields and back by their getters and setters.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

internal object ClassMapper {

    /** Turns a value into its stored form: whole numbers as Long, decimals as Double, objects as maps. */
    fun encode(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Timestamp, is GeoPoint, is DocumentReference -> value
        is Byte, is Short, is Int, is Long -> (value as Number).toLong()
        is Float, is Double -> (value as Number).toDouble()
        is Number -> value.toDouble()
        is Date -> Timestamp(value)
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to encode(it.value) }
        is Iterable<*> -> value.map { encode(it) }
        is Array<*> -> value.map { encode(it) }
        else -> encodeBean(value)
    }

    private fun encodeBean(bean: Any): Map<String, Any?> {
        val fields = LinkedHashMap<String, Any?>()
        // Only getters are read here. The real mapper also stores public fields that have no
        // getter.
        for (method in bean.javaClass.methods) {
            val name = getterName(method) ?: continue
            fields[name] = encode(method.invoke(bean))
        }
        return fields
    }

    private fun getterName(method: Method): String? {
        if (Modifier.isStatic(method.modifiers) || method.parameterCount != 0) return null
        if (method.declaringClass == Any::class.java || method.isAnnotationPresent(Exclude::class.java)) return null
        val bare = when {
            method.name.startsWith("get") && method.name.length > 3 -> method.name.substring(3)
            method.name.startsWith("is") && method.name.length > 2 &&
                (method.returnType == Boolean::class.javaPrimitiveType || method.returnType == Boolean::class.javaObjectType) ->
                method.name.substring(2)
            else -> return null
        }
        return method.getAnnotation(PropertyName::class.java)?.value ?: bare.replaceFirstChar { it.lowercaseChar() }
    }

    private fun setterName(method: Method): String? {
        if (Modifier.isStatic(method.modifiers) || method.parameterCount != 1) return null
        if (!method.name.startsWith("set") || method.name.length <= 3) return null
        if (method.isAnnotationPresent(Exclude::class.java)) return null
        return method.getAnnotation(PropertyName::class.java)?.value
            ?: method.name.substring(3).replaceFirstChar { it.lowercaseChar() }
    }

    /** Builds a c through its no-argument constructor and sets each stored field that has a setter. */
    fun <T> decodeBean(fields: Map<String, Any?>, c: Class<T>): T {
        val constructor = c.getDeclaredConstructor().apply { isAccessible = true }
        val bean = constructor.newInstance()
        // Only setters are written here. The real mapper also fills public fields that have no
        // setter.
        for (method in c.methods) {
            val name = setterName(method) ?: continue
            if (!fields.containsKey(name)) continue
            val value = decode(fields[name], method.genericParameterTypes[0])
            if (value == null && method.parameterTypes[0].isPrimitive) continue
            method.invoke(bean, value)
        }
        return bean
    }

    @Suppress("UNCHECKED_CAST")
    fun decode(value: Any?, type: Type): Any? {
        if (value == null) return null
        if (type is WildcardType) return decode(value, type.upperBounds[0])
        if (type is ParameterizedType) {
            val raw = type.rawType as Class<*>
            val args = type.actualTypeArguments
            return when {
                Map::class.java.isAssignableFrom(raw) ->
                    (value as Map<String, Any?>).entries.associateTo(LinkedHashMap()) { it.key to decode(it.value, args[1]) }
                Collection::class.java.isAssignableFrom(raw) ->
                    (value as List<Any?>).mapTo(if (Set::class.java.isAssignableFrom(raw)) LinkedHashSet() else ArrayList()) { decode(it, args[0]) }
                else -> decode(value, raw)
            }
        }
        val c = type as? Class<*> ?: return value
        return when {
            c == Any::class.java || c.isInstance(value) && value !is Map<*, *> && value !is List<*> -> value
            c == String::class.java -> value.toString()
            // A Long outside the Int range wraps around here, so 2147483648 becomes -2147483648.
            // The real mapper throws for a number outside the 32-bit range.
            c == Int::class.java || c == Int::class.javaObjectType -> (value as Number).toInt()
            c == Long::class.java || c == Long::class.javaObjectType -> (value as Number).toLong()
            c == Double::class.java || c == Double::class.javaObjectType -> (value as Number).toDouble()
            c == Float::class.java || c == Float::class.javaObjectType -> (value as Number).toFloat()
            c == Short::class.java || c == Short::class.javaObjectType -> (value as Number).toShort()
            c == Boolean::class.java || c == Boolean::class.javaObjectType -> value as Boolean
            c == Date::class.java -> (value as Timestamp).toDate()
            c.isEnum -> c.enumConstants.first { (it as Enum<*>).name == value }
            Map::class.java.isAssignableFrom(c) -> LinkedHashMap(value as Map<*, *>)
            Collection::class.java.isAssignableFrom(c) -> ArrayList(value as List<*>)
            // Arrays are filled from a stored list here, and encode turns arrays into lists. The
            // real mapper rejects arrays in both directions and asks for Lists instead.
            c.isArray -> (value as List<*>).let { list ->
                java.lang.reflect.Array.newInstance(c.componentType, list.size).also { array ->
                    list.forEachIndexed { i, item -> java.lang.reflect.Array.set(array, i, decode(item, c.componentType)) }
                }
            }
            value is Map<*, *> -> decodeBean(value as Map<String, Any?>, c)
            else -> throw RuntimeException("Could not deserialize ${value.javaClass.name} to ${c.name}")
        }
    }
}
