/*
 * Declares an empty open base class for Room entity types to extend.
 */
package com.garmerio.smokefree.database.entities

open class BaseRoomEntity
