package app.media.contract

import com.app.core.model.Type
import mapper.CursorMapper
import parser.ParserFactory

/**
 * The cursor mapper of each list type; a type with no entry maps no rows.
 */
class CursorMapperRegistry : ParserFactory {
    var mappers: Map<Type, Any> = emptyMap()

    fun mapperFor(type: Type): CursorMapper? = mappers[type] as CursorMapper?

    override fun getMapper(type: Type): CursorMapper? = mapperFor(type)
}
