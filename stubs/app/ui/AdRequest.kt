// Stand-in for the Mobile Ads SDK's internal ad request built from an AdRequestBuilder.
package app.ui

class AdRequest(builder: AdRequestBuilder) {
    val testDeviceIds: Set<String> = HashSet(builder.testDeviceIds)
}
