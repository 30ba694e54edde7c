package errors

/** Turns a failed API status into the exception a Google API client throws. */
class ExceptionMapper
