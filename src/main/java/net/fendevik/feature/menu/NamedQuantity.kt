/*
 * Holds a named amount as an integer quantity with its MeasureUnit.
 */
package net.fendevik.feature.menu

class NamedQuantity(val name:String, val quantity: Int, val unit: MeasureUnit)
