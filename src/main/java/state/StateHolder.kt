package state

/** A home screen's held state; home only keeps one. */
class StateHolder
