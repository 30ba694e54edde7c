// Stand-in for the Mobile Ads SDK's internal empty loader binder, used when a real loader cannot
// be built.
package app.ui

class EmptyAdSourceStub
