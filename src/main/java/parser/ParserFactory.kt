package parser

/** The mapper registry as the paging source factory receives it. */
interface ParserFactory : CursorMapperFactory
