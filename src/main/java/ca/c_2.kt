package ca

/** A flow collector (kotlinx's FlowCollector). */
typealias c_2 = kotlinx.coroutines.flow.FlowCollector<Any?>
