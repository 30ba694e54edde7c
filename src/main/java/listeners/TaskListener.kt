package listeners

/** Hears the end of a background task; [kind] names the task. */
class TaskListener(val kind: Int)
