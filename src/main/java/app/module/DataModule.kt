package app.module

/** The application module every factory of the graph is built with; [id] names the module. */
class DataModule(val id: Int)
