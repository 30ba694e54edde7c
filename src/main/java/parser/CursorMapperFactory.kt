/*
 * Looks up the cursor mapper for an item type, or returns null when there is none.
 */
package parser

import com.app.core.model.Type
import mapper.CursorMapper

interface CursorMapperFactory {
    fun getMapper(type: Type): CursorMapper?
}
