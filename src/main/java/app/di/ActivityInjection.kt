package app.di

import app.cast.CastPlayerActivity
import dispatch.InjectorDispatcher

/**
 * The injector of the fragments an activity hosts: its injector leaves their class-to-builder map
 * in preferenceStore.
 */
val CastPlayerActivity.dispatchingAndroidInjector: InjectorDispatcher
    get() = InjectorDispatcher(preferenceStore.presenter as Map<*, *>)
