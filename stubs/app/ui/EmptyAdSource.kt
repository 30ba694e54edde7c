// Stand-in for the Mobile Ads SDK's internal ad loader service. No ad server is reachable here,
// so a load asks for nothing and no ad is shown.
package app.ui

class EmptyAdSource(private val stub: EmptyAdSourceStub) {
    fun loadAds(request: AdRequest, count: Int) {
    }
}
