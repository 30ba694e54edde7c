package app.storage

/** A stored value; MapValue and StringValue wrap what they hold. */
interface Value
